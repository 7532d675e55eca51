/*
 * Holds one meeting material as two text fields with plain getters and setters; either stays null
 * when the data leaves it out.
 */
package com.zalranex.dangjiang.partye.entity;

/**
 * 会议材料：名称和下载地址。
 */
public class MeetingcailEntity {

    private String MaterialName;
    private String MaterialUrl;

    public String getMaterialName() {
        return MaterialName;
    }

    public void setMaterialName(String MaterialName) {
        this.MaterialName = MaterialName;
    }

    public String getMaterialUrl() {
        return MaterialUrl;
    }

    public void setMaterialUrl(String MaterialUrl) {
        this.MaterialUrl = MaterialUrl;
    }
}
