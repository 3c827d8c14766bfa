package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * One in-person class in a class list (phone/eclass/getClassList and its wclass twin). Passed
 * to the detail screen as the "data" extra.
 */
public class SubClass implements Serializable {

    private Integer id;
    private String name;
    /**
     * Start date shown as "{time}开课".
     */
    private String time;
    private String picUrl;
    /**
     * Cursor the list sends back as lastId to load the next page.
     */
    private Integer signId;
    /**
     * Class status 0 not started, 1 running, 2 finished; the detail screen gets it as "status".
     */
    private Integer type;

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

    public Integer getSignId() {
        return signId;
    }

    public void setSignId(Integer signId) {
        this.signId = signId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
