/*
 * Holds one collected item as a mutable bean of sixteen private fields, each read and written
 * through a getter and setter with no checks or derived values. MyZan has the same shape except
 * that createTime and CollCount take the place of thumbTime and LikeCount. Neither class extends
 * the other, so a field added to one does not appear in the other.
 */
package com.zalranex.dangjiang.partye.entity;

public class MyCollctiomEntity {

    /**
     * ID, NodeID and newId are three separate int identifiers, each defaulting to 0; nothing here
     * relates one to another.
     */
    private int ID;
    private int NodeID;
    /**
     * IsChecked is a String while CheckedLevel is an int, and the two are set independently, so no
     * rule links a level to a checked flag.
     */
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
    private String createTime;
    /**
     * CollCount is stored, not computed; nothing here increments it, so it changes only when a
     * caller passes a new value to setCollCount.
     */
    private int CollCount;
    private String userGuid;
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
     * LinkUrl is declared among the methods, but field position has no effect in Java, so it
     * belongs to each object like the fields above and starts as null.
     */
    private String LinkUrl;

    public String getLinkUrl() {
        return LinkUrl;
    }

    /**
     * The parameter name differs from LinkUrl in case, so the assignment writes the field without
     * this.; matching the names exactly would make it a self-assignment.
     */
    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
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
        // AddDate and createTime are separate strings with no parsing or ordering check.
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCollCount() {
        return CollCount;
    }

    public void setCollCount(int CollCount) {
        this.CollCount = CollCount;
    }
}
