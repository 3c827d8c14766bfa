/*
 * A broadcast receiver that declares the two study-history action strings. Constants defines the
 * same two values, so an intent built from either class carries an identical action.
 */
package com.pelmevik.tjgb.course.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelmevik.tjgb.common.sqlite.ZtcDatabaseHelper;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.model.CourseModel;

public class CourseBroadcast extends BroadcastReceiver {
    /**
     * Must stay equal to Constants.ACTION_STUDY_HISTORY_SCORM, and the next field must stay equal
     * to Constants.ACTION_STUDY_HISTORY, or senders and receivers using different classes stop
     * matching.
     */
    public final static String ACTION_STUDY_HISTORY_SCORM = "com.course.send.studyhistory.scorm";
    public final static String ACTION_STUDY_HISTORY = "com.course.send.studyhistory";
    private static CourseContract.CourseLessonPresenter mCourseLessonPresenter;
    private static ZtcDatabaseHelper mZtcDatabaseHelper ;
    private static CourseModel mCourseModel;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
