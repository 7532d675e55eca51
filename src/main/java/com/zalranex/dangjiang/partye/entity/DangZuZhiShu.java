/*
 * Mutable record of one unit in a hierarchy: its id, parent id, names, path, level, flags, order
 * number, person count and eight fields typed Object. Accessors move each value unchanged. Nothing
 * here holds a parent object; the only link to a parent is the UnitParentGuid string, compared
 * against another unit's UnitGuid.
 */
package com.zalranex.dangjiang.partye.entity;

public class DangZuZhiShu {

    private String UnitGuid;
    private String UnitName;
    private String unionType;
    private String UnitParentGuid;
    private String UnitAllName;
    /**
     * UnitPath and UnitLevel are independent fields; neither is computed from the other or from
     * the parent chain.
     */
    private String UnitPath;
    private int UnitLevel;
    /**
     * IsDel is a String while IsParent is an int, so the two flags are tested differently: one by
     * comparing text, the other by comparing numbers.
     */
    private String IsDel;
    private int IsParent;
    private int orderNum;
    /**
     * The eight fields from here to UnitIntro are typed Object, so they accept any value,
     * including null; readers must check the runtime type before casting, because a wrong cast
     * throws ClassCastException.
     */
    private Object weixinurl;
    private Object uniticon;
    private Object UnitPrincipal;
    private Object UnitTel;
    private Object Linkman;
    private Object UnitAddr;
    private Object UnitEmail;
    private Object UnitIntro;
    /**
     * Held as text, not a boolean, and null until set; no accessor converts it.
     */
    private String isChecked;
    /**
     * An int count with no range check; an unset instance reads 0, which cannot be told apart from
     * a real count of zero.
     */
    private int unitPersonNum;

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getUnitGuid() {
        return UnitGuid;
    }

    /**
     * The parameter shadows the field of the same name, so this. is required; every setter in this
     * class works the same way.
     */
    public void setUnitGuid(String UnitGuid) {
        this.UnitGuid = UnitGuid;
    }

    public int getUnitPersonNum() {
        return unitPersonNum;
    }

    public void setUnitPersonNum(int unitPersonNum) {
        this.unitPersonNum = unitPersonNum;
    }

    public String getUnitParentGuid() {
        return UnitParentGuid;
    }

    public void setUnitParentGuid(String UnitParentGuid) {
        this.UnitParentGuid = UnitParentGuid;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    public String getUnionType() {
        return unionType;
    }

    public void setUnionType(String unionType) {
        this.unionType = unionType;
    }

    public String getUnitAllName() {
        return UnitAllName;
    }

    public void setUnitAllName(String UnitAllName) {
        this.UnitAllName = UnitAllName;
    }

    public String getUnitPath() {
        return UnitPath;
    }

    public void setUnitPath(String UnitPath) {
        this.UnitPath = UnitPath;
    }

    public int getUnitLevel() {
        return UnitLevel;
    }

    public void setUnitLevel(int UnitLevel) {
        this.UnitLevel = UnitLevel;
    }

    public String getIsDel() {
        return IsDel;
    }

    public void setIsDel(String IsDel) {
        this.IsDel = IsDel;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public int getIsParent() {
        return IsParent;
    }

    public void setIsParent(int IsParent) {
        this.IsParent = IsParent;
    }

    public Object getUnitPrincipal() {
        return UnitPrincipal;
    }

    public void setUnitPrincipal(Object UnitPrincipal) {
        this.UnitPrincipal = UnitPrincipal;
    }

    public Object getUnitTel() {
        return UnitTel;
    }

    public void setUnitTel(Object UnitTel) {
        this.UnitTel = UnitTel;
    }

    public Object getLinkman() {
        return Linkman;
    }

    public void setLinkman(Object Linkman) {
        this.Linkman = Linkman;
    }

    public Object getUnitAddr() {
        return UnitAddr;
    }

    public void setUnitAddr(Object UnitAddr) {
        this.UnitAddr = UnitAddr;
    }

    public Object getUnitEmail() {
        return UnitEmail;
    }

    public void setUnitEmail(Object UnitEmail) {
        this.UnitEmail = UnitEmail;
    }

    public Object getUnitIntro() {
        return UnitIntro;
    }

    public void setUnitIntro(Object UnitIntro) {
        this.UnitIntro = UnitIntro;
    }

    public Object getWeixinurl() {
        return weixinurl;
    }

    public void setWeixinurl(Object weixinurl) {
        this.weixinurl = weixinurl;
    }

    public Object getUniticon() {
        return uniticon;
    }

    public void setUniticon(Object uniticon) {
        this.uniticon = uniticon;
    }
}
