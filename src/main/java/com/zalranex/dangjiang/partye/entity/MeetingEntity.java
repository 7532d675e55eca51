/*
 * Holds one meeting's values as a mutable bean of twelve private fields, each with a getter and
 * setter that pass the value through unchanged. It shares seven field names with
 * MeetingdetailEntity but has no common type with it, so moving data between the two means copying
 * fields one by one.
 */
package com.zalranex.dangjiang.partye.entity;

public class MeetingEntity {

    /**
     * Id and ToBeNumber are ints and read as 0 when never set.
     */
    private int Id;
    private String MeetingName;
    private String MeetingType;
    /**
     * MeetingTypeName is stored apart from MeetingType, and nothing here keeps the two consistent;
     * updating one leaves the other as it was.
     */
    private String MeetingTypeName;
    /**
     * StartTime, EndTime and CreateTime are plain strings, so no rule that the start comes before
     * the end is enforced, and any comparison between them is textual.
     */
    private String StartTime;
    private String EndTime;
    private String CreateTime;
    private String ShowImage;
    private String MeetingState;
    private int ToBeNumber;
    private String createUnitName;
    private String UserGuid;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getMeetingName() {
        return MeetingName;
    }

    public void setMeetingName(String MeetingName) {
        this.MeetingName = MeetingName;
    }

    public String getMeetingType() {
        return MeetingType;
    }

    public void setMeetingType(String MeetingType) {
        this.MeetingType = MeetingType;
    }

    public String getMeetingTypeName() {
        return MeetingTypeName;
    }

    public void setMeetingTypeName(String MeetingTypeName) {
        this.MeetingTypeName = MeetingTypeName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getShowImage() {
        return ShowImage;
    }

    public void setShowImage(String ShowImage) {
        this.ShowImage = ShowImage;
    }

    public String getMeetingState() {
        return MeetingState;
    }

    public void setMeetingState(String MeetingState) {
        this.MeetingState = MeetingState;
    }

    public int getToBeNumber() {
        return ToBeNumber;
    }

    public void setToBeNumber(int ToBeNumber) {
        this.ToBeNumber = ToBeNumber;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    /**
     * The parameter differs from the UserGuid field only in the case of its first letter, so the
     * bare assignment writes the field; giving the parameter the field's exact name would make it
     * assign to itself.
     */
    public void setUserGuid(String userGuid) {
        UserGuid = userGuid;
    }

    public String getCreateUnitName() {
        return createUnitName;
    }

    public void setCreateUnitName(String createUnitName) {
        this.createUnitName = createUnitName;
    }
}
