/*
 * Holds one meeting's detail values as a mutable bean of eleven private fields, each with a getter
 * and setter that store and return values unchanged. Unset strings read as null and the int Id
 * reads as 0.
 */
package com.zalranex.dangjiang.partye.entity;

public class MeetingdetailEntity {

    /**
     * As an int, Id cannot be null, so an object built without setId reports 0.
     */
    private int Id;
    private String MeetingName;
    private String MeetingType;
    private String StartTime;
    private String EndTime;
    /**
     * unitGuid and unitName are set separately and nothing ties them together, so a record can
     * carry a name that does not match its guid.
     */
    private String unitGuid;
    private String unitName;
    /**
     * Describe is free text with no length or content check at this level.
     */
    private String Describe;
    private String CreateTime;
    private String ShowImage;
    /**
     * codeOptionName is stored independently of MeetingType; changing the type does not refresh
     * it.
     */
    private String codeOptionName;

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

    public String getStartTime() {
        return StartTime;
    }

    /**
     * StartTime and EndTime are strings, so any value is accepted and their order is not checked.
     */
    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getUnitGuid() {
        return unitGuid;
    }

    public void setUnitGuid(String unitGuid) {
        this.unitGuid = unitGuid;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String Describe) {
        this.Describe = Describe;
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

    public String getCodeOptionName() {
        return codeOptionName;
    }

    public void setCodeOptionName(String codeOptionName) {
        this.codeOptionName = codeOptionName;
    }
}
