/*
 * Shows the personal feedback screen by creating its fragment for the base activity to host.
 */
package com.pelmevik.tjgb.my.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

/**
 * 个人的反馈界面
 */
public class PersonalFeedbackActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new PersonalFeedbackFragment();
    }
}
