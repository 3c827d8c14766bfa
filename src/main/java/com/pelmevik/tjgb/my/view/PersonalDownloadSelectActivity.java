/*
 * Shows the screen for choosing which coursewares of one course to add to downloads, with the
 * content built by its fragment.
 */
package com.pelmevik.tjgb.my.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

/**
 * 添加课程下载界面
 */
public class PersonalDownloadSelectActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new PersonalDownloadSelectFragment();
    }
}
