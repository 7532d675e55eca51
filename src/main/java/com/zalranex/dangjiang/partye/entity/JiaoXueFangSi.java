/*
 * Holds one code option: its group name and value, option name and value, an untyped parent value
 * and an int state. Every accessor reads or writes one field directly.
 */
package com.zalranex.dangjiang.partye.entity;

public class JiaoXueFangSi {


    private String cGuid;
    private String codeGroupName;
    private String codeGroupValue;
    private String codeOptionName;

    /**
     * Under JavaBeans introspection getCGuid yields the property CGuid, not cGuid. A name whose
     * first two letters are both upper case is left as it is, so accessor and field names differ
     * here.
     */
    public String getCGuid() {
        return cGuid;
    }

    public void setCGuid(String cGuid) {
        this.cGuid = cGuid;
    }

    public String getCodeGroupName() {
        return codeGroupName;
    }

    public void setCodeGroupName(String codeGroupName) {
        this.codeGroupName = codeGroupName;
    }

    public String getCodeGroupValue() {
        return codeGroupValue;
    }

    public void setCodeGroupValue(String codeGroupValue) {
        this.codeGroupValue = codeGroupValue;
    }

    public String getCodeOptionName() {
        return codeOptionName;
    }

    public void setCodeOptionName(String codeOptionName) {
        this.codeOptionName = codeOptionName;
    }

    public String getCodeOptionValue() {
        return codeOptionValue;
    }

    public void setCodeOptionValue(String codeOptionValue) {
        this.codeOptionValue = codeOptionValue;
    }

    public Object getValueparent() {
        return valueparent;
    }

    public void setValueparent(Object valueparent) {
        this.valueparent = valueparent;
    }

    private String codeOptionValue;
    /**
     * Typed Object, so any value a mapper supplies is kept as it is; callers must check its type
     * before casting.
     */
    private Object valueparent;
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
