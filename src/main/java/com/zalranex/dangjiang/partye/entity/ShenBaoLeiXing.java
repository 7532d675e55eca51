/*
 * Holds one code option record: a group name and value, an option name and value, an int state and
 * an untyped parent value. Its getters and setters store and return each value unchanged.
 */
package com.zalranex.dangjiang.partye.entity;

/**
 * 申报类型
 */
public class ShenBaoLeiXing {
    private String cGuid;
    private String codeGroupName;
    private String codeGroupValue;
    private String codeOptionName;
    private String codeOptionValue;
    private int state;
    private Object valueparent;
    /**
     * The getter is named getCGuid, so under the JavaBeans naming rule the property is CGuid,
     * while the field itself is cGuid.
     */
    public String getCGuid() {
        return cGuid;
    }
    public void setCGuid(String CGuid) {
        this.cGuid = CGuid;
    }
    public String getCodeGroupName() {
        return codeGroupName;
    }
    public void setCodeGroupName(String CodeGroupName) {
        this.codeGroupName = CodeGroupName;
    }
    public String getCodeGroupValue() {
        return codeGroupValue;
    }
    public void setCodeGroupValue(String CodeGroupValue) {
        this.codeGroupValue = CodeGroupValue;
    }
    public String getCodeOptionName() {
        return codeOptionName;
    }
    public void setCodeOptionName(String CodeOptionName) {
        this.codeOptionName = CodeOptionName;
    }
    public String getCodeOptionValue() {
        return codeOptionValue;
    }
    public void setCodeOptionValue(String CodeOptionValue) {
        this.codeOptionValue = CodeOptionValue;
    }
    /**
     * valueparent is typed Object, so callers must check or cast whatever it holds. It is null
     * until set.
     */
    public Object getValueparent() {
        return valueparent;
    }
    public void setValueparent(Object Valueparent) {
        this.valueparent = Valueparent;
    }
    public int getState() {
        return state;
    }
    public void setState(int State) {
        this.state = State;
    }
}
