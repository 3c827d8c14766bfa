package com.pelmevik.tjgb.home.bean;

import java.io.Serializable;

/**
 * A member of an abroad-training group (phone/flight/getUserList). selected is local: the
 * people picker ticks it.
 */
public class AbroadPeople implements Serializable {

    private Integer userId;
    private String realName;
    private boolean selected; // 本地: 是否选中

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
