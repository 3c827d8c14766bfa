/*
 * Hosts EvaluationFragment as the single fragment that BaseActivity's createFragment supplies.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class EvaluationActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new EvaluationFragment();
    }
}
