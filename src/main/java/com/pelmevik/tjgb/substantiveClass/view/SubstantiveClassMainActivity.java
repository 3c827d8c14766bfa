/*
 * Hosts the main class-list fragment. createFragment passes the launching intent's "showBack" flag
 * into the fragment arguments, and the flag defaults to false when the extra is absent.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class SubstantiveClassMainActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        boolean showBack = getIntent().getBooleanExtra("showBack",false);
        SubstantiveClassMainFragment substantiveClassMainFragment = new SubstantiveClassMainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack",showBack);
        substantiveClassMainFragment.setArguments(bundle);
        return substantiveClassMainFragment;
    }
}
