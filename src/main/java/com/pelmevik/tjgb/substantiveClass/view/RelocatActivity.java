/*
 * Hosts a RelocatFragment, which it returns from BaseActivity's createFragment hook.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class RelocatActivity  extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new RelocatFragment();
    }
}
