/*
 * Download detail screen whose content is a new PersonalDownloadDetailFragment, returned from its
 * createFragment override.
 */
package com.pelmevik.tjgb.my.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class PersonalDownloadDetailActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new PersonalDownloadDetailFragment();
    }
}
