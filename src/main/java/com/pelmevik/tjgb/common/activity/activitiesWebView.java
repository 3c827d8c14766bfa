/*
 * Supplies a new activitiesFragment each time createFragment is called.
 */
package com.pelmevik.tjgb.common.activity;

import androidx.fragment.app.Fragment;

public class activitiesWebView extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new activitiesFragment();
    }
}
