/*
 * Activity whose createFragment returns a new LiveMainFragment on every call.
 */
package com.pelmevik.tjgb.home.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class LiveMainActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new LiveMainFragment();
    }

}
