/*
 * Serializable holder of one downloaded course with plain getters and setters and no logic of its
 * own. id and recordId are boxed Integers and read back as null until set, while count and
 * downloadCount are ints that start at 0.
 */
package com.pelmevik.tjgb.my.bean;

import com.pelmevik.tjgb.course.bean.Coursefile;

import java.io.Serializable;
import java.util.List;

/**
 * A downloaded course as ZtcDatabaseHelper reads it from the course download table: title,
 * picture, the lesson count and the finished files. downloadCount is the number of finished files.
 */
public class DownloadCourse implements Serializable {
    /**
     * Boxed, so unboxing an unset id into an int throws NullPointerException.
     */
    private Integer id;
    private Integer recordId;
    private String title;
    private String photo;
    private int count;
    private int downloadCount;
    /**
     * Null until a setter runs; the getter returns the stored list itself, so changes made through
     * it change this course.
     */
    private List<Coursefile> coursefiles;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getRecordId() {
        return recordId;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public List<Coursefile> getCoursefiles() {
        return coursefiles;
    }

    public void setCoursefiles(List<Coursefile> coursefiles) {
        this.coursefiles = coursefiles;
    }
}
