/*
 * Plays a video full screen in reverse landscape, taking the URL, start position and playing flag
 * from the extras of its launch Intent. onCreate wires the layout's VideoController to its
 * VideoView, onStart seeks and optionally starts, and onPause pauses and saves the position so
 * that the next onStart resumes there. Back or the zoom button finishes with RESULT_OK and an
 * Intent that carries the current position and playing state under the same keys.
 */
package com.pelmevik.tjgb.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmevik.tjgb.R;

/**
 * 全屏播放Activity
 */
public class VideoFullActivity extends AppCompatActivity {
	
	private VideoController mController;
	private String mUrl;
	private int mStartPosition;
	private boolean mPlaying;
	
	/**
	 * These keys are used both for the launch Intent and for the result Intent.
	 */
	public static final String EXTRA_URL = "plugin.video.url";
	public static final String EXTRA_POSITION = "plugin.video.position";
	public static final String EXTRA_PLAYING = "plugin.video.playing";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features have to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        
        setContentView(R.layout.plugin_video_full_play);
        
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        mStartPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        mPlaying = getIntent().getBooleanExtra(EXTRA_PLAYING, false);
        
        initView();
	}

    private void initView() {
        mController = findViewById(R.id.plugin_video_play_controller);
        
        VideoView video = findViewById(R.id.plugin_video_play_videoView);
        if (video != null) {
			video.setVideoURI(Uri.parse(mUrl));
		}

        // setZoomState needs the player to be set first; true, true shows the button with the
        // full-screen zoom-in icon.
        mController.setVideoPlayer(video); 
        mController.setZoomState(true, true);
        
        mController.setOnZoomClickListener(new VideoController.OnZoomClickListener() {
			public void onZoomClick(View v) {
				onActivityFinish();
			}
		});
    }

	@Override
	protected void onStart() {
		super.onStart();
		// 0 is the default, so no seek is made for it.
		if (mStartPosition != 0) {
			mController.getVideoPlayer().seekTo(mStartPosition);
		}
		if (mPlaying) {
			mController.start();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mController.pause();
		// Saved so that onStart seeks back here. mPlaying keeps its launch value, so playback
		// resumes only if the caller asked for it.
		mStartPosition = mController.getVideoPlayer().getCurrentPosition();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onActivityFinish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 返回时间点和播放状态给上一个Activity
	 */
	private void onActivityFinish() {
		Intent intent = new Intent();
		// Read before finish; the onPause that follows has not yet paused the player, so the
		// caller gets the real playing state.
		intent.putExtra(EXTRA_POSITION, mController.getVideoPlayer().getCurrentPosition());
		intent.putExtra(EXTRA_PLAYING, mController.getVideoPlayer().isPlaying());
		setResult(Activity.RESULT_OK, intent);
        finish();
	}
    
}
