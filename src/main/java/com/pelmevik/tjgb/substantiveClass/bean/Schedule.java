/*
 * Groups one day's courses: date keys the day and couList holds its ScheduleCourse entries, with
 * getCouList handing out the stored list itself.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The courses of one day.
 */
public class Schedule implements Serializable {

    /**
     * yyyy-MM-dd
     */
    private String date;
    private List<ScheduleCourse> couList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ScheduleCourse> getCouList() {
        return couList;
    }

    public void setCouList(List<ScheduleCourse> couList) {
        this.couList = couList;
    }
}
