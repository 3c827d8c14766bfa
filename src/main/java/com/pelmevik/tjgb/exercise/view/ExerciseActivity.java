/*
 * Makes an ExerciseFragment the screen's content by returning it from the base activity's
 * createFragment hook.
 */
package com.pelmevik.tjgb.exercise.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class ExerciseActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {

        return new ExerciseFragment();
    }

}
