package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;

/**
 * A local study record of a user's course (the sqlite course_study tables). Only the user and
 * course ids are stored; a found row means the course has a record.
 */
public class PersonCourse implements Serializable {

	private Integer userId;
	private Integer courseId;

	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getCourseId() {
		return courseId;
	}
	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}
}
