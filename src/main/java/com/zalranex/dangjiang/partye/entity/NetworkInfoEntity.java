/*
 * Holds one record as plain mutable fields, each with one getter that returns it and one setter
 * that overwrites it. There are no checks, conversions or links between fields, so callers may set
 * them in any order. The class declares no constructor, so the implicit no-argument one leaves int
 * fields at 0, the double at 0.0 and every reference field at null until a setter runs. PeiXunInfo
 * repeats the same field names with several different types, so values cannot move between the two
 * without conversion.
 */
package com.zalranex.dangjiang.partye.entity;

public class NetworkInfoEntity {
    private int nc_id;
    private String nc_title;
    /**
     * The time fields are kept as text; nothing in this class parses them, checks their format or
     * checks that start comes before end, so callers must order or compare them.
     */
    private String nc_startTime;
    private String nc_endTime;
    private String nc_openJoinEndTime;
    /**
     * Held as a String rather than a boolean, so any test of it is a string comparison and null is
     * a possible value.
     */
    private String nc_isOpen;
    private int nc_classType;
    /**
     * These three are typed Object, so they accept any value and their getters return Object;
     * callers must test or cast before use. In PeiXunInfo the same three names are String.
     */
    private Object nc_classAddress;
    private Object nc_periodType;
    private Object nc_classPlan;
    private String nc_description;
    private String nc_thumbnail;
    /**
     * An int here, while PeiXunInfo declares the same name as a double, so a fractional value
     * cannot be stored in this class.
     */
    private int nc_minimumPeriod;
    private String nc_createDatetime;
    private String nc_teacher;
    /**
     * A double, whereas selectPeriod below is a String; PeiXunInfo types both as Object.
     */
    private double mustPeriod;
    private String selectPeriod;
    private int nc_totalUserCount;
    private int courseSum;
    private int classState;
    /**
     * An int rather than a boolean; its values carry no meaning inside this class, and it reads 0
     * until set.
     */
    private int isJoin;
    private String unitName;

    public int getNc_id() {
        return nc_id;
    }

    public void setNc_id(int nc_id) {
        // Setters assign the argument directly, keeping the same reference for String and Object
        // values and accepting null.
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

    public Object getNc_classAddress() {
        return nc_classAddress;
    }

    public void setNc_classAddress(Object nc_classAddress) {
        this.nc_classAddress = nc_classAddress;
    }

    public Object getNc_periodType() {
        return nc_periodType;
    }

    public void setNc_periodType(Object nc_periodType) {
        this.nc_periodType = nc_periodType;
    }

    public Object getNc_classPlan() {
        return nc_classPlan;
    }

    public void setNc_classPlan(Object nc_classPlan) {
        this.nc_classPlan = nc_classPlan;
    }

    public String getNc_description() {
        return nc_description;
    }

    public void setNc_description(String nc_description) {
        this.nc_description = nc_description;
    }

    public String getNc_thumbnail() {
        return nc_thumbnail;
    }

    public void setNc_thumbnail(String nc_thumbnail) {
        this.nc_thumbnail = nc_thumbnail;
    }

    public int getNc_minimumPeriod() {
        return nc_minimumPeriod;
    }

    public void setNc_minimumPeriod(int nc_minimumPeriod) {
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

    public double getMustPeriod() {
        return mustPeriod;
    }

    public void setMustPeriod(double mustPeriod) {
        this.mustPeriod = mustPeriod;
    }

    public String getSelectPeriod() {
        return selectPeriod;
    }

    public void setSelectPeriod(String selectPeriod) {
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
