/*
 * Screen whose content is a new GroupExerciseFragment, supplied through BaseActivity's
 * createFragment hook.
 */
package com.pelmevik.tjgb.exercise.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class GroupExerciseActivity extends BaseActivity{
    @Override
    protected Fragment createFragment() {
        return new GroupExerciseFragment();
    }
}
