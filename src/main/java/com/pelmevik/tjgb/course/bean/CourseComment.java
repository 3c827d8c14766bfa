package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;

/**
 * A course comment of client/shop/getComment. The two scores are the stars the writer gave
 * the teacher and the courseware; the list shows their mean.
 */
public class CourseComment implements Serializable {

	private Integer id;
	private Integer courseId;
	private String text; // 评论内容
	private String realName; // 评论人
	private String photo; // 评论人头像
	private String createTimeStr; // 评论时间
	private Double teacherEvaluateScore; // 讲师评分
	private Double wareEvaluateScore; // 课件评分

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getCourseId() {
		return courseId;
	}
	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getCreateTimeStr() {
		return createTimeStr;
	}
	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}
	public Double getTeacherEvaluateScore() {
		return teacherEvaluateScore;
	}
	public void setTeacherEvaluateScore(Double teacherEvaluateScore) {
		this.teacherEvaluateScore = teacherEvaluateScore;
	}
	public Double getWareEvaluateScore() {
		return wareEvaluateScore;
	}
	public void setWareEvaluateScore(Double wareEvaluateScore) {
		this.wareEvaluateScore = wareEvaluateScore;
	}
}
