/*
 * Carries one reply of a topic as a serializable bean that Jackson fills when
 * SubstantiveModel.getTopicReplyList maps a page of data. The nested list holds the replies to
 * this reply as TopicReplyRe beans; it is null, not empty, when the reply leaves the field out, so
 * callers check it before iterating. id, the value sent as lastId for the next page, is an Integer
 * and may also be null.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A reply to a topic, with the replies to it.
 */
public class TopicReply implements Serializable {

    private Integer id;
    private String name;
    private String photo;
    private String content;
    private String time;
    /**
     * Comma-separated list.
     */
    private String picUrl;
    private List<TopicReplyRe> list;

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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public List<TopicReplyRe> getList() {
        return list;
    }

    public void setList(List<TopicReplyRe> list) {
        this.list = list;
    }
}
