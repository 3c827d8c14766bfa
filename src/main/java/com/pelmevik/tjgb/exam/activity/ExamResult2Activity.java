/*
 * Shows an exam result page by handing a new ExamResult2Fragment to the base activity through
 * createFragment.
 */
package com.pelmevik.tjgb.exam.activity;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.SupportFragmentActivity;
import com.pelmevik.tjgb.exam.fragment.ExamResult2Fragment;

public class ExamResult2Activity extends SupportFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new ExamResult2Fragment();
    }
}
