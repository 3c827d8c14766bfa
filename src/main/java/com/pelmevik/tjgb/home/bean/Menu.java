package com.pelmevik.tjgb.home.bean;

import java.io.Serializable;

/**
 * A home-page menu cell, built from a HomeIcon: picture url, label text and function code c.
 */
public class Menu implements Serializable {

    private String url;
    private String text;
    private String c;

    public Menu(String url, String text, String c) {
        this.url = url;
        this.text = text;
        this.c = c;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }
}
