/*
 * Holds one flat record of class data: an id, a title, and start, end and join-deadline times as
 * strings; location as latitude and longitude strings; int type, status and count fields; a sign
 * boolean; and several untyped Object fields. Each accessor only stores or returns its field, with
 * no parsing or checks. The class is Serializable, so Java serialization can write an instance
 * only when every value it holds is itself serializable.
 */
package com.zalranex.dangjiang.partye.entity;

import java.io.Serializable;

public class XianXiaPeiXun implements Serializable {

    /**
     * The int fields (nc_id, nc_classType, nc_auditStatus, nc_periodType, nc_minimumPeriod,
     * courseSum, nc_totalUserCount) can't hold null and default to 0, so an unset value reads as
     * 0.
     */
    private int nc_id;
    private String nc_title;
    private String nc_startTime;
    private String nc_endTime;
    /**
     * nc_isOpen and ncu_checkstate are Strings rather than booleans or ints, so tests on them must
     * compare text with equals.
     */
    private String nc_isOpen;
    private String nc_openJoinEndTime;
    /**
     * UnitGuid and UserGuid keep capitalised field names while their getters imply the properties
     * unitGuid and userGuid.
     */
    private String UnitGuid;
    private int nc_classType;
    private String ncu_checkstate;
    private int nc_auditStatus;
    private String nc_classAddress;
    /**
     * Latitude and longitude are kept as strings. Turning them into numbers, for example with
     * Double.parseDouble, is left to the caller and throws NumberFormatException on non-numeric
     * text or NullPointerException when unset.
     */
    private String nc_latitude;
    private String nc_longitude;
    private int nc_periodType;
    private String nc_classPlan;
    private String nc_description;
    /**
     * nc_tag, nc_thumbnail, signTime, tle_id, mustPeriod and selectPeriod are Object, so any value
     * fits and readers must check the runtime type. For Java serialization each must hold a
     * Serializable value or null, or writing fails with NotSerializableException.
     */
    private Object nc_tag;
    private Object nc_thumbnail;
    private int nc_minimumPeriod;
    private String nc_createDatetime;
    private String nc_teacher;
    private String UserGuid;
    private int courseSum;
    private int nc_totalUserCount;

    /**
     * A primitive boolean, so it is false until set, and its getter is named isSignMark as bean
     * rules give for boolean properties.
     */
    private boolean signMark;
    private Object signTime;

    private Object tle_id;
    private Object mustPeriod;

    public Object getSelectPeriod() {
        return selectPeriod;
    }

    public void setSelectPeriod(Object selectPeriod) {
        this.selectPeriod = selectPeriod;
    }

    /**
     * Declared after its accessors; the declaration's position has no effect on how the accessors
     * work.
     */
    private Object selectPeriod;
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

    public Object getNc_tag() {
        return nc_tag;
    }

    public void setNc_tag(Object nc_tag) {
        this.nc_tag = nc_tag;
    }

    public int getNc_auditStatus() {
        return nc_auditStatus;
    }

    public void setNc_auditStatus(int nc_auditStatus) {
        this.nc_auditStatus = nc_auditStatus;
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

    public String getNc_isOpen() {
        return nc_isOpen;
    }

    public void setNc_isOpen(String nc_isOpen) {
        this.nc_isOpen = nc_isOpen;
    }

    public String getNc_openJoinEndTime() {
        return nc_openJoinEndTime;
    }

    public void setNc_openJoinEndTime(String nc_openJoinEndTime) {
        this.nc_openJoinEndTime = nc_openJoinEndTime;
    }

    public String getUnitGuid() {
        return UnitGuid;
    }

    public void setUnitGuid(String UnitGuid) {
        this.UnitGuid = UnitGuid;
    }

    public int getNc_classType() {
        return nc_classType;
    }

    public void setNc_classType(int nc_classType) {
        this.nc_classType = nc_classType;
    }

    public String getNcu_checkstate() {
        return ncu_checkstate;
    }

    public void setNcu_checkstate(String ncu_checkstate) {
        this.ncu_checkstate = ncu_checkstate;
    }

    public String getNc_classAddress() {
        return nc_classAddress;
    }

    public void setNc_classAddress(String nc_classAddress) {
        this.nc_classAddress = nc_classAddress;
    }

    public String getNc_latitude() {
        return nc_latitude;
    }

    public void setNc_latitude(String nc_latitude) {
        this.nc_latitude = nc_latitude;
    }

    public String getNc_longitude() {
        return nc_longitude;
    }

    public void setNc_longitude(String nc_longitude) {
        this.nc_longitude = nc_longitude;
    }

    public int getNc_periodType() {
        return nc_periodType;
    }

    public void setNc_periodType(int nc_periodType) {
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

    public String getUserGuid() {
        return UserGuid;
    }

    public void setUserGuid(String UserGuid) {
        this.UserGuid = UserGuid;
    }

    public boolean isSignMark() {
        return signMark;
    }

    public void setSignMark(boolean signMark) {
        this.signMark = signMark;
    }

    public Object getSignTime() {
        return signTime;
    }

    public void setSignTime(Object signTime) {
        this.signTime = signTime;
    }

    public Object getTle_id() {
        return tle_id;
    }

    public void setTle_id(Object tle_id) {
        this.tle_id = tle_id;
    }

    public int getCourseSum() {
        return courseSum;
    }

    public void setCourseSum(int courseSum) {
        this.courseSum = courseSum;
    }

    public Object getMustPeriod() {
        return mustPeriod;
    }

    public void setMustPeriod(Object mustPeriod) {
        this.mustPeriod = mustPeriod;
    }

    public int getNc_totalUserCount() {
        return nc_totalUserCount;
    }

    public void setNc_totalUserCount(int nc_totalUserCount) {
        this.nc_totalUserCount = nc_totalUserCount;
    }
}
