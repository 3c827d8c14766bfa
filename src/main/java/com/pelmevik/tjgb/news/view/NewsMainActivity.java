package com.pelmevik.tjgb.news.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

/**
 * 消息中心: hosts NewsMainFragment (station messages and approvals).
 */
public class NewsMainActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new NewsMainFragment();
    }
}
