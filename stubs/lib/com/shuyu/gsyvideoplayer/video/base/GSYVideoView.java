// A stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYVideoView (the base of the
// player views): a plain FrameLayout that decodes nothing. Playing moves it through the real view's
// states and tells the VideoAllCallBack as the real one does: preparing, prepared and playing, paused,
// resumed, error (a missing source or local file) and auto-complete. The play position follows the
// clock while playing. The media length is not read from the source: it is the Java system property
// tjgb.video.duration (milliseconds), and while unset (0) the length is unknown and play never
// completes by itself.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;

public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    static final String PROPERTY_DURATION = "tjgb.video.duration";

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    protected boolean mCache;
    protected long mSeekOnStart = -1;
    protected VideoAllCallBack mVideoAllCallBack;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    /** Position in milliseconds when play last started or stopped. */
    private long mPosition;
    /** SystemClock.elapsedRealtime() when play last started, -1 while not playing. */
    private long mPlayingSince = -1;
    private int mDuration;

    private final Runnable mPrepareTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PREPAREING) {
                return;
            }
            if (isSourceMissing(mUrl)) {
                onError(-1, 0);
            } else {
                onPrepared();
            }
        }
    };

    private final Runnable mCompletionTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                onAutoCompletion();
            }
        }
    };

    public GSYVideoView(Context context) {
        super(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Begins play of the source set up. */
    public abstract void startPlayLogic();

    /** Sets the source and title; the view returns to its normal state. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        stopClock();
        mHandler.removeCallbacks(mPrepareTask);
        mHandler.removeCallbacks(mCompletionTask);
        mUrl = url;
        mOriginUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        mPosition = 0;
        mDuration = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Starts preparing the source; the view that played before is stopped. */
    protected void prepareVideo() {
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYVideoView playing = manager.listener();
        if (playing != null && playing != this) {
            playing.onCompletion();
        }
        manager.setListener(this);
        stopClock();
        mHandler.removeCallbacks(mCompletionTask);
        mPosition = 0;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        mHandler.post(mPrepareTask);
    }

    /** The source is ready: play starts, at the seek-on-start position if one was given. */
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mDuration = readDuration();
        if (mSeekOnStart > 0) {
            mPosition = mDuration > 0 ? Math.min(mSeekOnStart, mDuration) : mSeekOnStart;
            mSeekOnStart = 0;
        }
        startClock();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    /** Play reached the end of the media. */
    public void onAutoCompletion() {
        stopClock();
        mHandler.removeCallbacks(mCompletionTask);
        mPosition = 0;
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    /** Play was stopped (released, or another view started). */
    public void onCompletion() {
        stopClock();
        mHandler.removeCallbacks(mPrepareTask);
        mHandler.removeCallbacks(mCompletionTask);
        mPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onComplete(mOriginUrl, mTitle, this);
        }
    }

    /** The source could not be played. */
    public void onError(int what, int extra) {
        stopClock();
        mHandler.removeCallbacks(mCompletionTask);
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            stopClock();
            mHandler.removeCallbacks(mCompletionTask);
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            startClock();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Releases the player if this view is the one playing. */
    public void release() {
        if (isCurrentMediaListener()) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /** Moves the play clock while playing or paused, up to the length; positions of 0 or less are ignored. */
    public void seekTo(long position) {
        if (position <= 0 || (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE)) {
            return;
        }
        boolean playing = mPlayingSince >= 0;
        stopClock();
        mPosition = mDuration > 0 ? Math.min(position, mDuration) : position;
        if (playing) {
            startClock();
        }
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** The media length in milliseconds, 0 while unknown. */
    public int getDuration() {
        return mDuration;
    }

    public int getCurrentPositionWhenPlaying() {
        long position = mPosition;
        if (mPlayingSince >= 0) {
            position += SystemClock.elapsedRealtime() - mPlayingSince;
        }
        if (mDuration > 0 && position > mDuration) {
            position = mDuration;
        }
        return (int) position;
    }

    /** Records the new state; subclasses also update their controls. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    protected boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    private void startClock() {
        mPlayingSince = SystemClock.elapsedRealtime();
        mHandler.removeCallbacks(mCompletionTask);
        if (mDuration > 0) {
            mHandler.postDelayed(mCompletionTask, Math.max(0, mDuration - mPosition));
        }
    }

    private void stopClock() {
        if (mPlayingSince >= 0) {
            mPosition += SystemClock.elapsedRealtime() - mPlayingSince;
            if (mDuration > 0 && mPosition > mDuration) {
                mPosition = mDuration;
            }
            mPlayingSince = -1;
        }
    }

    private static boolean isSourceMissing(String url) {
        if (url == null || url.trim().length() == 0) {
            return true;
        }
        if (url.startsWith("file://")) {
            return !new File(url.substring("file://".length())).exists();
        }
        return url.startsWith("/") && !new File(url).exists();
    }

    private static int readDuration() {
        String value = System.getProperty(PROPERTY_DURATION);
        if (value == null || value.trim().length() == 0) {
            return 0;
        }
        try {
            return Math.max(0, Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
