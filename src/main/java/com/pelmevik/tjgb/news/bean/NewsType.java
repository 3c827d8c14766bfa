package com.pelmevik.tjgb.news.bean;

/**
 * A news category, as listed by phone/news/getNewsType; its id is the type a news list asks for.
 */
public class NewsType {
    private Integer id;
    private String name;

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
}
