package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;

/**
 * A local study record of a course (the sqlite course_study tables). Only the course id is
 * stored; a found row means the course has a record.
 */
public class PersonCourse implements Serializable {

	private Integer courseId;

	public Integer getCourseId() {
		return courseId;
	}
	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}
}
