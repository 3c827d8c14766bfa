/*
 * Immutable carrier of a single int flag, built by the constructor or the static getInstance.
 */
package com.pelmevik.tjgb.common.events;

public class ClassEvent {
    public final int flag;

    public ClassEvent(int flag){
        this.flag = flag;
    }

    public static ClassEvent getInstance(int flag){
        return new ClassEvent(flag);
    }
}
