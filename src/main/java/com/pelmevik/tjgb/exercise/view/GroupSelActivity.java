/*
 * Supplies BaseActivity with a fresh GroupSelFragment each time its createFragment hook is called.
 */
package com.pelmevik.tjgb.exercise.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class GroupSelActivity extends BaseActivity{
    @Override
    protected Fragment createFragment() {
        return new GroupSelFragment();
    }
}
