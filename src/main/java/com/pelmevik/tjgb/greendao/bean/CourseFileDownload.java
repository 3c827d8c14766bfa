/*
 * Carries one downloaded file's row in COURSE_FILE_DOWNLOAD and links it to its course and lesson
 * through courseId and wareId. CourseFileDownloadDao fills it from a cursor through the
 * seven-argument constructor. After an insert, the DAO writes the key SQLite generated back into
 * id.
 */
package com.pelmevik.tjgb.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A file of a downloaded lesson. filePath holds the file's URL on the server, name the file name
 * it is saved under; status follows the lesson's (1 waiting, 2 paused, 3 downloading, 4 finished).
 */
@Entity
public class CourseFileDownload {
    /**
     * Leave id null on a new object. The DAO then binds no key, SQLite assigns the next
     * AUTOINCREMENT value, and updateKeyAfterInsert copies that value back here.
     */
    @Id(autoincrement = true)
    private Long id;
    private Integer courseId;
    private Integer wareId;
    private String name;
    /**
     * A primitive int, so a new object starts at 0, outside the 1 to 4 range, until setStatus
     * runs. The column is NOT NULL and is always bound.
     */
    private int status;
    private Integer type;
    private String filePath;

    /**
     * Argument order matches the table's column order, which readEntity relies on when it passes
     * cursor values positionally.
     */
    public CourseFileDownload(Long id, Integer courseId, Integer wareId, String name, int status, Integer type, String filePath) {
        this.id = id;
        this.courseId = courseId;
        this.wareId = wareId;
        this.name = name;
        this.status = status;
        this.type = type;
        this.filePath = filePath;
    }

    public CourseFileDownload() {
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

    public Integer getWareId() {
        return this.wareId;
    }

    public void setWareId(Integer wareId) {
        this.wareId = wareId;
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

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
