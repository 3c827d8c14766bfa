package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;

/**
 * A year tab of a category. The name is the year itself, e.g. "2019", and is sent back as the
 * year filter.
 */
public class CourseYear implements Serializable {

	private String name;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
