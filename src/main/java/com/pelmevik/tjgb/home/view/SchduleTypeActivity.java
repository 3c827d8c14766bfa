/*
 * Shows a SchduleTypeFragment as this screen's content through BaseActivity's createFragment hook.
 */
package com.pelmevik.tjgb.home.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class SchduleTypeActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new SchduleTypeFragment();
    }
}
