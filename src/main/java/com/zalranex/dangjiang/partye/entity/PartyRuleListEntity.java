/*
 * Holds one record with descriptive fields and a group of int counts, each with a getter and a
 * setter that store values unchanged. Nothing in the class computes one field from another. The
 * counts sumCount, finishCount, jbzrCount, zyzrCount and gxzrCount also appear in RectDataEntity,
 * which lacks finishProgress and the descriptive fields.
 */
package com.zalranex.dangjiang.partye.entity;

public class PartyRuleListEntity {
    private int Id;
    private String RL_Name;
    private String RL_ResponsibilityMember;
    private String UnitGuid;
    private int RL_Year;
    /**
     * Typed Object, unlike the String fields around it, so its getter returns Object and callers
     * must check the type before use.
     */
    private Object RL_Remork;
    /**
     * Stored as text; no parsing or format check happens here.
     */
    private String RL_CreateTime;
    /**
     * Lowercase, unlike the capitalised fields above, but its accessors are still getUnitName and
     * setUnitName.
     */
    private String unitName;

    private int sumCount;//任务数
    private int jbzrCount;// 基本责任
    private int zyzrCount;//重要责任
    private int gxzrCount;//更新责任
    /**
     * A plain int with no link to sumCount, so nothing stops it from exceeding the total.
     */
    private int finishCount;//完成情况
    /**
     * An int, so any value stored here has no fractional part. It changes only when
     * setFinishProgress is called, not when finishCount or sumCount change.
     */
    private int finishProgress;//完成度

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getRL_Name() {
        return RL_Name;
    }

    public void setRL_Name(String RL_Name) {
        this.RL_Name = RL_Name;
    }

    public String getRL_ResponsibilityMember() {
        return RL_ResponsibilityMember;
    }

    public void setRL_ResponsibilityMember(String RL_ResponsibilityMember) {
        this.RL_ResponsibilityMember = RL_ResponsibilityMember;
    }

    public String getUnitGuid() {
        return UnitGuid;
    }

    public void setUnitGuid(String UnitGuid) {
        this.UnitGuid = UnitGuid;
    }

    public int getRL_Year() {
        return RL_Year;
    }

    public void setRL_Year(int RL_Year) {
        this.RL_Year = RL_Year;
    }

    public Object getRL_Remork() {
        return RL_Remork;
    }

    public void setRL_Remork(Object RL_Remork) {
        this.RL_Remork = RL_Remork;
    }

    public String getRL_CreateTime() {
        return RL_CreateTime;
    }

    public void setRL_CreateTime(String RL_CreateTime) {
        this.RL_CreateTime = RL_CreateTime;
    }

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public int getJbzrCount() {
        return jbzrCount;
    }

    public void setJbzrCount(int jbzrCount) {
        this.jbzrCount = jbzrCount;
    }

    public int getZyzrCount() {
        return zyzrCount;
    }

    public void setZyzrCount(int zyzrCount) {
        this.zyzrCount = zyzrCount;
    }

    public int getGxzrCount() {
        return gxzrCount;
    }

    public void setGxzrCount(int gxzrCount) {
        this.gxzrCount = gxzrCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getFinishProgress() {
        return finishProgress;
    }

    public void setFinishProgress(int finishProgress) {
        this.finishProgress = finishProgress;
    }
}
