/*
 * Immutable pair of int values, flag and cateId, created directly or through the forwarding
 * getInstance factory.
 */
package com.pelmevik.tjgb.common.events;

public class CourseEvent {
    public final int flag;
    public final int cateId;

    public CourseEvent(int flag, int cateId){
        this.flag = flag;
        this.cateId = cateId;
    }

    public static CourseEvent getInstance(int flag, int cateId){
        return new CourseEvent(flag, cateId);
    }
}
