package com.pelmevik.tjgb.greendao.bean;

import java.util.List;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A course kept for offline use: count is the total of its wares (documents count 1, audio and
 * video their length) and downloadCount the number of files downloaded, both held as text.
 * fileDownloads, selected and showSelect live in memory only.
 */
@Entity
public class CourseDownload {
    @Id
    private long id;
    private String name;
    private String picUrl;
    private String count;
    private String downloadCount;
    /** Downloaded files of this course, filled in by GreenDaoHelper.getDownloadCourses. */
    @Transient
    private List<CourseFileDownload> fileDownloads;
    /** Ticked in the list's edit mode. */
    @Transient
    private boolean selected;
    /** The list is in edit mode and shows the tick box. */
    @Transient
    private boolean showSelect;

    public CourseDownload(long id, String name, String picUrl, String count, String downloadCount) {
        this.id = id;
        this.name = name;
        this.picUrl = picUrl;
        this.count = count;
        this.downloadCount = downloadCount;
    }

    public CourseDownload() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCount() {
        return this.count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDownloadCount() {
        return this.downloadCount;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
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
}
