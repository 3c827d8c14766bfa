/*
 * Hosts SubDengJiPreviewFragment, which BaseActivity obtains by calling createFragment.
 */
package com.pelmevik.tjgb.substantiveClass.view.kaohe;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class SubDengJiPreviewActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new SubDengJiPreviewFragment();
    }
}
