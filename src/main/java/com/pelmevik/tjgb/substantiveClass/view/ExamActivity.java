/*
 * Shows an ExamFragment, returned from the createFragment override as the screen's content.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class ExamActivity extends BaseActivity {


    @Override
    protected Fragment createFragment() {
        return new ExamFragment();
    }

}
