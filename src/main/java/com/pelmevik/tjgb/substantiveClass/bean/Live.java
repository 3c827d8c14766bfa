package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * One live session, or one recorded file of a session (the replay lists carry id, name, lookCount
 * and fileId only).
 */
public class Live implements Serializable {

    private Integer id;
    private String name;
    private String date;
    private String time;
    /**
     * Start time; the home live list sends it back as the paging cursor.
     */
    private String sTime;
    private int status;
    /**
     * 0 when the session has no replay.
     */
    private int hasVideo;
    private String teacher;
    /**
     * The teacher's post. The server names the key this way, so the accessor is
     * getGetTeacherPostExt.
     */
    private String getTeacherPostExt;
    private String teacherPhoto;
    private Integer lookCount;
    /**
     * Live-room number as text; callers turn it into a Long.
     */
    private String room_id;
    /**
     * File-server id of a recorded file.
     */
    private int fileId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getGetTeacherPostExt() {
        return getTeacherPostExt;
    }

    public void setGetTeacherPostExt(String getTeacherPostExt) {
        this.getTeacherPostExt = getTeacherPostExt;
    }

    public String getTeacherPhoto() {
        return teacherPhoto;
    }

    public void setTeacherPhoto(String teacherPhoto) {
        this.teacherPhoto = teacherPhoto;
    }

    public Integer getLookCount() {
        return lookCount;
    }

    public void setLookCount(Integer lookCount) {
        this.lookCount = lookCount;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }
}
