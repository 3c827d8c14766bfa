package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;

/**
 * The user's record for one courseware: the learnWareList entries of the personal course
 * record, and the record posted while a ware plays. duration is the play position in seconds
 * (or the page for documents) and progressPercent the ware's progress as a percent.
 */
public class CourseWareLearn implements Serializable {

	private Integer courseId;
	private Integer wareId;
	private Double progressPercent; // 课件进度 百分比
	private Double duration; // 学习时长

	public Integer getCourseId() {
		return courseId;
	}
	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}
	public Integer getWareId() {
		return wareId;
	}
	public void setWareId(Integer wareId) {
		this.wareId = wareId;
	}
	public Double getProgressPercent() {
		return progressPercent;
	}
	public void setProgressPercent(Double progressPercent) {
		this.progressPercent = progressPercent;
	}
	public Double getDuration() {
		return duration;
	}
	public void setDuration(Double duration) {
		this.duration = duration;
	}
}
