package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;

/**
 * One Url entry of the file server's FS/FileGet reply: the stored file and its converted copy.
 */
public class FileUrl implements Serializable {

	private String fileId;
	private String fileUrl;
	private String convertFileUrl;

	public String getFileId() {
		return fileId;
	}
	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
	public String getFileUrl() {
		return fileUrl;
	}
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
	public String getConvertFileUrl() {
		return convertFileUrl;
	}
	public void setConvertFileUrl(String convertFileUrl) {
		this.convertFileUrl = convertFileUrl;
	}
}
