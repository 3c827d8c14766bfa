/*
 * Returns a new SurveyFragment from BaseActivity's createFragment, passing no arguments or intent
 * data to it.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class SurveyActivity extends BaseActivity{

    @Override
    protected Fragment createFragment() {
        return new SurveyFragment();
    }
}
