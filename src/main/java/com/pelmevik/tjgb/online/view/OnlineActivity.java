/*
 * Hosts an OnlineFragment, which BaseActivity obtains by calling the createFragment hook.
 */
package com.pelmevik.tjgb.online.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class OnlineActivity extends BaseActivity {
    @Override
    protected Fragment createFragment(){
        return new OnlineFragment();
    }
}
