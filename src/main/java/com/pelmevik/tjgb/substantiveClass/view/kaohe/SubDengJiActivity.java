package com.pelmevik.tjgb.substantiveClass.view.kaohe;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

/**
 * 考核登记. Hosts SubDengJiFragment, which reads "classId" from this activity's intent.
 */
public class SubDengJiActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new SubDengJiFragment();
    }
}
