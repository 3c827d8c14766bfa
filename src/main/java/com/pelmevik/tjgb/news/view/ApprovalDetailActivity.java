/*
 * Supplies BaseActivity, through createFragment, with a new ApprovalDetailFragment on each call.
 */
package com.pelmevik.tjgb.news.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class ApprovalDetailActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new ApprovalDetailFragment();
    }
}
