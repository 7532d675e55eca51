/*
 * Mutable per-unit tally of a total score, a ranking and several activity counts, each stored
 * exactly as set with no arithmetic between them.
 */
package com.zalranex.dangjiang.partye.entity;

public class CompanyEntity {
    private String unitGuid;
    /**
     * totalScore and ranking are plain stored values: nothing in this class sums the counts below
     * into totalScore or orders instances to produce a ranking.
     */
    private int totalScore;
    private int ranking;
    private int answerPoints;
    private int publishtipsTimes;
    private int commentTimes;
    /**
     * The only double field in this class, so a fractional value such as 12.5 is kept as is; every
     * other number here is an int.
     */
    private double videoTime;
    private int thumbTimes;

    public int getThumbTimes() {
        return thumbTimes;
    }

    public void setThumbTimes(int thumbTimes) {
        this.thumbTimes = thumbTimes;
    }

    public double getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(double videoTime) {
        this.videoTime = videoTime;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public int getPublishtipsTimes() {
        return publishtipsTimes;
    }

    public void setPublishtipsTimes(int publishtipsTimes) {
        this.publishtipsTimes = publishtipsTimes;
    }

    public int getAnswerPoints() {
        return answerPoints;
    }

    public void setAnswerPoints(int answerPoints) {
        this.answerPoints = answerPoints;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public String getUnitGuid() {
        return unitGuid;
    }

    public void setUnitGuid(String unitGuid) {
        this.unitGuid = unitGuid;
    }
}
