/*
 * Holds one record as mutable fields, each with a getter and a setter that store and return the
 * value unchanged. The fields are capitalised and one is spelled Sourse; each accessor name
 * follows that spelling, as in getSourse.
 */
package com.zalranex.dangjiang.partye.entity;

public class NotifiEntity {
    private String Id;
    private String Title;
    private String Content;
    private String Sourse;
    private String RedirectUrl;
    private String MessageType;
    /**
     * Kept as text with no parsing, like the other String fields here.
     */
    private String PushTime;
    /**
     * The only primitive field, so it reads 0 rather than null before setReadStatus is called.
     */
    private int ReadStatus;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getSourse() {
        return Sourse;
    }

    public void setSourse(String Sourse) {
        this.Sourse = Sourse;
    }

    public String getRedirectUrl() {
        return RedirectUrl;
    }

    public void setRedirectUrl(String RedirectUrl) {
        this.RedirectUrl = RedirectUrl;
    }

    public String getMessageType() {
        return MessageType;
    }

    public void setMessageType(String MessageType) {
        this.MessageType = MessageType;
    }

    public String getPushTime() {
        return PushTime;
    }

    public void setPushTime(String PushTime) {
        this.PushTime = PushTime;
    }

    public int getReadStatus() {
        return ReadStatus;
    }

    public void setReadStatus(int ReadStatus) {
        this.ReadStatus = ReadStatus;
    }
}
