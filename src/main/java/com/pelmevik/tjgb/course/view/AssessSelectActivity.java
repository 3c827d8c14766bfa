/*
 * Hosts AssessSelectFragment as the single fragment BaseActivity obtains through createFragment.
 */
package com.pelmevik.tjgb.course.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class AssessSelectActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new AssessSelectFragment();
    }
}
