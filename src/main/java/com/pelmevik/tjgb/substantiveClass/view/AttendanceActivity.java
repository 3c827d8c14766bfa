package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

/**
 * 考勤签到. Hosts AttendanceFragment, which reads the class id ("data"), the class name ("name")
 * and "flag" from this activity's intent.
 */
public class AttendanceActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new AttendanceFragment();
    }
}
