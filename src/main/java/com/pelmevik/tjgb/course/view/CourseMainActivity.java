/*
 * Hosts a new CourseMainFragment, returned from BaseActivity's createFragment hook.
 */
package com.pelmevik.tjgb.course.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class CourseMainActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new CourseMainFragment();
    }
}
