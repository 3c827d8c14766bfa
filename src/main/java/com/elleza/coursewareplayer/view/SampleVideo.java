package com.elleza.coursewareplayer.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elleza.coursewareplayer.MyCacheStuffer;
import com.elleza.coursewareplayer.bean.DanmuItem;
import com.elleza.coursewareplayer.bean.SwitchVideoModel;
import com.elleza.coursewareplayer.model.MessageDm;
import com.elleza.coursewareplayer.model.MessageWrap;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;

/**
 * The courseware player's video view: GSYVideoPlayer's standard player with
 * <ul>
 * <li>a bottom bar with play time, seek bar, length and the source switch. The sources are the
 * qualities ("标准", "清晰") and, for videos, "音频" (the audio track at the video path plus
 * ".m4a"). Switching keeps the play position. The audio/video choice is stored in the preference
 * "music_title" ("音频" / "视频"), which the player view and the lock screen read; choosing audio
 * posts MessageWrap "1" (start the music notification), going back to video posts "2".</li>
 * <li>bullet comments (danmaku) of the courseware, moving across the picture at their play
 * position when setIsDan(1) was given. A tap on another user's bullet likes it once
 * (MessageWrap "9" with the bullet id).</li>
 * <li>the bullet input ({@link #input}), which the player view shows in fullscreen when the
 * course allows comments. Sending posts a MessageDm with the courseware id, the play position in
 * seconds and the text, and shows the bullet at once.</li>
 * </ul>
 * The seek bar can be locked (SeekBarNoDrag(false)) while the course must be learned in order.
 */
public class SampleVideo extends StandardGSYVideoPlayer {

    public static final String TYPE_AUDIO = "音频";
    public static final String TYPE_VIDEO = "视频";
    private static final String PREF_NAME = "com.pelmevik.tjgb";
    private static final String PREF_MUSIC_TITLE = "music_title";
    private static final int PROGRESS_INTERVAL = 500;
    private static final int SEEK_MAX = 1000;

    /** The bullet comment input bar, shown by the player view in fullscreen. */
    public View input;

    private EditText mInputText;
    private LinearLayout mBottomContainer;
    private TextView mCurrentTimeView;
    private TextView mTotalTimeView;
    private SeekBar mSeekBar;
    private TextView mSwitchView;
    private DanmuLayer mDanmuLayer;

    private List<SwitchVideoModel> mUrlList = new ArrayList<>();
    private int mSourcePosition = 0;
    private String mTypeText = TYPE_VIDEO;
    private int mLessonId;
    private boolean mSeekBarDrag = true;
    private boolean mTouchingSeekBar = false;
    private SharedPreferences mPreferences;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            mHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public SampleVideo(Context context) {
        super(context);
        initSampleView(context);
    }

    private void initSampleView(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        float density = context.getResources().getDisplayMetrics().density;
        int button = (int) (40 * density);
        int padding = (int) (6 * density);

        // Bullets lie between the picture and the controls.
        mDanmuLayer = new DanmuLayer(context);
        mDanmuLayer.setVisibility(View.GONE);
        addView(mDanmuLayer, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mBottomContainer = new LinearLayout(context);
        mBottomContainer.setOrientation(LinearLayout.HORIZONTAL);
        mBottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        mBottomContainer.setPadding(padding, 0, padding, 0);
        mCurrentTimeView = createText(context, "00:00");
        mBottomContainer.addView(mCurrentTimeView);
        mSeekBar = new SeekBar(context);
        mSeekBar.setMax(SEEK_MAX);
        mBottomContainer.addView(mSeekBar, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mTotalTimeView = createText(context, "00:00");
        mBottomContainer.addView(mTotalTimeView);
        mSwitchView = createText(context, "");
        mSwitchView.setPadding(padding * 2, padding, padding, padding);
        mSwitchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSwitchDialog();
            }
        });
        mBottomContainer.addView(mSwitchView);
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, button, Gravity.BOTTOM);
        // The fullscreen button keeps the bottom right corner.
        bottomParams.rightMargin = button;
        addView(mBottomContainer, bottomParams);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && getDuration() > 0) {
                    mCurrentTimeView.setText(stringForTime((int) ((long) getDuration() * progress / SEEK_MAX)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTouchingSeekBar = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTouchingSeekBar = false;
                int duration = getDuration();
                if (!mSeekBarDrag || duration <= 0) {
                    updateProgress();
                    return;
                }
                if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                    if (mVideoAllCallBack != null) {
                        mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, SampleVideo.this);
                    }
                    seekTo((long) duration * seekBar.getProgress() / SEEK_MAX);
                    mDanmuLayer.invalidate();
                }
                startDismissControlViewTimer();
            }
        });

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setBackgroundColor(Color.parseColor("#80000000"));
        inputBar.setPadding(padding, 0, padding, 0);
        mInputText = new EditText(context);
        mInputText.setSingleLine(true);
        mInputText.setTextColor(Color.WHITE);
        mInputText.setHintTextColor(Color.LTGRAY);
        mInputText.setHint("发个弹幕吧");
        mInputText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mInputText.setBackground(new ColorDrawable(Color.TRANSPARENT));
        mInputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendDanmu();
                    return true;
                }
                return false;
            }
        });
        inputBar.addView(mInputText, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView send = createText(context, "发送");
        send.setPadding(padding * 2, padding, padding * 2, padding);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDanmu();
            }
        });
        inputBar.addView(send);
        FrameLayout.LayoutParams inputParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        inputParams.leftMargin = button * 2;
        inputParams.rightMargin = button * 2;
        inputParams.bottomMargin = button;
        input = inputBar;
        input.setVisibility(View.GONE);
        addView(input, inputParams);
    }

    private static TextView createText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        textView.setText(text);
        return textView;
    }

    /**
     * Sets the sources and the title. The audio source is chosen when the mode given by
     * {@link #set(String)} is "音频" and the list has one; otherwise the first source.
     *
     * @param lessonId the courseware id that sent bullets belong to
     */
    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, String title, int lessonId) {
        mUrlList = url == null ? new ArrayList<SwitchVideoModel>() : url;
        mLessonId = lessonId;
        mSourcePosition = 0;
        if (TYPE_AUDIO.equals(mTypeText)) {
            int audio = findSource(TYPE_AUDIO);
            if (audio >= 0) {
                mSourcePosition = audio;
            } else {
                mTypeText = TYPE_VIDEO;
            }
        }
        if (mUrlList.isEmpty()) {
            mSwitchView.setText("");
            return setUp((String) null, cacheWithPlay, title);
        }
        SwitchVideoModel model = mUrlList.get(mSourcePosition);
        mSwitchView.setText(model.getName());
        boolean set = setUp(model.getUrl(), cacheWithPlay, title);
        if (TYPE_AUDIO.equals(mTypeText)) {
            EventBus.getDefault().post(MessageWrap.getInstance("1", model.getCourseId(), model.getTitle()));
        }
        return set;
    }

    /**
     * The audio/video mode ("音频" or "视频") the next setUp starts in.
     */
    public void set(String typeText) {
        mTypeText = TYPE_AUDIO.equals(typeText) ? TYPE_AUDIO : TYPE_VIDEO;
    }

    /**
     * "音频" while the audio source plays, else "视频".
     */
    public String getTypeText() {
        return mTypeText;
    }

    /**
     * Back from audio to the first video source, playing from position (ms); used when the audio
     * source cannot be played.
     */
    public void showVideoType(int position) {
        int video = 0;
        for (int i = 0; i < mUrlList.size(); i++) {
            if (!TYPE_AUDIO.equals(mUrlList.get(i).getName())) {
                video = i;
                break;
            }
        }
        switchSource(video, position);
    }

    /**
     * True lets the user drag the seek bar; false locks it.
     */
    public void SeekBarNoDrag(boolean drag) {
        mSeekBarDrag = drag;
        mSeekBar.setEnabled(drag);
    }

    /**
     * The bullet comments of the courseware; null clears them.
     */
    public void setDanmuItems(List<DanmuItem> danmuItems) {
        mDanmuLayer.setItems(danmuItems);
    }

    /**
     * 1 shows the bullet comments, anything else hides them.
     */
    public void setIsDan(int isDan) {
        mDanmuLayer.setVisibility(isDan == 1 ? View.VISIBLE : View.GONE);
    }

    private int findSource(String name) {
        for (int i = 0; i < mUrlList.size(); i++) {
            if (name.equals(mUrlList.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    private void showSwitchDialog() {
        if (mUrlList.size() < 2) {
            return;
        }
        String[] names = new String[mUrlList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mUrlList.get(i).getName();
        }
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(names, mSourcePosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which != mSourcePosition) {
                            switchSource(which, getCurrentPositionWhenPlaying());
                        }
                    }
                })
                .show();
    }

    /**
     * Plays another source from position (ms) and records the audio/video mode it stands for.
     */
    private void switchSource(int index, int position) {
        if (index < 0 || index >= mUrlList.size()) {
            return;
        }
        SwitchVideoModel model = mUrlList.get(index);
        boolean wasAudio = TYPE_AUDIO.equals(mTypeText);
        boolean toAudio = TYPE_AUDIO.equals(model.getName());
        mTypeText = toAudio ? TYPE_AUDIO : TYPE_VIDEO;
        mPreferences.edit().putString(PREF_MUSIC_TITLE, mTypeText).apply();
        if (toAudio) {
            EventBus.getDefault().post(MessageWrap.getInstance("1", model.getCourseId(), model.getTitle()));
        } else if (wasAudio) {
            EventBus.getDefault().post(MessageWrap.getInstance("2"));
        }
        mSourcePosition = index;
        mSwitchView.setText(model.getName());
        setUp(model.getUrl(), mCache, mTitle);
        setSeekOnStart(position);
        startPlayLogic();
    }

    private void sendDanmu() {
        String text = mInputText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int position = getCurrentPositionWhenPlaying();
        MessageDm messageDm = new MessageDm();
        messageDm.objectId = mLessonId;
        messageDm.duration = position / 1000;
        messageDm.title = text;
        EventBus.getDefault().post(messageDm);
        mDanmuLayer.addOwn(text, position);
        mInputText.setText("");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mInputText.getWindowToken(), 0);
        }
    }

    private void updateProgress() {
        int duration = getDuration();
        int position = getCurrentPositionWhenPlaying();
        if (!mTouchingSeekBar) {
            mSeekBar.setProgress(duration > 0 ? (int) ((long) position * SEEK_MAX / duration) : 0);
            mCurrentTimeView.setText(stringForTime(position));
        }
        mTotalTimeView.setText(stringForTime(duration));
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (mDanmuLayer != null) {
            mDanmuLayer.invalidate();
        }
    }

    @Override
    protected void setControlsVisible(boolean visible) {
        super.setControlsVisible(visible);
        if (mBottomContainer != null) {
            mBottomContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateFullscreenImage(getResources().getConfiguration());
        mHandler.removeCallbacks(mProgressTask);
        mHandler.post(mProgressTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mProgressTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateFullscreenImage(newConfig);
    }

    /**
     * The player view turns the screen itself, so the button shows shrink in landscape.
     */
    private void updateFullscreenImage(Configuration config) {
        int res = config.orientation == Configuration.ORIENTATION_LANDSCAPE ? mShrinkImageRes : mEnlargeImageRes;
        if (res > 0) {
            mFullscreenButton.setImageResource(res);
        }
    }

    /**
     * 75000 ms gives "01:15", 3725000 ms "1:02:05".
     */
    private static String stringForTime(int timeMs) {
        int totalSeconds = Math.max(0, timeMs) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * One bullet comment: its start in ms, the bullet id (null for the user's own new ones) and
     * whether the user liked it here. The tag map ("content", "count", "color", "bitmap") is what
     * MyCacheStuffer measures and draws.
     */
    private static class Bullet extends BaseDanmaku {
        final long time;
        final Integer id;
        boolean liked;
        int lane;

        Bullet(long time, Integer id, String content, int count, boolean own) {
            this.time = time;
            this.id = id;
            this.liked = own;
            Map<String, Object> data = new HashMap<>();
            data.put("content", content == null ? "" : content);
            data.put("count", count);
            data.put("color", own ? "#ffff00" : "#ffffff");
            data.put("bitmap", null);
            this.tag = data;
        }

        @SuppressWarnings("unchecked")
        void like() {
            Map<String, Object> data = (Map<String, Object>) tag;
            data.put("count", (Integer) data.get("count") + 1);
            liked = true;
        }
    }

    /**
     * Draws the bullets whose time has come, moving right to left over SCROLL_TIME ms of play, in
     * lanes over the upper part of the picture. It redraws every frame while the video plays.
     */
    private class DanmuLayer extends View {
        private static final long SCROLL_TIME = 8000;
        private static final float LANE_AREA = 0.6f;

        private final List<Bullet> mBullets = new ArrayList<>();
        private final MyCacheStuffer mStuffer;
        private final TextPaint mPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        private final AndroidDisplayer.DisplayerConfig mConfig = new AndroidDisplayer.DisplayerConfig();
        private final RectF mRect = new RectF();

        DanmuLayer(Context context) {
            super(context);
            mStuffer = new MyCacheStuffer(context);
        }

        void setItems(List<DanmuItem> items) {
            mBullets.clear();
            if (items != null) {
                for (DanmuItem item : items) {
                    long time = item.getDuration() == null ? 0 : item.getDuration() * 1000L;
                    int count = item.getGoodCount() == null ? 0 : item.getGoodCount();
                    mBullets.add(new Bullet(time, item.getId(), item.getText(), count, false));
                }
            }
            Collections.sort(mBullets, new Comparator<Bullet>() {
                @Override
                public int compare(Bullet a, Bullet b) {
                    return a.time < b.time ? -1 : (a.time == b.time ? 0 : 1);
                }
            });
            for (int i = 0; i < mBullets.size(); i++) {
                mBullets.get(i).lane = i;
            }
            invalidate();
        }

        void addOwn(String text, long time) {
            Bullet bullet = new Bullet(time, null, text, 0, true);
            bullet.lane = mBullets.size();
            mBullets.add(bullet);
            invalidate();
        }

        private int laneCount(float bulletHeight) {
            return Math.max(1, (int) (getHeight() * LANE_AREA / bulletHeight));
        }

        /**
         * Where the bullet is at play time now; false while it is not on screen.
         */
        private boolean place(Bullet bullet, long now, RectF out) {
            if (now < bullet.time || now >= bullet.time + SCROLL_TIME) {
                return false;
            }
            if (bullet.paintWidth < 0) {
                mStuffer.measure(bullet, mPaint, false);
            }
            float travel = getWidth() + bullet.paintWidth;
            float left = getWidth() - (now - bullet.time) * travel / SCROLL_TIME;
            float gap = bullet.paintHeight / 4;
            float top = gap + (bullet.lane % laneCount(bullet.paintHeight + gap)) * (bullet.paintHeight + gap);
            out.set(left, top, left + bullet.paintWidth, top + bullet.paintHeight);
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mBullets.isEmpty() || getWidth() == 0) {
                return;
            }
            long now = getCurrentPositionWhenPlaying();
            for (Bullet bullet : mBullets) {
                if (place(bullet, now, mRect)) {
                    // The stuffer draws at the bullet's own origin, as into a bullet's cache.
                    canvas.save();
                    canvas.translate(mRect.left, mRect.top);
                    mStuffer.drawDanmaku(bullet, canvas, 0, 0, false, mConfig);
                    canvas.restore();
                }
            }
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                postInvalidateOnAnimation();
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
                return false;
            }
            long now = getCurrentPositionWhenPlaying();
            for (Bullet bullet : mBullets) {
                if (bullet.id != null && !bullet.liked && place(bullet, now, mRect)
                        && mRect.contains(event.getX(), event.getY())) {
                    bullet.like();
                    EventBus.getDefault().post(MessageWrap.getInstance("9", bullet.id));
                    invalidate();
                    return true;
                }
            }
            // Taps beside the bullets go on to the player.
            return false;
        }
    }
}
