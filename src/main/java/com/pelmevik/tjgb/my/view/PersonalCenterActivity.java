/*
 * Personal center screen whose content is a new PersonalCenterFragment, returned from its
 * createFragment override.
 */
package com.pelmevik.tjgb.my.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

/**
 * 个人中心主界面
 */

public class PersonalCenterActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new PersonalCenterFragment();
    }
}
