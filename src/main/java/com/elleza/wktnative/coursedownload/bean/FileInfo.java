package com.elleza.wktnative.coursedownload.bean;

import java.io.Serializable;

/**
 * A file handed to DownloadService (extra "data" of ACTION_START) and reported back in its
 * ACTION_UPDATE / ACTION_FINISHED broadcasts (extra "fileInfo"). id is the download row's id as
 * text, url the remote address and fileName the name the file is saved under. length is the
 * file's size in bytes once known (0 before) and finished the bytes saved so far. courseId and
 * lessonId (the courseware id) only travel along for the receivers.
 */
public class FileInfo implements Serializable {

    private String id;
    private String url;
    private String fileName;
    private long length;
    private long finished;
    private Integer courseId;
    private Integer lessonId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getFinished() {
        return finished;
    }

    public void setFinished(long finished) {
        this.finished = finished;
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

    @Override
    public String toString() {
        return "FileInfo{id=" + id + ", fileName=" + fileName + ", length=" + length
                + ", finished=" + finished + "}";
    }
}
