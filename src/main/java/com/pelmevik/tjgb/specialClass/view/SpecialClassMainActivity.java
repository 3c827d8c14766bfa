/*
 * Hosts SpecialClassMainFragment through BaseActivity's createFragment hook, copying the intent's
 * boolean "showBack" extra, false when absent, into the fragment's arguments under the same key.
 */
package com.pelmevik.tjgb.specialClass.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class SpecialClassMainActivity extends BaseActivity{

    @Override
    protected Fragment createFragment() {
        boolean showBack = getIntent().getBooleanExtra("showBack",false);
        SpecialClassMainFragment fragment = new SpecialClassMainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack",showBack);
        fragment.setArguments(bundle);
        return fragment;
    }
}
