/*
 * Plain data holder for one course record: private fields, each with a matching getter and setter
 * that read or overwrite it directly, with no checks, conversion or other logic. Nothing in the
 * class ties fields together, so callers fill and read it field by field, and any agreement
 * between related values is up to them.
 */
package com.zalranex.dangjiang.partye.entity;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with null strings and
 * objects, 0 for each int and 0.0 for Period until setters run.
 */
public class ZiYuanKuList {

	private String CourseGUID;
	private String CourseName;
	/**
	 * Held as a double, so setPeriod keeps fractional values unchanged.
	 */
	private double Period;
	private String CourseSynopsis;
	/**
	 * Typed Object, like the other Object fields below, so whatever value is set is returned as-is
	 * and callers must check for null or the runtime type before casting.
	 */
	private Object CourseSynopsisEditTime;
	private Object CourseUsedTime;
	private String CreateDate;
	/**
	 * Stored as a raw int; the class defines no allowed range or meaning for the number.
	 */
	private int Security;
	private String CreateUser;
	/**
	 * IsUse, IsCheck, IsExperience and IsRecommend are ints rather than booleans, so any integer
	 * is accepted; no constant in this class says which values mean yes or no.
	 */
	private int IsUse;
	private int IsCheck;
	private int IsExperience;
	private Object CheckedTime;
	private int IsRecommend;
	private String UnitPath;
	private String UnitParentGuid;
	private String MediaSource;
	private int ViewCount;
	private String ImgUrl;
	private String WordKey;
	private int CourseType;
	private String MediaSourceName;
	private String SourceFromName;
	private String SourceFrom;
	/**
	 * tcur_isMust and IsMust below are separate String fields; setting one never changes the
	 * other.
	 */
	private String tcur_isMust;
	private String CreateUnit;
	/**
	 * Starts lower-case, unlike most fields, and getUnitName and setUnitName map to it directly;
	 * it is independent of CreateUnit.
	 */
	private String unitName;
	private String IsMust;
	/**
	 * A String kept apart from the int IsCheck; setIsCheck does not update it, so the two can
	 * disagree if only one is set.
	 */
	private String IsCheckName;
	/**
	 * The three course class levels differ in type: the first two are Strings and the third is
	 * Object, so the levels cannot be read the same way without a type check.
	 */
	private String CourseClassFirst;
	private String CourseClassSecond;
	private Object CourseClassThird;
	private Object SpecialClassFirst;
	private Object SpecialClassSecond;
	private Object SpecialClassThird;
	/**
	 * The name fields follow the same split: One and Two are Strings, while Three and every
	 * special-type name are Object.
	 */
	private String courseTypeNameOne;
	private String courseTypeNameTwo;
	private Object courseTypeNameThree;
	private Object specialTypeNameOne;
	private Object specialTypeNameTwo;
	private Object specialTypeNameThree;

	public String getCourseGUID() {
		return CourseGUID;
	}

	public void setCourseGUID(String CourseGUID) {
		this.CourseGUID = CourseGUID;
	}

	public String getCourseName() {
		return CourseName;
	}

	public void setCourseName(String CourseName) {
		this.CourseName = CourseName;
	}

	public double getPeriod() {
		return Period;
	}

	public void setPeriod(double Period) {
		this.Period = Period;
	}

	public String getCourseSynopsis() {
		return CourseSynopsis;
	}

	public void setCourseSynopsis(String CourseSynopsis) {
		this.CourseSynopsis = CourseSynopsis;
	}

	public Object getCourseSynopsisEditTime() {
		return CourseSynopsisEditTime;
	}

	public void setCourseSynopsisEditTime(Object CourseSynopsisEditTime) {
		this.CourseSynopsisEditTime = CourseSynopsisEditTime;
	}

	public Object getCourseUsedTime() {
		return CourseUsedTime;
	}

	public void setCourseUsedTime(Object CourseUsedTime) {
		this.CourseUsedTime = CourseUsedTime;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String CreateDate) {
		this.CreateDate = CreateDate;
	}

	public int getSecurity() {
		return Security;
	}

	public void setSecurity(int Security) {
		this.Security = Security;
	}

	public String getCreateUser() {
		return CreateUser;
	}

	public void setCreateUser(String CreateUser) {
		this.CreateUser = CreateUser;
	}

	public int getIsUse() {
		return IsUse;
	}

	public void setIsUse(int IsUse) {
		this.IsUse = IsUse;
	}

	public int getIsCheck() {
		return IsCheck;
	}

	public void setIsCheck(int IsCheck) {
		this.IsCheck = IsCheck;
	}

	public int getIsExperience() {
		return IsExperience;
	}

	public void setIsExperience(int IsExperience) {
		this.IsExperience = IsExperience;
	}

	public Object getCheckedTime() {
		return CheckedTime;
	}

	public void setCheckedTime(Object CheckedTime) {
		this.CheckedTime = CheckedTime;
	}

	public int getIsRecommend() {
		return IsRecommend;
	}

	public void setIsRecommend(int IsRecommend) {
		this.IsRecommend = IsRecommend;
	}

	public String getUnitPath() {
		return UnitPath;
	}

	public void setUnitPath(String UnitPath) {
		this.UnitPath = UnitPath;
	}

	public String getUnitParentGuid() {
		return UnitParentGuid;
	}

	public void setUnitParentGuid(String UnitParentGuid) {
		this.UnitParentGuid = UnitParentGuid;
	}

	public String getMediaSource() {
		return MediaSource;
	}

	public void setMediaSource(String MediaSource) {
		this.MediaSource = MediaSource;
	}

	/**
	 * There is no increment helper; to change the count, read getViewCount and pass a new value to
	 * setViewCount.
	 */
	public int getViewCount() {
		return ViewCount;
	}

	public void setViewCount(int ViewCount) {
		this.ViewCount = ViewCount;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String ImgUrl) {
		this.ImgUrl = ImgUrl;
	}

	public String getWordKey() {
		return WordKey;
	}

	public void setWordKey(String WordKey) {
		this.WordKey = WordKey;
	}

	public int getCourseType() {
		return CourseType;
	}

	public void setCourseType(int CourseType) {
		this.CourseType = CourseType;
	}

	public String getMediaSourceName() {
		return MediaSourceName;
	}

	public void setMediaSourceName(String MediaSourceName) {
		this.MediaSourceName = MediaSourceName;
	}

	public String getSourceFromName() {
		return SourceFromName;
	}

	public void setSourceFromName(String SourceFromName) {
		this.SourceFromName = SourceFromName;
	}

	public String getSourceFrom() {
		return SourceFrom;
	}

	public void setSourceFrom(String SourceFrom) {
		this.SourceFrom = SourceFrom;
	}

	/**
	 * The accessor name keeps the underscore from the field, so it is getTcur_isMust rather than a
	 * camel-case form.
	 */
	public String getTcur_isMust() {
		return tcur_isMust;
	}

	public void setTcur_isMust(String tcur_isMust) {
		this.tcur_isMust = tcur_isMust;
	}

	public String getCreateUnit() {
		return CreateUnit;
	}

	public void setCreateUnit(String CreateUnit) {
		this.CreateUnit = CreateUnit;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getIsMust() {
		return IsMust;
	}

	public void setIsMust(String IsMust) {
		this.IsMust = IsMust;
	}

	public String getIsCheckName() {
		return IsCheckName;
	}

	public void setIsCheckName(String IsCheckName) {
		this.IsCheckName = IsCheckName;
	}

	public String getCourseClassFirst() {
		return CourseClassFirst;
	}

	public void setCourseClassFirst(String CourseClassFirst) {
		this.CourseClassFirst = CourseClassFirst;
	}

	public String getCourseClassSecond() {
		return CourseClassSecond;
	}

	public void setCourseClassSecond(String CourseClassSecond) {
		this.CourseClassSecond = CourseClassSecond;
	}

	/**
	 * Returns Object, unlike getCourseClassFirst and getCourseClassSecond; a caller that expects
	 * text must cast or call toString, handling null.
	 */
	public Object getCourseClassThird() {
		return CourseClassThird;
	}

	public void setCourseClassThird(Object CourseClassThird) {
		this.CourseClassThird = CourseClassThird;
	}

	public Object getSpecialClassFirst() {
		return SpecialClassFirst;
	}

	public void setSpecialClassFirst(Object SpecialClassFirst) {
		this.SpecialClassFirst = SpecialClassFirst;
	}

	public Object getSpecialClassSecond() {
		return SpecialClassSecond;
	}

	public void setSpecialClassSecond(Object SpecialClassSecond) {
		this.SpecialClassSecond = SpecialClassSecond;
	}

	public Object getSpecialClassThird() {
		return SpecialClassThird;
	}

	public void setSpecialClassThird(Object SpecialClassThird) {
		this.SpecialClassThird = SpecialClassThird;
	}

	public String getCourseTypeNameOne() {
		return courseTypeNameOne;
	}

	public void setCourseTypeNameOne(String courseTypeNameOne) {
		this.courseTypeNameOne = courseTypeNameOne;
	}

	public String getCourseTypeNameTwo() {
		return courseTypeNameTwo;
	}

	public void setCourseTypeNameTwo(String courseTypeNameTwo) {
		this.courseTypeNameTwo = courseTypeNameTwo;
	}

	public Object getCourseTypeNameThree() {
		return courseTypeNameThree;
	}

	public void setCourseTypeNameThree(Object courseTypeNameThree) {
		this.courseTypeNameThree = courseTypeNameThree;
	}

	public Object getSpecialTypeNameOne() {
		return specialTypeNameOne;
	}

	public void setSpecialTypeNameOne(Object specialTypeNameOne) {
		this.specialTypeNameOne = specialTypeNameOne;
	}

	public Object getSpecialTypeNameTwo() {
		return specialTypeNameTwo;
	}

	public void setSpecialTypeNameTwo(Object specialTypeNameTwo) {
		this.specialTypeNameTwo = specialTypeNameTwo;
	}

	public Object getSpecialTypeNameThree() {
		return specialTypeNameThree;
	}

	public void setSpecialTypeNameThree(Object specialTypeNameThree) {
		this.specialTypeNameThree = specialTypeNameThree;
	}
}
