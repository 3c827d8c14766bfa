/*
 * Hosts an ActivateUserNameFragment as the screen content through BaseActivity, which takes an
 * androidx Fragment.
 */
package com.pelmevik.tjgb.login.activity;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;
import com.pelmevik.tjgb.login.view.ActivateUserNameFragment;

public class ActivateUserNameActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new ActivateUserNameFragment();
    }

}
