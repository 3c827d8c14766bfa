/*
 * Hosts a new PersonalSetFragment, returned from BaseActivity's createFragment hook.
 */
package com.pelmevik.tjgb.my.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class PersonalSetActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new PersonalSetFragment();
    }
}
