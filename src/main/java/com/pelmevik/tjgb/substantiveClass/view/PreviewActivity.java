/*
 * Hosts the preview screen by returning a new PreviewFragment from BaseActivity's createFragment
 * hook.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class PreviewActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new PreviewFragment();
    }
}
