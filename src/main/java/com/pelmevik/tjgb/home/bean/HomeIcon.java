package com.pelmevik.tjgb.home.bean;

import java.io.Serializable;

/**
 * A home-page menu icon (phone/getIconConfig): picture url, label and function code c ("01".."08").
 */
public class HomeIcon implements Serializable {

    private String url;
    private String name;
    private String c;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }
}
