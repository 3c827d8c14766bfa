/*
 * Activity whose createFragment override supplies a new SubPromiseFragment.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class SubPromiseActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new SubPromiseFragment();

    }
}
