/*
 * Activity whose createFragment override supplies a new SubLiveFragment.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class SubMainLiveActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new SubLiveFragment();
    }
}
