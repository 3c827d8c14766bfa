/*
 * Hosts a new MoniExerciseResultFragment as the single fragment of a BaseActivity screen.
 */
package com.pelmevik.tjgb.exercise.activity;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;
import com.pelmevik.tjgb.exercise.view.MoniExerciseResultFragment;

public class MoniExerciseResultActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new MoniExerciseResultFragment();
    }
}
