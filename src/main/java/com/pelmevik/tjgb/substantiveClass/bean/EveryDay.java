/*
 * Groups one calendar day's tests: date is plain text and couList holds that day's EveryDayTest
 * entries, which getCouList returns itself, not as a copy.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The daily tests of one day.
 */
public class EveryDay implements Serializable {

    private String date;
    private List<EveryDayTest> couList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<EveryDayTest> getCouList() {
        return couList;
    }

    public void setCouList(List<EveryDayTest> couList) {
        this.couList = couList;
    }
}
