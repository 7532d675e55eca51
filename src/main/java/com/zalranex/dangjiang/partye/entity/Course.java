/*
 * Flat mutable record of one training entry: ids, start and end times as text, an address, a name,
 * two boolean marks each next to an id string, and method, type and tag strings. Accessors move
 * values in and out unchanged.
 */
package com.zalranex.dangjiang.partye.entity;

public class Course {

    private String Id;
    private String ClassId;
    /**
     * StartTime and EndTime are Strings, so nothing here compares them or checks that the end
     * comes after the start.
     */
    private String StartTime;
    private String TrainAddress;
    private String EndTime;
    private String TrainName;
    /**
     * LiveMark and LiveId are separate fields that the class does not tie together, so a caller
     * can set an id while the mark is false, or the reverse; the same holds for ExamMark and
     * ExamId.
     */
    private boolean LiveMark;
    private String LiveId;
    private String ExamId;
    private boolean ExamMark;
    private String TrainMathodType;
    private String TrainType;
    private String Tag;

    public String getId() {
        return Id;
    }

    /**
     * In every setter here the parameter shadows the field, so dropping this. would leave the
     * field unchanged.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getTrainAddress() {
        return TrainAddress;
    }

    public void setTrainAddress(String TrainAddress) {
        this.TrainAddress = TrainAddress;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getTrainName() {
        return TrainName;
    }

    public void setTrainName(String TrainName) {
        this.TrainName = TrainName;
    }

    public boolean isLiveMark() {
        return LiveMark;
    }

    public void setLiveMark(boolean LiveMark) {
        this.LiveMark = LiveMark;
    }

    public String getLiveId() {
        return LiveId;
    }

    public void setLiveId(String LiveId) {
        this.LiveId = LiveId;
    }

    public String getExamId() {
        return ExamId;
    }

    public void setExamId(String ExamId) {
        this.ExamId = ExamId;
    }

    public boolean isExamMark() {
        return ExamMark;
    }

    public void setExamMark(boolean ExamMark) {
        this.ExamMark = ExamMark;
    }

    public String getTrainMathodType() {
        return TrainMathodType;
    }

    public void setTrainMathodType(String TrainMathodType) {
        this.TrainMathodType = TrainMathodType;
    }

    public String getTrainType() {
        return TrainType;
    }

    public void setTrainType(String TrainType) {
        this.TrainType = TrainType;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }
}
