package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A course with the chapters (lessons) chosen for download, each holding its files. The sqlite
 * download store writes the chapters and their files.
 */
public class CourseDetail implements Serializable {

	private Course course;
	private List<CourseChapter> chapters;

	public Course getCourse() {
		return course;
	}
	public void setCourse(Course course) {
		this.course = course;
	}
	public List<CourseChapter> getChapters() {
		return chapters;
	}
	public void setChapters(List<CourseChapter> chapters) {
		this.chapters = chapters;
	}
}
