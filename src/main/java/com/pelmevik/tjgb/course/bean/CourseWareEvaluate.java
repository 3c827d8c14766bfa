package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;

/**
 * The score the user gave the course's coursewares, or null when not rated yet.
 */
public class CourseWareEvaluate implements Serializable {

	private Double score; // 课件评分

	public Double getScore() {
		return score;
	}
	public void setScore(Double score) {
		this.score = score;
	}
}
