/*
 * Supplies a new newHomeFragment as this activity's fragment through BaseActivity's createFragment
 * hook.
 */
package com.pelmevik.tjgb.home.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class NewHomeActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new newHomeFragment();
    }
}
