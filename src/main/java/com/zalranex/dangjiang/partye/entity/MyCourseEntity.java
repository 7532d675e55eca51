/*
 * Holds one course-progress record as a mutable bean of fourteen private fields with getters and
 * setters that store and return values unchanged. Strings start as null, ints as 0 and doubles as
 * 0.0, and no field is derived from another.
 */
package com.zalranex.dangjiang.partye.entity;

public class MyCourseEntity {

    private String CourseGuid;
    private String UserGuid;
    /**
     * CourseLearnTime and Period are doubles, so fractional values such as 1.5 round-trip exactly,
     * but sums do not always do so: 0.1 + 0.2 gives 0.30000000000000004, which means comparing
     * accumulated time to Period with == can fail. Nothing here compares the two.
     */
    private double CourseLearnTime;
    private String RecordTime;
    /**
     * tcur_isMust and IsMust are two separate String fields; setting one does not update the
     * other, so a reader has to choose which one to read.
     */
    private String tcur_isMust;
    private int ViewCount;
    private String ImgUrl;
    private String WordKey;
    /**
     * CourseType, ViewCount and CourseLearnState are ints, so an unset value and an explicit 0 are
     * indistinguishable.
     */
    private int CourseType;
    private String IsMust;
    private String CourseName;
    private double Period;
    private int CourseLearnState;
    /**
     * RecordYear is held as text; using it as a number requires parsing, and Integer.parseInt
     * throws NumberFormatException on null or non-digit input.
     */
    private String RecordYear;

    public String getCourseGuid() {
        return CourseGuid;
    }

    public void setCourseGuid(String CourseGuid) {
        this.CourseGuid = CourseGuid;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    public void setUserGuid(String UserGuid) {
        this.UserGuid = UserGuid;
    }

    public double getCourseLearnTime() {
        return CourseLearnTime;
    }

    public void setCourseLearnTime(double CourseLearnTime) {
        this.CourseLearnTime = CourseLearnTime;
    }

    public String getRecordTime() {
        return RecordTime;
    }

    public void setRecordTime(String RecordTime) {
        this.RecordTime = RecordTime;
    }

    public String getTcur_isMust() {
        return tcur_isMust;
    }

    public void setTcur_isMust(String tcur_isMust) {
        this.tcur_isMust = tcur_isMust;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getWordKey() {
        return WordKey;
    }

    public void setWordKey(String WordKey) {
        this.WordKey = WordKey;
    }

    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int CourseType) {
        this.CourseType = CourseType;
    }

    public String getIsMust() {
        return IsMust;
    }

    public void setIsMust(String IsMust) {
        this.IsMust = IsMust;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public double getPeriod() {
        return Period;
    }

    public void setPeriod(double Period) {
        this.Period = Period;
    }

    public int getCourseLearnState() {
        return CourseLearnState;
    }

    public void setCourseLearnState(int CourseLearnState) {
        this.CourseLearnState = CourseLearnState;
    }

    public String getRecordYear() {
        return RecordYear;
    }

    public void setRecordYear(String RecordYear) {
        this.RecordYear = RecordYear;
    }
}
