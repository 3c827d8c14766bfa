/*
 * Describes one preview course with a display name and picture and three progress figures: a learn
 * count, a duration and a decimal hour value.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * One course of the class's pre-class preview.
 */
public class SubCourse implements Serializable {

    private Integer id;
    private String name;
    private Integer learnCount;
    /**
     * Seconds.
     */
    private Integer learnDuration;
    /**
     * Stored on its own, and nothing here keeps it in step with learnDuration, for example 3600
     * seconds against 1.0 hours.
     */
    private Double learnHours;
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

    /**
     * Boxed seconds. To show 125 as 2:05, take 125 / 60 and 125 % 60, after a null check.
     */
    public Integer getLearnDuration() {
        return learnDuration;
    }

    public void setLearnDuration(Integer learnDuration) {
        this.learnDuration = learnDuration;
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
