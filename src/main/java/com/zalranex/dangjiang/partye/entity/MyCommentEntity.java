/*
 * Holds one of the user's news comments as eight text fields, including the comment's own Id and,
 * in NewId, the id of the news it belongs to. Every field, ids and time included, is kept as a
 * String with a plain getter and setter. No number or date parsing happens here, and a missing
 * field stays null.
 */
package com.zalranex.dangjiang.partye.entity;

/**
 * One of the user's own news comments: who wrote it, when, its text and the news it belongs to.
 */
public class MyCommentEntity {
    /**
     * Id belongs to the comment itself, while NewId points to the news article, so opening the
     * article needs NewId, not Id.
     */
    private String Id;
    private String NewId;
    private String Title;
    private String CommentText;
    private String CreateTime;
    private String UserName;
    private String UnitName;
    private String HeadImage;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getNewId() {
        return NewId;
    }

    public void setNewId(String NewId) {
        this.NewId = NewId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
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
}
