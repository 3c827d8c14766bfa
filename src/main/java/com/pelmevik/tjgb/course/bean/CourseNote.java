package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;

/**
 * A note on a courseware (client/shop/getWareNote, phone/course/saveWareNote). duration is
 * the play position in seconds for media, or the page number for a document.
 */
public class CourseNote implements Serializable {

	private Integer id;
	private Integer courseId;
	private Integer wareId;
	private Double duration; // 笔记位置
	private String text; // 笔记内容

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getCourseId() {
		return courseId;
	}
	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}
	public Integer getWareId() {
		return wareId;
	}
	public void setWareId(Integer wareId) {
		this.wareId = wareId;
	}
	public Double getDuration() {
		return duration;
	}
	public void setDuration(Double duration) {
		this.duration = duration;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
}
