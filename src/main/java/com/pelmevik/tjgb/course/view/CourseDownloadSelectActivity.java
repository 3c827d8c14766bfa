/*
 * Supplies a new CourseDownloadSelectFragment through createFragment and adds nothing else to
 * BaseActivity.
 */
package com.pelmevik.tjgb.course.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class CourseDownloadSelectActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new CourseDownloadSelectFragment();
    }
}
