/*
 * Supplies a new LeaveFragment as the fragment this BaseActivity subclass creates.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class LeaveActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new LeaveFragment();
    }
}
