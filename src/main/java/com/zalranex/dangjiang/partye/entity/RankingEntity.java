/*
 * Holds one ranking row: rank and score are ints that read 0 when absent, while the user and unit
 * names are text that stays null. The accessors are plain, so no sorting or rank check happens
 * here.
 */
package com.zalranex.dangjiang.partye.entity;

/**
 * One row of the score ranking: place, user, unit and total score.
 */
public class RankingEntity {
    private int rank;
    private String UserName;
    private String UnitName;
    private int score;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
