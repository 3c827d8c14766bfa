/*
 * Download screen whose content is a new PersonalDownloadFragment, returned from its
 * createFragment override.
 */
package com.pelmevik.tjgb.my.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class PersonalDownloadActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new PersonalDownloadFragment();
    }
}
