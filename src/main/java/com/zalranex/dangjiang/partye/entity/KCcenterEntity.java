/*
 * Carries one course record: ids, name, type, three-level course class and special class fields
 * with their display names, synopsis, times, flags, counts, image and video URLs, and source
 * details. Every method is a plain getter or setter with no checks or conversion, so unset Strings
 * read null and numbers 0. It is Serializable without a declared serialVersionUID, so the stream
 * identifier depends on the class shape, and changing any field stops earlier serialized copies
 * from reading back. Several fields mirror KCcenterEntity2 under other names or types.
 */
package com.zalranex.dangjiang.partye.entity;

import java.io.Serializable;

/**
 * 课程Entity
 */
public class KCcenterEntity implements Serializable {


    /**
     * videoUrl has no counterpart in KCcenterEntity2.
     */
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * _id is separate from CourseGuid, and nothing here links them, so code choosing a key must
     * pick one. Its getter get_id maps to the property _id.
     */
    private String _id;
    private String CreateUnit;
    /**
     * The First/Second/Third fields are independent strings; setting one level neither clears nor
     * checks the others.
     */
    private String CourseClassFirst;//课程分类一级分类
    private String CourseClassSecond;//课程分类二级分类
    private String CourseClassThird;//课程分类三级分类
    private String SpecialClassFirst;//专题分类一级分类
    private String SpecialClassSecond;//专题分类二级分类
    private String SpecialClassThird;//专题分类三级分类

    /**
     * CourseName and CourseType have the same names and types in KCcenterEntity2.
     */
    private String CourseName;
    private int CourseType;
    /**
     * IsCheck and IsUse are Strings here but ints in KCcenterEntity2. The id is also
     * spelled CourseGuid here and CourseGUID there, so copying between the two classes needs
     * explicit conversion.
     */
    private String IsMust;
    private String IsCheck;//是否审核
    private int orderID;

    public String getTcur_isMust() {
        return tcur_isMust;
    }

    public void setTcur_isMust(String tcur_isMust) {
        this.tcur_isMust = tcur_isMust;
    }

    /**
     * tcur_isMust is a String here but an int in KCcenterEntity2, and it sits beside IsMust with
     * no link between the two.
     */
    private String tcur_isMust;


    private String CourseGuid;
    private String CourseSynopsis;
    private String CourseUsedTime;
    /**
     * CreateDate and CourseUsedTime are Strings in both course classes, and no parsing happens
     * here.
     */
    private String CreateDate;
    private String IsUse;
    private String ImgUrl;
    private String WordKey;
    /**
     * Period is a double in both course classes, so it copies across without conversion.
     */
    private double Period;
    /**
     * Security and IsRecommend are ints in both course classes.
     */
    private int Security;
    private String SourceFrom;
    /**
     * SourceType and InOpen are typed Object and keep whatever a mapper supplies, so check the
     * type before casting.
     */
    private Object SourceType;
    private int IsRecommend;
    /**
     * ViewCount has no increment method, so a caller changing it reads it, adds to it and sets it
     * back.
     */
    private int ViewCount;
    private String SourceFromName;
    private Object InOpen;

    public String getCourseClassName() {
        return CourseClassName;
    }

    public void setCourseClassName(String courseClassName) {
        CourseClassName = courseClassName;
    }

    public String getSpecialClassName() {
        return SpecialClassName;
    }

    public void setSpecialClassName(String specialClassName) {
        SpecialClassName = specialClassName;
    }

    /**
     * These display names are stored beside the First/Second/Third codes but are not derived from
     * them, so the caller must set both.
     */
    private String CourseClassName;//课程分类名称
    private String SpecialClassName;//专题名称

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * KCcenterEntity2 has no orderID field.
     */
    public int getOrderID() {
        return orderID;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public String getCourseGuid() {
        return CourseGuid;
    }

    public void setCourseGuid(String courseGuid) {
        CourseGuid = courseGuid;
    }

    public String getCourseName() {
        return CourseName;
    }

    /**
     * Some setters take parameters spelled exactly like the fields and so assign through this; the
     * others take lower-case names and assign directly.
     */
    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public double getPeriod() {
        return Period;
    }

    public void setPeriod(double Period) {
        this.Period = Period;
    }

    public String getCourseSynopsis() {
        return CourseSynopsis;
    }

    public void setCourseSynopsis(String CourseSynopsis) {
        this.CourseSynopsis = CourseSynopsis;
    }

    public String getCourseUsedTime() {
        return CourseUsedTime;
    }

    public void setCourseUsedTime(String CourseUsedTime) {
        this.CourseUsedTime = CourseUsedTime;
    }

    public String getIsUse() {
        return IsUse;
    }

    public void setIsUse(String IsUse) {
        this.IsUse = IsUse;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getWordKey() {
        return WordKey;
    }

    public void setWordKey(String WordKey) {
        this.WordKey = WordKey;
    }

    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int CourseType) {
        this.CourseType = CourseType;
    }

    public int getIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(int IsRecommend) {
        this.IsRecommend = IsRecommend;
    }

    public int getSecurity() {
        return Security;
    }

    public void setSecurity(int Security) {
        this.Security = Security;
    }

    public String getSourceFrom() {
        return SourceFrom;
    }

    public void setSourceFrom(String SourceFrom) {
        this.SourceFrom = SourceFrom;
    }

    public String getSourceFromName() {
        return SourceFromName;
    }

    public void setSourceFromName(String sourceFromName) {
        SourceFromName = sourceFromName;
    }

    public Object getSourceType() {
        return SourceType;
    }

    public void setSourceType(Object SourceType) {
        this.SourceType = SourceType;
    }

    public String getCreateUnit() {
        return CreateUnit;
    }

    public void setCreateUnit(String createUnit) {
        CreateUnit = createUnit;
    }

    public String getIsCheck() {
        return IsCheck;
    }

    public void setIsCheck(String isCheck) {
        IsCheck = isCheck;
    }

    public Object getInOpen() {
        return InOpen;
    }

    public void setInOpen(Object inOpen) {
        InOpen = inOpen;
    }

    public String getIsMust() {
        return IsMust;
    }

    public void setIsMust(String isMust) {
        IsMust = isMust;
    }

    /**
     * Introspection exposes this as courseClassFirst, while a field-based mapper sees
     * CourseClassFirst.
     */
    public String getCourseClassFirst() {
        return CourseClassFirst;
    }

    public void setCourseClassFirst(String courseClassFirst) {
        CourseClassFirst = courseClassFirst;
    }

    public String getCourseClassSecond() {
        return CourseClassSecond;
    }

    public void setCourseClassSecond(String courseClassSecond) {
        CourseClassSecond = courseClassSecond;
    }

    public String getCourseClassThird() {
        return CourseClassThird;
    }

    public void setCourseClassThird(String courseClassThird) {
        CourseClassThird = courseClassThird;
    }

    public String getSpecialClassFirst() {
        return SpecialClassFirst;
    }

    public void setSpecialClassFirst(String specialClassFirst) {
        SpecialClassFirst = specialClassFirst;
    }

    public String getSpecialClassSecond() {
        return SpecialClassSecond;
    }

    public void setSpecialClassSecond(String specialClassSecond) {
        SpecialClassSecond = specialClassSecond;
    }

    public String getSpecialClassThird() {
        return SpecialClassThird;
    }

    public void setSpecialClassThird(String specialClassThird) {
        SpecialClassThird = specialClassThird;
    }
}
