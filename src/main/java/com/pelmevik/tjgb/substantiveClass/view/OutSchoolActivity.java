/*
 * Returns a new OutSchoolFragment as this activity's fragment.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class OutSchoolActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new OutSchoolFragment();
    }
}
