package com.pelmevik.tjgb.login.activity;

import android.app.Fragment;
import android.content.Intent;

import com.pelmevik.tjgb.common.activity.SingleFragmentActivity;
import com.pelmevik.tjgb.login.view.LoadingFragment;

/**
 * The launcher: shows the guide until GuideFragment has marked it shown, then the splash, which
 * goes on to the login screen.
 */
public class LoadingActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        if (!getSharedPreferences("com.pelmevik.tjgb", MODE_PRIVATE).getBoolean("common_key_guide", false)) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
            return new Fragment();
        }
        return new LoadingFragment();
    }

}
