package com.pelmevik.tjgb.specialClass.bean;

import java.io.Serializable;

/**
 * A teacher of a special class: name, a short introduction (memo) and a photo URL.
 */
public class SpTeacher implements Serializable {
    private String name;
    private String memo;
    private String photo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
