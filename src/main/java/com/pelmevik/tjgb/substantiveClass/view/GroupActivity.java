/*
 * Supplies a new GroupFragment as the fragment this BaseActivity subclass creates.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class GroupActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new GroupFragment();
    }
}
