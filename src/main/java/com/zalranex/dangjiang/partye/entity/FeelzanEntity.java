/*
 * Holds one record linking a user GUID to an lt_id, with an isThunb flag and a creation time.
 * Every accessor reads or writes one field with no checks.
 */
package com.zalranex.dangjiang.partye.entity;

public class FeelzanEntity {
    private int id;//编号

    private int lt_id;

    private String userGuid;//用户

    /**
     * Stored as an int, not a boolean, so the setter accepts any value, and an instance that was
     * never set reads 0.
     */
    private int isThunb;//是否点赞

    private String createTime;//创建时间


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLt_id() {
        return lt_id;
    }

    public void setLt_id(int lt_id) {
        this.lt_id = lt_id;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public int getIsThunb() {
        return isThunb;
    }

    public void setIsThunb(int isThunb) {
        this.isThunb = isThunb;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
