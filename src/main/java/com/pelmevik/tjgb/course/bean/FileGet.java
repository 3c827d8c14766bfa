package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One DataList entry of the file server's FS/FileGet reply. otherInformation lists the video
 * qualities as "标清|url,原画|url"; url holds the stored files and scormItems the SCORM items.
 */
public class FileGet implements Serializable {

	private String otherInformation;
	private List<FileUrl> url;
	private List<Scorm> scormItems;

	public String getOtherInformation() {
		return otherInformation;
	}
	public void setOtherInformation(String otherInformation) {
		this.otherInformation = otherInformation;
	}
	public List<FileUrl> getUrl() {
		return url;
	}
	public void setUrl(List<FileUrl> url) {
		this.url = url;
	}
	public List<Scorm> getScormItems() {
		return scormItems;
	}
	public void setScormItems(List<Scorm> scormItems) {
		this.scormItems = scormItems;
	}
}
