package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A catalogue category from client/shop/getCategory, with its sub-categories and the years that
 * have courses in it. children starts as an empty mutable list, because the course screen inserts
 * a "全部" entry at its head.
 */
public class Category implements Serializable {

	private Integer id;
	private String name;
	private List<Category> children = new ArrayList<>(); // 子分类
	private List<CourseYear> year; // 年度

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
	public List<Category> getChildren() {
		return children;
	}
	public void setChildren(List<Category> children) {
		this.children = children;
	}
	public List<CourseYear> getYear() {
		return year;
	}
	public void setYear(List<CourseYear> year) {
		this.year = year;
	}
}
