/*
 * Hosts SubJianDingFragment, which BaseActivity obtains by calling createFragment.
 */
package com.pelmevik.tjgb.substantiveClass.view.kaohe;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class SubJianDingActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new SubJianDingFragment();
    }
}
