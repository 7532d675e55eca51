/*
 * Holds one liked item as a mutable bean of sixteen private fields with getters and setters that
 * pass values through unchanged. The layout matches MyCollctiomEntity except that thumbTime and
 * LikeCount stand where that class has createTime and CollCount. The two classes share no
 * supertype, so a change to the common fields has to be made in both.
 */
package com.zalranex.dangjiang.partye.entity;

public class MyZan {

    /**
     * ID, NodeID and newId are independent int fields that default to 0; nothing checks them
     * against each other.
     */
    private int ID;
    private int NodeID;
    private String IsChecked;
    private int CheckedLevel;
    private String Title;
    private String SubTitle;
    private String ImageUrl;
    private String VideoUrl;
    private String Summary;
    private String Source;
    private String AddDate;
    private int newId;
    /**
     * thumbTime is plain text and is never parsed, so any string is accepted and ordering by it is
     * lexical.
     */
    private String thumbTime;
    private String userGuid;
    /**
     * LikeCount is stored rather than counted; it changes only through setLikeCount, and an unset
     * value reads as 0.
     */
    private int LikeCount;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getNodeID() {
        return NodeID;
    }

    public void setNodeID(int NodeID) {
        this.NodeID = NodeID;
    }

    public String getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(String IsChecked) {
        this.IsChecked = IsChecked;
    }

    public int getCheckedLevel() {
        return CheckedLevel;
    }

    public void setCheckedLevel(int CheckedLevel) {
        this.CheckedLevel = CheckedLevel;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String SubTitle) {
        this.SubTitle = SubTitle;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }

    /**
     * LinkUrl sits between methods but is an ordinary instance field that starts as null. Its
     * setter parameter has the same name, so this. is needed for the assignment to reach the
     * field.
     */
    private String LinkUrl;

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String AddDate) {
        this.AddDate = AddDate;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public int getNewId() {
        return newId;
    }

    public void setNewId(int newId) {
        this.newId = newId;
    }

    public String getThumbTime() {
        return thumbTime;
    }

    public void setThumbTime(String thumbTime) {
        this.thumbTime = thumbTime;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int LikeCount) {
        this.LikeCount = LikeCount;
    }
}
