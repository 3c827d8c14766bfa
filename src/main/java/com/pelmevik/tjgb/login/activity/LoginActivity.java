/*
 * Hosts a LoginFragment through SingleFragmentActivity, which takes a framework
 * android.app.Fragment.
 */
package com.pelmevik.tjgb.login.activity;

import android.app.Fragment;

import com.pelmevik.tjgb.common.activity.SingleFragmentActivity;
import com.pelmevik.tjgb.login.view.LoginFragment;

public class LoginActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {

        return new LoginFragment();
    }

}
