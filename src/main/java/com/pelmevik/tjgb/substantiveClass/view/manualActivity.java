/*
 * Returns a new manualPdfFragment from BaseActivity's createFragment hook as the fragment this
 * activity hosts.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class manualActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new manualPdfFragment();
    }
}
