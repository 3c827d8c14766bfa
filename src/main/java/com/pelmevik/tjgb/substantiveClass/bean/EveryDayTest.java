/*
 * Describes one daily test tied to a course slot. time, name and examName are display text, and id
 * and examStatus are the two values a list acts on.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * The test attached to one course of a day.
 */
public class EveryDayTest implements Serializable {

    /**
     * Schedule id the exam screen loads the paper with.
     */
    private Integer id;
    private String time;
    private String name;
    private String examName;
    /**
     * 1 when answered.
     */
    private int examStatus;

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

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    /**
     * A primitive int that reads 0 until it is set, and 0 is not the answered value 1.
     */
    public int getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }
}
