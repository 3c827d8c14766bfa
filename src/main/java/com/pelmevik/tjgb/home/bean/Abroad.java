/*
 * Serializable holder for one group's id, name, and start and end date strings, with plain getters
 * and setters. The id is a nullable Integer, so a group whose id was never set has none. The dates
 * are kept as text, and nothing here parses them.
 */
package com.pelmevik.tjgb.home.bean;

import java.io.Serializable;

/**
 * An abroad-training group (phone/flight/getFlightList). The list pages by the last id.
 */
public class Abroad implements Serializable {

    private Integer id;
    private String name;
    private String sTime; // 开始日期
    private String eTime; // 结束日期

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

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public String geteTime() {
        return eTime;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }
}
