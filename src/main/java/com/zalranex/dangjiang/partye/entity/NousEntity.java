/*
 * Pairs an int epId, 0 until set, with a String userguid, null until set, through plain getters
 * and setters.
 */
package com.zalranex.dangjiang.partye.entity;

public class NousEntity {

    private int epId;
    private String userguid;

    public int getEpId() {
        return epId;
    }

    public void setEpId(int epId) {
        this.epId = epId;
    }

    public String getUserguid() {
        return userguid;
    }

    public void setUserguid(String userguid) {
        this.userguid = userguid;
    }
}
