/*
 * Holds three values with plain getters and setters. Here totalScore is a double, while
 * PersonScoreEntity declares a field of the same name as an int, so the two can disagree on
 * fractional parts.
 */
package com.zalranex.dangjiang.partye.entity;

public class PersonEntity {
    private double totalScore;
    private int commentTimes;
    private int thumbTimes;

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public int getThumbTimes() {
        return thumbTimes;
    }

    public void setThumbTimes(int thumbTimes) {
        this.thumbTimes = thumbTimes;
    }
}
