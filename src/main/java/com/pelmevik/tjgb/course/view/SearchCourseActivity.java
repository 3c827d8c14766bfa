package com.pelmevik.tjgb.course.view;

import android.app.Fragment;

import com.pelmevik.tjgb.common.activity.SingleFragmentActivity;

/**
 * Single-fragment host for SearchCourseFragment, the search text entry page. It returns the
 * query to the caller under SearchCourseFragment.DATANAME. It uses the platform
 * android.app.Fragment, not the androidx one.
 */
public class SearchCourseActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new SearchCourseFragment();
    }

}
