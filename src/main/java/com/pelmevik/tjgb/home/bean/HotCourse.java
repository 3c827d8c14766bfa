/*
 * Holds one hot course for the home page: its enrolment count, length, the user's progress and
 * study hours. The numbers are boxed, so values that were never set stay null rather than zero.
 */
package com.pelmevik.tjgb.home.bean;

import java.io.Serializable;

/**
 * A hot course of the home page (phone/getHomeData, hotCourse).
 */
public class HotCourse implements Serializable {

    private Integer id;
    private String name;
    private Integer learnCount; // 选课量
    /**
     * Counted in seconds, so 5400 means 90 minutes; convert it before showing hours or minutes.
     */
    private Integer learnDuration; // 课程时长(秒)
    /**
     * Boxed so that null can mean the course was not chosen, which is different from a progress of
     * 0.0. Test for null before unboxing.
     */
    private Double progressPercent; // 学习进度; null: 未选
    /**
     * Study hours, a separate figure from learnDuration, which is elapsed seconds.
     */
    private Double learnHours; // 学时
    private String picUrl;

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

    public Integer getLearnCount() {
        return learnCount;
    }

    public void setLearnCount(Integer learnCount) {
        this.learnCount = learnCount;
    }

    public Integer getLearnDuration() {
        return learnDuration;
    }

    public void setLearnDuration(Integer learnDuration) {
        this.learnDuration = learnDuration;
    }

    public Double getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(Double progressPercent) {
        this.progressPercent = progressPercent;
    }

    public Double getLearnHours() {
        return learnHours;
    }

    public void setLearnHours(Double learnHours) {
        this.learnHours = learnHours;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
