/*
 * Hosts a CourseSearchFragment, a framework android.app.Fragment, as SingleFragmentActivity's only
 * fragment.
 */
package com.pelmevik.tjgb.course.view;

import android.app.Fragment;

import com.pelmevik.tjgb.common.activity.SingleFragmentActivity;

public class CourseSearchActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new CourseSearchFragment();
    }

}
