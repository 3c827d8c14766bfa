package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;

/**
 * A course (the server's "product"). The list endpoints fill the list fields, and
 * client/shop/getStaticProduct adds the intro fields (text, content, tags, teacher, scores and
 * flags). Boxed fields stay null when the server leaves them out; isDan is a primitive and reads
 * 0 then. There is no explicit serialVersionUID.
 */
public class Course implements Serializable {

	private Integer id;
	private String name;
	private String picUrl; // 封面地址
	private Integer learnCount; // 选课量
	private Integer learnDuration; // 课程时长(秒)
	private Double learnHours; // 学时
	/**
	 * The user's progress in this course. Null means the course is not chosen.
	 */
	private Double progressPercent; // 学习进度 百分比
	private Double getLearnHour; // 已获得学时
	private String createTimeStr; // 创建时间, the paging cursor of the list endpoints

	private String text; // 简介
	private String content; // 课程介绍(HTML)
	private String tags; // 标签, separated by spaces
	private String teacherName; // 讲师
	private String teacherMemo; // 讲师简介
	private Double evaluateScore; // 评分
	private Integer havePing; // 是否可评论 0:否
	private Integer haveEvaluate; // 是否可评价 0:否
	private int isDan; // 是否显示弹幕 1:是

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public Integer getLearnCount() {
		return learnCount;
	}
	public void setLearnCount(Integer learnCount) {
		this.learnCount = learnCount;
	}
	public Integer getLearnDuration() {
		return learnDuration;
	}
	public void setLearnDuration(Integer learnDuration) {
		this.learnDuration = learnDuration;
	}
	public Double getLearnHours() {
		return learnHours;
	}
	public void setLearnHours(Double learnHours) {
		this.learnHours = learnHours;
	}
	public Double getProgressPercent() {
		return progressPercent;
	}
	public void setProgressPercent(Double progressPercent) {
		this.progressPercent = progressPercent;
	}
	public Double getGetLearnHour() {
		return getLearnHour;
	}
	public void setGetLearnHour(Double getLearnHour) {
		this.getLearnHour = getLearnHour;
	}
	public String getCreateTimeStr() {
		return createTimeStr;
	}
	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTags() {
		return tags;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	public String getTeacherName() {
		return teacherName;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	public String getTeacherMemo() {
		return teacherMemo;
	}
	public void setTeacherMemo(String teacherMemo) {
		this.teacherMemo = teacherMemo;
	}
	public Double getEvaluateScore() {
		return evaluateScore;
	}
	public void setEvaluateScore(Double evaluateScore) {
		this.evaluateScore = evaluateScore;
	}
	public Integer getHavePing() {
		return havePing;
	}
	public void setHavePing(Integer havePing) {
		this.havePing = havePing;
	}
	public Integer getHaveEvaluate() {
		return haveEvaluate;
	}
	public void setHaveEvaluate(Integer haveEvaluate) {
		this.haveEvaluate = haveEvaluate;
	}
	public int getIsDan() {
		return isDan;
	}
	public void setIsDan(int isDan) {
		this.isDan = isDan;
	}
}
