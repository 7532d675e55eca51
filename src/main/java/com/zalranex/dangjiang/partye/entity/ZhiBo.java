/*
 * Holds one flat, Serializable record shaped like XianXiaPeiXun but with different field types.
 * Here nc_thumbnail and nc_tag are Strings, nc_minimumPeriod is a double, and the join-deadline,
 * address, plan, create-time, teacher and latitude/longitude fields are Object. Each accessor
 * stores or returns one field without conversion, so moving values between the two classes needs
 * casts or parsing where the types differ.
 */
package com.zalranex.dangjiang.partye.entity;

import java.io.Serializable;

public class ZhiBo implements Serializable {

    private int nc_id;
    private String nc_title;
    private String nc_startTime;
    private String nc_endTime;
    /**
     * A String, so checks on it must compare text with equals.
     */
    private String nc_isOpen;
    /**
     * The Object fields here accept any value, so readers must check the runtime type before
     * casting. For Java serialization each must hold a Serializable value or null.
     */
    private Object nc_openJoinEndTime;
    private String UnitGuid;
    private int nc_classType;
    private Object nc_classAddress;
    private int nc_periodType;
    private Object nc_classPlan;
    private String nc_description;
    private String nc_thumbnail;
    /**
     * A double, so a value such as 1.5 is kept. Assigning it to an int, as XianXiaPeiXun's field
     * is, needs an explicit cast that drops the fraction, so 1.5 becomes 1.
     */
    private double nc_minimumPeriod;
    private Object nc_createDatetime;
    private Object nc_teacher;
    private Object nc_hoursVoucher;
    private Object nc_periodTypeName;
    private Object nc_latitude;
    private Object nc_longitude;
    /**
     * nc_totalUserCount, like nc_id, nc_classType, nc_periodType and nc_auditStatus, defaults to 0
     * when unset, so an unset value and a real 0 look the same.
     */
    private int nc_totalUserCount;
    /**
     * Unlike most fields here, createUser carries no nc_ prefix, so a mapper binding by name looks
     * for the key createUser.
     */
    private String createUser;
    private int nc_auditStatus;
    private String nc_tag;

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

    public String getNc_isOpen() {
        return nc_isOpen;
    }

    public void setNc_isOpen(String nc_isOpen) {
        this.nc_isOpen = nc_isOpen;
    }

    public Object getNc_openJoinEndTime() {
        return nc_openJoinEndTime;
    }

    public void setNc_openJoinEndTime(Object nc_openJoinEndTime) {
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

    public Object getNc_classAddress() {
        return nc_classAddress;
    }

    public void setNc_classAddress(Object nc_classAddress) {
        this.nc_classAddress = nc_classAddress;
    }

    public int getNc_periodType() {
        return nc_periodType;
    }

    public void setNc_periodType(int nc_periodType) {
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

    public double getNc_minimumPeriod() {
        return nc_minimumPeriod;
    }

    public void setNc_minimumPeriod(double nc_minimumPeriod) {
        this.nc_minimumPeriod = nc_minimumPeriod;
    }

    public Object getNc_createDatetime() {
        return nc_createDatetime;
    }

    public void setNc_createDatetime(Object nc_createDatetime) {
        this.nc_createDatetime = nc_createDatetime;
    }

    public Object getNc_teacher() {
        return nc_teacher;
    }

    public void setNc_teacher(Object nc_teacher) {
        this.nc_teacher = nc_teacher;
    }

    public Object getNc_hoursVoucher() {
        return nc_hoursVoucher;
    }

    public void setNc_hoursVoucher(Object nc_hoursVoucher) {
        this.nc_hoursVoucher = nc_hoursVoucher;
    }

    public Object getNc_periodTypeName() {
        return nc_periodTypeName;
    }

    public void setNc_periodTypeName(Object nc_periodTypeName) {
        this.nc_periodTypeName = nc_periodTypeName;
    }

    public Object getNc_latitude() {
        return nc_latitude;
    }

    public void setNc_latitude(Object nc_latitude) {
        this.nc_latitude = nc_latitude;
    }

    public Object getNc_longitude() {
        return nc_longitude;
    }

    public void setNc_longitude(Object nc_longitude) {
        this.nc_longitude = nc_longitude;
    }

    public int getNc_totalUserCount() {
        return nc_totalUserCount;
    }

    public void setNc_totalUserCount(int nc_totalUserCount) {
        this.nc_totalUserCount = nc_totalUserCount;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public int getNc_auditStatus() {
        return nc_auditStatus;
    }

    public void setNc_auditStatus(int nc_auditStatus) {
        this.nc_auditStatus = nc_auditStatus;
    }

    public String getNc_tag() {
        return nc_tag;
    }

    public void setNc_tag(String nc_tag) {
        this.nc_tag = nc_tag;
    }
}
