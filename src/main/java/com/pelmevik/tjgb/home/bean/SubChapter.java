/*
 * Holds a chapter title and its course list. newHomeDetailGroupFragment turns each one into a
 * title row followed by one row per HomeCourse.
 */
package com.pelmevik.tjgb.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A chapter of a NewHome tab and its courses.
 */
public class SubChapter implements Serializable {

    private String name;
    /**
     * May be null; the group fragment then shows the title row alone.
     */
    private List<HomeCourse> couList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<HomeCourse> getCouList() {
        return couList;
    }

    public void setCouList(List<HomeCourse> couList) {
        this.couList = couList;
    }
}
