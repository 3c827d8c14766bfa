/*
 * Hosts a fresh SpecialClassDetailFragment as the screen's single fragment.
 */
package com.pelmevik.tjgb.specialClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class SpecialClassDetailActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new SpecialClassDetailFragment();
    }
}
