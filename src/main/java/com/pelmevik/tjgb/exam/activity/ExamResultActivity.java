/*
 * Shows an exam result page by returning a new ExamResultFragment from createFragment for the base
 * activity to host.
 */
package com.pelmevik.tjgb.exam.activity;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.SupportFragmentActivity;
import com.pelmevik.tjgb.exam.fragment.ExamResultFragment;

public class ExamResultActivity extends SupportFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new ExamResultFragment();
    }
}
