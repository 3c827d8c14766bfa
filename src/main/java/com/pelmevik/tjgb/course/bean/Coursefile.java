package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;

/**
 * One file of a courseware: a document page, a video quality or a SCORM page. It is built from the
 * file server's FS/FileGet reply for downloads, read back from the download tables, and turned
 * into the player's item JSON for local playback. lessonId is the courseware id and fileType the
 * courseware's wareType. id is the text key of a downloaded file row.
 */
public class Coursefile implements Serializable {

	private String id;
	private Integer fileId; // 文件服务器的文件id
	private Integer courseId; // 课程id
	private Integer lessonId; // 课件id
	private Integer fileType; // 课件类型
	private String fileUrl; // 文件地址, or the local path once downloaded
	private String fileName; // 文件名
	private Integer status; // 下载状态
	private Integer orderIndex; // 顺序

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public Integer getFileId() {
		return fileId;
	}
	public void setFileId(Integer fileId) {
		this.fileId = fileId;
	}
	public Integer getCourseId() {
		return courseId;
	}
	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}
	public Integer getLessonId() {
		return lessonId;
	}
	public void setLessonId(Integer lessonId) {
		this.lessonId = lessonId;
	}
	public Integer getFileType() {
		return fileType;
	}
	public void setFileType(Integer fileType) {
		this.fileType = fileType;
	}
	public String getFileUrl() {
		return fileUrl;
	}
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getOrderIndex() {
		return orderIndex;
	}
	public void setOrderIndex(Integer orderIndex) {
		this.orderIndex = orderIndex;
	}
}
