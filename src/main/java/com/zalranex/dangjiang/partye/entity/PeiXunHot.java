/*
 * Holds one record as mutable fields with plain getters and setters. Here the id is a String, not
 * an int as with nc_id in NetworkInfoEntity and PeiXunInfo.
 */
package com.zalranex.dangjiang.partye.entity;

public class PeiXunHot {
    private String ClassName;
    /**
     * Stored as text with no parsing or format check.
     */
    private String ApplyLastTime;
    private String ImagePath;
    /**
     * ClassType is a String here, while NetworkInfoEntity and PeiXunInfo keep nc_classType as an
     * int.
     */
    private String ClassType;
    private int StdRealCount;
    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getApplyLastTime() {
        return ApplyLastTime;
    }

    public void setApplyLastTime(String ApplyLastTime) {
        this.ApplyLastTime = ApplyLastTime;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String ImagePath) {
        this.ImagePath = ImagePath;
    }

    public String getClassType() {
        return ClassType;
    }

    public void setClassType(String ClassType) {
        this.ClassType = ClassType;
    }

    public int getStdRealCount() {
        return StdRealCount;
    }

    public void setStdRealCount(int StdRealCount) {
        this.StdRealCount = StdRealCount;
    }
}
