package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * A head teacher of a class, listed on the class detail header.
 */
public class Teacher implements Serializable {

    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
