/*
 * Holds one headcount's id, class id, name and submit flag as a Serializable bean. All its fields
 * are boxed or reference types and may be null.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * One meal headcount of the class.
 */
public class Dinner implements Serializable {

    private Integer id;
    /**
     * The class this headcount belongs to; null until set, like every field here.
     */
    private Integer classId;
    private String name;
    /**
     * 1 once submitted.
     */
    private Integer isJoin;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(Integer isJoin) {
        this.isJoin = isJoin;
    }
}
