/*
 * Hosts SubJianDingDetailFragment, which BaseActivity obtains by calling createFragment.
 */
package com.pelmevik.tjgb.substantiveClass.view.kaohe;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class SubJianDingDetailActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new SubJianDingDetailFragment();
    }
}
