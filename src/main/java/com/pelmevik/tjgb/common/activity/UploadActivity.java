/*
 * Supplies an UploadFragment as the single fragment for a BaseActivity host through its
 * createFragment hook.
 */
package com.pelmevik.tjgb.common.activity;

import androidx.fragment.app.Fragment;

public class UploadActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new UploadFragment();
    }
}
