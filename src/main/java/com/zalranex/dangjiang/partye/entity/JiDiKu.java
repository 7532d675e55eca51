/*
 * Carries one record with a name, address, several contact numbers, area, capacity, part-time and
 * full-time counts, declaring and creating unit details, audit status, opinions and two boolean
 * marks. Every method is a direct getter or setter with no checks, so each field holds whatever a
 * caller or mapper last set. Unset Strings read null, numbers 0 and booleans false. The class is
 * Serializable with no declared serialVersionUID, so the stream identifier is computed from the
 * class shape, and adding, removing or retyping a field stops earlier serialized instances from
 * reading back.
 */
package com.zalranex.dangjiang.partye.entity;

import java.io.Serializable;

public class JiDiKu implements Serializable {
    private String BaseName;
    private String BasePhoneNumber;
    /**
     * AuditStatus is free text; this class checks it against no set of allowed values.
     */
    private String AuditStatus;
    private String CreateTime;
    private String Address;
    /**
     * Id is a String here, and nothing converts it, so lookups must compare it as text.
     */
    private String Id;
    /**
     * Area is a double and Capacity an int, and neither setter rejects zero or negative values.
     */
    private double Area;
    private int Capacity;
    /**
     * The two counts are kept separately with no stored total, so a caller that needs both adds
     * them itself.
     */
    private int PartTimeGuidenCount;
    private int FullTimeGuidenCount;
    /**
     * BaseTel, BasePhoneNumber, ListerPhoneNumber, SupervisorTel and SupervisorPhone are stored
     * independently; writing one never fills another.
     */
    private  String    BaseTel;

    public int getPartTimeGuidenCount() {
        return PartTimeGuidenCount;
    }

    public void setPartTimeGuidenCount(int partTimeGuidenCount) {
        PartTimeGuidenCount = partTimeGuidenCount;
    }

    public int getFullTimeGuidenCount() {
        return FullTimeGuidenCount;
    }

    public void setFullTimeGuidenCount(int fullTimeGuidenCount) {
        FullTimeGuidenCount = fullTimeGuidenCount;
    }

    private String CreateUser;

    public String getDeclareUnitGuid() {
        return DeclareUnitGuid;
    }

    public void setDeclareUnitGuid(String declareUnitGuid) {
        DeclareUnitGuid = declareUnitGuid;
    }

    /**
     * DeclareUnitGuid and DeclareUnitName are set separately, and nothing keeps the name in step
     * with the GUID.
     */
    private String DeclareUnitGuid;

    public String getDeclareUnitName() {
        return DeclareUnitName;
    }

    public void setDeclareUnitName(String declareUnitName) {
        DeclareUnitName = declareUnitName;
    }

    public String getDeclareType() {
        return DeclareType;
    }

    public void setDeclareType(String declareType) {
        DeclareType = declareType;
    }

    public String getDeclareTime() {
        return DeclareTime;
    }

    public void setDeclareTime(String declareTime) {
        DeclareTime = declareTime;
    }

    public String getDeclareUnitOpinion() {
        return DeclareUnitOpinion;
    }

    public void setDeclareUnitOpinion(String declareUnitOpinion) {
        DeclareUnitOpinion = declareUnitOpinion;
    }

    public String getProvincialOpinion() {
        return ProvincialOpinion;
    }

    public void setProvincialOpinion(String provincialOpinion) {
        ProvincialOpinion = provincialOpinion;
    }

    private String DeclareUnitName;
    private String DeclareType;
    /**
     * DeclareTime and CreateTime are Strings, so their format is whatever the source supplied.
     */
    private String DeclareTime;
    private String DeclareUnitOpinion;
    private String ProvincialOpinion;

    public String getUnitParentguid() {
        return unitParentguid;
    }

    public void setUnitParentguid(String unitParentguid) {
        this.unitParentguid = unitParentguid;
    }

    public String getUnitPath() {
        return unitPath;
    }

    public void setUnitPath(String unitPath) {
        this.unitPath = unitPath;
    }

    /**
     * These two fields have lower-case names, so accessor-based mapping gives them the same
     * property names as the fields: unitParentguid and unitPath.
     */
    private String unitParentguid;
    private String unitPath;
    /**
     * CreateUnit and CreateUnitName are likewise two unrelated strings as far as this class goes.
     */
    private String CreateUnitName;
    private String CreateUnit;

    public String getCreateUnit() {
        return CreateUnit;
    }

    public void setCreateUnit(String createUnit) {
        CreateUnit = createUnit;
    }

    public String getCreateUnitName() {
        return CreateUnitName;
    }

    public void setCreateUnitName(String createUnitName) {
        CreateUnitName = createUnitName;
    }

    /**
     * JavaBeans introspection decapitalizes the name after get, so getBaseName becomes the
     * property baseName while the field stays BaseName. A mapper that binds by field name sees
     * BaseName instead.
     */
    public String getBaseName() {
        return BaseName;
    }

    public void setBaseName(String baseName) {
        BaseName = baseName;
    }

    public String getBasePhoneNumber() {
        return BasePhoneNumber;
    }

    public void setBasePhoneNumber(String basePhoneNumber) {
        BasePhoneNumber = basePhoneNumber;
    }

    public String getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        AuditStatus = auditStatus;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public double getArea() {
        return Area;
    }

    public void setArea(double area) {
        Area = area;
    }

    public int getCapacity() {
        return Capacity;
    }

    public void setCapacity(int capacity) {
        Capacity = capacity;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    /**
     * This boolean getter uses the is prefix, so introspection exposes the property as deleteMark
     * while the field is DeleteMark.
     */
    public boolean isDeleteMark() {
        return DeleteMark;
    }

    public void setDeleteMark(boolean deleteMark) {
        DeleteMark = deleteMark;
    }

    private boolean DeleteMark;
    private String Description;

    public String getBaseTel() {
        return BaseTel;
    }

    public void setBaseTel(String baseTel) {
        BaseTel = baseTel;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * MaterialMark defaults to false like DeleteMark, so an instance built without setting it
     * reads false.
     */
    private boolean MaterialMark;
    private String TeachMethod;

    public String getBaseContect() {
        return BaseContect;
    }

    public void setBaseContect(String baseContect) {
        BaseContect = baseContect;
    }

    private String BaseContect;

    public String getLister() {
        return Lister;
    }

    public void setLister(String lister) {
        Lister = lister;
    }

    public String getTeachMethod() {
        return TeachMethod;
    }

    public void setTeachMethod(String teachMethod) {
        TeachMethod = teachMethod;
    }

    public boolean isMaterialMark() {
        return MaterialMark;
    }

    public void setMaterialMark(boolean materialMark) {
        MaterialMark = materialMark;
    }

    public String getListerPhoneNumber() {
        return ListerPhoneNumber;
    }

    public void setListerPhoneNumber(String listerPhoneNumber) {
        ListerPhoneNumber = listerPhoneNumber;
    }

    private String Lister;
    private String ListerPhoneNumber;

    public String getSupervisorTel() {
        return SupervisorTel;
    }

    public void setSupervisorTel(String supervisorTel) {
        SupervisorTel = supervisorTel;
    }

    private String SupervisorTel;
    private String Supervisor;

    public String getSupervisor() {
        return Supervisor;
    }

    public void setSupervisor(String supervisor) {
        Supervisor = supervisor;
    }

    public String getSupervisorPhone() {
        return SupervisorPhone;
    }

    public void setSupervisorPhone(String supervisorPhone) {
        SupervisorPhone = supervisorPhone;
    }

    private String SupervisorPhone;
}
