/*
 * Holds one question with five option texts, an answer string, a group id, an int type, a creation
 * date string and a unit guid, all read and written through plain getters and setters.
 */
package com.zalranex.dangjiang.partye.entity;

public class TestDetailEntity {
    private int id;
    private String q_title;
    private String q_optionA;
    private String q_optionB;
    private String q_optionC;
    private String q_optionD;
    /**
     * All five option fields exist on every instance, and any option left unset stays null.
     */
    private String q_optionE;
    /**
     * q_answer is a free String with no check against the option fields, so it can hold any value
     * the caller sets.
     */
    private String q_answer;
    private int q_groupId;
    /**
     * q_type is an int code with no range check, so a question built without a call to setQ_type
     * reads as 0.
     */
    private int q_type;
    /**
     * q_createDate is kept as an unparsed String.
     */
    private String q_createDate;
    private String q_unitGuid;


    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getQ_title() {
        return q_title;
    }
    public void setQ_title(String q_title) {
        this.q_title = q_title;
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
    public String getQ_answer() {
        return q_answer;
    }
    public void setQ_answer(String q_answer) {
        this.q_answer = q_answer;
    }
    public int getQ_groupId() {
        return q_groupId;
    }
    public void setQ_groupId(int q_groupId) {
        this.q_groupId = q_groupId;
    }
    public int getQ_type() {
        return q_type;
    }
    public void setQ_type(int q_type) {
        this.q_type = q_type;
    }
    public String getQ_createDate() {
        return q_createDate;
    }
    public void setQ_createDate(String q_createDate) {
        this.q_createDate = q_createDate;
    }
    public String getQ_unitGuid() {
        return q_unitGuid;
    }
    public void setQ_unitGuid(String q_unitGuid) {
        this.q_unitGuid = q_unitGuid;
    }


}
