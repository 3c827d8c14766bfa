package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * A class the user has joined, offered in the outcome upload's class picker.
 */
public class JoinClass implements Serializable {

    private Integer id;
    private String name;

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
}
