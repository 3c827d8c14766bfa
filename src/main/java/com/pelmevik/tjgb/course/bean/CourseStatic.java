/*
 * Pairs one Course with its list of CourseWare items and an overall finished-courseware
 * percentage, in a serializable holder with no logic of its own.
 */
package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;
import java.util.List;

public class CourseStatic implements Serializable{

	private Course product;
	private List<CourseWare> ware;
	/**
	 * A boxed Double, so it is null when absent and unboxing it then throws.
	 */
	private Double learnWareOverPercent;
	public Course getProduct() {
		return product;
	}
	public void setProduct(Course product) {
		this.product = product;
	}
	public List<CourseWare> getWare() {
		return ware;
	}
	public void setWare(List<CourseWare> ware) {
		this.ware = ware;
	}
	public Double getLearnWareOverPercent() {
		return learnWareOverPercent;
	}
	public void setLearnWareOverPercent(Double learnWareOverPercent) {
		this.learnWareOverPercent = learnWareOverPercent;
	}
	
}
