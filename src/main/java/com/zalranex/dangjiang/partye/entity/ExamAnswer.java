/*
 * Holds one answer to one exam question: the answer text, the exam and question ids, the question
 * type and the user's guid. It is plain data with matching getters and setters and no checks, so
 * unset strings stay null and both int ids stay 0.
 */
package com.zalranex.dangjiang.partye.entity;

/**
 * 一道题的作答，提交时以 JSON.toJSON 转换，键名取自 getter：ea_answer、ep_id、q_id、q_type、userguid。
 */
public class ExamAnswer {

    private String ea_answer;
    private int ep_id;
    private int q_id;
    private String q_type;
    private String userguid;

    public String getEa_answer() {
        return ea_answer;
    }

    public void setEa_answer(String ea_answer) {
        this.ea_answer = ea_answer;
    }

    public int getEp_id() {
        return ep_id;
    }

    public void setEp_id(int ep_id) {
        this.ep_id = ep_id;
    }

    public int getQ_id() {
        return q_id;
    }

    public void setQ_id(int q_id) {
        this.q_id = q_id;
    }

    public String getQ_type() {
        return q_type;
    }

    public void setQ_type(String q_type) {
        this.q_type = q_type;
    }

    public String getUserguid() {
        return userguid;
    }

    public void setUserguid(String userguid) {
        this.userguid = userguid;
    }
}
