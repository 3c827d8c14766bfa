package com.pelmevik.tjgb.news.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

/**
 * Hosts StationNewsDetailFragment, which reads the message id from this activity's "data" extra.
 */
public class StationNewsDetailActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new StationNewsDetailFragment();
    }
}
