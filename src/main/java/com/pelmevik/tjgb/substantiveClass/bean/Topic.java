/*
 * Carries one class-space topic as a serializable bean of private fields with plain getters and
 * setters, which Jackson fills when SubstantiveModel.getTopicList maps a page of data. Every field
 * is a reference type, so a field the reply leaves out stays null; id and replyCount need a null
 * check before unboxing. picUrl is one string, so a caller splits it on commas to get single
 * addresses, e.g. "a.jpg,b.jpg" gives two.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * A class-space topic.
 */
public class Topic implements Serializable {

    private Integer id;
    private String name;
    private String photo;
    private String title;
    /**
     * HTML.
     */
    private String content;
    /**
     * Also the paging cursor of the topic list.
     */
    private String time;
    private Integer replyCount;
    /**
     * Comma-separated list.
     */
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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
