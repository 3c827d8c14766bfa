/*
 * Supplies BaseActivity, through createFragment, with a new ApprovalApplyFragment on each call.
 */
package com.pelmevik.tjgb.news.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class ApprovalApplyActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new ApprovalApplyFragment();
    }
}
