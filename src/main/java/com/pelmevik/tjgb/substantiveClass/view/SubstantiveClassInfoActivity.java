/*
 * Hosts a new SubstantiveClassInfoFragment, which it returns from the createFragment hook that
 * BaseActivity defines.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class SubstantiveClassInfoActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new SubstantiveClassInfoFragment();
    }
}
