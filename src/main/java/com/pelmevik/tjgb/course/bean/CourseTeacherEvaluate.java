package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;

/**
 * The score the user gave the course's teacher, or null when not rated yet.
 */
public class CourseTeacherEvaluate implements Serializable {

	private Double score; // 讲师评分

	public Double getScore() {
		return score;
	}
	public void setScore(Double score) {
		this.score = score;
	}
}
