/*
 * Holds one comment record as a mutable bean of twelve private fields. Each field has its own
 * getter and setter, and nothing validates, converts or links the values, so each getter returns
 * exactly what its setter last stored. Fields that were never set read as null, or as 0 for the
 * int.
 */
package com.zalranex.dangjiang.partye.entity;

public class KCconmentEntity {

    private String RowGuid;
    private String CourseGuid;
    private String UserName;
    /**
     * headImage and CheckOpinion are typed Object, so they accept any value at all; a reader has
     * to test the runtime type with instanceof before casting, or a wrong cast throws
     * ClassCastException.
     */
    private Object headImage;
    private String UserGuid;
    private String UnitName;
    private String Comment;
    /**
     * The time is kept as raw text and never parsed, so any string is accepted, and comparing two
     * values orders them character by character rather than by time.
     */
    private String CreateTime;
    private String CourseName;
    /**
     * CheckState defaults to 0, so an unset object and one explicitly set to 0 look the same.
     * CheckStateName is a separate field that nothing here keeps in step with this number, so
     * setting one leaves the other as it was.
     */
    private int CheckState;
    private Object CheckOpinion;
    private String CheckStateName;

    public String getRowGuid() {
        return RowGuid;
    }

    /**
     * The parameter has the same name as the field and shadows it, so the this. prefix is
     * required; without it the parameter would be assigned to itself and the field would stay
     * null.
     */
    public void setRowGuid(String RowGuid) {
        this.RowGuid = RowGuid;
    }

    public String getCourseGuid() {
        return CourseGuid;
    }

    public void setCourseGuid(String CourseGuid) {
        this.CourseGuid = CourseGuid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public Object getHeadImage() {
        return headImage;
    }

    public void setHeadImage(Object headImage) {
        this.headImage = headImage;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    public void setUserGuid(String UserGuid) {
        this.UserGuid = UserGuid;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public int getCheckState() {
        return CheckState;
    }

    public void setCheckState(int CheckState) {
        this.CheckState = CheckState;
    }

    public Object getCheckOpinion() {
        return CheckOpinion;
    }

    public void setCheckOpinion(Object CheckOpinion) {
        this.CheckOpinion = CheckOpinion;
    }

    public String getCheckStateName() {
        return CheckStateName;
    }

    public void setCheckStateName(String CheckStateName) {
        this.CheckStateName = CheckStateName;
    }
}
