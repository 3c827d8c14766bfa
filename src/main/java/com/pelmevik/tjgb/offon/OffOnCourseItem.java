/*
 * Serializable data holder for one course of a class timetable: id, name, picture URL, learning
 * progress, duration, learning hours, study window and status. It has only plain getters and
 * setters and no logic. Being Serializable lets it be put into Intent extras or a Bundle.
 */
package com.pelmevik.tjgb.offon;

import java.io.Serializable;

/**
 * An online course of a class timetable (client/entityClass/getClassResourceList).
 * couStatus 1 means it is open for study now.
 */
public class OffOnCourseItem implements Serializable {

    private int resId; // 课程id
    private String courseName;
    /**
     * Boxed, so it is null when no progress was given.
     */
    private Double progressPercent; // 学习进度(%)
    /**
     * Boxed like progressPercent, so it can be null.
     */
    private Integer courseLearnDuration; // 时长(分钟)
    /**
     * Primitive, so it reads 0.0 until set.
     */
    private double learnHours; // 学时
    private String coursePicUrl;
    /**
     * Kept as the text it was given. Nothing here parses or compares the two times.
     */
    private String stime; // 学习开始时间
    private String etime; // 学习结束时间
    /**
     * Primitive. 0 until set, and so never 1 (open) unless given.
     */
    private int couStatus;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * Can return null. Unboxing it to a double without a check throws NullPointerException.
     */
    public Double getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(Double progressPercent) {
        this.progressPercent = progressPercent;
    }

    /**
     * Can return null, as with getProgressPercent.
     */
    public Integer getCourseLearnDuration() {
        return courseLearnDuration;
    }

    public void setCourseLearnDuration(Integer courseLearnDuration) {
        this.courseLearnDuration = courseLearnDuration;
    }

    public double getLearnHours() {
        return learnHours;
    }

    public void setLearnHours(double learnHours) {
        this.learnHours = learnHours;
    }

    public String getCoursePicUrl() {
        return coursePicUrl;
    }

    public void setCoursePicUrl(String coursePicUrl) {
        this.coursePicUrl = coursePicUrl;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public int getCouStatus() {
        return couStatus;
    }

    public void setCouStatus(int couStatus) {
        this.couStatus = couStatus;
    }
}
