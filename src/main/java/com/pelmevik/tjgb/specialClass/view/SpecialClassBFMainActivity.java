package com.pelmevik.tjgb.specialClass.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

/**
 * Home screen for users whose account has foreignFlag 1: LoginFragment opens it instead of
 * HomeActivity. It shows the special-class catalogue as the root screen, so the back view of
 * SpecialClassMainFragment is hidden.
 */
public class SpecialClassBFMainActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        SpecialClassMainFragment fragment = new SpecialClassMainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack", false);
        fragment.setArguments(bundle);
        return fragment;
    }
}
