/*
 * Holds a URL string, an int flag and an int id in final public fields; getInstance forwards to
 * the constructor.
 */
package com.pelmevik.tjgb.common.events;

public class LoadingEvent {
    public final String url;
    public final int flag;
    public final int id;

    public LoadingEvent(String url, int flag, int id){
        this.url = url;
        this.flag = flag;
        this.id = id;
    }

    public static LoadingEvent getInstance(String url,int flag, int id){
        return new LoadingEvent(url, flag, id);
    }
}
