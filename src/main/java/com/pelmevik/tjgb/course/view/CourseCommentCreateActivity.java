/*
 * Supplies CourseCommentCreateFragment as the fragment BaseActivity requests through
 * createFragment.
 */
package com.pelmevik.tjgb.course.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class CourseCommentCreateActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new CourseCommentCreateFragment();
    }
}
