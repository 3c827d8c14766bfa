/*
 * Host activity that supplies a SpaceFragment to BaseActivity.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class SpaceActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new SpaceFragment();
    }
}
