/*
 * Hosts AddAbroadFragment as this screen's only content through BaseActivity's createFragment
 * hook.
 */
package com.pelmevik.tjgb.home.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class AddAbroadActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {

        return new AddAbroadFragment();
    }
}
