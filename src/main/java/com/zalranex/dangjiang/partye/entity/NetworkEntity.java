/*
 * Pairs three status strings with a list of DataEntity rows. DataEntity is a static nested bean of
 * twenty-three fields, each with a getter and setter that store and return values unchanged. The
 * outer object holds only a reference to the list, so whoever holds that list shares its contents
 * with this object. Nothing ties SumCount to the number of rows, and no field is validated or
 * derived.
 */
package com.zalranex.dangjiang.partye.entity;

import java.util.List;

public class NetworkEntity {

    /**
     * Flag is a String, so any check on it is a text comparison; equals compares contents, while
     * == compares only references.
     */
    private String Flag;
    private String Msg;
    /**
     * SumCount is text and independent of Data, so a value of "10" alongside three rows is
     * accepted. A numeric use needs Integer.parseInt, which throws NumberFormatException on null.
     */
    private String SumCount;

    /**
     * Data is null until setData is called, so calling size() on the result of getData() on a
     * fresh object throws NullPointerException.
     */
    private List<DataEntity> Data;

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getSumCount() {
        return SumCount;
    }

    public void setSumCount(String SumCount) {
        this.SumCount = SumCount;
    }

    /**
     * Returns the stored list itself, so adding or removing rows through the returned list changes
     * this object's contents.
     */
    public List<DataEntity> getData() {
        return Data;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up here.
     */
    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    /**
     * Being static, the class can be created with new NetworkEntity.DataEntity() without an outer
     * instance, and a row holds no reference back to any NetworkEntity.
     */
    public static class DataEntity {
        /**
         * nc_id, nc_classType, nc_periodType, courseSum and nc_totalUserCount are ints that read
         * as 0 when never set.
         */
        private int nc_id;
        private String nc_title;
        /**
         * The start, end, join-end and creation times are all plain strings, so no order among
         * them is enforced and any comparison is textual.
         */
        private String nc_startTime;
        private String nc_endTime;
        private String nc_isOpen;
        private String nc_openJoinEndTime;
        private String UnitGuid;
        private int nc_classType;
        private String ncu_checkstate;
        /**
         * nc_classAddress, nc_classPlan, nc_thumbnail, tle_id and selectPeriod are typed Object
         * and accept any value, so readers need instanceof checks before casting, and a wrong cast
         * throws ClassCastException.
         */
        private Object nc_classAddress;
        private int nc_periodType;
        private Object nc_classPlan;
        private String nc_description;
        private Object nc_thumbnail;
        /**
         * nc_minimumPeriod and mustPeriod are doubles while selectPeriod is an Object, so
         * arithmetic across the three requires converting selectPeriod first. Nothing here
         * compares mustPeriod with the minimum.
         */
        private double nc_minimumPeriod;
        private String nc_createDatetime;
        private String nc_teacher;
        private String UserGuid;
        private Object tle_id;
        /**
         * courseSum is a stored count, not one computed from any list, so it changes only through
         * setCourseSum.
         */
        private int courseSum;
        private double mustPeriod;
        private Object selectPeriod;
        private int nc_totalUserCount;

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

        public String getUserGuid() {
            return UserGuid;
        }

        public void setUserGuid(String UserGuid) {
            this.UserGuid = UserGuid;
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

        public double getMustPeriod() {
            return mustPeriod;
        }

        public void setMustPeriod(double mustPeriod) {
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
    }
}
