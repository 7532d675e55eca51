/*
 * Mutable list-row record of one course: an id, name, image URL, the text field tcur_isMust, a
 * period, a completion value and an int nc_id, each passed through its accessors unchanged.
 */
package com.zalranex.dangjiang.partye.entity;

public class CourseListEntity {

    private String CourseGuid;
    private String CourseName;
    private String ImgUrl;
    /**
     * Held as a String, not a boolean, so callers compare its text; nothing here converts or
     * validates it.
     */
    private String tcur_isMust;
    private double Period;
    /**
     * Period and complete are both doubles stored as given; the class does not compute one from
     * the other or clamp complete to any range.
     */
    private double complete;
    private int nc_id;

    public int getNc_id() {
        return nc_id;
    }

    public void setNc_id(int nc_id) {
        this.nc_id = nc_id;
    }

    public String getCourseGuid() {
        return CourseGuid;
    }

    public void setCourseGuid(String CourseGuid) {
        this.CourseGuid = CourseGuid;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getTcur_isMust() {
        return tcur_isMust;
    }

    public void setTcur_isMust(String tcur_isMust) {
        this.tcur_isMust = tcur_isMust;
    }

    public double getPeriod() {
        return Period;
    }

    public void setPeriod(double Period) {
        this.Period = Period;
    }

    public double getComplete() {
        return complete;
    }

    public void setComplete(double complete) {
        this.complete = complete;
    }
}
