package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A course category of phone/course/getCategory (and a topic of getAllZhuanTiList, which
 * uses only id and name). The client adds a synthetic "更多" entry with all set, whose children are
 * every category and whose courseCount is their sum.
 */
public class CourseCategory implements Serializable {

	private Integer id;
	private String name;
	private Integer courseCount; // 课程数量
	private List<CourseCategory> children; // 子分类
	private boolean all; // 是否为"更多"项, set only by the client

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getCourseCount() {
		return courseCount;
	}
	public void setCourseCount(Integer courseCount) {
		this.courseCount = courseCount;
	}
	public List<CourseCategory> getChildren() {
		return children;
	}
	public void setChildren(List<CourseCategory> children) {
		this.children = children;
	}
	public boolean isAll() {
		return all;
	}
	public void setAll(boolean all) {
		this.all = all;
	}
}
