package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;

/**
 * The user's record of a chosen course (CoursePerson.learnProduct): the course progress and the
 * courseware learned last. A null CourseLearn means the course is not chosen. lastWareId is 0
 * while nothing has been learned yet. There is no explicit serialVersionUID.
 */
public class CourseLearn implements Serializable {

	private Integer courseId;
	private Double progressPercent; // 课程进度 百分比
	private int lastWareId; // 最后学习的课件id, 0:未学习
	private String lastWareName; // 最后学习的课件名称
	private Integer lastWareType; // 最后学习的课件类型
	private Double duration; // 最后学习的课件时长

	public Integer getCourseId() {
		return courseId;
	}
	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}
	public Double getProgressPercent() {
		return progressPercent;
	}
	public void setProgressPercent(Double progressPercent) {
		this.progressPercent = progressPercent;
	}
	public int getLastWareId() {
		return lastWareId;
	}
	public void setLastWareId(int lastWareId) {
		this.lastWareId = lastWareId;
	}
	public String getLastWareName() {
		return lastWareName;
	}
	public void setLastWareName(String lastWareName) {
		this.lastWareName = lastWareName;
	}
	public Integer getLastWareType() {
		return lastWareType;
	}
	public void setLastWareType(Integer lastWareType) {
		this.lastWareType = lastWareType;
	}
	public Double getDuration() {
		return duration;
	}
	public void setDuration(Double duration) {
		this.duration = duration;
	}
}
