/*
 * Groups a person's learning data for one course: the course-level learning record, a list of
 * per-courseware learning entries, and two evaluation objects for the teacher and the courseware.
 * It is a plain holder with getters and setters and adds no logic of its own.
 */
package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;
import java.util.List;

public class CoursePerson implements Serializable {
	/**
	 * The fields have package access, so code in this package can read or write them without going
	 * through the setters.
	 */
	CourseLearn learnProduct; // 课程 
	/**
	 * Null until set; the getter hands back the stored list itself.
	 */
	List<CourseWareLearn> learnWareList; // 课件list 
	CourseTeacherEvaluate teacherEvaluate; // 老师评价内容
	CourseWareEvaluate wareEvaluate; //课件评价内容
	public CourseLearn getLearnProduct() {
		return learnProduct;
	}
	public void setLearnProduct(CourseLearn learnProduct) {
		this.learnProduct = learnProduct;
	}
	public List<CourseWareLearn> getLearnWareList() {
		return learnWareList;
	}
	public void setLearnWareList(List<CourseWareLearn> learnWareList) {
		this.learnWareList = learnWareList;
	}
	public CourseTeacherEvaluate getTeacherEvaluate() {
		return teacherEvaluate;
	}
	public void setTeacherEvaluate(CourseTeacherEvaluate teacherEvaluate) {
		this.teacherEvaluate = teacherEvaluate;
	}
	public CourseWareEvaluate getWareEvaluate() {
		return wareEvaluate;
	}
	public void setWareEvaluate(CourseWareEvaluate wareEvaluate) {
		this.wareEvaluate = wareEvaluate;
	}
	
	
}
