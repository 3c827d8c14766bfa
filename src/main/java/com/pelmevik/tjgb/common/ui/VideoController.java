/*
 * Overlays playback controls on a player that must also be a VideoView: a pair of play/pause
 * buttons, a seek bar with 1000 steps, current and total time labels, a buffering spinner and a
 * zoom button whose clicks go to an OnZoomClickListener. The constructor only inflates the layout;
 * setVideoPlayer must be called next, because it binds the child views and registers the
 * completion and prepared callbacks. All timing runs through one Handler. FADE_OUT hides the bar,
 * SHOW_PROGRESS refreshes the seek bar and labels while the bar is shown and the video plays, and
 * CHECK_BUFF polls every second to decide whether the spinner shows.
 */
package com.pelmevik.tjgb.common.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelmevik.tjgb.R;

import java.util.Formatter;
import java.util.Locale;

public class VideoController extends FrameLayout {

	private MediaController.MediaPlayerControl mPlayer;
	private boolean mShowing;
	private boolean mDragging;
	/**
	 * Milliseconds the controls stay visible after a release or seek before FADE_OUT hides them.
	 */
	private static final int sDefaultTimeout = 3000;
	/**
	 * Message codes for mHandler; each kind is sent and removed on its own.
	 */
	private static final int FADE_OUT = 1;
	private static final int SHOW_PROGRESS = 2;
	private static final int CHECK_BUFF = 3;
	/**
	 * Set once the player reports it is prepared; until then CHECK_BUFF keeps the spinner visible.
	 */
	private boolean mReady;
	/**
	 * Position seen by the previous CHECK_BUFF; an unchanged position while playing is treated as
	 * buffering.
	 */
	private int mLastPosition = 0;

	private ImageView mStartImage;
	private ImageView mStartImageBig;

	private LinearLayout mControllerLinear;
	private ProgressBar mProgressBar;
	private TextView mTotalTimeText;
	private TextView mNowTimeText;
	private SeekBar mSeekBar;
	private ImageView mZoomImage;

	private OnZoomClickListener mOnZoomClickListener;

	/**
	 * Shared by the small and big play buttons. It shows the controls only when they are hidden,
	 * so a fade timer that is already running is not restarted.
	 */
	private View.OnClickListener mStartListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (mPlayer.isPlaying()) {
				pause();
			} else {
				start();
			}
			if(!mShowing){
				show(sDefaultTimeout);
			}
		}
	};

	private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

		public void onStopTrackingTouch(SeekBar bar) {
			
			if (mPlayer == null) {
				return;
			}
			show(sDefaultTimeout);
			// Cleared before setProgress, which returns early while mDragging is set.
			mDragging = false;
			setProgress();
			// Restarts the refresh loop that onStartTrackingTouch removed.
			mHandler.sendEmptyMessage(SHOW_PROGRESS);
		}

		public void onStartTrackingTouch(SeekBar bar) {
			if (mPlayer == null) {
				return;
			}
			// Keeps the controls up for an hour (3600000 ms) during the drag; onStopTrackingTouch
			// then schedules the normal timeout.
			show(3600000);
			mDragging = true;
			// And disable progress updating as we are now in control.
			mHandler.removeMessages(SHOW_PROGRESS);
		}

		public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
			// setProgress also fires this callback, so only drags by the user seek.
			if (!fromuser) {
				return;
			}
			// Progress is in thousandths of the duration: progress 250 on a 120000 ms video gives
			// 30000 ms. The long cast keeps duration times progress from overflowing int.
			long newposition = (mPlayer.getDuration() * (long) progress) / 1000l;
			mPlayer.seekTo((int) newposition);
			if (mNowTimeText != null) {
				mNowTimeText.setText(duration2String((int) newposition));
			}
		}
	};

	public VideoController(Context context) {
		this(context, null);
	}
	
	public VideoController(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Kept in mRoot so that setVideoPlayer can look up the child views later.
		mRoot = inflater.inflate(R.layout.plugin_video_controller, null);
		addView(mRoot, new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
	}

	/**
	 * The child view fields stay null until this runs, so it must come before pause, start, show
	 * or setZoomState. The cast requires the player to be a VideoView.
	 */
	public void setVideoPlayer(MediaController.MediaPlayerControl player) {
		
		initControllerView(mRoot);
		
		mPlayer = player;
		updatePlayButton();
		// 播放结束自动暂停
		((VideoView) mPlayer).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				// At the end of playback the play icon returns, and the refresh and buffering
				// loops stop.
				pause();
			}
		});
		// 准备好播放，去除加载进度条
		((VideoView) mPlayer).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				// Clears the not-ready condition in CHECK_BUFF and draws the first progress,
				// including the total duration.
				mReady = true;
				mHandler.sendEmptyMessage(SHOW_PROGRESS);
			}
		});
	}

	public MediaController.MediaPlayerControl getVideoPlayer() {
		return this.mPlayer;
	}

	/**
	 * 暂停播放
	 */
	public void pause() {
		if (mPlayer != null) {
			mStartImage.setImageResource(R.drawable.plugin_video_btn_play);
			mStartImageBig.setVisibility(View.VISIBLE);
			mPlayer.pause();
			// Removing CHECK_BUFF here ends its polling, which otherwise sends itself again every
			// second.
			mHandler.removeMessages(SHOW_PROGRESS);
			mHandler.removeMessages(CHECK_BUFF);
		}
	}

	/**
	 * 开始播放
	 */
	public void start() {
		if (mPlayer != null) {
			mStartImage.setImageResource(R.drawable.plugin_video_btn_pause);
			mStartImageBig.setVisibility(View.INVISIBLE);
			mPlayer.start();
			// Starts the progress refresh and the buffering check that runs once a second.
			mHandler.sendEmptyMessage(SHOW_PROGRESS);
			mHandler.sendEmptyMessage(CHECK_BUFF);
		}
	}

	/**
	 * 显示控制界面
	 * @param timeout 显示时间
	 */
	private void show(int timeout) {
		if (!mShowing) {
			// Progress is synced before the bar becomes visible, so old values don't show.
			setProgress();
			mControllerLinear.setVisibility(View.VISIBLE);
			mShowing = true;
		}
		mHandler.sendEmptyMessage(SHOW_PROGRESS);
		// A timeout of 0 schedules no fade and leaves any FADE_OUT that is already pending in
		// place.
		if (timeout != 0) {
			// Removing first makes the timeout of the latest call win over an earlier, shorter
			// one.
			mHandler.removeMessages(FADE_OUT);
			Message msg = mHandler.obtainMessage(FADE_OUT);
			mHandler.sendMessageDelayed(msg, timeout);
		}
	}

	/**
	 * 隐藏控制界面
	 */
	private void hide() {
		if (mShowing) {
			mControllerLinear.setVisibility(View.INVISIBLE);
			// A hidden bar needs no refresh; show restarts the loop.
			mHandler.removeMessages(SHOW_PROGRESS);
			mShowing = false;
		}
	}

	/**
	 * 设置缩放按钮的状态
	 * 
	 * @param show 是否显示缩放按钮
	 * @param full 当前是否全屏显示
	 */
	public void setZoomState(boolean show, boolean full) {
		// Does nothing before setVideoPlayer, because mZoomImage is bound there.
		if (mPlayer == null) {
			return;
		}
		if (!show) {
			mZoomImage.setVisibility(View.INVISIBLE);
		} else {
			mZoomImage.setVisibility(View.VISIBLE);
		}
		if (full) {
			mZoomImage.setImageResource(R.drawable.plugin_video_zoomin);
		} else {
			mZoomImage.setImageResource(R.drawable.plugin_video_zoomout);
		}
	}

	public void setOnZoomClickListener(OnZoomClickListener listener) {
		mOnZoomClickListener = listener;
	}

	/**
	 * The big overlay button is visible only while paused.
	 */
	private void updatePlayButton() {
		if (mPlayer == null) {
			return;
		}
		if (mPlayer.isPlaying()) {
			mStartImage.setImageResource(R.drawable.plugin_video_btn_pause);
			mStartImageBig.setVisibility(View.INVISIBLE);
		} else {
			mStartImage.setImageResource(R.drawable.plugin_video_btn_play);
			mStartImageBig.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Before a player is attached, the touch gets FrameLayout's default handling.
		if (mPlayer == null) {
			return super.onTouchEvent(event);
		}
		
		switch (event.getAction()) {
		// A press shows the controls without a new timeout, and the release schedules the fade, so
		// the controls stay up while the finger is held down.
		case MotionEvent.ACTION_DOWN:
			show(0);
			break;
		case MotionEvent.ACTION_UP:
			show(sDefaultTimeout);
			break;
		case MotionEvent.ACTION_CANCEL:
			hide();
			break;
		default:
			break;
		}
		// Consuming the gesture makes ACTION_UP and ACTION_CANCEL arrive here.
		return true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Loops resume only if the video is already playing; the remove before the send keeps
		// CHECK_BUFF to a single chain.
		if (mPlayer != null && mPlayer.isPlaying()) {
			mHandler.removeMessages(CHECK_BUFF);
			mHandler.sendEmptyMessage(CHECK_BUFF);
			mHandler.sendEmptyMessage(SHOW_PROGRESS);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the messages that send themselves again; FADE_OUT is left pending.
		mHandler.removeMessages(CHECK_BUFF);
		mHandler.removeMessages(SHOW_PROGRESS);
		super.onDetachedFromWindow();
	}

	/**
	 * 初始化界面控件
	 */
	private void initControllerView(View mRoot) {

		mStartImage = mRoot.findViewById(R.id.plugin_video_playImage);
		mStartImage.setOnClickListener(mStartListener);

		mStartImageBig = mRoot.findViewById(R.id.plugin_video_playImage_big);
		mStartImageBig.setOnClickListener(mStartListener);

		mControllerLinear = mRoot.findViewById(R.id.plugin_video_controller_linear);
		// The controls start hidden; the first touch or tap on play shows them.
		mControllerLinear.setVisibility(View.INVISIBLE);

		mProgressBar = mRoot.findViewById(R.id.plugin_video_progressBar);

		mTotalTimeText = mRoot.findViewById(R.id.plugin_video_totalTime);
		mNowTimeText = mRoot.findViewById(R.id.plugin_video_nowTime);

		mZoomImage = mRoot.findViewById(R.id.plugin_video_zoom);
		mZoomImage.setOnClickListener(mZoomListener);

		mSeekBar = mRoot.findViewById(R.id.plugin_video_SeekBar);
		// The bar has 1000 steps; onProgressChanged and setProgress both use this scale.
		mSeekBar.setMax(1000);
		mSeekBar.setOnSeekBarChangeListener(mSeekBarListener);
	}

	private View.OnClickListener mZoomListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (mOnZoomClickListener != null) {
				mOnZoomClickListener.onZoomClick(v);
			}
		}
	};

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 隐藏控制界面
			case FADE_OUT:
				hide();
				break;
			// 刷新进度显示
			case SHOW_PROGRESS:
				
				int pos = setProgress();
				
				// Sends itself again only while shown, not dragging and playing. Otherwise show,
				// start or onStopTrackingTouch has to restart the loop.
				if (!mDragging && mShowing && mPlayer.isPlaying()) {
					msg = obtainMessage(SHOW_PROGRESS);
					// Aligns the next refresh to the next whole second of playback: at pos 4300 ms
					// it waits 700 ms.
					sendMessageDelayed(msg, 1000 - (pos % 1000));
				}

				break;
				
			// 定时检测缓冲状态
			case CHECK_BUFF:
				int position = mPlayer.getCurrentPosition();
				// The spinner shows while the player is not yet prepared, or while it plays with
				// no change in position since the check one second ago.
				if ((mPlayer.isPlaying() && mLastPosition == position) || !mReady) {
					mProgressBar.setVisibility(View.VISIBLE);
				} else {
					if (mProgressBar.getVisibility() == View.VISIBLE) {
						mProgressBar.setVisibility(View.INVISIBLE);
					}
				}
				mLastPosition = position;
				msg = obtainMessage(CHECK_BUFF);
				// Polls once a second until pause or detaching removes the message.
				sendMessageDelayed(msg, 1000);
				
				break;
				
			}
		}
	};

	/**
	 * Reused by duration2String; the Formatter appends into this builder.
	 */
	private StringBuilder mFormatBuilder = new StringBuilder();
	private Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
	private View mRoot;

	/**
	 * 将时间转换成字符串
	 * @param duration 时间（单位为ms）
	 * @return 字符串
	 */
	private String duration2String(int duration) {
		// Example: 3725000 ms is 3725 s, which gives 1:02:05, and 65000 ms gives 01:05. Hours are
		// not capped.
		int totalseconds = duration / 1000;
		int seconds = totalseconds % 60;
		int minutes = (totalseconds / 60) % 60;
		int hours = totalseconds / 3600;

		// Cleared because the Formatter appends to the same builder on every call.
		mFormatBuilder.setLength(0);

		if (hours > 0) {
			return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
		} else {
			return mFormatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}

	/**
	 * 设置进度条滚动、时间显示和缓冲显示
	 * @return 当前播放时间
	 */
	private int setProgress() {
		// Returns 0 before a player is set or while dragging, so the bar under the user's finger
		// isn't overwritten; the SHOW_PROGRESS delay then becomes a full 1000 ms.
		if (mPlayer == null || mDragging) {
			return 0;
		}
		int position = mPlayer.getCurrentPosition();
		int duration = mPlayer.getDuration();
		if (mSeekBar != null) {
			if (duration > 0) {
				// Maps the position to 0–1000: 30000 of 120000 ms gives 250. Skipped when the
				// duration is not positive, which avoids dividing by zero.
				mSeekBar.setProgress((int) (1000 * (long) position / duration));
			}
			int percent = mPlayer.getBufferPercentage();
			// The buffer percentage of 0–100 is scaled to the 0–1000 bar.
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

	/**
	 * Implemented by the host to react to the zoom button; setZoomState chooses its icon.
	 */
	public interface OnZoomClickListener {
		void onZoomClick(View v);
	}

}
