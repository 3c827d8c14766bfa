package com.pelmevik.tjgb.greendao.bean;

import java.util.List;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A lesson (courseware) of a downloaded course. status: 1 waiting, 2 paused, 3 downloading,
 * 4 finished; count is its size (1 for a document, the length for audio and video), downloadCount
 * the number of its files downloaded and progress the percent of the current file, as text.
 * fileDownloads, selected and showSelect live in memory only.
 */
@Entity
public class CourseWareDownload {
    @Id
    private Long id;
    private Integer courseId;
    private String name;
    private int status;
    private String type;
    private int count;
    private int downloadCount;
    private String progress;
    /** Files of this lesson, filled in by GreenDaoHelper.getDownloadCoursesWare. */
    @Transient
    private List<CourseFileDownload> fileDownloads;
    /** Ticked in the list's edit mode. */
    @Transient
    private boolean selected;
    /** The list is in edit mode and shows the tick box. */
    @Transient
    private boolean showSelect;

    public CourseWareDownload(Long id, Integer courseId, String name, int status, String type, int count, int downloadCount, String progress) {
        this.id = id;
        this.courseId = courseId;
        this.name = name;
        this.status = status;
        this.type = type;
        this.count = count;
        this.downloadCount = downloadCount;
        this.progress = progress;
    }

    public CourseWareDownload() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCourseId() {
        return this.courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDownloadCount() {
        return this.downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getProgress() {
        return this.progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public List<CourseFileDownload> getFileDownloads() {
        return fileDownloads;
    }

    public void setFileDownloads(List<CourseFileDownload> fileDownloads) {
        this.fileDownloads = fileDownloads;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    /** Takes a ware's Integer id as well (unboxed and widened). */
    public void setId(long id) {
        this.id = id;
    }
}
