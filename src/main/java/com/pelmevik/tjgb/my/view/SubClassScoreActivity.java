/*
 * Activity whose createFragment returns a new SubClassScoreFragment for BaseActivity to host.
 */
package com.pelmevik.tjgb.my.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class SubClassScoreActivity  extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new SubClassScoreFragment();
    }
}
