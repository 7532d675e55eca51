/*
 * Groups the data of one course view into five parts: a detail bean, a base bean, a statistics
 * bean, and lists of teacher and file beans, each part a static nested class with plain accessors.
 * The outer object only holds references; it builds nothing and does not link the parts, so a
 * caller fills each part and attaches it with its setter. Getters return the stored objects and
 * lists themselves, so changes made through them show up in this instance. Any part that is not
 * set stays null.
 */
package com.zalranex.dangjiang.partye.entity;

import java.util.List;

public class CourseInfo {

    /**
     * Null until setNormalInfo is called, so callers reading nested values must check for null
     * first or get a NullPointerException.
     */
    private NormalInfoBean NormalInfo;
    private BaseInfoBean BaseInfo;
    private CourseStaticsBean CourseStatics;
    /**
     * The list reference is stored as given, not copied, so later adding to or clearing the
     * caller's list also changes what getTeacherInfo returns.
     */
    private List<TeacherInfoBean> TeacherInfo;
    /**
     * Shares its list with the caller in the same way as TeacherInfo; a null list and an empty
     * list are both accepted and stay distinct.
     */
    private List<FileInfoBean> FileInfo;

    public NormalInfoBean getNormalInfo() {
        return NormalInfo;
    }

    public void setNormalInfo(NormalInfoBean NormalInfo) {
        this.NormalInfo = NormalInfo;
    }

    public BaseInfoBean getBaseInfo() {
        return BaseInfo;
    }

    public void setBaseInfo(BaseInfoBean BaseInfo) {
        this.BaseInfo = BaseInfo;
    }

    public CourseStaticsBean getCourseStatics() {
        return CourseStatics;
    }

    public void setCourseStatics(CourseStaticsBean CourseStatics) {
        this.CourseStatics = CourseStatics;
    }

    /**
     * Returns the stored list itself rather than a copy; the result is null if the setter was
     * never called.
     */
    public List<TeacherInfoBean> getTeacherInfo() {
        return TeacherInfo;
    }

    public void setTeacherInfo(List<TeacherInfoBean> TeacherInfo) {
        this.TeacherInfo = TeacherInfo;
    }

    public List<FileInfoBean> getFileInfo() {
        return FileInfo;
    }

    public void setFileInfo(List<FileInfoBean> FileInfo) {
        this.FileInfo = FileInfo;
    }

    /**
     * Static nested class, so new CourseInfo.NormalInfoBean() works without any CourseInfo object.
     * It holds the fullest description of a training entry, adding image path, arrangement,
     * coordinates, creation data, description and extra marks to the fields that Course carries.
     */
    public static class NormalInfoBean {
        private String BaseStoreId;
        private String EndTime;
        private String ClassId;
        private String Tag;
        private String ImagePath;
        private String TrainName;
        private String Id;
        private String TrainType;
        private String TrainAddress;
        private String StartTime;
        private String LiveId;
        private String TrainArrangement;
        private String TrainMathodType;
        /**
         * Longitude and Latitude are held as Strings; nothing parses them into numbers or checks
         * their range, so any text is accepted.
         */
        private String Longitude;
        private String CreateTime;
        private String Description;
        private String ExamId;
        private String Latitude;
        private String CreateUser;
        /**
         * The four boolean marks start false and are independent; none is derived from whether
         * LiveId or ExamId has been set.
         */
        private boolean LiveMark;
        private boolean EvaluationMark;
        private boolean NotesMark;
        private boolean ExamMark;
        /**
         * A double, unlike the text fields around it, so a value such as 1.5 keeps its fraction;
         * an unset bean reads 0.0.
         */
        private double TrainPeriod;

        /**
         * The accessors here come in a different order from the fields but pair with them one to
         * one by name; each returns or stores the value unchanged.
         */
        public String getClassId() {
            return ClassId;
        }

        public void setClassId(String ClassId) {
            this.ClassId = ClassId;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getTag() {
            return Tag;
        }

        public void setTag(String Tag) {
            this.Tag = Tag;
        }

        public String getTrainAddress() {
            return TrainAddress;
        }

        public void setTrainAddress(String TrainAddress) {
            this.TrainAddress = TrainAddress;
        }

        public String getTrainArrangement() {
            return TrainArrangement;
        }

        public void setTrainArrangement(String TrainArrangement) {
            this.TrainArrangement = TrainArrangement;
        }

        public String getTrainMathodType() {
            return TrainMathodType;
        }

        public void setTrainMathodType(String TrainMathodType) {
            this.TrainMathodType = TrainMathodType;
        }

        public String getTrainName() {
            return TrainName;
        }

        public void setTrainName(String TrainName) {
            this.TrainName = TrainName;
        }

        public double getTrainPeriod() {
            return TrainPeriod;
        }

        public void setTrainPeriod(double TrainPeriod) {
            this.TrainPeriod = TrainPeriod;
        }

        public String getTrainType() {
            return TrainType;
        }

        public void setTrainType(String TrainType) {
            this.TrainType = TrainType;
        }

        /**
         * Boolean getters use the is prefix, so by the JavaBeans naming rule the property
         * notesMark is read through isNotesMark and has no get method.
         */
        public boolean isNotesMark() {
            return NotesMark;
        }

        public void setNotesMark(boolean NotesMark) {
            this.NotesMark = NotesMark;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public boolean isLiveMark() {
            return LiveMark;
        }

        public void setLiveMark(boolean LiveMark) {
            this.LiveMark = LiveMark;
        }

        public String getLiveId() {
            return LiveId;
        }

        public void setLiveId(String LiveId) {
            this.LiveId = LiveId;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public String getImagePath() {
            return ImagePath;
        }

        public void setImagePath(String ImagePath) {
            this.ImagePath = ImagePath;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public boolean isExamMark() {
            return ExamMark;
        }

        public void setExamMark(boolean ExamMark) {
            this.ExamMark = ExamMark;
        }

        public String getExamId() {
            return ExamId;
        }

        public void setExamId(String ExamId) {
            this.ExamId = ExamId;
        }

        public boolean isEvaluationMark() {
            return EvaluationMark;
        }

        public void setEvaluationMark(boolean EvaluationMark) {
            this.EvaluationMark = EvaluationMark;
        }

        public String getBaseStoreId() {
            return BaseStoreId;
        }

        public void setBaseStoreId(String BaseStoreId) {
            this.BaseStoreId = BaseStoreId;
        }
    }

    /**
     * Describes a base by id, name, address, an int area, contact, phone and description; like the
     * other nested beans it can be created on its own.
     */
    public static class BaseInfoBean {
        private String Id;
        private String BaseName;
        private String Address;
        /**
         * Stored as an int with no range check; an unset bean reads 0.
         */
        private int Area;
        private String BaseContect;
        private String BaseTel;
        private String Description;

        public String getId() {
            return Id;
        }

        /**
         * The parameter is lower-case and the field upper-case, so the plain assignment already
         * reaches the field without this.; giving the parameter the field's exact name would make
         * this line assign the parameter to itself.
         */
        public void setId(String id) {
            Id = id;
        }

        public String getBaseName() {
            return BaseName;
        }

        public void setBaseName(String baseName) {
            BaseName = baseName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public int getArea() {
            return Area;
        }

        public void setArea(int area) {
            Area = area;
        }

        public String getBaseContect() {
            return BaseContect;
        }

        public void setBaseContect(String baseContect) {
            BaseContect = baseContect;
        }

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
    }

    /**
     * Four course totals kept as doubles; none is computed from another, so TotalPeriod is not
     * checked against MustPeriod plus ElectivesPeriod.
     */
    public static class CourseStaticsBean {
        /**
         * TotalCount is a double, so a caller that needs an int must cast it, and the cast
         * truncates toward zero: 3.9 becomes 3 and -3.9 becomes -3.
         */
        private double TotalCount;
        private double TotalPeriod;
        private double MustPeriod;
        private double ElectivesPeriod;

        public double getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(double totalCount) {
            TotalCount = totalCount;
        }

        public double getTotalPeriod() {
            return TotalPeriod;
        }

        public void setTotalPeriod(double totalPeriod) {
            TotalPeriod = totalPeriod;
        }

        public double getMustPeriod() {
            return MustPeriod;
        }

        public void setMustPeriod(double mustPeriod) {
            MustPeriod = mustPeriod;
        }

        public double getElectivesPeriod() {
            return ElectivesPeriod;
        }

        public void setElectivesPeriod(double electivesPeriod) {
            ElectivesPeriod = electivesPeriod;
        }
    }

    /**
     * One teacher entry with an id, name, education, teaching direction, work unit, gender and
     * header image path, all as text; instances of this bean fill the TeacherInfo list.
     */
    public static class TeacherInfoBean {
        /**
         * Unlike the id fields of the other nested beans, this one is lower-case, so setId needs
         * this.id to avoid assigning the parameter to itself; the accessor names are the same
         * either way.
         */
        private String id;
        private String TeacherName;
        private String Education;
        private String TeachingDirection;
        private String WorkUnit;
        /**
         * Gender is free text; no set of allowed values is enforced.
         */
        private String Gender;
        private String HeaderImagePath;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String teacherName) {
            TeacherName = teacherName;
        }

        public String getEducation() {
            return Education;
        }

        public void setEducation(String education) {
            Education = education;
        }

        public String getTeachingDirection() {
            return TeachingDirection;
        }

        public void setTeachingDirection(String teachingDirection) {
            TeachingDirection = teachingDirection;
        }

        public String getWorkUnit() {
            return WorkUnit;
        }

        public void setWorkUnit(String workUnit) {
            WorkUnit = workUnit;
        }

        public String getGender() {
            return Gender;
        }

        public void setGender(String gender) {
            Gender = gender;
        }

        public String getHeaderImagePath() {
            return HeaderImagePath;
        }

        public void setHeaderImagePath(String headerImagePath) {
            HeaderImagePath = headerImagePath;
        }
    }

    /**
     * One attached file with an id, name, download path, extension and size; instances of this
     * bean fill the FileInfo list.
     */
    public static class FileInfoBean {
        private String Id;
        private String FileName;
        private String DownLoadPath;
        /**
         * Extension is stored apart from FileName; nothing here derives one from the other, so the
         * two can disagree if they are set that way.
         */
        private String Extension;
        /**
         * A long, so sizes past the int limit of 2,147,483,647 fit: 3,000,000,000, for example, is
         * stored exactly, which an int field could not hold. An unset bean reads 0.
         */
        private long Size;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        public String getDownLoadPath() {
            return DownLoadPath;
        }

        public void setDownLoadPath(String downLoadPath) {
            DownLoadPath = downLoadPath;
        }

        public String getExtension() {
            return Extension;
        }

        public void setExtension(String extension) {
            Extension = extension;
        }

        public long getSize() {
            return Size;
        }

        public void setSize(long size) {
            Size = size;
        }
    }
}
