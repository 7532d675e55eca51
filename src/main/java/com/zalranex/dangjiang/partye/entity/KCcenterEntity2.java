/*
 * Carries one course record: id, name, code, period, synopsis, dates, unit and user, counts, media
 * and class fields, and int flags. Every method is a plain getter or setter with no checks, so
 * unset Strings read null and ints 0. It is Serializable without a declared serialVersionUID, so
 * the computed stream identifier changes with any field change and older serialized copies stop
 * reading back. It holds the same kind of record as KCcenterEntity, but some field names and types
 * differ.
 */
package com.zalranex.dangjiang.partye.entity;

import java.io.Serializable;

public class KCcenterEntity2  implements Serializable {

    /**
     * Introspection exposes getCourseGUID as courseGUID, so a mapping keyed on KCcenterEntity's
     * courseGuid property will not match it.
     */
    private String CourseGUID;
    private String CourseName;
    /**
     * CourseCode exists only in this one of the two course classes.
     */
    private String CourseCode;
    private double Period;
    private String CourseSynopsis;
    private String CreateDate;
    private String CreateUnit;
    private int ViewCount;
    private String ImgUrl;
    /**
     * IsUse is an int, and Java leaves it 0 until set, so an unset record cannot be told apart
     * from one explicitly set to 0.
     */
    private int IsUse;
    private int CourseType;
    /**
     * PoliticalType and CreateUser have no counterpart in KCcenterEntity.
     */
    private String PoliticalType;
    private String WordKey;
    /**
     * courseSource and MediaSource are both plain strings with no link between them.
     */
    private String courseSource;
    /**
     * setCourseSynopsis does not update CourseSynopsisEditTime, so a caller editing the synopsis
     * sets this too.
     */
    private String CourseSynopsisEditTime;
    private String CourseUsedTime;
    private String MediaSource;
    /**
     * CourseClass and SpecialClass are single strings, whereas KCcenterEntity splits each into
     * First, Second and Third fields plus a name.
     */
    private String CourseClass;
    private String SpecialClass;
    /**
     * IsExperience is typed Object and keeps whatever is set, so check its type before casting.
     */
    private Object IsExperience;
    /**
     * IsCheck is an int, and CheckedTime is a separate String that setting IsCheck does not
     * update.
     */
    private int IsCheck;
    private String CheckedTime;
    private int IsRecommend;
    /**
     * RecommendOrder is independent of IsRecommend; nothing here ties an order value to the
     * recommended flag.
     */
    private int RecommendOrder;
    private int Security;
    private String CreateUser;
    /**
     * tcur_isMust is an int here, and this class has no IsMust field.
     */
    private int tcur_isMust;

    public String getCourseGUID() {
        return CourseGUID;
    }

    public void setCourseGUID(String courseGUID) {
        CourseGUID = courseGUID;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getCourseCode() {
        return CourseCode;
    }

    public void setCourseCode(String courseCode) {
        CourseCode = courseCode;
    }

    public double getPeriod() {
        return Period;
    }

    public void setPeriod(double period) {
        Period = period;
    }

    public String getCourseSynopsis() {
        return CourseSynopsis;
    }

    public void setCourseSynopsis(String courseSynopsis) {
        CourseSynopsis = courseSynopsis;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreateUnit() {
        return CreateUnit;
    }

    public void setCreateUnit(String createUnit) {
        CreateUnit = createUnit;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public int getIsUse() {
        return IsUse;
    }

    public void setIsUse(int isUse) {
        IsUse = isUse;
    }

    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int courseType) {
        CourseType = courseType;
    }

    public String getPoliticalType() {
        return PoliticalType;
    }

    public void setPoliticalType(String politicalType) {
        PoliticalType = politicalType;
    }

    public String getWordKey() {
        return WordKey;
    }

    public void setWordKey(String wordKey) {
        WordKey = wordKey;
    }

    public String getCourseSource() {
        return courseSource;
    }

    public void setCourseSource(String courseSource) {
        this.courseSource = courseSource;
    }

    public String getCourseSynopsisEditTime() {
        return CourseSynopsisEditTime;
    }

    public void setCourseSynopsisEditTime(String courseSynopsisEditTime) {
        CourseSynopsisEditTime = courseSynopsisEditTime;
    }

    public String getCourseUsedTime() {
        return CourseUsedTime;
    }

    public void setCourseUsedTime(String courseUsedTime) {
        CourseUsedTime = courseUsedTime;
    }

    public String getMediaSource() {
        return MediaSource;
    }

    public void setMediaSource(String mediaSource) {
        MediaSource = mediaSource;
    }

    public String getCourseClass() {
        return CourseClass;
    }

    public void setCourseClass(String courseClass) {
        CourseClass = courseClass;
    }

    public String getSpecialClass() {
        return SpecialClass;
    }

    public void setSpecialClass(String specialClass) {
        SpecialClass = specialClass;
    }

    public Object getIsExperience() {
        return IsExperience;
    }

    public void setIsExperience(Object isExperience) {
        IsExperience = isExperience;
    }

    public int getIsCheck() {
        return IsCheck;
    }

    public void setIsCheck(int isCheck) {
        IsCheck = isCheck;
    }

    public String getCheckedTime() {
        return CheckedTime;
    }

    public void setCheckedTime(String checkedTime) {
        CheckedTime = checkedTime;
    }

    public int getIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        IsRecommend = isRecommend;
    }

    public int getRecommendOrder() {
        return RecommendOrder;
    }

    public void setRecommendOrder(int recommendOrder) {
        RecommendOrder = recommendOrder;
    }

    public int getSecurity() {
        return Security;
    }

    public void setSecurity(int security) {
        Security = security;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    public int getTcur_isMust() {
        return tcur_isMust;
    }

    public void setTcur_isMust(int tcur_isMust) {
        this.tcur_isMust = tcur_isMust;
    }
}
