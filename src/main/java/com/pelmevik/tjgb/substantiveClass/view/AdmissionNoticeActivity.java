/*
 * Supplies a new AdmissionNoticeFragment as this screen's content by overriding createFragment
 * from BaseActivity.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class AdmissionNoticeActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new AdmissionNoticeFragment();
    }
}
