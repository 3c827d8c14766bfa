package com.pelmevik.tjgb.my.bean;

import java.io.Serializable;

/**
 * An entity class the user evaluates (综合评定), as listed by
 * eclass/eclassEvaluation/getMyEvaluationEclassList. The id opens the class's student list.
 */
public class PersonalSubClass implements Serializable {
    private Integer id;
    private String name;
    private String time;
    private String picUrl;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
