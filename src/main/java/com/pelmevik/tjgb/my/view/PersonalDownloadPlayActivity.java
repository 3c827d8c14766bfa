/*
 * Hosts the fragment that plays a downloaded chapter, keeping a reference to it so the back key
 * can call onDestory on the fragment's player view before the activity finishes.
 */
package com.pelmevik.tjgb.my.view;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;

public class PersonalDownloadPlayActivity extends BaseActivity {

    /**
     * Set in createFragment and read in onKeyDown to reach the player view.
     */
    private PersonalDownloadPlayFragment mCourseDetailFragment;

    @Override
    protected Fragment createFragment() {
        mCourseDetailFragment = new PersonalDownloadPlayFragment();
        return mCourseDetailFragment;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mCourseDetailFragment.mPlayerView.onDestory();
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
