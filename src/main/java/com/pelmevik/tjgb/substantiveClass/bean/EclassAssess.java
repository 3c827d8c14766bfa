package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * The current user's assessing-teacher record for a class.
 */
public class EclassAssess implements Serializable {

    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
