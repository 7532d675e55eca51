/*
 * Holds one person's profile record as a Serializable bean covering identity and contact details,
 * education and work history, teaching fields, recommendation data, audit status, creation
 * details, a deleted flag and unit placement. Each setter stores its value as given and each
 * getter returns it unchanged, with no parsing, validation or links between fields. Dates and
 * times are kept as Strings, so their format depends entirely on whoever sets them.
 */
package com.zalranex.dangjiang.partye.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances pass through Java object serialization. Every field is
 * a String or a boolean, so no further type needs to be serializable.
 */
public class ShiZiKu implements Serializable{
    //标识
    private String Id;
    //真实姓名
    private String RealName;
    //头图
    private String HeaderImagePath;
    //性别
    private String Gender;
    //生日
    private String Birthday;
    //民族
    private String Nation;
    //户籍
    private String Household;
    //政治面貌
    private String PoliticsStatus;
    //工作单位
    private String WorkUnit;
    //现职单位名称
    private String Job;
    //工作起始年月
    private String WorkStartTime;
    //文化程度
    private String Education;
    //毕业院校
    private String GraduateSchool;
    //职称、等级
    private String JobTitle;
    //传真
    private String Fax;
    //手机
    private String PhoneNumber;
    //固话
    private String Tel;
    //邮箱地址
    private String Email;
    //通讯地址
    private String Address;
    //加入时间
    private String PartyTime;
    //工作简历及起止年月
    private String WorkExperience;
    //党员理论学习及党性修养经历
    private String PartyEducationExperience;
    //教学方向
    private String TeachingDirection;
    //教学课程类型
    private String TeachingCourseType;
    //突出业绩
    private String Achievement;
    //个人意见
    private String MyOpinion;
    //推荐类型
    private String RecommandType;
    //推荐单位ID
    private String RecommendUnit;
    //推荐单位名称
    private String RecommendUnitName;
    //推荐单位意见
    private String RecommendUnitOpinion;
    //省委组织部意见
    private String ProvincialOpinion;
    //审核状态
    private String AuditStatus;
    //创建人
    private String CreateUser;

    //创建单位
    private String CreateUnit;
    //创建时间
    private String CreateTime;
    //是否删除
    private boolean Deleted;
    /**
     * unitParentguid and unitPath hold unit placement separately from CreateUnit and
     * RecommendUnit. Nothing here fills or checks one of these from another.
     */
    private String unitParentguid;
    private String unitPath;

    public String getId() {
        return Id;
    }

    /**
     * The fields start with a capital letter while the parameters start in lower case. Java treats
     * these as different names, so the bare assignment writes the field, and the same pattern runs
     * through the capitalised fields below.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getHeaderImagePath() {
        return HeaderImagePath;
    }

    public void setHeaderImagePath(String headerImagePath) {
        HeaderImagePath = headerImagePath;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getBirthday() {
        return Birthday;
    }

    /**
     * Birthday is an unparsed String, so an empty or malformed date is stored as it is, and any
     * date comparison must parse it first.
     */
    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getNation() {
        return Nation;
    }

    public void setNation(String nation) {
        Nation = nation;
    }

    public String getHousehold() {
        return Household;
    }

    public void setHousehold(String household) {
        Household = household;
    }

    public String getPoliticsStatus() {
        return PoliticsStatus;
    }

    public void setPoliticsStatus(String politicsStatus) {
        PoliticsStatus = politicsStatus;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String education) {
        Education = education;
    }

    public String getGraduateSchool() {
        return GraduateSchool;
    }

    public void setGraduateSchool(String graduateSchool) {
        GraduateSchool = graduateSchool;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getWorkUnit() {
        return WorkUnit;
    }

    public void setWorkUnit(String workUnit) {
        WorkUnit = workUnit;
    }

    public String getJob() {
        return Job;
    }

    public void setJob(String job) {
        Job = job;
    }

    public String getWorkStartTime() {
        return WorkStartTime;
    }

    /**
     * WorkStartTime, like PartyTime and CreateTime, is a free String. Nothing checks it against
     * Birthday or checks that it comes after it.
     */
    public void setWorkStartTime(String workStartTime) {
        WorkStartTime = workStartTime;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPartyTime() {
        return PartyTime;
    }

    public void setPartyTime(String partyTime) {
        PartyTime = partyTime;
    }

    public String getWorkExperience() {
        return WorkExperience;
    }

    /**
     * WorkExperience holds the whole work history in one String, with no list structure or length
     * limit in this class.
     */
    public void setWorkExperience(String workExperience) {
        WorkExperience = workExperience;
    }

    public String getPartyEducationExperience() {
        return PartyEducationExperience;
    }

    public void setPartyEducationExperience(String partyEducationExperience) {
        PartyEducationExperience = partyEducationExperience;
    }

    public String getTeachingDirection() {
        return TeachingDirection;
    }

    public void setTeachingDirection(String teachingDirection) {
        TeachingDirection = teachingDirection;
    }

    public String getTeachingCourseType() {
        return TeachingCourseType;
    }

    public void setTeachingCourseType(String teachingCourseType) {
        TeachingCourseType = teachingCourseType;
    }

    public String getAchievement() {
        return Achievement;
    }

    public void setAchievement(String achievement) {
        Achievement = achievement;
    }

    public String getMyOpinion() {
        return MyOpinion;
    }

    public void setMyOpinion(String myOpinion) {
        MyOpinion = myOpinion;
    }

    public String getRecommandType() {
        return RecommandType;
    }

    public void setRecommandType(String recommandType) {
        RecommandType = recommandType;
    }

    public String getRecommendUnit() {
        return RecommendUnit;
    }

    /**
     * RecommendUnit and RecommendUnitName are set by separate calls, so a caller that changes the
     * unit must also update the name, or the two will disagree.
     */
    public void setRecommendUnit(String recommendUnit) {
        RecommendUnit = recommendUnit;
    }

    public String getRecommendUnitName() {
        return RecommendUnitName;
    }

    public void setRecommendUnitName(String recommendUnitName) {
        RecommendUnitName = recommendUnitName;
    }

    public String getRecommendUnitOpinion() {
        return RecommendUnitOpinion;
    }

    public void setRecommendUnitOpinion(String recommendUnitOpinion) {
        RecommendUnitOpinion = recommendUnitOpinion;
    }

    public String getProvincialOpinion() {
        return ProvincialOpinion;
    }

    public void setProvincialOpinion(String provincialOpinion) {
        ProvincialOpinion = provincialOpinion;
    }

    public String getAuditStatus() {
        return AuditStatus;
    }

    /**
     * AuditStatus is a String rather than a numeric code, so any status check is a string
     * comparison. It reads as null until set.
     */
    public void setAuditStatus(String auditStatus) {
        AuditStatus = auditStatus;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    public String getCreateUnit() {
        return CreateUnit;
    }

    public void setCreateUnit(String createUnit) {
        CreateUnit = createUnit;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    /**
     * CreateTime is not filled in automatically, so an object built with new keeps it null until
     * setCreateTime is called.
     */
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Deleted is a primitive boolean with an is-prefixed getter, so a new instance reads as not
     * deleted until setDeleted(true) is called.
     */
    public boolean isDeleted() {
        return Deleted;
    }

    public void setDeleted(boolean deleted) {
        Deleted = deleted;
    }

    public String getUnitParentguid() {
        return unitParentguid;
    }

    public void setUnitParentguid(String unitParentguid) {
        // These two lower-case fields need this. because the parameter and the field share the
        // same name. Without it the field would stay null.
        this.unitParentguid = unitParentguid;
    }

    public String getUnitPath() {
        return unitPath;
    }

    public void setUnitPath(String unitPath) {
        this.unitPath = unitPath;
    }
}
