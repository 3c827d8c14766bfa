/*
 * Holds a category's id and name through plain getters and setters, with no checks on either
 * value.
 */
package com.pelmevik.tjgb.specialClass.bean;

import java.io.Serializable;

/**
 * A special-class category: one tab of the catalogue.
 */
public class SpClassCategory implements Serializable {
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int id;
    private String name;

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
}
