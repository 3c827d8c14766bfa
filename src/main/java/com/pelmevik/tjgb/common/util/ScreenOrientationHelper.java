package com.pelmevik.tjgb.common.util;

import android.app.Activity;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.elleza.coursewareplayer.view.PlayerView;

/**
 * Turns the course player to full screen when the phone is turned on its side and back when it is
 * held upright again, while the system's auto-rotate setting is on.
 * After the player's own full-screen or back button (landscape() / portrait()) the sensor waits
 * until the phone has actually been turned to the chosen side, so it does not undo the tap.
 */
public class ScreenOrientationHelper {
    private final Activity mActivity;
    private final PlayerView mPlayerView;
    private final OrientationEventListener mOrientationListener;

    /** The player is in full screen (landscape). */
    private boolean mIsLandscape;
    /** Full screen was chosen by a tap while the phone was upright. */
    private boolean mClickLandscape;
    /** The window was chosen by a tap while the phone was on its side. */
    private boolean mClickPortrait;

    public ScreenOrientationHelper(Activity activity, PlayerView playerView) {
        mActivity = activity;
        mPlayerView = playerView;
        mOrientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                onSensorChanged(orientation);
            }
        };
    }

    public void enableSensorOrientation() {
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
    }

    public void disableSensorOrientation() {
        mOrientationListener.disable();
    }

    /**
     * The player went to full screen by its button.
     */
    public void landscape() {
        mIsLandscape = true;
        mClickLandscape = true;
        mClickPortrait = false;
    }

    /**
     * The player left full screen by its button.
     */
    public void portrait() {
        mIsLandscape = false;
        mClickPortrait = true;
        mClickLandscape = false;
    }

    private void onSensorChanged(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN || mPlayerView == null
                || !isAutoRotateOn()) {
            return;
        }
        boolean upright = orientation < 30 || orientation > 330;
        boolean onSide = (orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300);
        if (upright) {
            if (mClickLandscape) {
                return;
            }
            mClickPortrait = false;
            if (mIsLandscape) {
                mIsLandscape = false;
                mPlayerView.quitFullScreenBack();
            }
        } else if (onSide) {
            if (mClickPortrait) {
                return;
            }
            mClickLandscape = false;
            if (!mIsLandscape) {
                mIsLandscape = true;
                mPlayerView.enterFullScreen();
            }
        }
    }

    private boolean isAutoRotateOn() {
        return Settings.System.getInt(mActivity.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
