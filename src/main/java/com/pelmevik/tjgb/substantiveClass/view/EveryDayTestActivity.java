/*
 * Hosts EveryDayTestFragment as the single fragment that BaseActivity's createFragment supplies.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class EveryDayTestActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new EveryDayTestFragment();
    }
}
