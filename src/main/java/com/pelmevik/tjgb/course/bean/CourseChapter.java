/*
 * Holds one chapter or lesson entry for serialization between screens or over the wire: learning
 * permissions, scores, progress, timing, order fields and the course it belongs to. Most numeric
 * fields are boxed Integer, so an absent value stays null rather than 0, and unboxing a null into
 * an int throws. Several boolean flags (first, last, only, selected, show-select) default to false
 * and are only changed through their setters. The only behavior is plain getters and setters; no
 * field depends on another.
 */
package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;
import java.util.List;

public class CourseChapter implements Serializable {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1L;

    private String chapterName; // 章节名称
    /**
     * Unlike the other counts this is a primitive float, so it reads 0 when never set instead of
     * null.
     */
    private float allowTimes; // 允许交卷次数
    /**
     * The flag-like fields such as this one are boxed Integer, so callers must handle null as well
     * as whatever numeric codes they compare against.
     */
    private Integer canLearn; // 是否能学
    private Integer isCanGo; //是否允许跳过
    private Integer isCurr; //是否为当前章
    private Integer getScore; // 获得的分数
    private Integer isOver; // 是否结束
    private Integer resourceId; // 资源id
    /**
     * Kept as text, so any numeric comparison needs parsing first.
     */
    private String testTimes; // 测试次数
    private Integer progress; // 进度
    /**
     * Also text, so comparing it with the Integer getScore means converting one side.
     */
    private String passScore; // 通过分数
    private Integer timeLength; // 时间长度
    /**
     * Text form of progress, kept separately from the Integer progress field; nothing here keeps
     * the two in step.
     */
    private String progressPercent; // 学习进度

    private String name; // 名称
    private Integer downloadCount;  //下载数量
    private Integer count;  //数量
    /**
     * Separate from orderIndex; both are plain fields and neither is derived from the other.
     */
    private Integer order; // 次序
    private Integer orderIndex; // 排序字段
    private Integer type;

    private Integer wareType;
    /**
     * Position flags start false and are set only through setFirstLesson, setLastLesson and
     * setOnly.
     */
    private boolean isFirstLesson = false; // 是否首节
    private boolean isLastLesson = false; // 是否末节

    private boolean isSelected = false; // 是否已选中
    private boolean isOnly = false;
    /**
     * Stays null until setCourseFiles is called; the getter returns the same list object, so
     * changes made through it show up here.
     */
    private List<Coursefile> courseFiles; //目录文件
    private Integer recordId;

    private String courseName; //课程名称
    private String coursePicUrl; //课程图片地址
    private Integer courseId;
    /**
     * A primitive boolean, so it defaults to false like the other flags.
     */
    private boolean isShowSelect; //是否显示选择标志
    private Integer status;
    public Integer getOrder() {
        return order;
    }
    public void setOrder(Integer order) {
        this.order = order;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public Integer getType() {
        return type;
    }
    public void setType(Integer type) {
        this.type = type;
    }
    public Integer getWareType() {
        return wareType;
    }
    public void setWareType(Integer wareType) {
        this.wareType = wareType;
    }
    public float getAllowTimes() {
        return allowTimes;
    }
    public void setAllowTimes(float allowTimes) {
        this.allowTimes = allowTimes;
    }
    public Integer getCanLearn() {
        return canLearn;
    }
    public void setCanLearn(Integer canLearn) {
        this.canLearn = canLearn;
    }
    public String getChapterName() {
        return chapterName;
    }
    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
    /**
     * The accessor is named getGetScore because the field itself is called getScore.
     */
    public Integer getGetScore() {
        return getScore;
    }
    public void setGetScore(Integer getScore) {
        this.getScore = getScore;
    }
    public Integer getIsCanGo() {
        return isCanGo;
    }
    public void setIsCanGo(Integer isCanGo) {
        this.isCanGo = isCanGo;
    }
    public Integer getIsOver() {
        return isOver;
    }
    public void setIsOver(Integer isOver) {
        this.isOver = isOver;
    }
    public String getPassScore() {
        return passScore;
    }
    public void setPassScore(String passScore) {
        this.passScore = passScore;
    }
    public Integer getProgress() {
        return progress;
    }
    public void setProgress(Integer progress) {
        this.progress = progress;
    }
    public String getProgressPercent() {
        return progressPercent;
    }
    public void setProgressPercent(String progressPercent) {
        this.progressPercent = progressPercent;
    }
    public Integer getResourceId() {
        return resourceId;
    }
    public void setResourceId(Integer resourceId) {
        this.resourceId = resourceId;
    }
    public String getTestTimes() {
        return testTimes;
    }
    public void setTestTimes(String testTimes) {
        this.testTimes = testTimes;
    }
    public Integer getTimeLength() {
        return timeLength;
    }
    public void setTimeLength(Integer timeLength) {
        this.timeLength = timeLength;
    }
    public boolean isFirstLesson() {
        return isFirstLesson;
    }
    /**
     * Boolean setters drop the "is" prefix, so setFirstLesson writes isFirstLesson.
     */
    public void setFirstLesson(boolean firstLesson) {
        isFirstLesson = firstLesson;
    }
    public boolean isLastLesson() {
        return isLastLesson;
    }
    public void setLastLesson(boolean lastLesson) {
        isLastLesson = lastLesson;
    }
    public boolean isSelected() {
        return isSelected;
    }
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    public Integer getIsCurr() {
        return isCurr;
    }
    public void setIsCurr(Integer isCurr) {
        this.isCurr = isCurr;
    }
    public boolean isOnly() {
        return isOnly;
    }
    public void setOnly(boolean only) {
        isOnly = only;
    }
    public String getCoursePicUrl() {
        return coursePicUrl;
    }
    public void setCoursePicUrl(String coursePicUrl) {
        this.coursePicUrl = coursePicUrl;
    }
    public String getCourseName() {
        return courseName;
    }
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
    public Integer getStatus() {
        return status;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }
    public Integer getCourseId() {
        return courseId;
    }
    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }
    public List<Coursefile> getCourseFiles() {
        return courseFiles;
    }
    public void setCourseFiles(List<Coursefile> courseFiles) {
        this.courseFiles = courseFiles;
    }
    /**
     * Returns the boxed value as stored, so it may be null.
     */
    public Integer getCount() {
        return count;
    }
    public void setCount(Integer count) {
        this.count = count;
    }
    public Integer getDownloadCount() {
        return downloadCount;
    }
    public void setDownloadCount(Integer downloadCount) {
        this.downloadCount = downloadCount;
    }
    public Integer getOrderIndex() {
        return orderIndex;
    }
    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }
    public boolean isShowSelect() {
        return isShowSelect;
    }
    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
    }
    public Integer getRecordId() {
        return recordId;
    }
    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }
}
