/*
 * Host activity that supplies a SpaceDetailFragment to BaseActivity, setting up Fresco first.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelmevik.tjgb.common.activity.BaseActivity;

public class SpaceDetailActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        // Fresco is initialized before the fragment is created so it is ready before any Fresco
        // image views are inflated.
        Fresco.initialize(this);
        return new SpaceDetailFragment();
    }
}
