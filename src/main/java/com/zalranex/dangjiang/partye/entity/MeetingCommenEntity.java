/*
 * Holds one meeting comment as five text fields: the writer's head image, name and unit, the
 * creation time and the content. Each field has a plain getter and setter with no checks, so a
 * field the data leaves out stays null, and the time stays as unparsed text.
 */
package com.zalranex.dangjiang.partye.entity;

/**
 * 会议心得（会议评论）一条。
 */
public class MeetingCommenEntity {

    private String HeadImage;
    private String UserName;
    private String UnitName;
    private String CreateTime;
    private String Content;

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String HeadImage) {
        this.HeadImage = HeadImage;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
