/*
 * Hosts the outcome list screen by returning a new OutcomeFragment from BaseActivity's
 * createFragment hook.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class OutcomeActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new OutcomeFragment();
    }
}
