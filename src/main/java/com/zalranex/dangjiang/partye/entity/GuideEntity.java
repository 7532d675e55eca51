/*
 * Holds one gp_ record: id, title, info, gp_herf, image, sort key, numeric state, creation time
 * and a separate stateName string. Every accessor reads or writes one field with no validation or
 * conversion.
 */
package com.zalranex.dangjiang.partye.entity;

public class GuideEntity {
    /**
     * Kept as a String, so whatever format a caller passes is stored as it is, and comparing two
     * values compares text, not instants.
     */
    private String gp_createTime;
    private String gp_herf;
    private int gp_id;
    private String gp_img;
    private String gp_info;
    private int gp_sort;
    /**
     * gp_state and stateName are independent fields. Setting the number leaves the name unchanged,
     * so code that changes one must set the other itself.
     */
    private int gp_state;
    private String gp_title;
    private String stateName;

    public int getGp_id() {
        return gp_id;
    }

    public void setGp_id(int gp_id) {
        this.gp_id = gp_id;
    }

    public String getGp_title() {
        return gp_title;
    }

    public void setGp_title(String gp_title) {
        this.gp_title = gp_title;
    }

    public String getGp_info() {
        return gp_info;
    }

    public void setGp_info(String gp_info) {
        this.gp_info = gp_info;
    }

    public String getGp_herf() {
        return gp_herf;
    }

    public void setGp_herf(String gp_herf) {
        this.gp_herf = gp_herf;
    }

    public String getGp_img() {
        return gp_img;
    }

    public void setGp_img(String gp_img) {
        this.gp_img = gp_img;
    }

    public int getGp_sort() {
        return gp_sort;
    }

    public void setGp_sort(int gp_sort) {
        this.gp_sort = gp_sort;
    }

    public int getGp_state() {
        return gp_state;
    }

    public void setGp_state(int gp_state) {
        this.gp_state = gp_state;
    }

    public String getGp_createTime() {
        return gp_createTime;
    }

    public void setGp_createTime(String gp_createTime) {
        this.gp_createTime = gp_createTime;
    }


    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
