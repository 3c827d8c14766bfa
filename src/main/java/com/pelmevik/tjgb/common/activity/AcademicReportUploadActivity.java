package com.pelmevik.tjgb.common.activity;

import androidx.fragment.app.Fragment;

/**
 * Upload of the academic report of a class, opened from the class's final-score screen with the
 * class id in the "classId" extra.
 */
public class AcademicReportUploadActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new AcademicReportUploadFragment();
    }
}
