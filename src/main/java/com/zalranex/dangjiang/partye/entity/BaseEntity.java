package com.zalranex.dangjiang.partye.entity;

/**
 * The common response envelope: Flag ("1" on success), Msg, Data (JSON text of the payload) and
 * SumCount. fastjson turns an array or object Data into its JSON text.
 */
public class BaseEntity {

    private String Flag;
    private String Msg;
    private String Data;
    private String SumCount;

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public String getSumCount() {
        return SumCount;
    }

    public void setSumCount(String SumCount) {
        this.SumCount = SumCount;
    }
}
