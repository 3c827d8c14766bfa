/*
 * Host activity whose only job is to supply a RoutineAssessmentFragment to BaseActivity.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class RoutineAssessmentActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new RoutineAssessmentFragment();
    }
}
