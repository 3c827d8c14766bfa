/*
 * Hosts XXKBMFragment by returning a new instance from BaseActivity's createFragment hook.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class XXKBMActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new XXKBMFragment();
    }
}
