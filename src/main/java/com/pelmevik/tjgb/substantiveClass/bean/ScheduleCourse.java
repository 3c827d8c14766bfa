/*
 * Describes one course on a day's timetable. It carries display text in time, name, teacher,
 * address and themeName. It also holds paperId and the two state values done and isClassOver.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * One scheduled course, with the survey (paperId) used to evaluate it.
 */
public class ScheduleCourse implements Serializable {

    private Integer id;
    private String time;
    private String name;
    private String teacher;
    private String address;
    private String themeName;
    /**
     * Boxed, so a course without an evaluation survey can carry null here, which differs from any
     * real survey id.
     */
    private Integer paperId;
    /**
     * 1 when the user has evaluated the course.
     */
    private Integer done;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int isClassOver;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public Integer getPaperId() {
        return paperId;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    /**
     * Boxed Integer, so compare it with equals or intValue. == on two Integer objects compares
     * identity, and only values from -128 to 127 are cached.
     */
    public Integer getDone() {
        return done;
    }

    public void setDone(Integer done) {
        this.done = done;
    }

    public int getIsClassOver() {
        return isClassOver;
    }

    public void setIsClassOver(int isClassOver) {
        this.isClassOver = isClassOver;
    }
}
