/*
 * Data holder for one news item, filled by Jackson from both the list and the detail replies; any
 * field a reply omits stays null.
 */
package com.pelmevik.tjgb.news.bean;

/**
 * A news article. The list (phone/news/list) shows name, time, picture and view count (lookC);
 * the detail (phone/news/getNews) adds the author (realName) and the HTML content.
 */
public class News {
    private Integer id;
    private String name;
    private String realName;
    private String time;
    /**
     * Holds the article body as HTML markup, so a view must render it as markup rather than plain
     * text.
     */
    private String content;
    private String picUrl;
    /**
     * Boxed like id, so an item whose reply has no view count gets null, not 0, and a view showing
     * it must allow for that.
     */
    private Integer lookC;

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

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public Integer getLookC() {
        return lookC;
    }

    public void setLookC(Integer lookC) {
        this.lookC = lookC;
    }
}
