/*
 * Supplies BaseActivity with a new OutcomeUploadFragment each time createFragment is called.
 */
package com.pelmevik.tjgb.common.activity;

import androidx.fragment.app.Fragment;

public class OutcomeUploadActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new OutcomeUploadFragment();
    }
}
