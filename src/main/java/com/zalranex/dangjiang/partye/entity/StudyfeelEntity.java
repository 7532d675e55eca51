/*
 * Holds one study feeling: its int id lt_id, the writer's name, unit and head image, the content,
 * the creation time as text and the int thumb count. Implementing Serializable lets a whole
 * instance go into an Intent extra, and every field is a String or an int, which serialize as is.
 */
package com.zalranex.dangjiang.partye.entity;

import java.io.Serializable;

/**
 * One study feeling (学习心得) from GetLearningTips; passed to StudyPersonFeelAcvtivty under "Studyfeel".
 */
public class StudyfeelEntity implements Serializable {
    /**
     * lt_id and ThumbNumber are ints, so both read 0 when the data omits them, and that cannot be
     * told apart from a real 0.
     */
    private int lt_id;
    private String UserName;
    private String UnitName;
    private String HeadImage;
    private String Content;
    private String CreateTime;
    private int ThumbNumber;

    public int getLt_id() {
        return lt_id;
    }

    public void setLt_id(int lt_id) {
        this.lt_id = lt_id;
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

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getThumbNumber() {
        return ThumbNumber;
    }

    public void setThumbNumber(int ThumbNumber) {
        this.ThumbNumber = ThumbNumber;
    }
}
