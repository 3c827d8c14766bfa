package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;

/**
 * One ScormItems entry of the file server's FS/FileGet reply: a SCORM item and its page.
 */
public class Scorm implements Serializable {

	private int id;
	private String href;
	private String title;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getHref() {
		return href;
	}
	public void setHref(String href) {
		this.href = href;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
