/*
 * Supplies a new CourseEvaFragment as the content that BaseActivity's createFragment hook asks
 * for.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class CourseEvaActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new CourseEvaFragment();
    }
}
