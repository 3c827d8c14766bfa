/*
 * Provides a playback control bar: a play/pause button, a seek bar, current and end time labels,
 * and enlarge and quality views, all inflated into this frame. The bar drives a MediaPlayerControl
 * passed in through setMediaPlayer. A handler loop refreshes the seek bar and labels about once
 * per playback second while the player plays and no drag is in progress. Tapping play/pause,
 * dragging the seek bar and calling stopPlay start or stop that loop. Seek bar progress runs from
 * 0 to 1000 and is mapped to milliseconds through the player's duration.
 */
package com.elleza.coursewareplayer.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elleza.coursewareplayer.R;

import java.util.Formatter;
import java.util.Locale;


public class IMediaPlayController extends FrameLayout {

    private Context mContext;

    private View mLayout;

    private TextView mCurrentTime, mEndTime;
    private TextView mVideoQualityChange;
    private ImageView mEnlarge;
    private EnlargeListener mEnlargeListener;

    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    private ImageButton mPauseButton;

    private MediaController.MediaPlayerControl mPlayer;

    private boolean mDragging;

    private SeekBar mSeekbar;
    private static final int SHOW_PROGRESS = 2;
    /**
     * Progress is kept as thousandths of the duration, so the bar's resolution does not depend on
     * how long the video is.
     */
    private static final int SEEKBAR_MAX = 1000;


    /**
     * Each SHOW_PROGRESS message updates the views and reschedules itself to land on the next
     * whole playback second: at 4300 ms the delay is 1000 - 300 = 700 ms. The loop ends once
     * playback stops or a drag starts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mPlayer == null)
                return;
            switch (msg.what) {
                case SHOW_PROGRESS:
                    int pos = setProgress();
                    if (!mDragging && mPlayer.isPlaying()) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    };


    /**
     * The one button toggles between playing and paused through startPlay.
     */
    private View.OnClickListener pauseListener = new OnClickListener() {
        public void onClick(View v) {
           startPlay();
        }
    };
    private RelativeLayout mMediaTimeLinearLayout;

    public IMediaPlayController(Context context) {
        super(context);
        mContext = context;
        initLayout(null);
    }

    public IMediaPlayController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initLayout(null);
    }

    public IMediaPlayController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initLayout(null);
    }

    private void initLayout(ViewGroup viewGroup){

        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        // With a null root the inflated view has no parent, so addView below can attach it at full
        // width and wrapped height.
        mLayout = LayoutInflater.from(mContext).inflate(R.layout.ware_media_play_controller, viewGroup);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mLayout, layoutParams);
        initControllerView();

    }

    /**
     * A null player is ignored and any earlier player is kept. The views are looked up again and
     * their listeners re-attached.
     */
    public void setMediaPlayer(MediaController.MediaPlayerControl player){
        if(player == null){
            return;
        }
        this.mPlayer = player;
        initControllerView();
    }

    /**
     * Also hides the quality label, which showPlayLayout does not make visible again.
     */
    public void hidePlayLayout(){
        mSeekbar.setVisibility(INVISIBLE);
        mMediaTimeLinearLayout.setVisibility(INVISIBLE);
        mPauseButton.setVisibility(INVISIBLE);
        mVideoQualityChange.setVisibility(INVISIBLE);
    }

    /**
     * Passing true enables the seek bar for touch; passing false disables it.
     */
    public void SeekBarNoDrag(boolean boolseek){
        mSeekbar.setEnabled(boolseek);
    }

    public void showPlayLayout(){
        mSeekbar.setVisibility(VISIBLE);
        mMediaTimeLinearLayout.setVisibility(VISIBLE);
        mPauseButton.setVisibility(VISIBLE);
    }

    /**
     * Each lookup can return null if the layout lacks that id, so listeners are attached only to
     * the views that are found.
     */
    private void initControllerView() {
        mPauseButton = mLayout.findViewById(R.id.ib_media_controller_play);
        if (mPauseButton != null) {
            mPauseButton.requestFocus();
            mPauseButton.setOnClickListener(pauseListener);
        }

        mSeekbar = mLayout.findViewById(R.id.sb_media_controller_seekbar);
        if (mSeekbar != null) {
            mSeekbar.setOnSeekBarChangeListener(seekBarChangeListener);
            mSeekbar.setMax(SEEKBAR_MAX);
        }

        mEndTime = mLayout.findViewById(R.id.tv_media_controller_endtime);
        mCurrentTime = mLayout.findViewById(R.id.tv_media_controller_currenttime);

        mEnlarge = mLayout.findViewById(R.id.ib_media_controller_enlarge);
        mVideoQualityChange = mLayout.findViewById(R.id.tv_media_controller_video_quality);
        if(mEnlarge != null) {
            mEnlarge.setOnClickListener(enlargeClickListener);
        }


        mMediaTimeLinearLayout = mLayout.findViewById(R.id.rl_media_controller_center);

    }

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mPlayer == null) {
                return;
            }

            // mDragging is cleared before setProgress, which would otherwise return without
            // reading the player. The message then restarts the loop, which keeps going only if
            // the player is playing.
            mDragging = false;
            setProgress();
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (mPlayer == null) {
                return;
            }

            mDragging = true;

            // Dropping pending refreshes while the thumb is held keeps the loop from moving the
            // thumb under the finger.
            mHandler.removeMessages(SHOW_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // Changes made in code, such as the loop's own setProgress calls, also arrive here;
            // they are skipped so they do not seek the player.
            if (!fromuser ||  mPlayer == null) {
                return;
            }

            long duration = mPlayer.getDuration();
            // Long arithmetic keeps duration × progress from overflowing an int. Example: a
            // duration of 120000 ms at progress 250 gives 120000 * 250 / 1000 = 30000 ms.
            long newposition = (duration * progress) / SEEKBAR_MAX;
            mPlayer.seekTo( (int) newposition);
            if (mCurrentTime != null){
                mCurrentTime.setText(stringForTime((int) newposition));
              }

        }
    };

    /**
     * Needs a player to be set first. Seeks to pos milliseconds and shows that time, but does not
     * move the seek bar thumb.
     */
    public void setProgress(int pos) {

        mPlayer.seekTo(pos);
        if (mCurrentTime != null){
            mCurrentTime.setText(stringForTime(pos));
        }
    }

    /**
     * Returns 0 without touching any view while dragging or before a player is set. Otherwise it
     * returns the current position in milliseconds, which the handler uses to time its next tick.
     */
    private int setProgress() {
        if (mPlayer == null || mDragging) {
            return 0;
        }
        int position = mPlayer.getCurrentPosition();
        int duration = mPlayer.getDuration();
        if (mSeekbar != null) {
            // A zero duration leaves the thumb where it is rather than dividing by zero. Example:
            // 30000 of 120000 ms gives 1000 * 30000 / 120000 = 250.
            if (duration > 0) {
                long pos = 1000L * position / duration;
                mSeekbar.setProgress((int) pos);
            }
        }

        if (mEndTime != null)
            mEndTime.setText(stringForTime(duration));
        if (mCurrentTime != null)
            mCurrentTime.setText(stringForTime(position));

        return position;

    }

    /**
     * Truncates to whole seconds and omits hours when there are none: 3725000 ms becomes 3725 s,
     * shown as "1:02:05", while 65000 ms shows as "01:05".
     */
    public String stringForTime(int msTime) {
        int totalSeconds = msTime / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // The Formatter appends to the shared builder, so without clearing it each result would
        // also contain every earlier one.
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }


    public void startRefreshProgress() {
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
    }


    public void stopRefreshProgress() {
        mHandler.removeMessages(SHOW_PROGRESS);
    }

    /**
     * Needs a player to be set first. Resets the bar and both labels to zero but leaves the play
     * button's icon unchanged.
     */
    public void stopPlay() {
        mPlayer.pause();
        stopRefreshProgress();
        clearProgress();
    }

    /**
     * The icon shows what the next tap will do: the play icon while paused, the pause icon while
     * playing.
     */
    public void startPlay() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {

            mPauseButton.setImageResource(R.drawable.media_controller_play);
            mPlayer.pause();
            stopRefreshProgress();
        } else {

            mPauseButton.setImageResource(R.drawable.media_controller_pause);
            mPlayer.start();
            startRefreshProgress();
        }
    }

    private void clearProgress() {
        mSeekbar.setProgress(0);
        mCurrentTime.setText("00:00");
        mEndTime.setText("00:00");
    }

    /**
     * The tap is passed to the listener from setEnlargeListener, which has to be set before the
     * enlarge view is tapped.
     */
    private View.OnClickListener enlargeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mEnlargeListener.enlargeClick();
        }
    };

    public void setEnlargeListener(EnlargeListener enlargeListener){
        this.mEnlargeListener = enlargeListener;
    }

    public interface EnlargeListener{
        void enlargeClick();
    }


}
