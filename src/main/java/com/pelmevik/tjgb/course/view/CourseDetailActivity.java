/*
 * Hosts a CourseDetailFragment and handles the back key and screen rotation around its player.
 * createFragment stores the fragment it returns so onKeyDown and onStart can reach its
 * mPlayerView. onStart builds the orientation helper once and enables sensor rotation, and onStop
 * disables it, so the two calls stay paired across each start and stop.
 */
package com.pelmevik.tjgb.course.view;

import android.content.res.Configuration;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.BaseActivity;
import com.pelmevik.tjgb.common.util.ScreenOrientationHelper;
import com.elleza.coursewareplayer.model.MessageWrap;

import org.greenrobot.eventbus.EventBus;

public class CourseDetailActivity extends BaseActivity {

    private CourseDetailFragment mCourseDetailFragment;

    @Override
    protected Fragment createFragment() {

        mCourseDetailFragment = new CourseDetailFragment();
        return mCourseDetailFragment;
    }

    public ScreenOrientationHelper getScreenOrientationHelper() {
        return mScreenOrientationHelper;
    }

    private ScreenOrientationHelper mScreenOrientationHelper;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In portrait, back tears the player down, posts the MessageWrap built from "2" on the
        // default EventBus and finishes. In landscape it only calls quitFullScreen, so the
        // activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按下的是BACK键
            if (getResources().getConfiguration()
                    .orientation == Configuration.ORIENTATION_PORTRAIT) {
                // The player calls are skipped when the fragment or its player view is not set,
                // but the event post and finish still run.
                if (mCourseDetailFragment != null && mCourseDetailFragment.mPlayerView != null) {
                    mCourseDetailFragment.mPlayerView.studyCourseHistory();
                    mCourseDetailFragment.mPlayerView.destroyWebView();
                    mCourseDetailFragment.mPlayerView.onDestory();
                }
                EventBus.getDefault().post(MessageWrap.getInstance("2"));
                CourseDetailActivity.this.finish();
            } else {
                if (mCourseDetailFragment != null) {
                    mCourseDetailFragment.quitFullScreen();
                }
            }
            // Returning false without calling super keeps the default back handling in
            // Activity.onKeyDown from running for this key.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.mScreenOrientationHelper == null) {
            if (mCourseDetailFragment == null) {
                mCourseDetailFragment = new CourseDetailFragment();
            }
            mScreenOrientationHelper = new ScreenOrientationHelper(CourseDetailActivity.this,
                    mCourseDetailFragment.mPlayerView);
        }
        mScreenOrientationHelper.enableSensorOrientation();
    }

    @Override
    public void onStop() {
        super.onStop();
        mScreenOrientationHelper.disableSensorOrientation();
    }
}
