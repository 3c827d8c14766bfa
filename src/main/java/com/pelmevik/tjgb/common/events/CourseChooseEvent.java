/*
 * Carries a CoursePerson and a message string together; getInstance only forwards to the
 * constructor, and both public fields can be reassigned after construction.
 */
package com.pelmevik.tjgb.common.events;

import com.pelmevik.tjgb.course.bean.CoursePerson;

public class CourseChooseEvent {
    public CoursePerson course;
    public String message;

    public CourseChooseEvent(CoursePerson course, String msg){
        this.course = course ;
        this.message = msg ;
    }

    public static CourseChooseEvent getInstance(CoursePerson course,String msg){
        return new CourseChooseEvent(course, msg);
    }
}
