/*
 * Mutable record of one named item with its responsible member, unit id, year, creation time,
 * three separate counts, a sum count, a progress value, an order number, a type string and a unit
 * name. Every getter returns its field unchanged and every setter stores its argument without
 * checks. No value is derived from another.
 */
package com.zalranex.dangjiang.partye.entity;

public class BarChartEntity {
    private int Id;
    private String RL_Name;
    private String RL_ResponsibilityMember;
    private String RL_UnitGuid;
    private int RL_Year;
    /**
     * Declared as Object, so any value, including null, can be stored here; readers must test the
     * runtime type before casting it.
     */
    private Object RL_Remork;
    /**
     * Kept as text; nothing here parses the time or checks its format.
     */
    private String RL_CreateTime;
    /**
     * Stored on its own: no method here adds jbzrCount, zyzrCount and gxzrCount into SumCount, so
     * changing one of them leaves this value as it was.
     */
    private int SumCount;
    private int jbzrCount;
    private int zyzrCount;
    private int gxzrCount;
    /**
     * No range is enforced, so any int, including a negative one, is stored as given; an instance
     * whose setter was never called reads 0.
     */
    private int finishProgress;
    private int orderNum;
    private String type;
    private String unitName;
    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return Id;
    }

    /**
     * The parameter has the same name as the field, so this.Id is needed to reach the field; a
     * bare Id = Id would assign the parameter to itself and leave the field at 0.
     */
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

    public String getRL_UnitGuid() {
        return RL_UnitGuid;
    }

    public void setRL_UnitGuid(String RL_UnitGuid) {
        this.RL_UnitGuid = RL_UnitGuid;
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
        return SumCount;
    }

    public void setSumCount(int SumCount) {
        this.SumCount = SumCount;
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

    public int getFinishProgress() {
        return finishProgress;
    }

    public void setFinishProgress(int finishProgress) {
        this.finishProgress = finishProgress;
    }
}
