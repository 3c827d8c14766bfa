/*
 * Supplies a new ArrangementFragment as this screen's content by overriding createFragment from
 * BaseActivity, with no other setup.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class ArrangementActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new ArrangementFragment();
    }
}
