/*
 * Hosts the assessment screen by returning a new AssessmentFragment from the base activity's
 * createFragment hook.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class AssessmentActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new AssessmentFragment();
    }
}
