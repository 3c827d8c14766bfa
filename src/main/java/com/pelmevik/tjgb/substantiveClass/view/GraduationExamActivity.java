/*
 * Presents a GraduationExamFragment, which the createFragment override returns as this screen's
 * content.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

/**
 * 结课考评
 */
public class GraduationExamActivity extends BaseActivity {


    @Override
    protected Fragment createFragment() {
        return new GraduationExamFragment();
    }

}
