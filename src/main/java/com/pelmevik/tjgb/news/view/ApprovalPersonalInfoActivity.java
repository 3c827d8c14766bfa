/*
 * Hosts `ApprovalPersonalInfoFragment` as the screen's content through `BaseActivity`'s
 * `createFragment` hook.
 */
package com.pelmevik.tjgb.news.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class ApprovalPersonalInfoActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new ApprovalPersonalInfoFragment();
    }
}
