package com.pelmevik.tjgb.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One tab of the government-course special list (client/getGovCourseist): its chapters.
 * It travels in a fragment's arguments, so it and its parts are Serializable.
 */
public class NewHome implements Serializable {

    private String name;
    private List<SubChapter> subChapter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubChapter> getSubChapter() {
        return subChapter;
    }

    public void setSubChapter(List<SubChapter> subChapter) {
        this.subChapter = subChapter;
    }
}
