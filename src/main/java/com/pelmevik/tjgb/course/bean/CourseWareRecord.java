/*
 * Holds one courseware's learning progress as a nullable Double percentage.
 */
package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;

public class CourseWareRecord implements Serializable {
	private Double progressPercent;

	public Double getProgressPercent() {
		return progressPercent;
	}

	public void setProgressPercent(Double progressPercent) {
		this.progressPercent = progressPercent;
	}
}
