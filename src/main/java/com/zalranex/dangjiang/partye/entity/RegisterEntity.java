/*
 * Holds a reply made of two String fields, Flag and Msg, and a nested DataEntity with account and
 * unit details; each field has a getter and a setter that store values unchanged. getData returns
 * the same instance that setData stored, so changes made through it are seen by every holder of
 * that reference. Flag is a String, so any success test on it is a string comparison. Data stays
 * null until setData runs, which callers must check before reading nested fields.
 */
package com.zalranex.dangjiang.partye.entity;

public class RegisterEntity {

    private String Flag;
    private String Msg;
    private DataEntity Data;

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

    public DataEntity getData() {
        return Data;
    }

    public void setData(DataEntity Data) {
        this.Data = Data;
    }

    /**
     * Declared static, so a DataEntity can be built on its own with new
     * RegisterEntity.DataEntity() and then passed to setData without an outer instance.
     */
    public static class DataEntity {

        /**
         * Most fields are capitalised, but roleid, assessment_id, isTeacher and headImage are not.
         * Each accessor name follows its own field's spelling, giving getRoleid, getAssessment_id,
         * getIsTeacher and getHeadImage.
         */
        private String AccountName;
        /**
         * AccountId, Tci_id and isTeacher are the int fields and read 0 until set; the rest are
         * references and read null.
         */
        private int AccountId;
        private String UserGuid;
        private String AccountPwd;
        private String UnitGuid;
        private String UserName;
        private int Tci_id;
        /**
         * roleid and assessment_id are Strings, unlike the int AccountId and Tci_id, so comparing
         * them with numbers needs parsing by the caller.
         */
        private String roleid;
        private String assessment_id;
        private String UnitName;
        /**
         * Typed Object, unlike the String fields around it, so its getter returns Object and
         * callers must test or cast its value.
         */
        private Object PartyOrganization;
        private String UnitLinkPhone;
        /**
         * An int rather than a boolean; its values carry no meaning inside this class.
         */
        private int isTeacher;
        /**
         * Stored as text with no parsing or format check.
         */
        private String LoginTime;
        private String headImage;
        private String UserAccountName;
        /**
         * A String, so unlike isTeacher any test of it is a string comparison and null is
         * possible.
         */
        private String LoginStatus;

        public String getAccountName() {
            return AccountName;
        }

        public void setAccountName(String AccountName) {
            this.AccountName = AccountName;
        }

        public int getAccountId() {
            return AccountId;
        }

        public void setAccountId(int AccountId) {
            this.AccountId = AccountId;
        }

        public String getUserGuid() {
            return UserGuid;
        }

        public void setUserGuid(String UserGuid) {
            this.UserGuid = UserGuid;
        }

        public String getAccountPwd() {
            return AccountPwd;
        }

        public void setAccountPwd(String AccountPwd) {
            this.AccountPwd = AccountPwd;
        }

        public String getUnitGuid() {
            return UnitGuid;
        }

        public void setUnitGuid(String UnitGuid) {
            this.UnitGuid = UnitGuid;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public int getTci_id() {
            return Tci_id;
        }

        public void setTci_id(int Tci_id) {
            this.Tci_id = Tci_id;
        }

        public String getRoleid() {
            return roleid;
        }

        public void setRoleid(String roleid) {
            this.roleid = roleid;
        }

        public String getAssessment_id() {
            return assessment_id;
        }

        public void setAssessment_id(String assessment_id) {
            this.assessment_id = assessment_id;
        }

        public String getUnitName() {
            return UnitName;
        }

        public void setUnitName(String UnitName) {
            this.UnitName = UnitName;
        }

        public Object getPartyOrganization() {
            return PartyOrganization;
        }

        public void setPartyOrganization(Object PartyOrganization) {
            this.PartyOrganization = PartyOrganization;
        }

        public String getUnitLinkPhone() {
            return UnitLinkPhone;
        }

        public void setUnitLinkPhone(String UnitLinkPhone) {
            this.UnitLinkPhone = UnitLinkPhone;
        }

        public int getIsTeacher() {
            return isTeacher;
        }

        public void setIsTeacher(int isTeacher) {
            this.isTeacher = isTeacher;
        }

        public String getLoginTime() {
            return LoginTime;
        }

        public void setLoginTime(String LoginTime) {
            this.LoginTime = LoginTime;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getUserAccountName() {
            return UserAccountName;
        }

        public void setUserAccountName(String UserAccountName) {
            this.UserAccountName = UserAccountName;
        }

        public String getLoginStatus() {
            return LoginStatus;
        }

        public void setLoginStatus(String LoginStatus) {
            this.LoginStatus = LoginStatus;
        }
    }
}
