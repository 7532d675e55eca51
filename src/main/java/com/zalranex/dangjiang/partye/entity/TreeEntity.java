/*
 * Carries a response envelope of two strings and a list of records, each record holding names,
 * guid strings, counts and contact values for one unit. Every method only stores or returns a
 * field, so an instance is filled through setters (or by a mapper writing fields) and read back
 * through getters. Nothing validates, copies or links the records, so any parent–child structure
 * must be built by the caller from the UnitGuid and UnitParentGuid values.
 */
package com.zalranex.dangjiang.partye.entity;

import java.util.List;

public class TreeEntity {

    /**
     * Flag, Msg and Data start with a capital letter while the accessors follow bean naming
     * (getFlag gives property flag), so binding by field name uses the keys Flag, Msg and Data,
     * and binding by accessor uses flag, msg and data.
     */
    private String Flag;
    private String Msg;

    /**
     * Holds the exact list reference setData received, possibly null; getData returns that same
     * list, so changes made through it are seen by every holder of this object.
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

    public List<DataEntity> getData() {
        return Data;
    }

    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    /**
     * A static nested class, so records can be created without an enclosing TreeEntity; unset int
     * fields read 0 and unset String and Object fields read null, so an absent count can't be told
     * from a real 0.
     */
    public static class DataEntity {
        private String IsDel;
        private int IsParent;
        /**
         * The Object-typed fields accept any value, so readers must check the runtime type before
         * casting.
         */
        private Object Linkman;
        private Object UnitAddr;
        private String UnitAllName;
        private Object UnitEmail;
        private String UnitGuid;
        private String UnitIntro;
        private String UnitName;
        /**
         * Nothing here checks that this value matches another record's UnitGuid.
         */
        private String UnitParentGuid;
        private Object UnitPrincipal;
        private Object UnitTel;
        private int orderNum;
        private Object unionType;
        private int unitPersonNum;

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public String getUnitGuid() {
            return UnitGuid;
        }

        /**
         * The parameter is unitGuid and the field UnitGuid, so the bare assignment reaches the
         * field without this; the other setters written this way rely on the same difference in
         * case.
         */
        public void setUnitGuid(String unitGuid) {
            UnitGuid = unitGuid;
        }

        public int getUnitPersonNum() {
            return unitPersonNum;
        }

        public void setUnitPersonNum(int unitPersonNum) {
            this.unitPersonNum = unitPersonNum;
        }

        public String getUnitParentGuid() {
            return UnitParentGuid;
        }

        public void setUnitParentGuid(String unitParentGuid) {
            UnitParentGuid = unitParentGuid;
        }

        public String getUnitName() {
            return UnitName;
        }

        public void setUnitName(String unitName) {
            UnitName = unitName;
        }

        public Object getUnionType() {
            return unionType;
        }

        public void setUnionType(Object unionType) {
            this.unionType = unionType;
        }


        public String getUnitAllName() {
            return UnitAllName;
        }

        public void setUnitAllName(String unitAllName) {
            UnitAllName = unitAllName;
        }

        public String getIsDel() {
            return IsDel;
        }

        public void setIsDel(String IsDel) {
            this.IsDel = IsDel;
        }

        public int getIsParent() {
            return IsParent;
        }

        public void setIsParent(int IsParent) {
            this.IsParent = IsParent;
        }

        public Object getUnitPrincipal() {
            return UnitPrincipal;
        }

        public void setUnitPrincipal(Object UnitPrincipal) {
            this.UnitPrincipal = UnitPrincipal;
        }

        public Object getUnitTel() {
            return UnitTel;
        }

        public void setUnitTel(Object UnitTel) {
            this.UnitTel = UnitTel;
        }

        public Object getLinkman() {
            return Linkman;
        }

        public void setLinkman(Object Linkman) {
            this.Linkman = Linkman;
        }

        public Object getUnitAddr() {
            return UnitAddr;
        }

        public void setUnitAddr(Object UnitAddr) {
            this.UnitAddr = UnitAddr;
        }

        public Object getUnitEmail() {
            return UnitEmail;
        }

        public void setUnitEmail(Object UnitEmail) {
            this.UnitEmail = UnitEmail;
        }

        public String getUnitIntro() {
            return UnitIntro;
        }

        public void setUnitIntro(String UnitIntro) {
            this.UnitIntro = UnitIntro;
        }

        /**
         * 微信地址
         */
        private String weixinurl;
        /**
         * 单位头像
         */
        private String uniticon;

        public String getWeixinurl() {
            return weixinurl;
        }

        public void setWeixinurl(String weixinurl) {
            this.weixinurl = weixinurl;
        }

        public String getUniticon() {
            return uniticon;
        }

        public void setUniticon(String uniticon) {
            this.uniticon = uniticon;
        }
    }
}
