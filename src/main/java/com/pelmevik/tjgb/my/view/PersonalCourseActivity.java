/*
 * Course screen whose content is a PersonalCourseFragment created without arguments, so its list
 * type defaults to 0.
 */
package com.pelmevik.tjgb.my.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class PersonalCourseActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new PersonalCourseFragment();
    }
}
