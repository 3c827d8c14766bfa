/*
 * Hosts AssessmentListFragment and makes the hardware back key finish with RESULT_OK, which
 * AssessmentFragment takes as its cue to reload the score.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class AssessmentListActivity extends BaseActivity {
    @Override
    protected Fragment createFragment() {
        return new AssessmentListFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so this finish replaces the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
