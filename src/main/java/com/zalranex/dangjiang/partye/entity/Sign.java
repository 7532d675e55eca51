/*
 * Groups a sign-in record with lists of course and file progress records, each kept in its own
 * static nested bean. The outer Sign holds one ApplyRecordBean and two lists. Its setters keep the
 * list references they are given, so later changes the caller makes to those lists show up through
 * the getters. All fields are null, false or 0 until set.
 */
package com.zalranex.dangjiang.partye.entity;

import java.util.List;

public class Sign{

	private ApplyRecordBean ApplyRecord;
	private List<CourseRecordBean> CourseRecord;
	private List<FileRecordBean> FileRecord;

	public ApplyRecordBean getApplyRecord() {
		return ApplyRecord;
	}

	public void setApplyRecord(ApplyRecordBean ApplyRecord) {
		this.ApplyRecord = ApplyRecord;
	}

	public List<CourseRecordBean> getCourseRecord() {
		return CourseRecord;
	}

	/**
	 * The list is stored by reference, not copied. Passing null leaves getCourseRecord returning
	 * null, so callers that iterate it must check for null first.
	 */
	public void setCourseRecord(List<CourseRecordBean> CourseRecord) {
		this.CourseRecord = CourseRecord;
	}

	public List<FileRecordBean> getFileRecord() {
		return FileRecord;
	}

	public void setFileRecord(List<FileRecordBean> FileRecord) {
		this.FileRecord = FileRecord;

	}
	/**
	 * Because they are static, the nested beans can be created without any Sign instance and then
	 * attached through the outer setters.
	 */
	public static class ApplyRecordBean {

		private boolean EvaluationMark;
		private boolean ExamMark;
		private boolean NotesMark;

		private boolean SignInMark;
		private String SignInTime;

		/**
		 * Latitude and Longitude are typed Object, so callers must check the runtime type before
		 * treating them as numbers.
		 */
		private Object Latitude;
		private Object Longitude;
		private String NotesContent;
		private String CreateNotesTime;

		public boolean isEvaluationMark() {
			return EvaluationMark;
		}

		public void setEvaluationMark(boolean EvaluationMark) {
			this.EvaluationMark = EvaluationMark;
		}

		public boolean isExamMark() {
			return ExamMark;
		}

		public void setExamMark(boolean ExamMark) {
			this.ExamMark = ExamMark;
		}

		public boolean isNotesMark() {
			return NotesMark;
		}

		public void setNotesMark(boolean NotesMark) {
			this.NotesMark = NotesMark;
		}
		public boolean isSignInMark() {
			return SignInMark;
		}

		public void setSignInMark(boolean SignInMark) {
			this.SignInMark = SignInMark;
		}

		public String getSignInTime() {
			return SignInTime;
		}

		public void setSignInTime(String SignInTime) {
			this.SignInTime = SignInTime;
		}

		public Object getLatitude() {
			return Latitude;
		}

		public void setLatitude(Object Latitude) {
			this.Latitude = Latitude;
		}

		public Object getLongitude() {
			return Longitude;
		}

		public void setLongitude(Object Longitude) {
			this.Longitude = Longitude;
		}

		public String getNotesContent() {
			return NotesContent;
		}

		public void setNotesContent(String NotesContent) {
			this.NotesContent = NotesContent;
		}

		public String getCreateNotesTime() {
			return CreateNotesTime;
		}

		public void setCreateNotesTime(String CreateNotesTime) {
			this.CreateNotesTime = CreateNotesTime;
		}
	}

	public static class CourseRecordBean {
		private String CourseId;
		/**
		 * CompletePeriod is a double and IsCompleted is a separate flag. Nothing here sets the
		 * flag from the period, so both must be set.
		 */
		private double CompletePeriod;
		private String NearestTime;
		private boolean IsCompleted;

		public String getCourseId() {
			return CourseId;
		}

		public void setCourseId(String CourseId) {
			this.CourseId = CourseId;
		}

		public double getCompletePeriod() {
			return CompletePeriod;
		}

		public void setCompletePeriod(double CompletePeriod) {
			this.CompletePeriod = CompletePeriod;
		}

		public String getNearestTime() {
			return NearestTime;
		}

		public void setNearestTime(String NearestTime) {
			this.NearestTime = NearestTime;
		}

		/**
		 * The getter name isIsCompleted keeps the field's own Is prefix, so the JavaBeans property
		 * it exposes is isCompleted rather than completed.
		 */
		public boolean isIsCompleted() {
			return IsCompleted;
		}

		public void setIsCompleted(boolean IsCompleted) {
			this.IsCompleted = IsCompleted;
		}
	}

	public static class FileRecordBean {
		private String TrainFileId;
		/**
		 * LearnSecond is an int count while Period is a double. The class keeps them independent
		 * and derives neither from the other.
		 */
		private int LearnSecond;
		private double Period;

		public String getTrainFileId() {
			return TrainFileId;
		}

		public void setTrainFileId(String TrainFileId) {
			this.TrainFileId = TrainFileId;
		}

		public int getLearnSecond() {
			return LearnSecond;
		}

		public void setLearnSecond(int LearnSecond) {
			this.LearnSecond = LearnSecond;
		}

		public double getPeriod() {
			return Period;
		}

		public void setPeriod(double Period) {
			this.Period = Period;
		}
	}


}
