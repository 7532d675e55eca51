/*
 * Holds a group of course period values, a comment flag and a result, all as text. Every field is
 * a String and every accessor reads or writes it directly, so no parsing or range checks happen
 * here.
 */
package com.zalranex.dangjiang.partye.entity;

public class InitCourse {
    /**
     * The field name starts with an upper-case letter, and the setter's parameter has the same
     * name, so the assignment needs this to reach the field.
     */
    private String IsComment;
    private String coursePeriod;
    private String result;
    private String userCourseYearPeriod;
    private String userDayPeriod;

    public String getUserDayPeriod() {
        return userDayPeriod;
    }

    public void setUserDayPeriod(String userDayPeriod) {
        this.userDayPeriod = userDayPeriod;
    }

    public String getUserCourseYearPeriod() {
        return userCourseYearPeriod;
    }

    public void setUserCourseYearPeriod(String userCourseYearPeriod) {
        this.userCourseYearPeriod = userCourseYearPeriod;
    }

    public String getUserCourseDayPeriod() {
        return userCourseDayPeriod;
    }

    public void setUserCourseDayPeriod(String userCourseDayPeriod) {
        this.userCourseDayPeriod = userCourseDayPeriod;
    }

    /**
     * Declared after its accessors, which Java allows. Like the other fields it has no initializer
     * and reads null until set.
     */
    private String userCourseDayPeriod;

    public String getIsComment() {
        return IsComment;
    }

    public void setIsComment(String IsComment) {
        this.IsComment = IsComment;
    }

    public String getCoursePeriod() {
        return coursePeriod;
    }

    public void setCoursePeriod(String coursePeriod) {
        this.coursePeriod = coursePeriod;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
