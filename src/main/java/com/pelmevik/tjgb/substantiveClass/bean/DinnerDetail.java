package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * One person's row of a meal headcount. The edited list is sent back whole as JSON, so userId
 * travels with it and tells the server whose row it is.
 */
public class DinnerDetail implements Serializable {

    private Integer userId;
    private String name;
    /**
     * 1 eats breakfast, 0 not.
     */
    private Integer morning;
    private Integer lunch;
    private Integer dinner;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getMorning() {
        return morning;
    }

    public void setMorning(Integer morning) {
        this.morning = morning;
    }

    public Integer getLunch() {
        return lunch;
    }

    public void setLunch(Integer lunch) {
        this.lunch = lunch;
    }

    public Integer getDinner() {
        return dinner;
    }

    public void setDinner(Integer dinner) {
        this.dinner = dinner;
    }
}
