/*
 * Holds one course's two scores, for the course and for its teacher, as a row of COURSE_EVALUATE
 * keyed by the course's own id. CourseEvaluateDao binds these fields and builds objects back
 * through the all-arguments constructor.
 */
package com.pelmevik.tjgb.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The course score and teacher score of a course, keyed by the course id.
 */
@Entity
public class CourseEvaluate {
    /**
     * The key is the course's own id, so the table holds at most one score pair per course. A
     * second insert of the same course collides on COURSE_ID.
     */
    @Id
    private long courseId;
    private double courseEvaluate;
    private double teacherEvaluate;

    public CourseEvaluate(long courseId, double courseEvaluate, double teacherEvaluate) {
        this.courseId = courseId;
        this.courseEvaluate = courseEvaluate;
        this.teacherEvaluate = teacherEvaluate;
    }

    /**
     * Leaves courseId at 0 and both scores at 0.0 until the setters run.
     */
    public CourseEvaluate() {
    }

    public long getCourseId() {
        return this.courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public double getCourseEvaluate() {
        return this.courseEvaluate;
    }

    public void setCourseEvaluate(double courseEvaluate) {
        this.courseEvaluate = courseEvaluate;
    }

    public double getTeacherEvaluate() {
        return this.teacherEvaluate;
    }

    public void setTeacherEvaluate(double teacherEvaluate) {
        this.teacherEvaluate = teacherEvaluate;
    }
}
