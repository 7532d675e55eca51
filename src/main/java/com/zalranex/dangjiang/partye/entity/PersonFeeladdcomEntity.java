/*
 * Holds one comment on a study feeling as five text fields: the writer's name, unit and head
 * image, the comment text and its creation time. Each has a plain getter and setter. Nothing is
 * checked or parsed, so the time stays text and an omitted field stays null.
 */
package com.zalranex.dangjiang.partye.entity;

/**
 * One comment on a study feeling (GetLearningComments).
 */
public class PersonFeeladdcomEntity {
    private String UserName;
    private String UnitName;
    private String HeadImage;
    private String CommentText;
    private String CreateTime;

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

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String HeadImage) {
        this.HeadImage = HeadImage;
    }

    public String getCommentText() {
        return CommentText;
    }

    public void setCommentText(String CommentText) {
        this.CommentText = CommentText;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
}
