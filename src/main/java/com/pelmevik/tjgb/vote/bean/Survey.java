package com.pelmevik.tjgb.vote.bean;

import java.io.Serializable;

/**
 * A row of a class's survey list. isJoin is the string "0" (not answered) or "1" (answered).
 */
public class Survey implements Serializable {
    private Integer id;
    private String title;
    private String isJoin;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(String isJoin) {
        this.isJoin = isJoin;
    }
}
