/*
 * Hosts a new PersonalSpClassMainFragment, returned from BaseActivity's createFragment hook.
 */
package com.pelmevik.tjgb.my.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class PersonalSpClassActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new PersonalSpClassMainFragment();
    }
}
