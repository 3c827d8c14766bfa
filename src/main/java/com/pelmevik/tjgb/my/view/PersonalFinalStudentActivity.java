/*
 * Returns a new SubClassFragment from createFragment, the fragment hook this BaseActivity subclass
 * overrides.
 */
package com.pelmevik.tjgb.my.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class PersonalFinalStudentActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new SubClassFragment();
    }
}
