/*
 * Course screen whose content is a PersonalCourseMainFragment holding the unfinished and finished
 * course tabs.
 */
package com.pelmevik.tjgb.my.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

/**
 * 个人课程 （未完成、已完成）
 */

public class PersonalCourseMainActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new PersonalCourseMainFragment();
    }
}
