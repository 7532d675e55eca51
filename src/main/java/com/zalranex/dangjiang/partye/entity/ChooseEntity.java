/*
 * Holds one course-type entry with its id, number, parent number, name and an int type, plus a
 * public flag that callers read and write directly.
 */
package com.zalranex.dangjiang.partye.entity;

public class ChooseEntity {

    private String CourseTypeGuid;
    private String CourseNum;
    private String CourseParentNum;
    private String CourseTypeName;
    private int CourseType;
    /**
     * Public and with no getter or setter, so it sits outside the accessor pairs; it starts false
     * and changes only when some code assigns it.
     */
    public boolean istrue;

    public String getCourseTypeGuid() {
        return CourseTypeGuid;
    }

    public void setCourseTypeGuid(String CourseTypeGuid) {
        this.CourseTypeGuid = CourseTypeGuid;
    }

    public String getCourseNum() {
        return CourseNum;
    }

    public void setCourseNum(String CourseNum) {
        this.CourseNum = CourseNum;
    }

    public String getCourseParentNum() {
        return CourseParentNum;
    }

    public void setCourseParentNum(String CourseParentNum) {
        this.CourseParentNum = CourseParentNum;
    }

    public String getCourseTypeName() {
        return CourseTypeName;
    }

    public void setCourseTypeName(String CourseTypeName) {
        this.CourseTypeName = CourseTypeName;
    }

    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int CourseType) {
        this.CourseType = CourseType;
    }
}
