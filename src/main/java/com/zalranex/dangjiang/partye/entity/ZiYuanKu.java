/*
 * Holds one record of four strings and two ints, with plain accessors and no checks.
 */
package com.zalranex.dangjiang.partye.entity;

public class ZiYuanKu {

    private String CourseTypeGuid;
    /**
     * CourseNum and CourseParentNum are Strings, so equality uses equals and ordering is by text,
     * where "10" sorts before "9".
     */
    private String CourseNum;
    private String CourseParentNum;
    private String CourseTypeName;
    private int CourseType;
    /**
     * The explicit 0 matches the int default, so a new object and one whose state was never set
     * both read 0; only setState changes it.
     */
    private int state = 0;
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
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
