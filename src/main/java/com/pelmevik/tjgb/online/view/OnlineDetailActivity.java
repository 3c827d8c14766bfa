package com.pelmevik.tjgb.online.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

/**
 * Hosts OnlineDetailFragment, which reads the class id from this activity's "id" extra.
 */
public class OnlineDetailActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new OnlineDetailFragment();
    }
}
