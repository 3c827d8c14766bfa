/*
 * Hosts CourseCategoryDetailFragment as the single fragment BaseActivity shows.
 */
package com.pelmevik.tjgb.course.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class CourseCategoryDetailActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new CourseCategoryDetailFragment();
    }
}
