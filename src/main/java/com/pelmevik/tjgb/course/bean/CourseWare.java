/*
 * Describes one courseware item: identity, resource kind, file locations, duration, learning
 * progress, exam figures, usage counts and limits, and UI selection flags. Because children is a
 * list of CourseWare, items can nest into a tree with position giving a place among siblings.
 * Numeric fields are boxed, so missing values stay null. Apart from getters and setters there is
 * no behavior, and no field is computed from another.
 */
package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;
import java.util.List;

public class CourseWare implements Serializable {
	
	private Integer id; 
	private Integer courseId; //课程id 
	private Integer resourceType;// 资源类型
		
	/**
	 * Stays null until setCoursefiles is called; the getter returns the stored list, not a copy.
	 */
	private List<Coursefile> coursefiles;
	private String fileUrl; // 资源地址
	/**
	 * A second location kept beside fileUrl; neither is chosen over the other here.
	 */
	private String fileUrl2; // 资源地址2
	private String name;
	/**
	 * Duration is a Double while howLong is an Integer; the two are stored independently.
	 */
	private Double duration; //时长
	/**
	 * A Double here, whereas CourseChapter keeps its progress as Integer and String, so values
	 * moved between the two need conversion.
	 */
	private Double progressPercent;// 学习进度 百分比

	private Integer needLearn; // 是否需要学习
	private Integer wareType; // 课件类型
	private Integer fileId;
	private Integer howLong; // 持续时间
	private Integer examScore; //考试分数
	private Integer examQuestionCount; // 考试题数
	
	/**
	 * Stored beside usageCount and usagePercent as plain values; no check in this class compares
	 * usage against these limits.
	 */
	private Integer limitedUsageCount; 
	private Integer limitedPassPercent; 
	private Integer usageCount;  //使用次数
	private Integer usagePercent; // 使用进度
	
	/**
	 * Selection for normal lists and isSelectedDownload for download editing are separate flags,
	 * so toggling one leaves the other unchanged.
	 */
	private boolean  isSelected;// 已选中的
	private Integer status;
	
	private boolean isSelectedDownload; //用于下载编辑
	
	/**
	 * The field starts with a capital letter while its accessors use getNotSupportMobile and
	 * setNotSupportMobile, so anything that maps by field name sees the capitalized spelling.
	 */
	private Integer NotSupportMobile; // 是否不支持移动设备

	/**
	 * Each child is itself a CourseWare, so walking the tree means recursing through getChildren,
	 * which may return null at the leaves.
	 */
	private List<CourseWare> children; //子元素
	private Integer position; //位置
	/**
	 * Holds JSON as raw text; nothing in this class parses it.
	 */
	private String linkQuJsonInfor; //所链接的问卷信息
	public List<CourseWare> getChildren() {
		return children;
	}
	public void setChildren(List<CourseWare> children) {
		this.children = children;
	}
	public boolean isSelected() {
		return isSelected;
	}
	/**
	 * The parameter shadows the field, which is why this. is needed for the assignment.
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public Double getDuration() {
		return duration;
	}
	public void setDuration(Double duration) {
		this.duration = duration;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public List<Coursefile> getCoursefiles() {
		return coursefiles;
	}
	public void setCoursefiles(List<Coursefile> coursefiles) {
		this.coursefiles = coursefiles;
	}
	public boolean isSelectedDownload() {
		return isSelectedDownload;
	}

	public void setSelectedDownload(boolean isSelectedDownload) {
		this.isSelectedDownload = isSelectedDownload;
	}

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
	public Integer getResourceType() {
		return resourceType;
	}
	public void setResourceType(Integer resourceType) {
		this.resourceType = resourceType;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getNeedLearn() {
		return needLearn;
	}
	public void setNeedLearn(Integer needLearn) {
		this.needLearn = needLearn;
	}
	public Integer getWareType() {
		return wareType;
	}
	public void setWareType(Integer wareType) {
		this.wareType = wareType;
	}
	public Integer getFileId() {
		return fileId;
	}
	public void setFileId(Integer fileId) {
		this.fileId = fileId;
	}
	
	public String getFileUrl() {
		return fileUrl;
	}
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
	public String getFileUrl2() {
		return fileUrl2;
	}
	public void setFileUrl2(String fileUrl2) {
		this.fileUrl2 = fileUrl2;
	}
	public Integer getHowLong() {
		return howLong;
	}
	public void setHowLong(Integer howLong) {
		this.howLong = howLong;
	}
	public Integer getExamScore() {
		return examScore;
	}
	public void setExamScore(Integer examScore) {
		this.examScore = examScore;
	}
	
	public Integer getExamQuestionCount() {
		return examQuestionCount;
	}
	public void setExamQuestionCount(Integer examQuestionCount) {
		this.examQuestionCount = examQuestionCount;
	}	

	public Double getProgressPercent() {
		return progressPercent;
	}

	public void setProgressPercent(Double progressPercent) {
		this.progressPercent = progressPercent;
	}

	public Integer getLimitedUsageCount() {
		return limitedUsageCount;
	}
	public void setLimitedUsageCount(Integer limitedUsageCount) {
		this.limitedUsageCount = limitedUsageCount;
	}
	public Integer getLimitedPassPercent() {
		return limitedPassPercent;
	}
	public void setLimitedPassPercent(Integer limitedPassPercent) {
		this.limitedPassPercent = limitedPassPercent;
	}
	public Integer getUsageCount() {
		return usageCount;
	}
	public void setUsageCount(Integer usageCount) {
		this.usageCount = usageCount;
	}

	public Integer getUsagePercent() {
		return usagePercent;
	}
	public void setUsagePercent(Integer usagePercent) {
		this.usagePercent = usagePercent;
	}

	public Integer getNotSupportMobile() {
		return NotSupportMobile;
	}

	public void setNotSupportMobile(Integer notSupportMobile) {
		// No this. is needed here, since the lowercase parameter name differs from the capitalized
		// field.
		NotSupportMobile = notSupportMobile;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public String getLinkQuJsonInfor() {
		return linkQuJsonInfor;
	}

	public void setLinkQuJsonInfor(String linkQuJsonInfor) {
		this.linkQuJsonInfor = linkQuJsonInfor;
	}
}
