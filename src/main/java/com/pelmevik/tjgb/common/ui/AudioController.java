/*
 * A play/pause button, a seek bar and two time labels that drive a VideoView used as an audio
 * player. setAudioPlayer must be called before the button is tapped or the bar is touched, because
 * those listeners use the player directly. The seek bar counts thousandths of the duration. A
 * Handler refreshes the bar and labels about once a second while audio plays. The refresh stops
 * while the user drags and starts again when the drag ends.
 */
package com.pelmevik.tjgb.common.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelmevik.tjgb.R;

import java.util.Formatter;
import java.util.Locale;

/**
 * 音频播放自定义控件
 */
public class AudioController extends FrameLayout {

    /**
     * FADE_OUT hides the whole control; SHOW_PROGRESS refreshes the bar and labels, and
     * reschedules itself while playing.
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;

    private Context mContext;
    private ImageView mStartImage;
    private SeekBar mSeekBar;
    private TextView mTotalTimeText;
    private TextView mNowTimeText;
    /**
     * mFormatter writes into this builder, which duration2String clears before each use.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    /**
     * True while the user holds the seek bar thumb, so the periodic refresh does not move the
     * thumb out from under the finger.
     */
    private boolean mDragging;
    private View mRoot;
    private MediaController.MediaPlayerControl mPlayer;

    public AudioController(Context context) {
        this(context, null);
    }

    public AudioController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then attached below with match-parent size.
        mRoot = layoutInflater.inflate(R.layout.plugin_audio_controller, null);
        addView(mRoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initControllerView(mRoot);
    }

    private void initControllerView(View v) {
        mStartImage = v.findViewById(R.id.plugin_audio_startButton);
        mStartImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon always shows the action the next tap will take. Pausing drops any
                // pending refresh; starting sends one refresh, which then reschedules itself.
                if (mPlayer.isPlaying()) {
                    mStartImage.setImageResource(R.drawable.plugin_audio_btn_play);
                    mPlayer.pause();
                    mHandler.removeMessages(SHOW_PROGRESS);

                } else {
                    mStartImage.setImageResource(R.drawable.plugin_audio_btn_pause);
                    mPlayer.start();
                    mHandler.sendEmptyMessage(SHOW_PROGRESS);
                }
            }
        });
        mTotalTimeText = v.findViewById(R.id.plugin_audio_totalTime);
        mNowTimeText = v.findViewById(R.id.plugin_audio_nowTime);
        mSeekBar = v.findViewById(R.id.plugin_audio_SeekBar);
        // Progress therefore runs 0..1000 as parts per thousand of the duration.
        mSeekBar.setMax(1000);
        mSeekBar.setOnSeekBarChangeListener(mSeekBarListener);
    }

    /**
     * The player must be a VideoView, because it is cast to one to set these listeners.
     */
    public void setAudioPlayer(MediaController.MediaPlayerControl player) {
        mPlayer = player;

        ((VideoView) mPlayer).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Playback end resets the icon to play, and the refresh loop stops at its next
                // tick because the player is no longer playing.
                mStartImage.setImageResource(R.drawable.plugin_audio_btn_play);
            }
        });

        ((VideoView) mPlayer).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Preparation starts the refresh loop, so total time and progress appear before
                // the first tap.
                mHandler.sendEmptyMessage(SHOW_PROGRESS);
            }
        });

        ((VideoView) mPlayer).setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                AlertDialog.Builder alterDialog = new AlertDialog.Builder(mContext);
                alterDialog.setMessage("音频无法播放").setCancelable(false).setPositiveButton("确定", null).show();
                // Returning true marks the error as handled, so the completion listener is not
                // called.
                return true;
            }
        });

    }

    public MediaController.MediaPlayerControl getAudioPlayer() {
        return this.mPlayer;
    }

    public void pause() {
        // Does nothing without a player or when already paused.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            mStartImage.setImageResource(R.drawable.plugin_audio_btn_play);
        }
    }

    /**
     * Splits milliseconds into h:mm:ss, dropping hours when zero. For example, 3725000 ms is 3725
     * s, which gives 1:02:05, and 65000 ms gives 01:05.
     */
    private String duration2String(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // The formatter appends, so the builder must be emptied first or the old text stays.
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Returns the current position in milliseconds, or 0 when there is no player or the user is
     * dragging.
     */
    private int setProgress() {
        if (mPlayer == null || mDragging) {
            return 0;
        }
        int position = mPlayer.getCurrentPosition();
        int duration = mPlayer.getDuration();
        if (mSeekBar != null) {
            // The bar is left unchanged until the player reports a positive duration.
            if (duration > 0) {
                // Long arithmetic avoids int overflow once the position passes about 2147 seconds.
                // For example, 30000 of 120000 ms gives 250.
                long pos = 1000L * position / duration;
                mSeekBar.setProgress((int) pos);
            }
            int percent = mPlayer.getBufferPercentage();
            // The buffer percentage of 0..100 is scaled by ten to fit the 0..1000 bar.
            mSeekBar.setSecondaryProgress(percent * 10);
        }
        if (mTotalTimeText != null) {
            mTotalTimeText.setText(duration2String(duration));
        }
        if (mNowTimeText != null) {
            mNowTimeText.setText(duration2String(position));
        }
        return position;
    }

    private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            if (mPlayer == null) return;
            mDragging = true;
            mHandler.removeMessages(SHOW_PROGRESS);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // Changes made by setProgress are ignored; only user moves seek.
            if (!fromuser) {
                return;
            }

            // Maps per-mille back to milliseconds. For example, progress 250 of a 200000 ms track
            // seeks to 50000.
            long newposition = ((long) mPlayer.getDuration() * progress) / 1000;
            mPlayer.seekTo((int) newposition);
            if (mNowTimeText != null) {
                mNowTimeText.setText(duration2String((int) newposition));
            }
        }

        public void onStopTrackingTouch(SeekBar bar) {
            if (mPlayer == null) return;
            mDragging = false;
            setProgress();
            // Restarts the refresh loop that onStartTrackingTouch removed.
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };

    /**
     * Created without a Looper argument, so it runs on the thread that builds the view, which is
     * where the view updates must happen.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int pos;
            int timeout = 1000;
            switch (msg.what) {
                case FADE_OUT:
                    mRoot.setVisibility(View.INVISIBLE);
                    break;
                case SHOW_PROGRESS:
                    pos = setProgress();
                    // No reschedule while dragging; onStopTrackingTouch restarts the loop.
                    if (mDragging) {
                        break;
                    }
                    if (mPlayer.isPlaying()) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // Aligns the next tick to the next whole second of playback. For example,
                        // at 2300 ms the delay is 700 ms, so the next tick lands at 3000.
                        sendMessageDelayed(msg, timeout - (pos % timeout));
                    }
                    break;
            }
        }
    };
}
