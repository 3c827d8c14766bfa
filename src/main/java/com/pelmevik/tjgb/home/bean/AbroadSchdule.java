/*
 * Pairs one day's date string with that day's schedule entries. Being Serializable, the whole day
 * can go into an intent or Bundle, which also needs AbroadSchduleDetail to be Serializable.
 */
package com.pelmevik.tjgb.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The schedule entries of one day of a group (phone/flight/getScheduleList).
 */
public class AbroadSchdule implements Serializable {

    private String date; // yyyy-MM-dd
    /**
     * No default is given, so this stays null until it is set; check for null before iterating.
     */
    private List<AbroadSchduleDetail> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<AbroadSchduleDetail> getList() {
        return list;
    }

    public void setList(List<AbroadSchduleDetail> list) {
        this.list = list;
    }
}
