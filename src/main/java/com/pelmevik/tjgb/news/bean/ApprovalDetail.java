package com.pelmevik.tjgb.news.bean;

import java.io.Serializable;

/**
 * One step of an approval's history: who handled it, when, with what opinion (content), and the
 * handler's photo. Serializable because it travels inside an Approval extra.
 */
public class ApprovalDetail implements Serializable {
    private String time;
    private String realName;
    private String content;
    private String photo;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
