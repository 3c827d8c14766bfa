/*
 * Hosts CourseCategoryAllFragement through SingleFragmentActivity, which uses the platform
 * android.app.Fragment.
 */
package com.pelmevik.tjgb.course.view;

import android.app.Fragment;

import com.pelmevik.tjgb.common.activity.SingleFragmentActivity;

public class CourseCategoryAllActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new CourseCategoryAllFragement();
    }
}
