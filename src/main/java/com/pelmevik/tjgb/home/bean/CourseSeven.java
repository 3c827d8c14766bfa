/*
 * A plain Serializable holder for one course row: its id, title, teacher, completion flag, study
 * hours and picture url, all read and written only through the getters and setters.
 */
package com.pelmevik.tjgb.home.bean;

import java.io.Serializable;

/**
 * A course of the 70th-anniversary list (client/getZhouNianCourseist).
 */
public class CourseSeven implements Serializable {

    private Integer id;
    private String name;
    private String teacher;
    /**
     * A primitive int, so when nothing sets it, it reads as 0, which is not the finished value 1.
     */
    private int over; // 1: 已学完
    /**
     * A boxed Double, so it is null when no value was set; unboxing it directly would then throw.
     */
    private Double length; // 学时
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

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public int getOver() {
        return over;
    }

    public void setOver(int over) {
        this.over = over;
    }

    public Double getLength() {
        return length;
    }

    public void setLength(Double length) {
        this.length = length;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
