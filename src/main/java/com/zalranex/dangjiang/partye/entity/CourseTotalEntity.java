/*
 * Holds three int course counts that are set independently: no method derives courseNoComp from
 * courseTotal and courseComp, so each must be set on its own, and an unset count reads 0.
 */
package com.zalranex.dangjiang.partye.entity;

public class CourseTotalEntity {
    private int courseTotal;
    private int courseComp;
    private int courseNoComp;

    public int getCourseTotal() {
        return courseTotal;
    }

    public void setCourseTotal(int courseTotal) {
        this.courseTotal = courseTotal;
    }

    public int getCourseComp() {
        return courseComp;
    }

    public void setCourseComp(int courseComp) {
        this.courseComp = courseComp;
    }

    public int getCourseNoComp() {
        return courseNoComp;
    }

    public void setCourseNoComp(int courseNoComp) {
        this.courseNoComp = courseNoComp;
    }
}
