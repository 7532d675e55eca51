/*
 * Holds one news comment as five text fields: the writer's head image, name and unit, the comment
 * time and the text. Fields have plain getters and setters without checks, and a field the data
 * omits stays null. The time is named CommentTime here, unlike the CreateTime of MyCommentEntity.
 */
package com.zalranex.dangjiang.partye.entity;

/**
 * One comment on a news article (GetNewsCommentList).
 */
public class NewCommentEntity {

    private String HeadImage;
    private String UserName;
    private String UnitName;
    private String CommentTime;
    private String CommentText;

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

    public String getCommentTime() {
        return CommentTime;
    }

    public void setCommentTime(String CommentTime) {
        this.CommentTime = CommentTime;
    }

    public String getCommentText() {
        return CommentText;
    }

    public void setCommentText(String CommentText) {
        this.CommentText = CommentText;
    }
}
