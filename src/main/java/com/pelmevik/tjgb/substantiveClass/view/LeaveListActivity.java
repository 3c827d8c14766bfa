/*
 * Supplies a new LeaveListFragment as the fragment this BaseActivity subclass creates on request.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class LeaveListActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new LeaveListFragment();
    }
}
