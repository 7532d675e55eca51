/*
 * Carries one set of account, unit and login values as a mutable bean of twenty-two private
 * fields. Each field has a plain getter and setter that store and return the value unchanged, with
 * no validation and no derived values. Strings start as null and ints as 0 until a caller sets
 * them.
 */
package com.zalranex.dangjiang.partye.entity;

public class LoginEntity {


    private String headImage;
    private String UserGuid;
    private String UserName;
    private String UnitName;
    /**
     * AccountId, Tci_id, unionType, UnitLevel and isTeacher are ints that default to 0, so a
     * getter returning 0 can mean either that the field was never set or that it was set to 0.
     */
    private int AccountId;
    private String AccountStatus;
    private String AccountName;
    private String PartyOrganization;
    /**
     * LoginTime is stored as text with no parsing, so any string is accepted and no format is
     * checked here.
     */
    private String LoginTime;
    /**
     * UnitParentGuid, UnitGuid and UnitPath are independent strings; nothing here derives one from
     * another or checks that they agree.
     */
    private String UnitParentGuid;
    private String AccountPwd;
    private String UnitGuid;
    private String UnitPath;
    private int Tci_id;
    private String  roleid;
    private int unionType;
    private int UnitLevel;
    /**
     * isTeacher is an int rather than a boolean, so setIsTeacher accepts any value such as 2 or -1
     * and getIsTeacher returns it unchanged; callers decide which values count as true.
     */
    private int isTeacher;
    private String UnitLinkPhone;
    /**
     * assessment_id is kept as a String while AccountId and Tci_id are ints, so it is never
     * checked as a number here; Integer.parseInt on it throws NumberFormatException for null or
     * non-digit text.
     */
    private String assessment_id;
    private String UserAccountName;
    private String LoginStatus;

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        // The setters in this class assign without this. because the parameter differs from the
        // field only in the case of its first letter, and Java treats those as distinct names.
        // Renaming the parameter to match the field exactly would turn this line into a
        // self-assignment and leave the field unchanged.
        AccountName = accountName;
    }

    public int getAccountId() {
        return AccountId;
    }

    public void setAccountId(int accountId) {
        AccountId = accountId;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    public void setUserGuid(String userGuid) {
        UserGuid = userGuid;
    }

    public String getAccountStatus() {
        return AccountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        AccountStatus = accountStatus;
    }

    public String getAccountPwd() {
        return AccountPwd;
    }

    public void setAccountPwd(String accountPwd) {
        AccountPwd = accountPwd;
    }

    public String getUnitGuid() {
        return UnitGuid;
    }

    public void setUnitGuid(String unitGuid) {
        UnitGuid = unitGuid;
    }

    public String getUnitPath() {
        return UnitPath;
    }

    public void setUnitPath(String unitPath) {
        UnitPath = unitPath;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getTci_id() {
        return Tci_id;
    }

    public void setTci_id(int tci_id) {
        Tci_id = tci_id;
    }

    public String getRoleid() {
        return roleid;
    }

    /**
     * roleid starts with a lower-case letter, as do headImage, isTeacher and unionType, so their
     * parameters share the field's exact name and the this. prefix is what makes the assignment
     * reach the field.
     */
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

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public int getUnitLevel() {
        return UnitLevel;
    }

    public void setUnitLevel(int unitLevel) {
        UnitLevel = unitLevel;
    }

    public String getPartyOrganization() {
        return PartyOrganization;
    }

    public void setPartyOrganization(String partyOrganization) {
        PartyOrganization = partyOrganization;
    }

    public String getUnitLinkPhone() {
        return UnitLinkPhone;
    }

    public void setUnitLinkPhone(String unitLinkPhone) {
        UnitLinkPhone = unitLinkPhone;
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

    public void setLoginTime(String loginTime) {
        LoginTime = loginTime;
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

    public void setUserAccountName(String userAccountName) {
        UserAccountName = userAccountName;
    }
    public String getLoginStatus() {
        return LoginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        LoginStatus = loginStatus;
    }
    public String getUnitParentGuid() {
        return UnitParentGuid;
    }

    public void setUnitParentGuid(String unitParentGuid) {
        UnitParentGuid = unitParentGuid;
    }
    public int getUnionType() {
        return unionType;
    }

    public void setUnionType(int unionType) {
        this.unionType = unionType;
    }
}
