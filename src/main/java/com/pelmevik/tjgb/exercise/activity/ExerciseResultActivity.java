/*
 * Shows the exercise result screen by supplying a new ExerciseResultFragment as the activity's
 * fragment.
 */
package com.pelmevik.tjgb.exercise.activity;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.SupportFragmentActivity;
import com.pelmevik.tjgb.exercise.view.ExerciseResultFragment;

public class ExerciseResultActivity extends SupportFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new ExerciseResultFragment();
    }
}
