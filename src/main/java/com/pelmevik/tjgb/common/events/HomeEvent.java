/*
 * Immutable holder of a URL string, an int flag and an int id; getInstance simply calls the
 * constructor.
 */
package com.pelmevik.tjgb.common.events;

public class HomeEvent {

    public final String url;
    public final int flag;
    public final int id;

    public HomeEvent(String url, int flag, int id){
        this.url = url;
        this.flag = flag;
        this.id = id;
    }

    public static HomeEvent getInstance(String url, int flag, int id){
        return new HomeEvent(url, flag, id);
    }
}
