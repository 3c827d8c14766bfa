/*
 * Returns a new LeaveSchoolFragment as this activity's fragment.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class LeaveSchoolActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new LeaveSchoolFragment();
    }
}
