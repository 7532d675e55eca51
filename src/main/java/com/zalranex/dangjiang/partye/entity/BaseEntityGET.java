package com.zalranex.dangjiang.partye.entity;

/**
 * The envelope of the MobileInterFace.ashx answers: Data holds the JSON text of a LanMu list, and is
 * "" (never null) when absent.
 */
public class BaseEntityGET {

    private String Data = "";

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data == null ? "" : Data;
    }
}
