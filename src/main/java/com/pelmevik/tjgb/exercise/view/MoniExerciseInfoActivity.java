/*
 * Supplies BaseActivity with a new MoniExerciseInfoFragment, which reads its exercise from this
 * activity's launching intent.
 */
package com.pelmevik.tjgb.exercise.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class MoniExerciseInfoActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new MoniExerciseInfoFragment();
    }
}
