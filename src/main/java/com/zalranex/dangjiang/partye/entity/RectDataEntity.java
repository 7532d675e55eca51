/*
 * Holds five int counts with plain getters and setters, all starting at 0. PartyRuleListEntity
 * carries the same count fields plus finishProgress. Nothing here derives finishCount from
 * sumCount or checks that finishCount stays within sumCount.
 */
package com.zalranex.dangjiang.partye.entity;

public class RectDataEntity {
    private int sumCount;
    private int finishCount;
    private int jbzrCount;
    private int zyzrCount;
    private int gxzrCount;

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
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
}
