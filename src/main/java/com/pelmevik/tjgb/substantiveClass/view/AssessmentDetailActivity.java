/*
 * Hosts the daily assessment detail fragment and makes the hardware back key finish the activity
 * with RESULT_OK, the same result the fragment's own back control sets.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class AssessmentDetailActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new AssessmentDetailFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so the default back handling is replaced by this
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
