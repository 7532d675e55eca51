/*
 * Holds one record with the same field names as NetworkInfoEntity but different types for several
 * of them. Each field has one getter and one setter that store and return values unchanged, with
 * no checks or links between fields. With no declared constructor, int and double fields start at
 * 0 and reference fields at null. Because the types differ, copying data from a NetworkInfoEntity
 * into this class needs explicit conversion for the differing fields.
 */
package com.zalranex.dangjiang.partye.entity;

public class PeiXunInfo {
    private int nc_id;
    private String nc_title;
    private String nc_startTime;
    private String nc_endTime;
    /**
     * Held as text; nothing here parses the time fields or checks that start comes before end.
     */
    private String nc_openJoinEndTime;
    /**
     * A String rather than a boolean, so any test of it is a string comparison and it may be null.
     */
    private String nc_isOpen;
    private int nc_classType;
    /**
     * These three are String here but Object in NetworkInfoEntity, so their setters in this class
     * accept only String arguments at compile time.
     */
    private String nc_classAddress;
    private String nc_periodType;
    private String nc_classPlan;
    private String nc_description;
    /**
     * Typed Object, while NetworkInfoEntity declares nc_thumbnail as a String; the getter returns
     * Object, so callers must check or cast before using it as text.
     */
    private Object nc_thumbnail;
    /**
     * A double here and an int in NetworkInfoEntity, so a fractional value survives in this class
     * but not in that one.
     */
    private double nc_minimumPeriod;
    private String nc_createDatetime;
    private String nc_teacher;
    /**
     * Both this and selectPeriod are Object, so they accept any value; NetworkInfoEntity types
     * them as double and String.
     */
    private Object mustPeriod;

    private Object selectPeriod;
    private int nc_totalUserCount;
    private int courseSum;
    private int classState;
    /**
     * An int that reads 0 until setIsJoin runs; its values carry no meaning inside this class.
     */
    private int isJoin;
    private String unitName;

    public int getNc_id() {
        return nc_id;
    }

    public void setNc_id(int nc_id) {
        this.nc_id = nc_id;
    }

    public String getNc_title() {
        return nc_title;
    }

    public void setNc_title(String nc_title) {
        this.nc_title = nc_title;
    }

    public String getNc_startTime() {
        return nc_startTime;
    }

    public void setNc_startTime(String nc_startTime) {
        this.nc_startTime = nc_startTime;
    }

    public String getNc_endTime() {
        return nc_endTime;
    }

    public void setNc_endTime(String nc_endTime) {
        this.nc_endTime = nc_endTime;
    }

    public String getNc_openJoinEndTime() {
        return nc_openJoinEndTime;
    }

    public void setNc_openJoinEndTime(String nc_openJoinEndTime) {
        this.nc_openJoinEndTime = nc_openJoinEndTime;
    }

    public String getNc_isOpen() {
        return nc_isOpen;
    }

    public void setNc_isOpen(String nc_isOpen) {
        this.nc_isOpen = nc_isOpen;
    }

    public int getNc_classType() {
        return nc_classType;
    }

    public void setNc_classType(int nc_classType) {
        this.nc_classType = nc_classType;
    }

    public String getNc_classAddress() {
        return nc_classAddress;
    }

    public void setNc_classAddress(String nc_classAddress) {
        this.nc_classAddress = nc_classAddress;
    }

    public String getNc_periodType() {
        return nc_periodType;
    }

    public void setNc_periodType(String nc_periodType) {
        this.nc_periodType = nc_periodType;
    }

    public String getNc_classPlan() {
        return nc_classPlan;
    }

    public void setNc_classPlan(String nc_classPlan) {
        this.nc_classPlan = nc_classPlan;
    }

    public String getNc_description() {
        return nc_description;
    }

    public void setNc_description(String nc_description) {
        this.nc_description = nc_description;
    }

    public Object getNc_thumbnail() {
        return nc_thumbnail;
    }

    public void setNc_thumbnail(Object nc_thumbnail) {
        this.nc_thumbnail = nc_thumbnail;
    }

    public double getNc_minimumPeriod() {
        return nc_minimumPeriod;
    }

    public void setNc_minimumPeriod(double nc_minimumPeriod) {
        this.nc_minimumPeriod = nc_minimumPeriod;
    }

    public String getNc_createDatetime() {
        return nc_createDatetime;
    }

    public void setNc_createDatetime(String nc_createDatetime) {
        this.nc_createDatetime = nc_createDatetime;
    }

    public String getNc_teacher() {
        return nc_teacher;
    }

    public void setNc_teacher(String nc_teacher) {
        this.nc_teacher = nc_teacher;
    }

    public Object getMustPeriod() {
        return mustPeriod;
    }

    public void setMustPeriod(Object mustPeriod) {
        this.mustPeriod = mustPeriod;
    }

    public Object getSelectPeriod() {
        return selectPeriod;
    }

    public void setSelectPeriod(Object selectPeriod) {
        this.selectPeriod = selectPeriod;
    }

    public int getNc_totalUserCount() {
        return nc_totalUserCount;
    }

    public void setNc_totalUserCount(int nc_totalUserCount) {
        this.nc_totalUserCount = nc_totalUserCount;
    }

    public int getCourseSum() {
        return courseSum;
    }

    public void setCourseSum(int courseSum) {
        this.courseSum = courseSum;
    }

    public int getClassState() {
        return classState;
    }

    public void setClassState(int classState) {
        this.classState = classState;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
