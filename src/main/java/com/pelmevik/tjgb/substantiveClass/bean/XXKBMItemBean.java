/*
 * Holds one elective-course option as a serializable bean with plain getters and setters. id and
 * isSign are primitive ints, so a field missing from the source reads as 0, and for isSign 0
 * cannot be told apart from an absent value. signCount and maxCount are Integer and stay null when
 * absent, so unboxing them without a null check throws NullPointerException.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * One elective-course option a student may sign up for or withdraw from.
 */
public class XXKBMItemBean implements Serializable {

    private int id;
    private String name;
    private String time;
    private String teacher;
    private Integer signCount;
    private Integer maxCount;
    /**
     * 1 when the current user has signed up.
     */
    private int isSign;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public Integer getSignCount() {
        return signCount;
    }

    public void setSignCount(Integer signCount) {
        this.signCount = signCount;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }
}
