/*
 * Hosts a PersonalPasswordFragment in BaseActivity by returning a new one from createFragment.
 */
package com.pelmevik.tjgb.my.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class PersonalPasswordActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new PersonalPasswordFragment();
    }
}
