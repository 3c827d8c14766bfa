package com.pelmevik.tjgb.exercise.bean;

import java.io.Serializable;

/**
 * A practice category (also a mistake-book category). id is the paging cursor and the sortId or
 * parentId of the next level; count is the number of questions; multiHide 1 hides the
 * multiple-choice filter.
 */
public class Exercise implements Serializable {
    private Integer id;
    private String name;
    private int count;
    private int multiHide;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMultiHide() {
        return multiHide;
    }

    public void setMultiHide(int multiHide) {
        this.multiHide = multiHide;
    }
}
