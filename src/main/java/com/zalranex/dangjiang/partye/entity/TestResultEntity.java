/*
 * Holds one answered question together with its exam settings. It carries the question fields, the
 * stored answer q_answer next to a second answer ea_answer, score ints for each question type, a
 * pass score, and start and end time strings. Values are stored and returned as set. No score is
 * computed and the two answers are never compared in this class.
 */
package com.zalranex.dangjiang.partye.entity;

public class TestResultEntity {
    /**
     * rowid is a separate int from id, and neither is derived from the other here.
     */
    private int rowid;
    private int id;
    private String ep_name;
    private String q_answer;
    /**
     * ea_answer sits next to q_answer as an independent String, so any comparison of the two has
     * to be done by the caller.
     */
    private String ea_answer;
    private String q_createDate;
    private int q_groupId;
    private String q_optionA;
    private String q_optionB;
    private String q_optionC;
    private String q_optionD;
    private String q_optionE;
    private String q_title;
    private int q_type;
    /**
     * The three score fields are ints, so they cannot hold fractional scores. Each reads 0 until
     * set.
     */
    private int ep_radioScore;
    private int ep_multiSelectScore;
    private int ep_decideScore;
    /**
     * ep_passScore is held alongside the scores but is never compared with them here. A pass
     * decision would need the caller to total the scores and compare them.
     */
    private int ep_passScore;

    public int getRowid() {
        return rowid;
    }

    public void setRowid(int rowid) {
        this.rowid = rowid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEp_name() {
        return ep_name;
    }

    public void setEp_name(String ep_name) {
        this.ep_name = ep_name;
    }

    public String getQ_answer() {
        return q_answer;
    }

    public void setQ_answer(String q_answer) {
        this.q_answer = q_answer;
    }

    public String getEa_answer() {
        return ea_answer;
    }

    public void setEa_answer(String ea_answer) {
        this.ea_answer = ea_answer;
    }

    public String getQ_createDate() {
        return q_createDate;
    }

    public void setQ_createDate(String q_createDate) {
        this.q_createDate = q_createDate;
    }

    public int getQ_groupId() {
        return q_groupId;
    }

    public void setQ_groupId(int q_groupId) {
        this.q_groupId = q_groupId;
    }

    public String getQ_optionA() {
        return q_optionA;
    }

    public void setQ_optionA(String q_optionA) {
        this.q_optionA = q_optionA;
    }

    public String getQ_optionB() {
        return q_optionB;
    }

    public void setQ_optionB(String q_optionB) {
        this.q_optionB = q_optionB;
    }

    public String getQ_optionC() {
        return q_optionC;
    }

    public void setQ_optionC(String q_optionC) {
        this.q_optionC = q_optionC;
    }

    public String getQ_optionD() {
        return q_optionD;
    }

    public void setQ_optionD(String q_optionD) {
        this.q_optionD = q_optionD;
    }

    public String getQ_optionE() {
        return q_optionE;
    }

    public void setQ_optionE(String q_optionE) {
        this.q_optionE = q_optionE;
    }

    public String getQ_title() {
        return q_title;
    }

    public void setQ_title(String q_title) {
        this.q_title = q_title;
    }

    public int getQ_type() {
        return q_type;
    }

    public void setQ_type(int q_type) {
        this.q_type = q_type;
    }

    public int getEp_radioScore() {
        return ep_radioScore;
    }

    public void setEp_radioScore(int ep_radioScore) {
        this.ep_radioScore = ep_radioScore;
    }

    public int getEp_multiSelectScore() {
        return ep_multiSelectScore;
    }

    public void setEp_multiSelectScore(int ep_multiSelectScore) {
        this.ep_multiSelectScore = ep_multiSelectScore;
    }

    public int getEp_decideScore() {
        return ep_decideScore;
    }

    public void setEp_decideScore(int ep_decideScore) {
        this.ep_decideScore = ep_decideScore;
    }

    public int getEp_passScore() {
        return ep_passScore;
    }

    public void setEp_passScore(int ep_passScore) {
        this.ep_passScore = ep_passScore;
    }

    /**
     * StartTime and EndTime are declared after the methods, which Java allows. Both are Strings,
     * so nothing checks that EndTime comes after StartTime.
     */
    private String StartTime;
    private String EndTime;

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        // The capitalised field and the lower-case parameter are distinct names in Java, so the
        // bare assignment writes the field.
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
