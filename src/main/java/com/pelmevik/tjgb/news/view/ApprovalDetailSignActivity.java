/*
 * Hosts ApprovalDetailSignFragment by returning it from BaseActivity's createFragment hook.
 */
package com.pelmevik.tjgb.news.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

/**
 * 审批最终界面（有签名流程）
 */
public class ApprovalDetailSignActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new ApprovalDetailSignFragment();
    }
}
