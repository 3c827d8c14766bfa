/*
 * Hosts PreviewFragment, which reads the image paths and start position from this activity's
 * intent.
 */
package com.pelmevik.tjgb.common.ui.showphoto;

import android.app.Fragment;

import com.pelmevik.tjgb.common.activity.SingleFragmentActivity;

public class PreviewActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new PreviewFragment();
    }
}
