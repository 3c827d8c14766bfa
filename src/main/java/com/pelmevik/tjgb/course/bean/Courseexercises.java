/*
 * Describes one exercise item of a course chapter: identity, name, description, course and chapter
 * ids, online and delete markers, creator, and creation and update times. The record fields are
 * primitive int, so missing values read as 0 rather than null. Both times are kept twice, as a
 * Date and as a preformatted string, and the two are set independently. Four boolean flags, all
 * false by default, mark the item's place in a list as first, last, only or header.
 */
package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;
import java.util.Date;

public class Courseexercises implements Serializable{

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 1L;

	private boolean isFirstLesson = false; // 是否首节
	private boolean isLastLesson = false;// 是否末节
	private boolean isOnly = false;
	/**
	 * Marks the entry as a header item; like the other flags it starts false.
	 */
	private boolean isHeader = false;// 是头


	/**
	 * Capitalized field names let the setters assign without this., because their lowercase
	 * parameters never shadow the fields.
	 */
	private int  Id;
	private String Name;
	private String Description;
	private int CourseId;
	private int ChapterId;
	private int Online;
	private int CreateUser;
	/**
	 * Set on its own through setCreateTimeStr, so it need not match CreateTime.
	 */
	private String createTimeStr;
	private Date CreateTime;
	private String lastUpdateTimeStr;
	private Date LastUpdateTime;
	/**
	 * A primitive int, so an unset flag reads 0.
	 */
	private int DeleteFlag;



	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public int getCourseId() {
		return CourseId;
	}
	public void setCourseId(int courseId) {
		CourseId = courseId;
	}
	public int getChapterId() {
		return ChapterId;
	}
	public void setChapterId(int chapterId) {
		ChapterId = chapterId;
	}
	public int getOnline() {
		return Online;
	}
	public void setOnline(int online) {
		Online = online;
	}
	public int getCreateUser() {
		return CreateUser;
	}
	public void setCreateUser(int createUser) {
		CreateUser = createUser;
	}
	public String getCreateTimeStr() {
		return createTimeStr;
	}
	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}
	public Date getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(Date createTime) {
		CreateTime = createTime;
	}
	public String getLastUpdateTimeStr() {
		return lastUpdateTimeStr;
	}
	public void setLastUpdateTimeStr(String lastUpdateTimeStr) {
		this.lastUpdateTimeStr = lastUpdateTimeStr;
	}
	public Date getLastUpdateTime() {
		return LastUpdateTime;
	}
	public void setLastUpdateTime(Date lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}
	public int getDeleteFlag() {
		return DeleteFlag;
	}
	public void setDeleteFlag(int deleteFlag) {
		DeleteFlag = deleteFlag;
	}

	public boolean isOnly() {
		return isOnly;
	}

	public void setOnly(boolean only) {
		isOnly = only;
	}

	public boolean isHeader() {
		return isHeader;
	}
	public void setHeader(boolean header) {
		isHeader = header;
	}

	public boolean isFirstLesson() {
		return isFirstLesson;
	}

	public void setFirstLesson(boolean firstLesson) {
		isFirstLesson = firstLesson;
	}

	public boolean isLastLesson() {
		return isLastLesson;
	}

	public void setLastLesson(boolean lastLesson) {
		isLastLesson = lastLesson;
	}
}
