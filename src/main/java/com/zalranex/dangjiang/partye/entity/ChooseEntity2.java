/*
 * Holds one special-type entry: its own id, its parent's id, a name, an int type and a public flag
 * that callers set directly.
 */
package com.zalranex.dangjiang.partye.entity;

public class ChooseEntity2 {

    private String SpecialTypeGuid;
    private String SpecialTypeParentGuid;
    private String SpecialTypeName;
    private int SpecialType;
    /**
     * No getter or setter exists for this field; it starts false, and any code holding the
     * instance may change it.
     */
    public boolean istrue;

    public String getSpecialTypeGuid() {
        return SpecialTypeGuid;
    }

    public void setSpecialTypeGuid(String SpecialTypeGuid) {
        this.SpecialTypeGuid = SpecialTypeGuid;
    }

    public String getSpecialTypeParentGuid() {
        return SpecialTypeParentGuid;
    }

    public void setSpecialTypeParentGuid(String SpecialTypeParentGuid) {
        this.SpecialTypeParentGuid = SpecialTypeParentGuid;
    }

    public String getSpecialTypeName() {
        return SpecialTypeName;
    }

    public void setSpecialTypeName(String SpecialTypeName) {
        this.SpecialTypeName = SpecialTypeName;
    }

    public int getSpecialType() {
        return SpecialType;
    }

    public void setSpecialType(int SpecialType) {
        this.SpecialType = SpecialType;
    }
}
