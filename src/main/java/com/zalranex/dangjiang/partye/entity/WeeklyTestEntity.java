/*
 * Holds one record of test settings and results as flat fields: names, start and end times as
 * strings, int states, question counts and per-type scores. Every method only stores or returns a
 * single field, and nothing computes totals or checks that times or scores agree. The class is
 * Serializable, and since its fields are only Strings and ints, Java serialization can write any
 * instance.
 */
package com.zalranex.dangjiang.partye.entity;

import java.io.Serializable;

public class WeeklyTestEntity implements Serializable{

    /**
     * Fields are declared between the accessors; the capitalised ones (TestName, TestState,
     * StartTime, EndTime, ExamState) keep their case while their getters imply lower-case bean
     * property names.
     */
    private String TestName;
    private int TestState;

    public int getIsTest() {
        return isTest;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    /**
     * All int fields start at 0 when unset, so a missing state, count or score reads the same as
     * an explicit 0.
     */
    private int isTest;
    private int catch_times;

    public String getEp_typeName() {
        return ep_typeName;
    }

    public void setEp_typeName(String ep_typeName) {
        this.ep_typeName = ep_typeName;
    }

    private String ep_typeName;
    public int getEp_id() {
        return ep_id;
    }

    public void setEp_id(int ep_id) {
        this.ep_id = ep_id;
    }

    public int getEp_times() {
        return ep_times;
    }

    public void setEp_times(int ep_times) {
        this.ep_times = ep_times;
    }

    private int ep_id;
    private int ep_times;
    private String ep_name;
    /**
     * ep_startTime and ep_endTime are separate fields from StartTime and EndTime, and all four are
     * unparsed strings, so ordering or comparing them needs parsing by the caller.
     */
    private String ep_startTime;
    private String ep_endTime;
    private int ep_passScore;
    private int ep_randomQuestions;
    private String ep_groupId;
    /**
     * The question counts and scores are independent ints; nothing ties ep_radioNumber,
     * ep_multiNumber and ep_decideNumber to ep_randomQuestions, or any score to ep_passScore.
     */
    private int ep_radioNumber;
    private int ep_multiNumber;
    private int ep_decideNumber;
    private int ep_radioScore;
    private int ep_decideScore;
    private int ep_multiSelectScore;
    private String StartTime;
    private String EndTime;
    private int ExamState;
    /**
     * Because the field is named getMaxScore, its accessors become getGetMaxScore and
     * setGetMaxScore, and property-based reflection sees a property called getMaxScore.
     */
    private int getMaxScore;

    public int getEp_decideScore() {
        return ep_decideScore;
    }

    public void setEp_decideScore(int ep_decideScore) {
        this.ep_decideScore = ep_decideScore;
    }

    public int getEp_multiSelectScore() {
        return ep_multiSelectScore;
    }

    public void setEp_multiSelectScore(int ep_multiSelectScore) {
        this.ep_multiSelectScore = ep_multiSelectScore;
    }

    public int getEp_radioScore() {

        return ep_radioScore;
    }

    public void setEp_radioScore(int ep_radioScore) {
        this.ep_radioScore = ep_radioScore;
    }

    public String getEp_name() {
        return ep_name;
    }

    public void setEp_name(String ep_name) {
        this.ep_name = ep_name;
    }

    public String getEp_startTime() {
        return ep_startTime;
    }

    public void setEp_startTime(String ep_startTime) {
        this.ep_startTime = ep_startTime;
    }

    public String getEp_endTime() {
        return ep_endTime;
    }

    public void setEp_endTime(String ep_endTime) {
        this.ep_endTime = ep_endTime;
    }

    public int getEp_passScore() {
        return ep_passScore;
    }

    public void setEp_passScore(int ep_passScore) {
        this.ep_passScore = ep_passScore;
    }

    public int getEp_randomQuestions() {
        return ep_randomQuestions;
    }

    public void setEp_randomQuestions(int ep_randomQuestions) {
        this.ep_randomQuestions = ep_randomQuestions;
    }

    public String getEp_groupId() {
        return ep_groupId;
    }

    public void setEp_groupId(String ep_groupId) {
        this.ep_groupId = ep_groupId;
    }


    public int getEp_radioNumber() {
        return ep_radioNumber;
    }

    public void setEp_radioNumber(int ep_radioNumber) {
        this.ep_radioNumber = ep_radioNumber;
    }

    public int getEp_multiNumber() {
        return ep_multiNumber;
    }

    public void setEp_multiNumber(int ep_multiNumber) {
        this.ep_multiNumber = ep_multiNumber;
    }

    public int getEp_decideNumber() {
        return ep_decideNumber;
    }

    public void setEp_decideNumber(int ep_decideNumber) {
        this.ep_decideNumber = ep_decideNumber;
    }



    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getExamState() {
        return ExamState;
    }

    public void setExamState(int examState) {
        ExamState = examState;
    }

    /**
     * Returns the field getMaxScore, not a computed maximum.
     */
    public int getGetMaxScore() {
        return getMaxScore;
    }

    public void setGetMaxScore(int getMaxScore) {
        this.getMaxScore = getMaxScore;
    }

    public int getTestState() {
        return TestState;
    }

    public void setTestState(int testState) {
        TestState = testState;
    }

    public String getTestName() {
        return TestName;
    }

    public void setTestName(String testName) {
        TestName = testName;
    }

    public int getCatch_times() {
        return catch_times;
    }

    public void setCatch_times(int catch_times) {
        this.catch_times = catch_times;
    }
}
