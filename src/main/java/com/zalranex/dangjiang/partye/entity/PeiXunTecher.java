/*
 * Holds one training teacher, with only the teacher's name as a text field and plain accessors.
 */
package com.zalranex.dangjiang.partye.entity;

/**
 * 培训讲师（GetTeacherDataById 的一条）
 */
public class PeiXunTecher {
    private String TeacherName;

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }
}
