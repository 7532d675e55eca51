/*
 * Holds one row of a responsibility list as plain mutable fields, each read and written through
 * its own getter and setter with no validation or derived values. Each quarter's status is kept
 * twice, once as an int code and once as a separate text field, and the type is kept both as
 * R_Type and as rtype. Nothing here links the two sides of a pair, so whoever fills the object
 * must set both. Numeric fields start at 0 and strings at null until they are set.
 */
package com.zalranex.dangjiang.partye.entity;

/**
 * 责任清单列表实体
 */
public class ResponsibilityEntity {
    /**
     * Field names keep their capitals and underscores, and the accessor names copy them, so any
     * bean property names found by reflection come from these accessor names, such as getR_RL_Id,
     * and not from usual Java naming.
     */
    private int Id;
    private int R_RL_Id;
    private String R_Content;
    private int R_Type;
    /**
     * The four quarter status codes are plain ints with no range check. A quarter that was never
     * set reads as 0, the same as a stored 0.
     */
    private int R_OneQuarterFinishStatus;
    private int R_TwoQuarterFinishStatus;
    private int R_ThreeQuarterFinishStatus;
    private int R_FourQuarterFinishStatus;
    private String R_CreateTime;
    private int RL_Year;
    private String RL_ResponsibilityMember;
    private String rtype;
    /**
     * These text fields are not computed from the int codes above. Giving R_OneQuarterFinishStatus
     * a new value leaves R_OneQuarterFinishStatusText unchanged.
     */
    private String R_OneQuarterFinishStatusText;
    private String R_TwoQuarterFinishStatusText;
    private String R_ThreeQuarterFinishStatusText;
    private String R_FourQuarterFinishStatusText;
    private String unitName;
    private String unitGuid;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitGuid() {
        return unitGuid;
    }

    public void setUnitGuid(String unitGuid) {
        this.unitGuid = unitGuid;
    }

    public int getId() {
        return Id;
    }

    /**
     * The parameter differs from the field only by case, and Java treats these as distinct names,
     * so the bare assignment reaches the field. If the parameter were renamed to Id, this would
     * need to become this.Id.
     */
    public void setId(int id) {
        Id = id;
    }

    public int getR_RL_Id() {
        return R_RL_Id;
    }

    public void setR_RL_Id(int r_RL_Id) {
        R_RL_Id = r_RL_Id;
    }

    public String getR_Content() {
        return R_Content;
    }

    public void setR_Content(String r_Content) {
        R_Content = r_Content;
    }

    public int getR_Type() {
        return R_Type;
    }

    public void setR_Type(int r_Type) {
        R_Type = r_Type;
    }

    public int getR_OneQuarterFinishStatus() {
        return R_OneQuarterFinishStatus;
    }

    public void setR_OneQuarterFinishStatus(int r_OneQuarterFinishStatus) {
        R_OneQuarterFinishStatus = r_OneQuarterFinishStatus;
    }

    public int getR_TwoQuarterFinishStatus() {
        return R_TwoQuarterFinishStatus;
    }

    public void setR_TwoQuarterFinishStatus(int r_TwoQuarterFinishStatus) {
        R_TwoQuarterFinishStatus = r_TwoQuarterFinishStatus;
    }

    public int getR_ThreeQuarterFinishStatus() {
        return R_ThreeQuarterFinishStatus;
    }

    public void setR_ThreeQuarterFinishStatus(int r_ThreeQuarterFinishStatus) {
        R_ThreeQuarterFinishStatus = r_ThreeQuarterFinishStatus;
    }

    public int getR_FourQuarterFinishStatus() {
        return R_FourQuarterFinishStatus;
    }

    public void setR_FourQuarterFinishStatus(int r_FourQuarterFinishStatus) {
        R_FourQuarterFinishStatus = r_FourQuarterFinishStatus;
    }

    public String getR_CreateTime() {
        return R_CreateTime;
    }

    public void setR_CreateTime(String r_CreateTime) {
        R_CreateTime = r_CreateTime;
    }

    public int getRL_Year() {
        return RL_Year;
    }

    /**
     * Here the parameter and the field share the name RL_Year, so this. is required. Without it
     * the parameter would be assigned to itself and the field would stay 0.
     */
    public void setRL_Year(int RL_Year) {
        this.RL_Year = RL_Year;
    }

    public String getRL_ResponsibilityMember() {
        return RL_ResponsibilityMember;
    }

    public void setRL_ResponsibilityMember(String RL_ResponsibilityMember) {
        this.RL_ResponsibilityMember = RL_ResponsibilityMember;
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getR_OneQuarterFinishStatusText() {
        return R_OneQuarterFinishStatusText;
    }

    public void setR_OneQuarterFinishStatusText(String r_OneQuarterFinishStatusText) {
        R_OneQuarterFinishStatusText = r_OneQuarterFinishStatusText;
    }

    public String getR_TwoQuarterFinishStatusText() {
        return R_TwoQuarterFinishStatusText;
    }

    public void setR_TwoQuarterFinishStatusText(String r_TwoQuarterFinishStatusText) {
        R_TwoQuarterFinishStatusText = r_TwoQuarterFinishStatusText;
    }

    public String getR_ThreeQuarterFinishStatusText() {
        return R_ThreeQuarterFinishStatusText;
    }

    public void setR_ThreeQuarterFinishStatusText(String r_ThreeQuarterFinishStatusText) {
        R_ThreeQuarterFinishStatusText = r_ThreeQuarterFinishStatusText;
    }

    public String getR_FourQuarterFinishStatusText() {
        return R_FourQuarterFinishStatusText;
    }

    public void setR_FourQuarterFinishStatusText(String r_FourQuarterFinishStatusText) {
        R_FourQuarterFinishStatusText = r_FourQuarterFinishStatusText;
    }
}
