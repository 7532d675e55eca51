/*
 * Holds one user's set of counts and scores as mutable fields, each with a getter and a setter
 * that store the value unchanged. No method adds the counts together, so totalScore changes only
 * through setTotalScore and is not kept in step with the other fields.
 */
package com.zalranex.dangjiang.partye.entity;

public class PersonScoreEntity {
    private String userGuid;
    private int loginTimes;
    private int viewTimes;
    private int publishtipsTimes;
    private int thumbTimes;
    /**
     * The only double among the numeric fields, so it can hold fractions that the int counts
     * cannot.
     */
    private double videoTime;
    private int commentTimes;
    private int answerPoints;
    /**
     * An int here, while PersonEntity stores totalScore as a double, so a fractional total must be
     * rounded or truncated by the caller before setTotalScore.
     */
    private int totalScore;

    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public int getLoginTimes() {
        return loginTimes;
    }

    public void setLoginTimes(int loginTimes) {
        this.loginTimes = loginTimes;
    }

    public int getViewTimes() {
        return viewTimes;
    }

    public void setViewTimes(int viewTimes) {
        this.viewTimes = viewTimes;
    }

    public int getPublishtipsTimes() {
        return publishtipsTimes;
    }

    public void setPublishtipsTimes(int publishtipsTimes) {
        this.publishtipsTimes = publishtipsTimes;
    }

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

    public int getAnswerPoints() {
        return answerPoints;
    }

    public void setAnswerPoints(int answerPoints) {
        this.answerPoints = answerPoints;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
