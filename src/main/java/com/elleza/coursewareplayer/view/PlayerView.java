/*
 * Plays an ordered list of courseware items inside one layout, showing each item according to its
 * type: type 0 in a zoomable image view, types 2 and 5 in a SampleVideo player, and types 3 and 6
 * in a WebView. Play and chapter data go to the PlayerPresenter built in initLayout. The
 * PlayerContract callbacks such as showFileListView then install adapters and call play with the
 * item at mCurItemPosition. Switching between window and fullscreen requests an orientation and
 * adjusts window flags and popups. It then posts a handler message that redraws the controls and
 * resizes the view. Study progress leaves through broadcasts from studyCourseHistory, sent on item
 * changes, on exit, on completion and every 20 seconds from a background thread, while a second
 * thread posts the playback position on EventBus each second for questions. The context must be an
 * Activity, and the host forwards onResume, onPause and onDestroy.
 */
package com.elleza.coursewareplayer.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.elleza.coursewareplayer.PlayerContract;
import com.elleza.coursewareplayer.R;
import com.elleza.coursewareplayer.adapter.CourseWareAdapter;
import com.elleza.coursewareplayer.adapter.FileAdapter;
import com.elleza.coursewareplayer.adapter.VideoQualityAdapter;
import com.elleza.coursewareplayer.bean.DanmuItem;
import com.elleza.coursewareplayer.bean.PlayCourseWare;
import com.elleza.coursewareplayer.bean.PlayerItem;
import com.elleza.coursewareplayer.bean.SwitchVideoModel;
import com.elleza.coursewareplayer.event.QuestionEvent;
import com.elleza.coursewareplayer.event.ScreenEvent;
import com.elleza.coursewareplayer.model.AndroidtoJs;
import com.elleza.coursewareplayer.model.MessageWrap;
import com.elleza.coursewareplayer.model.PlayerModel;
import com.elleza.coursewareplayer.model.ScreenUtil;
import com.elleza.coursewareplayer.presenter.PlayerPresenter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class PlayerView extends RelativeLayout implements PlayerContract.PlayerView {
    /**
     * Broadcast action used by studyCourseHistory for image, type 2 and type 5 items; the extras
     * are courseId, wareId, progress, allprogress, classId and courseSrc.
     */
    public static final String ACTION_STUDY_HISTORY = "com.course.send.studyhistory";
    private AudioWaveView audioWaveView;
    private ImageView mPlayNext;
    private ImageView mPlayPrev;
    /**
     * View hidden in fullscreen, set by setHiddenView.
     */
    private View mHiddenViewBottom;
    /**
     * Broadcast action used only for type 3 items; it carries the same extra keys, filled from the
     * JavaScript bridge values instead of the player position.
     */
    public static final String ACTION_STUDY_HISTORY_SCORM = "com.course.send.studyhistory.scorm";
    private FrameLayout mLyPlayer;
    private SampleVideo mSampleVideo;
    private OrientationUtils orientationUtils;
    /**
     * Interval in seconds for CountTimeThread; its constructor turns 20 into 20000 ms between
     * study-history broadcasts.
     */
    private static final int mThreadTime = 20;
    private static final int MSG_NEXT_CHANGE = 1;
    private static final int MSG_PREV_CHANGE = 2;
    private static final int MSG_TOGGLE_CONTROLS = 3;
    private static final int MSG_SCREEN_FULL = 4;
    private static final int MSG_SCREEN_WRAP = 5;
    /**
     * Height in dp of the player in window mode, converted to pixels in screenWrapModeUI.
     */
    private int mPlayerViewWrapHeight = 200;
    /**
     * Root inflated by this PlayerView.
     */
    private View mRootView;
    /**
     * Local collect state, flipped by the collect button and overwritten by setCollectView; only
     * the button path notifies mOnCollectListener.
     */
    private boolean mIsCollected = false;
    private TextView mTitleView;
    private TextView mBackView;
    private ImageView mZoom;
    private TextView mVideoQuality;
    private LinearLayout mLLPlayer;
    private LinearLayout mLLPlayerPrev;
    private LinearLayout mLLPlayerNext;
    private TouchImageView mImageView;
    private WebView mWebView;
    private AudioManager mAudioManager;
    private IMediaPlayController mPlayControllerBottom;
    private RelativeLayout mPlayControlTop;
    private ListViewWithoutScroll mQuestionOptions;
    private TextView mTextQuestion;
    private Button mBtnSubmit;
    private ImageView mPlayNote;
    private ImageView mPlayList;
    private ImageView mPlayFile;
    private View mSplit;
    private View mSplitTwo;
    private ImageView mDownload;
    private ImageView mCollect;
    private ListView mVideoListView;
    private GridView mFileListView;
    private ListView mChapterListView;
    private View mShowVideoView;
    private View mShowFileView;
    private View mShowChapterView;
    private PopupMessage mPopupChapter;
    private PopupMessage mPopupFile;
    private PopupMessage mPopupVideo;
    /**
     * Previous touch position, updated after each handled move so that each volume or seek step
     * uses only the movement since the last step.
     */
    private float mLastMotionX;
    private float mLastMotionY;
    /**
     * Touch-down position, compared on ACTION_UP against the release point to see whether the
     * gesture moved past mThreshold.
     */
    private int mStartX;
    private int mStartY;
    /**
     * Screen size in pixels, read again on every fullscreen change; mHeight scales the
     * swipe-to-volume step and sizes the popups.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Minimum swipe distance in pixels (18 dp) before a move counts as vertical or horizontal.
     */
    private int mThreshold;
    private VolumnController mVolumnController;
    private ForwardController mForwardController;
    private OnNoteListener mOnNoteListener;
    private OnCollectListener mOnCollectListener;
    private OnDownloadListener mOnDownloadListener;
    private OnLessonListener mOnLessonListener;
    private OnBackListener mOnBackListener;
    private OnLandscapeListener mOnLandscapeListener;
    private OnRefreshChapterListener onRefreshChapterListener;
    private List<PlayerItem> mPlayerItemList;
    private PlayerItem mCurPlayerItem;
    private PlayerContract.PlayerPresenter mPlayerPresenter;
    private String mPlayTitle;
    /**
     * Class and source ids passed through unchanged into every study-history broadcast; either may
     * be null if its setter was never called.
     */
    private Integer mClassId;
    private Integer mCourseSrc;
    /**
     * Index of the playing item in mPlayerItemList; set by setPlayData before the list arrives,
     * moved by prev/next and by file selection.
     */
    private int mCurItemPosition = 0;
    /**
     * Set by setPlayLocalData; while true studyCourseHistory sends nothing.
     */
    private boolean mIsLocal = false;
    /**
     * When false, the swipe seek in onTouchListener is skipped and the player's seek bar and touch
     * gestures are switched off.
     */
    private boolean mSeekerBarDrag = true; // SeekerBar拖动

    private AndroidtoJs mAndroidtoJs = new AndroidtoJs();
    /**
     * 1 after the player prepares or resumes, 0 after stop or auto-complete; read by getIsPlaying.
     */
    private int mIsPlaying = 0;//考试是否播放视频
    /**
     * Identity set of items whose duration has already been multiplied by 1000 in play, so
     * replaying the same object does not scale it again; for example 90 becomes 90000 on first
     * play and stays 90000 afterwards.
     */
    private final Set<PlayerItem> mDurationInMs =
            Collections.newSetFromMap(new IdentityHashMap<PlayerItem, Boolean>());
    private Context mContent;
    /**
     * Field initializers run after super(context), so getContext() is already valid here; the
     * "music_title" key, default "视频", holds the player's audio/video mode text.
     */
    SharedPreferences sp = getContext().getSharedPreferences("com.pelmevik.tjgb",
            Context.MODE_PRIVATE);
    String mUserId = "";
    String mWareId = "";
    String mCanDrag = "";
    /**
     * 0 hides the player's input view on entering fullscreen; any other value shows it.
     */
    public int hasPing;

    /**
     * Handles every in-page navigation by loading the URL itself and returning true, and decides
     * per URL whether the page gets the "Course" JavaScript interface.
     */
    private WebViewClient webClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL whose origin differs from the item's data path loses the interface; a
            // same-origin URL regains it only for type 6 items, while for other types it is left
            // as it was.
            if (mCurPlayerItem != null) {
                if (!isSameOrigin(url, mCurPlayerItem.getDataPath())) {
                    view.removeJavascriptInterface("Course");
                } else if (mCurPlayerItem.getType() == 6) {
                    view.addJavascriptInterface(mAndroidtoJs, "Course");
                }
            }
            view.loadUrl(url);
            return true;
        }
    };

    private static boolean isSameOrigin(String url, String baseUrl) {
        if (url == null || baseUrl == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        String targetScheme = target.getScheme();
        String baseScheme = base.getScheme();
        return targetScheme != null && targetScheme.equalsIgnoreCase(baseScheme)
                && (target.getHost() == null ? base.getHost() == null
                        : target.getHost().equalsIgnoreCase(base.getHost()))
                && target.getPort() == base.getPort();
    }

    /**
     * mNoteOnClickListener
     * 笔记监听
     */
    private View.OnClickListener onNoteClickListener = new View.OnClickListener() {
        // Notifies the note listener, then for every item except images stores the current
        // playback position as the item's duration, so the next play of this item resumes there.
        @Override
        public void onClick(View v) {
            if (mCurPlayerItem == null) {
                return;
            }
            if (null != mOnNoteListener) {
                mOnNoteListener.onNoteClickListener();
                if (mCurPlayerItem.getType() != 0) {
                    mCurPlayerItem.setDuration(mSampleVideo.getCurrentPositionWhenPlaying());
                }
            }
        }
    };

    /**
     * mCollectOnClickListener
     * 收藏监听
     */
    private View.OnClickListener onCollectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The icon and the value passed to the listener both come from the flipped state, e.g.
            // false becomes true, showing collect_down and reporting true.
            mIsCollected = !mIsCollected;
            mCollect.setImageResource(mIsCollected ? R.drawable.collect_down : R.drawable.collect);
            if (null != mOnCollectListener) {
                mOnCollectListener.onCollectClickListener(mIsCollected);
            }
        }
    };

    /**
     * mDownLoadOnClickListener
     * 下载监听
     */
    private View.OnClickListener onDownLoadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCurPlayerItem == null) {
                return;
            }
            if (null != mOnDownloadListener) {
                mOnDownloadListener.onDownloadClickListener();
                if (mCurPlayerItem.getType() != 0) {
                    // Same resume-point capture as the note button; nothing happens without a
                    // registered download listener.
                    mCurPlayerItem.setDuration(mSampleVideo.getCurrentPositionWhenPlaying());
                }
            }
        }
    };

    /**
     * mTouchListener
     * 播放滑
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Attached only to the image view in play, so these gestures act on type 0 items,
            // where volume changes return early.
            float curX = event.getX();
            float curY = event.getY();
            switch (event.getAction()) {
                // A tap toggles the controls through the handler; the toggle runs after this event
                // returns.
                case MotionEvent.ACTION_DOWN:
                    mLastMotionX = curX;
                    mLastMotionY = curY;
                    mStartX = (int) curX;
                    mStartY = (int) curY;
                    mHandler.sendEmptyMessage(MSG_TOGGLE_CONTROLS);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Small moves fall into the last branch and return without updating the last
                    // position, so the movement keeps adding up until it passes the threshold.
                    float deltaX = curX - mLastMotionX;
                    float deltaY = curY - mLastMotionY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    boolean isYMove = false;
                    // With an 18 dp threshold of 54 px, a move of dx=60, dy=20 counts as
                    // horizontal; dx=60, dy=80 counts as vertical because the larger axis wins. A
                    // delta exactly equal to the threshold matches no branch and is treated as too
                    // small.
                    if (absDeltaX > mThreshold && absDeltaY > mThreshold) {
                        if (absDeltaX < absDeltaY) {
                            isYMove = true;
                        } else {
                            isYMove = false;
                        }
                    } else if (absDeltaX < mThreshold && absDeltaY > mThreshold) {
                        isYMove = true;
                    } else if (absDeltaX > mThreshold && absDeltaY < mThreshold) {
                        isYMove = false;
                    } else {
                        return true;
                    }
                    if (isYMove) {
                        // Vertical swipes on the right half change the volume: moving down
                        // (positive deltaY) lowers it and moving up raises it.
                        if (curX < mWidth / 2) {
                            if (deltaY > 0) {
                            } else if (deltaY < 0) {
                            } else {
                            }
                        } else {
                            if (deltaY > 0) {
                                volumeDown(absDeltaY);
                            } else if (deltaY < 0) {
                                volumeUp(absDeltaY);
                            }
                        }
                    } else {
                        // Horizontal swipes hand half the delta to the seek methods: (int) applies
                        // before the division, so deltaX = -61.5 becomes -61 and then -30.
                        if (deltaX > 0) {
                            if (mSeekerBarDrag) {
                                fastForward((int) deltaX / 2);
                            }
                        } else if (deltaX < 0) {
                            if (mSeekerBarDrag) {
                                backForward((int) deltaX / 2);
                            }
                        }
                    }
                    // Only a handled move resets the reference point; see the early return above.
                    mLastMotionX = curX;
                    mLastMotionY = curY;
                    break;
                case MotionEvent.ACTION_UP:
                    // offset is 0 for a real swipe and 5 for a tap-sized movement; the touch state
                    // is then cleared for the next gesture.
                    float moveX = curX - mStartX;
                    float moveY = curY - mStartY;
                    int offset = 5;
                    if (Math.abs(moveX) > mThreshold || Math.abs(moveY) > mThreshold) {
                        offset = 0;
                    } else {
                        offset = 5;
                    }
                    mLastMotionX = 0;
                    mLastMotionY = 0;
                    mStartX = 0;
                    break;
            }
            return true;
        }
    };

    private View.OnClickListener onClickBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            back();
        }
    };

    /**
     * enlargeController
     * 全屏/窗口监听
     */
    private IMediaPlayController.EnlargeListener enlargeListener = new IMediaPlayController.EnlargeListener() {
        // Needs mOnLandscapeListener to be set, since it is called without a null check when going
        // to landscape.
        @Override
        public void enlargeClick() {

            // The orientation is read before the request, so portrait enters fullscreen and
            // anything else returns to window mode.
            if (getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                mOnLandscapeListener.onLandscape();
                ((Activity) mContent).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setFullScreen();
                // The UI redraw is posted rather than called, so it runs on the next loop turn
                // after the orientation request and setFullScreen.
                mHandler.sendEmptyMessage(MSG_SCREEN_FULL);

                // HTML items of type 3 keep no bottom controller in fullscreen.
                if (mCurPlayerItem!= null && mCurPlayerItem.getType() == 3){
                    mPlayControllerBottom.setVisibility(View.GONE);
                }

            } else {
                ((Activity) mContent).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Going back to portrait also sends study history and asks for a chapter refresh
                // inside quitFullScreen.
                quitFullScreen();

                mHandler.sendEmptyMessage(MSG_SCREEN_WRAP);
            }
        }
    };


    /**
     * The given view is hidden on entering fullscreen and shown again in window mode.
     */
    public void setHiddenView(View view) {
        mHiddenViewBottom = view;
    }

    /**
     * Sets the icon and state from outside without calling mOnCollectListener.
     */
    public void setCollectView(boolean isCollect) {
        this.mCollect.setImageResource(isCollect ? R.drawable.collect_down : R.drawable.collect);
        this.mIsCollected = isCollect;

    }

    /**
     * Applied to the current player right away; createVideoViewInstance applies the stored value
     * again to every later player.
     */
    public void setSeekBarNoDrag(boolean drag) {
        mSeekerBarDrag = drag;
        mSampleVideo.SeekBarNoDrag(drag);
        mSampleVideo.setIsTouchWiget(drag);
    }

    public boolean getSeekBarNoDrag() {
        return mSeekerBarDrag;
    }

    /**
     * handler
     * 界面涉及msg
     */
    private Handler mHandler = new Handler() {

        // Created with no Looper argument, so it runs on the thread that built the view; the click
        // and touch handlers post here so the work runs after the current event.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PREV_CHANGE:
                    //播放上一个
                    if (mPlayerItemList == null || mPlayerItemList.size() == 0) {
                        // No list yet means nothing to move through, so the zoom is not reset
                        // either.
                        return;
                    }
                    mImageView.resetZoom();
                    // At index 0 only a toast is shown. Otherwise history goes out before play,
                    // while mCurPlayerItem is still the outgoing item, so its progress is reported
                    // before play replaces it.
                    if (mCurItemPosition == 0) {
                        Toast.makeText(mContent, "已是第一个", Toast.LENGTH_SHORT).show();
                    } else {
                        mCurItemPosition--;
                        studyCourseHistory();
                        play(mPlayerItemList.get(mCurItemPosition));
                        setCurPlayFile(mCurItemPosition);
                    }
                    break;
                case MSG_NEXT_CHANGE:
                    if (mPlayerItemList == null || mPlayerItemList.size() == 0) {
                        return;
                    }
                    mImageView.resetZoom();
                    // At the last index, e.g. size 5 and position 4, only a toast is shown;
                    // otherwise the same history-then-play order as above.
                    if (mPlayerItemList.size() == mCurItemPosition + 1) {
                        Toast.makeText(mContent, "已是最后一个", Toast.LENGTH_SHORT).show();
                    } else {
                        mCurItemPosition++;
                        studyCourseHistory();
                        play(mPlayerItemList.get(mCurItemPosition));
                        setCurPlayFile(mCurItemPosition);
                    }
                    break;
                case MSG_TOGGLE_CONTROLS:
                    // Types 2 and 5 keep their own player controls, so a tap does not toggle these
                    // bars; mCurPlayerItem must be set, which play does before the touch listener
                    // is attached.
                    if (mCurPlayerItem.getType() == 2
                            || mCurPlayerItem.getType() == 5) {
                        return;
                    }
                    if (mPlayControllerBottom.getVisibility() == View.VISIBLE) {
                        mediaControllerHide();
                    } else {
                        mediaControllerShow();
                    }
                    break;
                case MSG_SCREEN_FULL:
                    screenFullModeUI();
                    break;
                case MSG_SCREEN_WRAP:
                    screenWrapModeUI();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each call releases the old player and builds a new one, so the danmu items and flag are set
     * on the fresh player. pos is stored first because showFileListView starts playback at
     * mCurItemPosition.
     */
    public void setPlayData(String playData, String title, int pos, List<DanmuItem> danmuItemList, int isDan) {
        if (playData == null) {
            return;
        }
        createVideoView();
        mPlayTitle = title;
        mCurItemPosition = pos;
        // The title text is shown only in landscape; in portrait it is blanked.
        mTitleView.setText(getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT ? "" : title);
        mPlayerPresenter.loadPlayData(playData);
        mSampleVideo.setDanmuItems(danmuItemList);
        mSampleVideo.setIsDan(isDan);
    }

    public void setClassId(Integer classId) {
        this.mClassId = classId;
    }
    public void setCourseSrc(Integer courseSrc) {
        this.mCourseSrc = courseSrc;
    }

    /**
     * Plays local data: it turns off history broadcasts and hides the zoom button, but keeps the
     * current player and position.
     */
    public void setPlayLocalData(String playData, String title) {
        if (playData == null) {
            return;
        }
        mIsLocal = true;
        mPlayTitle = title;
        mZoom.setVisibility(View.INVISIBLE);
        mTitleView.setText(getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT ? "" : title);
        mPlayerPresenter.loadPlayData(playData);
    }

    /**
     * The chapter list is displayed once showChapterListView installs its adapter.
     */
    public void setChapterData(String course) {
        mPlayerPresenter.loadChapterList(course);
    }

    /**
     * Requires showChapterListView to have run, since the adapter is cast and used without a null
     * check.
     */
    public void setCurPlayLesson(int wareId) {
        CourseWareAdapter adapter = (CourseWareAdapter) mChapterListView.getAdapter();
        adapter.setCurPlayLesson(wareId);
        adapter.notifyDataSetChanged();

    }

    /**
     * Requires showFileListView to have installed a FileAdapter; index is zero-based like
     * mCurItemPosition.
     */
    public void setCurPlayFile(int index) {
        FileAdapter adapter = (FileAdapter) mFileListView.getAdapter();
        adapter.setCurPlayFile(index);
        adapter.notifyDataSetChanged();
    }

    /**
     * A zero duration makes play() seek to the start.
     */
    public void reStartPlay() {
        // Because the item is already in mDurationInMs, play leaves the 0 unscaled and the player
        // starts from 0 ms.
        if (mCurPlayerItem != null) {
            mCurPlayerItem.setDuration(0);
            play(mCurPlayerItem);
        }
    }

    /**
     * @param playerItem PlayerItem主体包括
     *                   课件id CourseId
     *                   课时id LessonId
     *                   课时名称 Name
     *                   顺序 OrderIndex
     *                   地址 DataPath
     *                   地址2 DataPath2
     *                   类型 Type
     *                   时长 Duration
     */
    private void play(PlayerItem playerItem) {
        // Every call rebinds the enlarge listener so that a type 6 item never keeps the rotating
        // listener, or the reverse, after a switch.
        mCurPlayerItem = playerItem;

        // For type 6 the enlarge button opens VerticalScormPlayer with the current item instead of
        // rotating; every other type gets the rotating listener back.
        if (mCurPlayerItem.getType() == 6) {
            mPlayControllerBottom.setEnlargeListener(new IMediaPlayController.EnlargeListener() {
                @Override
                public void enlargeClick() {
                    Intent intent = new Intent(getContext(), VerticalScormPlayer.class);
                    intent.putExtra("data", mCurPlayerItem);
                    getContext().startActivity(intent);
                }
            });
        } else {
            mPlayControllerBottom.setEnlargeListener(enlargeListener);
        }
        hideMusicUi();
        // Looks the web view up again and reapplies settings only when it is null.
        if (mWebView == null) {
            mWebView = mRootView.findViewById(R.id.wv_player);
            mWebView.setInitialScale(1);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);//以下设置解决放大网页的问题
            mWebView.getSettings().setUseWideViewPort(true);
        }

        // Image item: the image view and top bar are shown, the bottom controller keeps only its
        // non-play layout, and the video and web views step aside.
        if (mCurPlayerItem.getType() == 0) {
            //图片
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setOnTouchListener(onTouchListener);
            mPlayControlTop.setVisibility(View.VISIBLE);
            mPlayControllerBottom.hidePlayLayout();
            mSampleVideo.setVisibility(View.INVISIBLE);
            mLLPlayer.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);

            Glide.with(mContent)
                    .load(mCurPlayerItem == null ? "" : mCurPlayerItem.getDataPath())
                    .fitCenter()
                    .error(R.mipmap.ic_launcher)
                    .placeholder(R.drawable.noimage)
                    .into(mImageView);
        } else if (5 == mCurPlayerItem.getType()) {
            // 音频 视频
            mPlayControlTop.setVisibility(View.INVISIBLE);
            mPlayControllerBottom.setVisibility(View.INVISIBLE);

            // Quality options: "标准" always, from the data path, plus "清晰" when a second path
            // exists; the player receives them in that order.
            List<SwitchVideoModel> list = new ArrayList<>();
            SwitchVideoModel switchVideoModel1 = new SwitchVideoModel("标准", mCurPlayerItem.getDataPath());
            Log.e("url", mCurPlayerItem.getDataPath());
            list.add(switchVideoModel1);
            if (!TextUtils.isEmpty(mCurPlayerItem.getDataPath2())) {
                SwitchVideoModel switchVideoModel2 = new SwitchVideoModel("清晰", mCurPlayerItem.getDataPath2());
                list.add(switchVideoModel2);
            }

            mSampleVideo.setUp(list, false, mPlayTitle, mCurPlayerItem.getLessonId());
            // The quality label is shown only in landscape.
            mVideoQuality.setVisibility(getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT ? View.GONE : View.VISIBLE);
            mLLPlayer.setVisibility(View.GONE);
            mSampleVideo.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            // The tag records the item type on the player view, 5 here and 2 in the branch below.
            mSampleVideo.setTag(5);
            mImageView.setVisibility(View.GONE);
            audioWaveView.setVisibility(View.VISIBLE);

            initVideoQuality();
            // First play of this item object scales its stored duration by 1000, and the result is
            // then used as the start position in ms. A resume point saved later from the player is
            // already in ms and is not scaled again.
            if (mDurationInMs.add(mCurPlayerItem)) {
                mCurPlayerItem.setDuration(mCurPlayerItem.getDuration() * 1000);
            }
            mSampleVideo.setSeekOnStart(mCurPlayerItem.getDuration());
            mSampleVideo.startPlayLogic();
            mSampleVideo.setBackgroundResource(R.drawable.course_video);

            // Posts MessageWrap with "1" and the course id for EventBus subscribers.
            EventBus.getDefault().post(MessageWrap.getInstance("1",mCurPlayerItem.getCourseId()));
        } else if (2 == mCurPlayerItem.getType()) {
            // 音频 视频
            mPlayControlTop.setVisibility(View.INVISIBLE);
            mPlayControllerBottom.setVisibility(View.INVISIBLE);

            // Passes the stored mode text, "视频" by default, to the player before its options are
            // built.
            mSampleVideo.set(sp.getString("music_title","视频"));

            List<SwitchVideoModel> list = new ArrayList<>();
            SwitchVideoModel switchVideoModel1 = new SwitchVideoModel("标准", mCurPlayerItem.getDataPath());
            list.add(switchVideoModel1);
            if (!TextUtils.isEmpty(mCurPlayerItem.getDataPath2())) {
                SwitchVideoModel switchVideoModel2 = new SwitchVideoModel("清晰", mCurPlayerItem.getDataPath2());
                list.add(switchVideoModel2);
            }
            // Third option "音频" points at the data path with ".m4a" appended, e.g. ".../a.mp4"
            // becomes ".../a.mp4.m4a", and also carries course id and name.
            SwitchVideoModel switchVideoModel3 = new SwitchVideoModel("音频", mCurPlayerItem.getDataPath()+".m4a",mCurPlayerItem.getCourseId(),mCurPlayerItem.getName());
            list.add(switchVideoModel3);

            mSampleVideo.setUp(list, false, mPlayTitle, mCurPlayerItem.getLessonId());
            mVideoQuality.setVisibility(getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT ? View.GONE : View.VISIBLE);
            mLLPlayer.setVisibility(View.GONE);
            mSampleVideo.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            mSampleVideo.setTag(2);
            mImageView.setVisibility(View.GONE);

            // The wave view shows only when the stored mode is "音频"; type 5 always shows it.
            if ("音频".equals(sp.getString("music_title","视频"))){
                audioWaveView.setVisibility(View.VISIBLE);
            }else {
                audioWaveView.setVisibility(View.GONE);
            }


            initVideoQuality();
            if (mDurationInMs.add(mCurPlayerItem)) {
                mCurPlayerItem.setDuration(mCurPlayerItem.getDuration() * 1000);
            }
            mSampleVideo.setSeekOnStart(mCurPlayerItem.getDuration());
            mSampleVideo.startPlayLogic();
        } else if (3 == mCurPlayerItem.getType()) {
            // HTML
            mImageView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mPlayControlTop.setVisibility(View.VISIBLE);
            mPlayControllerBottom.setVisibility(View.VISIBLE);
            mPlayControllerBottom.hidePlayLayout();
            mSampleVideo.setVisibility(View.INVISIBLE);
            audioWaveView.setVisibility(View.GONE);
            mLLPlayer.setVisibility(View.GONE);
            // Type 3 pages get no "Course" interface here; webClient adds it on later navigations
            // only for type 6.
            mWebView.loadUrl(mCurPlayerItem.getDataPath());
            // In landscape the bottom controller is removed after being shown above, matching the
            // fullscreen rule in enlargeListener.
            if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                mPlayControllerBottom.setVisibility(GONE);
            }
        } else if (6 == mCurPlayerItem.getType()) {
            // HTML
            mImageView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mPlayControlTop.setVisibility(View.VISIBLE);
            mPlayControllerBottom.setVisibility(View.VISIBLE);
            mPlayControllerBottom.hidePlayLayout();
            mSampleVideo.setVisibility(View.INVISIBLE);
            mLLPlayer.setVisibility(View.GONE);
            // Type 6 registers the bridge before loading, so the first page can reach "Course";
            // webClient keeps it only on same-origin pages.
            mWebView.addJavascriptInterface(mAndroidtoJs, "Course");
            mWebView.loadUrl(mCurPlayerItem.getDataPath());

            if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                mPlayControllerBottom.setVisibility(GONE);
            }
        }
    }

    /**
     * Called at the start of every play; the audio branches turn the wave view back on.
     */
    private void hideMusicUi() {
        audioWaveView.setVisibility(View.GONE);
    }

    /**
     * 回收内存
     */
    public void destroyWebView() {
        // Only a type 3 item tears down the web view: the page is blanked, child views removed,
        // history cleared, then it is destroyed. Both background loops are stopped for every type.
        if (mWebView != null && mCurPlayerItem != null) {
            if (mCurPlayerItem.getType() == 3) {
                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                mWebView.removeAllViews();
                mWebView.clearHistory();
                mWebView.destroy();
            }
        }

        stopCommitRecord();
        stopQuestion();
    }

    /**
     * Detaches the callbacks first so that releasing every video does not trigger them.
     */
    public void onDestory() {
        mSampleVideo.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 播放Activity返回
     */
    private void back() {
        // A registered back listener replaces all built-in back handling.
        if (null != mOnBackListener) {
            mOnBackListener.onBackClickListener();
        } else {
            // In portrait, history is saved before the activity finishes, then the web view and
            // players are released; the context must be a FragmentActivity here.
            if (getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                FragmentActivity context = (FragmentActivity) mContent;
                //退出前保存学习记录
                studyCourseHistory();
                context.finish();

                //销毁webView
                destroyWebView();
                onDestory();
            } else {
                // In landscape, back returns to window mode instead of leaving, and calls
                // mOnLandscapeListener without a null check.
                mOnLandscapeListener.onPortrait();

                ((FragmentActivity) mContent).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                quitFullScreen();
                mHandler.sendEmptyMessage(MSG_SCREEN_WRAP);
            }
        }
    }

    /**
     * @return 当前屏幕旋转状态(横向/竖向)
     */
    private int getScreenOrientation() {
        // Reads the orientation from the applied configuration; it does not change on its own
        // right after setRequestedOrientation.
        return getResources().getConfiguration().orientation;
    }

    /**
     * 隐藏界面上方相关UI
     */
    private void mediaControllerHide() {
        // HTML items of type 3 keep their controls, so nothing is hidden.
        if (mCurPlayerItem == null || mCurPlayerItem.getType() == 3) {
            return;
        }
        // Audio and video items hide the top bar in any orientation; other items keep it in
        // portrait and remove it in landscape.
        if (5 == mCurPlayerItem.getType() || 2 == mCurPlayerItem.getType()) {
            mPlayControlTop.setVisibility(View.INVISIBLE);
        } else {
            mPlayControlTop.setVisibility(getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT
                    ? View.VISIBLE : View.GONE);
        }
        mPlayControllerBottom.setVisibility(View.GONE);
        mLLPlayerPrev.setVisibility(View.GONE);
        mLLPlayerNext.setVisibility(View.GONE);
    }

    /**
     * 显示全屏模式上各相关UI
     */
    private void mediaControllerShow() {
        // The prev/next arrows appear only in landscape with more than one item; in every other
        // case they are hidden.
        mPlayControlTop.setVisibility(View.VISIBLE);
        mPlayControllerBottom.setVisibility(View.VISIBLE);
        if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            if (mPlayerItemList != null && mPlayerItemList.size() > 1) {
                mLLPlayerNext.setVisibility(View.VISIBLE);
                mLLPlayerPrev.setVisibility(View.VISIBLE);
                return;
            }
        }
        mLLPlayerNext.setVisibility(View.GONE);
        mLLPlayerPrev.setVisibility(View.GONE);
    }

    /**
     * 显示全屏模式UI
     */
    private void screenFullModeUI() {

        // Audio and video items get neither bar, since the player has its own; the rest get a top
        // bar with the side buttons hidden.
        if (mHiddenViewBottom != null) {
            mHiddenViewBottom.setVisibility(View.GONE);
        }

        if (mCurPlayerItem != null && (mCurPlayerItem.getType() == 5
                || mCurPlayerItem.getType() == 2)) {
            mPlayControlTop.setVisibility(View.INVISIBLE);
            mPlayControllerBottom.setVisibility(View.INVISIBLE);
        } else {
            mPlayControlTop.setVisibility(View.VISIBLE);
            mSplit.setVisibility(View.INVISIBLE);
            mSplitTwo.setVisibility(View.INVISIBLE);
            mPlayList.setVisibility(View.INVISIBLE);
            mPlayNote.setVisibility(View.INVISIBLE);
            mPlayFile.setVisibility(View.INVISIBLE);
            mCollect.setVisibility(View.GONE);
            mDownload.setVisibility(View.GONE);
            mZoom.setVisibility(View.INVISIBLE);
            // The quality label appears only for type 2 items.
            mVideoQuality.setVisibility(mCurPlayerItem == null || 2 != mCurPlayerItem.getType()
                ? View.GONE : View.VISIBLE);
            mTitleView.setText(mPlayTitle);
            // Images may zoom up to 10x in fullscreen; screenWrapModeUI sets 1x again.
            mImageView.setMaxZoom(10.0f);
        }
        setScreenLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * 显示窗口模式UI
     */
    private void screenWrapModeUI() {

        if (mHiddenViewBottom != null) {
            mHiddenViewBottom.setVisibility(View.VISIBLE);
        }

        // mCurPlayerItem must be set here, since it is used without a null check.
        if (mCurPlayerItem.getType() == 2 ||
            mCurPlayerItem.getType() == 5) {
            mPlayControlTop.setVisibility(View.INVISIBLE);
            mPlayControllerBottom.setVisibility(View.INVISIBLE);
        } else {
            mPlayControlTop.setVisibility(View.VISIBLE);
            mSplit.setVisibility(View.GONE);
            mSplitTwo.setVisibility(View.GONE);
            mPlayList.setVisibility(View.GONE);
            mPlayNote.setVisibility(View.GONE);
            mPlayFile.setVisibility(View.GONE);
            mZoom.setImageResource(R.drawable.media_controller_zoomin);
            mZoom.setVisibility(View.VISIBLE);
            mVideoQuality.setVisibility(View.GONE);
            mTitleView.setText("");
            // A 1x maximum zoom keeps images unzoomable in window mode.
            mImageView.setMaxZoom(1.0f);
        }

        // Window mode spans the full width and is mPlayerViewWrapHeight (200) dp tall.
        setScreenLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtil.dip2px(mContent, mPlayerViewWrapHeight));
    }

    /**
     * 设置父容器的布局信息
     * @param width  控件的宽
     * @param height 控件的长
     */
    private void setScreenLayoutParams(int width, int height) {
        // Full-size params also pin all four parent edges. Because inflate attached the layout to
        // this view, mRootView is this PlayerView, so the params resize the whole player inside
        // its parent.
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        if (width == RelativeLayout.LayoutParams.MATCH_PARENT
                && height == RelativeLayout.LayoutParams.MATCH_PARENT) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        mRootView.setLayoutParams(layoutParams);
        mRootView.requestFocus();
    }

    /**
     * Called before fullscreen setup and when files are shown; it has no body here.
     */
    protected void hideBottomUIMenu() {
    }

    /**
     * 设置课程列表、资料列表(全屏模式)
     */
    private void setFullScreen() {
        // Without items it returns before setting the fullscreen flag or popups, although the
        // caller still posts the fullscreen redraw.
        if (mPlayerItemList == null || mPlayerItemList.size() == 0) {
            return;
        }
        mSampleVideo.getTitleTextView().setVisibility(View.VISIBLE);
        // Prev/next arrows need at least two items.
        mLLPlayerPrev.setVisibility(mPlayerItemList.size() > 1 ? View.VISIBLE : View.GONE);
        mLLPlayerNext.setVisibility(mPlayerItemList.size() > 1 ? View.VISIBLE : View.GONE);

        ((Activity) mContent).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideBottomUIMenu();
        // Screen size is read again after the orientation request and sizes the popups below.
        mWidth = ScreenUtil.getWidth(mContent);
        mHeight = ScreenUtil.getHeight(mContent);
        LinearLayout.LayoutParams layoutParamsOfPopupWindow = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Chapter and file popups take the height left between the bars and a third of the width;
        // e.g. 1080 px height, 120 px bottom bar (40 dp at density 3) and a 150 px top bar give
        // 810 x 640 on a 1920 px wide screen.
        int bottomBarHeight = ScreenUtil.dip2px(mContent, 40f);//全屏底部高度
        int topBarHeight = mPlayControlTop.getLayoutParams().height;//顶部工具高度
        layoutParamsOfPopupWindow.height = mHeight - bottomBarHeight - topBarHeight;
        layoutParamsOfPopupWindow.width = mWidth / 3;

        // HTML items of type 3 are reloaded on entering fullscreen.
        if (mCurPlayerItem != null && mCurPlayerItem.getType() == 3) {
            play(mCurPlayerItem);
        }

        mPopupChapter.showPopupWindowDown(mPlayList, mShowChapterView, layoutParamsOfPopupWindow);
        mPopupFile.showPopupWindowDown(mPlayFile, mShowFileView, layoutParamsOfPopupWindow);

        layoutParamsOfPopupWindow = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The quality popup is a third of that height and an eighth of the width, e.g. 270 x 240
        // with the numbers above.
        layoutParamsOfPopupWindow.height = (mHeight - bottomBarHeight - topBarHeight) / 3;
        layoutParamsOfPopupWindow.width = mWidth / 8;
        mPopupVideo.showPopupWindowDown(mVideoQuality, mShowVideoView, layoutParamsOfPopupWindow);
    }

    /**
     * Reverses setFullScreen: arrows hidden, fullscreen and no-limits window flags cleared, screen
     * size read again.
     */
    private void quitFullScreen() {
        mLLPlayerPrev.setVisibility(View.GONE);
        mLLPlayerNext.setVisibility(View.GONE);
        mSampleVideo.getTitleTextView().setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams params = ((Activity) mContent).getWindow().getAttributes();
        // Clears only the fullscreen bit and keeps the other window flags.
        params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        ((Activity) mContent).getWindow().setAttributes(params);
        ((Activity) mContent).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // 获取屏幕的宽高
        mWidth = ScreenUtil.getWidth(mContent);
        mHeight = ScreenUtil.getHeight(mContent);
        // Leaving fullscreen sends study history, then lets the host refresh its chapters.
        studyCourseHistory();
        if (onRefreshChapterListener != null) {
            onRefreshChapterListener.OnRefreshChapter();
        }
        // The player's input view is always hidden in window mode.
        mSampleVideo.input.setVisibility(View.GONE);
    }

    /**
     * MotionEvent
     * 音量小
     */
    private void volumeDown(float distanceY) {
        // Image items (type 0) never change the volume, and a missing list stops the gesture.
        if (mPlayerItemList == null || mPlayerItemList.size() == 0) {
            return;
        }
        if (mPlayerItemList.get(mCurItemPosition).getType() == 0) {
            return;
        }
        // The step is the swipe length as a share of screen height, times 3, times the max volume.
        // With max 15, mHeight 1920 and a 128 px swipe: 128/1920*3*15 = 3 steps; a 30 px swipe
        // gives 0.7, truncated to 0.
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int cur = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int finalVolume = (int) (max * ((distanceY / mHeight) * 3));
        int volume = cur - finalVolume;
        // Clamped at 0; the percentage shown is volume*100/max, e.g. 9 of 15 gives 60.
        if (volume < 0) {
            volume = 0;
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        int volumePercentage = volume * 100 / max;
        // The indicator line is half the view height less 40 dp.
        int volumeLineHeight = (mRootView.getHeight() / 2) - ScreenUtil.dip2px(mContent, 40f);
        mVolumnController.show(volumePercentage, 0, volumeLineHeight);
    }

    /**
     * MotionEvent
     * 音量大
     */
    private void volumeUp(float distanceY) {
        // Same formula as volumeDown but adds the step and clamps at the maximum.
        if (mPlayerItemList == null || mPlayerItemList.size() == 0) {
            return;
        }
        if (mPlayerItemList.get(mCurItemPosition).getType() == 0) {
            return;
        }
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int cur = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int finalVolume = (int) (max * ((distanceY / mHeight) * 3));
        int volume = cur + finalVolume;
        if (volume > max) {
            volume = max;
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        int volumePercentage = volume * 100 / max;
        int volumeLineHeight = (mRootView.getHeight() / 2) - ScreenUtil.dip2px(mContent, 40f);
        mVolumnController.show(volumePercentage, 0, volumeLineHeight);
    }

    private void fastForward(int offset) {
    }

    private void backForward(int offset) {
    }

    /**
     * showFileListView
     * 资料显示
     */
    @Override
    public void showFileListView(List<PlayerItem> playerItemList) {
        // The list is stored even when null or empty, and play starts only when it has items.
        hideBottomUIMenu();
        mPlayerItemList = playerItemList;
        if (playerItemList == null || playerItemList.size() == 0) {
            return;
        }
        // mCurItemPosition must lie inside the list, since it indexes it directly; setPlayData
        // sets it beforehand.
        FileAdapter adapter = new FileAdapter(playerItemList, mPlayerPresenter);
        mFileListView.setAdapter(adapter);
        play(mPlayerItemList.get(mCurItemPosition));
        setCurPlayFile(mCurItemPosition);
    }

    /**
     * 初始化视频显示方式
     */
    private void initVideoQuality() {
        // Labels follow the paths that exist: "标清" for the first data path and "原画" for the
        // second.
        List<String> list = new ArrayList<>();
        if (mCurPlayerItem != null && !TextUtils.isEmpty(mCurPlayerItem.getDataPath())) {
            list.add("标清");
        }
        if (mCurPlayerItem != null && !TextUtils.isEmpty(mCurPlayerItem.getDataPath2())) {
            list.add("原画");
        }

        VideoQualityAdapter adapter = new VideoQualityAdapter(list, mPlayerPresenter);
        mVideoListView.setAdapter(adapter);
    }

    @Override
    public void afterChangeVideoQuality(String quality) {
    }

    /**
     * showChapterListView
     * 章节显示
     */
    @Override
    public void showChapterListView(List<PlayCourseWare> courseWare) {
        // A new adapter replaces the old one on each call; setCurPlayLesson works on whichever is
        // current.
        CourseWareAdapter adapter = new CourseWareAdapter(courseWare, mPlayerPresenter);
        mChapterListView.setAdapter(adapter);
    }

    /**
     * @param item
     * 点击"选择资料"之后
     */
    @Override
    public void showPlayCourseFileView(PlayerItem item) {
        // Requires the FileAdapter installed by showFileListView.
        hideBottomUIMenu();
        ((FileAdapter) mFileListView.getAdapter()).notifyDataSetChanged();
        // OrderIndex counts from 1 and mCurItemPosition from 0, so item 3 becomes index 2.
        mCurItemPosition = item.getOrderIndex() - 1;
        // History is sent while mCurPlayerItem is still the previous item; an image item reports
        // the position already moved to the new index.
        studyCourseHistory();
        play(item);
        if (mPopupFile != null) {
            mPopupFile.dismissPopupWindow();
        }
    }

    /**
     * @param course
     * 点击"选择课时"之后
     */
    @Override
    public void showPlayCourseLessonView(String course, Integer wareType) {
        ((CourseWareAdapter) mChapterListView.getAdapter()).notifyDataSetChanged();
        // The course string is passed on as is; without a lesson listener this only refreshes the
        // list and closes the popup.
        if (null != mOnLessonListener) {
            mOnLessonListener.onLessonClickListener(course);
        }
        if (mPopupChapter != null) {
            mPopupChapter.dismissPopupWindow();
        }
    }

    /**
     * Each setter replaces the single listener of its kind; null clears it where the caller checks
     * for null.
     */
    public void setOnCollectListener(OnCollectListener listener) {
        this.mOnCollectListener = listener;
    }

    public void setOnNoteClickListener(OnNoteListener listener) {
        this.mOnNoteListener = listener;
    }

    public void setOnDownloadListener(OnDownloadListener listener) {
        this.mOnDownloadListener = listener;
    }

    public void setOnLessonListener(OnLessonListener listener) {
        this.mOnLessonListener = listener;
    }

    public void setOnBackListener(OnBackListener listener) {
        this.mOnBackListener = listener;
    }

    /**
     * Needed before the first rotation, since enlargeListener and back() call it without a null
     * check.
     */
    public void setOnLandscapeListener(OnLandscapeListener listener) {
        this.mOnLandscapeListener = listener;
    }

    public void setOnRefreshChapterListener(OnRefreshChapterListener listener) {
        this.onRefreshChapterListener = listener;
    }

    /**
     * 切换界面上显示相关UI
     */
    public void changeScreenModeUI() {
        // Same toggle as enlargeListener, without the landscape callback or the type 3 controller
        // rule.
        if (getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            ((Activity) mContent).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setFullScreen();
            mHandler.sendEmptyMessage(MSG_SCREEN_FULL);
        } else {
            ((Activity) mContent).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            quitFullScreen();
            mHandler.sendEmptyMessage(MSG_SCREEN_WRAP);
        }
    }

    /**
     * Always goes landscape; the input view follows hasPing as in the player's fullscreen button.
     */
    public void enterFullScreen() {
        ((Activity) mContent).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setFullScreen();
        mHandler.sendEmptyMessage(MSG_SCREEN_FULL);
        if (hasPing == 0) {
            mSampleVideo.input.setVisibility(View.GONE);
        } else {
            mSampleVideo.input.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always goes portrait, running quitFullScreen's history and refresh steps.
     */
    public void quitFullScreenBack() {
        ((Activity) mContent).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        quitFullScreen();
        mHandler.sendEmptyMessage(MSG_SCREEN_WRAP);
    }

    /**
     * @return 获取当前播放内容
     */
    public PlayerItem getCurPlayerItem() {
        return mCurPlayerItem;
    }

    public String getPageNumText() {
        // Needs a list; e.g. index 2 of 10 gives "第3/10页".
        return String.format("第%s/%s页", mCurItemPosition + 1, mPlayerItemList.size());
    }

    public int getCurPlayTime() {
        return mSampleVideo.getCurrentPositionWhenPlaying();
    }

    /**
     * @return 获取上传给服务器的进度ProgressPercent
     * ex：播放完第1张图片，返回1；
     * 播放完第9张图片，返回9；以此类推。
     */
    public int getProgress() {
        // Image items report the one-based index; type 2 reports whole seconds, e.g. 125400 ms
        // gives 125; every other type reports 0.
        if (mCurPlayerItem != null) {
            if (mCurPlayerItem.getType() == 0) {
                return mCurItemPosition + 1;
            } else if (mCurPlayerItem.getType() == 2) {
                return mSampleVideo.getCurrentPositionWhenPlaying() / 1000;
            }
        }
        return 0;
    }

    /**
     * Releases the web view and stops both loops; the players are released only in onDestory or
     * back().
     */
    public void onDestroy() {
        destroyWebView();
    }

    public void onResume() {
        // Nothing restarts in audio mode. Otherwise video resumes and both timers start again,
        // with new threads only where the old ones have ended.
        if (!"音频".equals(sp.getString("music_title","视频")) && mSampleVideo!= null){
            mSampleVideo.onVideoResume();
            startCommitRecord();
            if (mCountTimeThread == null || !mCountTimeThread.isAlive()) {
                startCountTimeThread();
            }
            startQuestion();
            if (mQuestionCountTimeThread == null || !mQuestionCountTimeThread.isAlive()) {
                startQuestionCountTimeThread();
            }
        }

    }

    /**
     * Pauses for any item type, unlike onPause, which also checks the mode text and type.
     */
    public void onMusicPause(){
        if (mSampleVideo != null && mCurPlayerItem != null){
            mSampleVideo.onVideoPause();
        }
    }

    /**
     * Moves and plays without sending history or marking the file list, and needs mPlayerItemList
     * to be set.
     */
    public void onMusicPre(){
        if (mCurItemPosition == 0) {
            Toast.makeText(mContent, "已是第一个", Toast.LENGTH_SHORT).show();
        } else {
            mCurItemPosition--;
            play(mPlayerItemList.get(mCurItemPosition));
        }
    }

    /**
     * Stops at the last index with a toast; otherwise the same steps as onMusicPre.
     */
    public void onMusicNext(){
        if (mPlayerItemList.size() == mCurItemPosition + 1) {
            Toast.makeText(mContent, "已是最后一个", Toast.LENGTH_SHORT).show();
        } else {
            mCurItemPosition++;
            play(mPlayerItemList.get(mCurItemPosition));
        }
    }

    public void onMusicResume(){
        if (mSampleVideo != null && mCurPlayerItem != null){
            mSampleVideo.onVideoResume();
        }
    }

    /**
     * Only type 2 items pause, and only when the stored mode is not "音频".
     */
    public void onPause() {
        if (!"音频".equals(sp.getString("music_title","视频"))) {
            if (mSampleVideo != null && mCurPlayerItem != null
                    && 2 == mCurPlayerItem.getType()) {
                mSampleVideo.onVideoPause();
            }
        }
    }

    /**
     * Reloads a type 3 page by playing the current item again.
     */
    public void resumePlayScorm() {
        if (mCurPlayerItem != null && 3 == mCurPlayerItem.getType()) {
            play(mCurPlayerItem);
        }
    }

    public void studyCourseHistory() {
        // No item or local data means no broadcast.
        if (mCurPlayerItem == null || mIsLocal) {
            return;
        }
        Double progress = 0.0;
        Double allProgress = 0.0;
        Intent intent = new Intent(ACTION_STUDY_HISTORY);
        Intent intentScorm = new Intent(ACTION_STUDY_HISTORY_SCORM);
        // For audio and video items, a stored value that differs from the player's total is
        // replaced by the total after auto-complete and by the current position otherwise.
        if (5 == mCurPlayerItem.getType() || 2 == mCurPlayerItem.getType()) {
            if (mCurPlayerItem.getDuration() != mSampleVideo.getDuration()) {
                if (mSampleVideo.getCurrentState() == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                    mCurPlayerItem.setDuration(mSampleVideo.getDuration());
                } else {
                    mCurPlayerItem.setDuration(mSampleVideo.getCurrentPositionWhenPlaying());
                }
            }
            // Both values are turned from ms into seconds, e.g. 45300 ms gives 45.3.
            progress = Double.valueOf(mCurPlayerItem.getDuration()) / 1000;
            allProgress = Double.valueOf(mSampleVideo.getDuration()) / 1000;

            intent.putExtra("courseId", mCurPlayerItem.getCourseId());
            intent.putExtra("wareId", mCurPlayerItem.getLessonId());
            intent.putExtra("progress", progress);
            intent.putExtra("allprogress", allProgress);
            intent.putExtra("classId", mClassId);
            intent.putExtra("courseSrc",mCourseSrc);
            mContent.sendBroadcast(intent);
        } else if (0 == mCurPlayerItem.getType()) {
            // For images, progress is the one-based index over the item count, e.g. the third of
            // ten gives 3.0 and 10.0.
            progress = Double.valueOf(mCurItemPosition + 1);
            allProgress = Double.valueOf(mPlayerItemList.size() + 0);
            intent.putExtra("courseId", mCurPlayerItem.getCourseId());
            intent.putExtra("wareId", mCurPlayerItem.getLessonId());
            intent.putExtra("progress", progress);
            intent.putExtra("allprogress", allProgress);
            intent.putExtra("classId", mClassId);
            intent.putExtra("courseSrc",mCourseSrc);
            mContent.sendBroadcast(intent);
        } else if (3 == mCurPlayerItem.getType()) {
            // SCORM values come straight from the bridge fields; type 6 and other types send
            // nothing.
            intentScorm.putExtra("courseId", mCurPlayerItem.getCourseId());
            intentScorm.putExtra("wareId", mCurPlayerItem.getLessonId());
            intentScorm.putExtra("progress", mAndroidtoJs.duration);//当前时长
            intentScorm.putExtra("allprogress", mAndroidtoJs.progressPercent);
            intentScorm.putExtra("classId", mClassId);
            intentScorm.putExtra("courseSrc",mCourseSrc);
            mContent.sendBroadcast(intentScorm);
        }
    }

    /**
     * Creates a new thread on each call; onResume calls it only when the last thread is missing or
     * has ended.
     */
    private void startCountTimeThread() {
        mCountTimeThread = new CountTimeThread(mThreadTime);
        mCountTimeThread.start();
    }

    /**
     * The flag is read by CountTimeThread's loop, which ends when it is false; a thread that has
     * ended is not restarted here.
     */
    public void startCommitRecord() {
        mRecordLoopRunning = true;
    }

    public void stopCommitRecord() {
        mRecordLoopRunning = false;
    }

    /**
     * Returns the stored mode text, "视频" when none is stored.
     */
    public String getTypeText(){
        return sp.getString("music_title","视频");
    }

    public void setAudioWaveViewVisiable(int visiable){
        audioWaveView.setVisibility(visiable);
    }

    public int getIsPlaying(){
        return mIsPlaying;
    }

    public int getPlayPosition(){
        return mSampleVideo.getCurrentPositionWhenPlaying();
    }

    /**
     * Triggers the zoom button's own click handler.
     */
    public void enlargeH5(){
        mZoom.performClick();
    }

    /**
     * 执行时记录时间，每隔一段时间发送一次学习记录
     */
    private class CountTimeThread extends Thread {

        /**
         * Interval in ms and the time of the last broadcast; the loop checks once a second whether
         * the interval has passed.
         */
        private final long maxVisibleTime;
        private long startVisibleTime;

        public CountTimeThread(int second) {
            maxVisibleTime = second * 1000;
            // As a daemon thread it does not keep the process alive.
            this.setDaemon(true);
        }

        /**
         * Moves the start of the current interval to now, putting off the next broadcast by a full
         * interval.
         */
        public synchronized void reset() {
            startVisibleTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            startVisibleTime = System.currentTimeMillis();
            while (mRecordLoopRunning) {
                // When more than 20 s have passed, a message is sent to mRecordHandler so that
                // studyCourseHistory runs on the handler's thread, and the timer starts again.
                if (startVisibleTime + maxVisibleTime < System.currentTimeMillis()) {
                    mRecordHandler.sendRecordMessage();
                    startVisibleTime = System.currentTimeMillis();
                }
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * MainHandler
     * 保存学习记录handler
     */
    private static class MainHandler extends Handler {
        /**
         * Holds the view weakly, so queued messages do not keep it alive; a message arriving after
         * the view is collected does nothing.
         */
        private final int MSG_SEND = 1;
        private WeakReference<PlayerView> weakRef;

        public MainHandler(PlayerView playerView) {
            weakRef = new WeakReference<>(playerView);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayerView playerView = weakRef.get();
            if (playerView != null) {
                switch (msg.what) {
                    case MSG_SEND:
                        playerView.studyCourseHistory();
                        break;
                    default:
                        break;
                }
            }

            super.handleMessage(msg);
        }

        /**
         * Can be called from CountTimeThread; the message runs on the Looper this handler was
         * created on.
         */
        public void sendRecordMessage() {
            obtainMessage(MSG_SEND).sendToTarget();
        }
    }

    /**
     * Initialized before the constructor body runs, so the thread started in initLayout finds the
     * loop already enabled.
     */
    private boolean mRecordLoopRunning = true;
    private MainHandler mRecordHandler = new MainHandler(this);
    private CountTimeThread mCountTimeThread;
    /**
     * The context must be an Activity: initLayout casts it for the popups, and fullscreen changes
     * use its window.
     */
    public PlayerView(Context context) {
        super(context);
        mContent = context;
        initLayout();
        initListener();
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = context;
        initLayout();
        initListener();
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContent = context;
        initLayout();
        initListener();
    }

    /**
     * Order matters here: mLyPlayer must be found before createVideoView, and every view must be
     * found before initListener and the popups use them.
     */
    private void initLayout() {
        mRootView = LayoutInflater.from(mContent).inflate(R.layout.player_view, this);
        mPlayNext = mRootView.findViewById(R.id.iv_player_next);
        mPlayPrev = mRootView.findViewById(R.id.iv_player_prev);
        audioWaveView = mRootView.findViewById(R.id.audioview);
        mLyPlayer = mRootView.findViewById(R.id.ly_player);
        // Sets webClient, so every navigation goes through shouldOverrideUrlLoading.
        createVideoView();

        mWebView = mRootView.findViewById(R.id.wv_player);
        mWebView.setInitialScale(1);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);//以下设置解决放大网页的问题
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setWebViewClient(webClient);
        mImageView = mRootView.findViewById(R.id.iv_player);
        // Images start unzoomable; fullscreen raises the maximum to 10x.
        mImageView.setMinZoom(1f);
        mImageView.setMaxZoom(1f);
        mZoom = mRootView.findViewById(R.id.ib_media_controller_enlarge);
        mVideoQuality = mRootView.findViewById(R.id.tv_media_controller_video_quality);
        mLLPlayerPrev = mRootView.findViewById(R.id.ll_player_prev);
        mLLPlayerNext = mRootView.findViewById(R.id.ll_player_next);
        // Prev and next clicks go through mHandler, which checks the bounds and sends history.
        mLLPlayerNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(MSG_NEXT_CHANGE);
            }
        });

        mLLPlayerPrev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(MSG_PREV_CHANGE);
            }
        });

        mPlayControllerBottom = mRootView.findViewById(R.id.media_controller_bottom);
        mPlayControlTop = mRootView.findViewById(R.id.media_controller_top);
        mBackView = mRootView.findViewById(R.id.tv_player_back);
        mTitleView = mRootView.findViewById(R.id.tv_player_title);
        mLLPlayer = mRootView.findViewById(R.id.ll_player);
        mAudioManager = (AudioManager) mContent.getSystemService(Context.AUDIO_SERVICE);
        // 获取屏幕的宽高
        mWidth = ScreenUtil.getWidth(mContent);
        // Swipe threshold of 18 dp, e.g. 54 px at density 3.
        mThreshold = ScreenUtil.dip2px(mContent, 18);
        mHeight = ScreenUtil.getHeight(mContent);
        mVolumnController = new VolumnController(mContent);
        mForwardController = new ForwardController(mContent);
        mPlayNote = mRootView.findViewById(R.id.ib_player_note);
        mPlayList = mRootView.findViewById(R.id.ib_player_chapter);
        mPlayFile = mRootView.findViewById(R.id.ib_player_file);
        mSplit = mRootView.findViewById(R.id.v_split);
        mSplitTwo  = mRootView.findViewById(R.id.v_split_two);
        // All three popups share the Activity context and get their content views below.
        mPopupChapter = new PopupMessage((Activity) mContent);
        mPopupFile = new PopupMessage((Activity) mContent);
        mPopupVideo = new PopupMessage((Activity) mContent);
        mCollect = mRootView.findViewById(R.id.ib_player_collect);
        mDownload = mRootView.findViewById(R.id.ib_player_download);
        // These content views are inflated without a parent and shown only inside the popups from
        // setFullScreen.
        mShowChapterView = LayoutInflater.from(mContent).inflate(R.layout.list_chapter_view, null);
        mChapterListView = mShowChapterView.findViewById(R.id.lv_course_ware_chapter);
        mShowFileView = LayoutInflater.from(mContent).inflate(R.layout.list_file_view, null);
        mFileListView = mShowFileView.findViewById(R.id.gv_course_ware_chapter);
        mShowVideoView = LayoutInflater.from(mContent).inflate(R.layout.list_video_quality_view,
                null);
        mVideoListView = mShowVideoView.findViewById(R.id.lv_video_quality);
        PlayerModel playerModel = new PlayerModel(mContent);
        // The presenter gets this view as its PlayerContract view and is handed to the list
        // adapters below.
        mPlayerPresenter = new PlayerPresenter(playerModel, this);
        mLinerQuestion = mRootView.findViewById(R.id.ll_question);
        mTextQuestion = mRootView.findViewById(R.id.exam_detail_base_question);
        mQuestionOptions = mRootView.findViewById(R.id.exam_detail_base_answer);
        mBtnSubmit = mRootView.findViewById(R.id.btn_submiit);

        // Both loops run from construction on; destroyWebView stops them and onResume starts them
        // again.
        startCountTimeThread();
        startQuestionCountTimeThread();
    }

    /**
     * Exceptions while pausing or releasing the old player are printed and ignored, so a new
     * player is still built.
     */
    private void createVideoView() {

        try {
            if (mSampleVideo != null) {
                mSampleVideo.onVideoPause();
                mSampleVideo.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clearing the container before adding the new player keeps only one player in it.
        mLyPlayer.removeAllViews();

        mSampleVideo = createVideoViewInstance();
        mLyPlayer.addView(mSampleVideo,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one player and wires its buttons and callbacks; these closures refer to this
     * instance, and mSampleVideo is replaced on every createVideoView.
     */
    private SampleVideo createVideoViewInstance() {
        final SampleVideo sampleVideo = new SampleVideo(getContext());
        sampleVideo.getTitleTextView().setVisibility(View.VISIBLE);
        sampleVideo.getBackButton().setVisibility(View.VISIBLE);

        // The player's fullscreen button sets the input view per hasPing, then uses the same
        // rotation path as the controller's enlarge button.
        sampleVideo.getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasPing == 0) {
                    sampleVideo.input.setVisibility(View.GONE);
                } else {
                    sampleVideo.input.setVisibility(View.VISIBLE);
                }
                enlargeListener.enlargeClick();
            }
        });//屏幕切换

        // Player controls hide after 8000 ms without input.
        sampleVideo.setDismissControlTime(8000);
        sampleVideo.getTitleTextView().setVisibility(View.INVISIBLE);
        sampleVideo.setIsTouchWiget(true);
        // A new player keeps the seek-bar lock set through setSeekBarNoDrag.
        sampleVideo.SeekBarNoDrag(mSeekerBarDrag);
        sampleVideo.getBackButton().setVisibility(View.VISIBLE);
        // Back from the player hides its input view, runs the view's back handling, then posts
        // MessageWrap "2".
        sampleVideo.getBackButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sampleVideo.input.setVisibility(View.GONE);
                back();
                EventBus.getDefault().post(MessageWrap.getInstance("2"));

            }
        });

        sampleVideo.setEnlargeImageRes(com.shuyu.gsyvideoplayer.R.drawable.video_enlarge);
        sampleVideo.setShrinkImageRes(com.shuyu.gsyvideoplayer.R.drawable.video_shrink);

        // Keeps mIsPlaying in step with prepare, stop, resume and completion, and reports to
        // EventBus.
        sampleVideo.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {
                // Posts the "start" QuestionEvent with the lesson id and total duration;
                // mCurPlayerItem must be set by then.
                mIsPlaying = 1;
                EventBus.getDefault().post(
                        QuestionEvent.getInstance(mCurPlayerItem.getLessonId(),"start",
                                sampleVideo.getDuration())
                );
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {
                mIsPlaying = 0;
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {
                mIsPlaying = 1;
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            // Saves history for the finished item, then after 3000 ms posts ScreenEvent "5".
            @Override
            public void onAutoComplete(String url, Object... objects) {
                studyCourseHistory();
                mIsPlaying = 0;
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        EventBus.getDefault().post(ScreenEvent.getInstance("5"));
                    }
                }, 3000);
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {
                // Only acts when the callback passes a player as its second argument and that
                // player is in "音频" mode: it shows a toast and calls showVideoType with the item's
                // stored duration.
                if (objects != null && objects.length > 1) {
                    SampleVideo sampleVideo = (SampleVideo) objects[1];
                    if("音频".equals(sampleVideo.getTypeText())){
                        Toast.makeText(getContext(), "没有音频文件！", Toast.LENGTH_LONG).show();

                        sampleVideo.showVideoType(mCurPlayerItem.getDuration());
                    }
                }
            }

            @Override
            public void onComplete(String url, Object... objects) {

            }

            // Entering fullscreen from the player follows hasPing for the input view; leaving
            // always hides it.
            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                if (hasPing == 0) {
                    sampleVideo.input.setVisibility(View.GONE);
                } else {
                    sampleVideo.input.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                sampleVideo.input.setVisibility(View.GONE);

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }
        });
        return sampleVideo;
    }

    /**
     * Must follow initLayout; the controller starts with the rotating enlarge listener, which play
     * may swap for type 6.
     */
    private void initListener() {
        mPlayControllerBottom.setEnlargeListener(enlargeListener);
        mBackView.setOnClickListener(onClickBackListener);
        mPlayNote.setOnClickListener(onNoteClickListener);
        mCollect.setOnClickListener(onCollectClickListener);
        mDownload.setOnClickListener(onDownLoadClickListener);
    }

    /**
     * Receives the collect state after each button toggle.
     */
    public interface OnCollectListener {
        void onCollectClickListener(boolean status);
    }


    public interface OnNoteListener {
        void onNoteClickListener();
    }


    public interface OnDownloadListener {
        void onDownloadClickListener();
    }


    public interface OnLessonListener {
        void onLessonClickListener(String course);
    }


    public interface OnBackListener {
        void onBackClickListener();
    }


    /**
     * Called with onLandscape when going to fullscreen through enlargeListener and with onPortrait
     * when back() leaves landscape.
     */
    public interface OnLandscapeListener {
        void onLandscape();

        void onPortrait();
    }


    /**
     * Called after each quitFullScreen.
     */
    public interface OnRefreshChapterListener {
        void OnRefreshChapter();
    }

    /***************************************考试*****************************************/

    private RelativeLayout mLinerQuestion;

    /**
     * 每隔一段时间发送一次当前播放进度，用于弹题
     */
    private class QuestionCountTimeThread extends Thread {

        /**
         * Interval in ms (1000 for the value used here) and the time of the last post; unlike
         * CountTimeThread this thread is not a daemon.
         */
        private final long maxVisibleTime;
        private long startVisibleTime;

        public QuestionCountTimeThread(int second) {
            maxVisibleTime = second * 1000;
        }

        public synchronized void reset() {
            startVisibleTime = System.currentTimeMillis();
        }

        /**
         * Runs until stopQuestion clears mQuestionLoopRunning, checking once a second.
         */
        @Override
        public void run() {
            startVisibleTime = System.currentTimeMillis();

            while (mQuestionLoopRunning) {

                if (startVisibleTime + maxVisibleTime < System.currentTimeMillis()) {
                    // Posts "porgress" events only for items with a positive lesson id, carrying
                    // the current playback position.
                    if(mCurPlayerItem!= null && mCurPlayerItem.getLessonId() > 0){
                        EventBus.getDefault().post(
                                QuestionEvent.getInstance(mCurPlayerItem.getLessonId(),"porgress", mSampleVideo.getCurrentPositionWhenPlaying())
                        );
                    }


                    startVisibleTime = System.currentTimeMillis();
                }

                try {
                    Thread.sleep(1000 * 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Read by QuestionCountTimeThread's loop; once false the thread ends, and only onResume starts
     * a new one.
     */
    private boolean mQuestionLoopRunning = true;
    private QuestionCountTimeThread mQuestionCountTimeThread;

    private void startQuestionCountTimeThread() {
        mQuestionCountTimeThread = new QuestionCountTimeThread(1);
        mQuestionCountTimeThread.start();
    }


    public void startQuestion() {
        mQuestionLoopRunning = true;
    }

    public void stopQuestion() {
        mQuestionLoopRunning = false;
    }

    /**
     * Showing a question pauses the video and hiding it resumes the video; the question layout
     * follows the same flag.
     */
    public void setQuestionShow(boolean isShow){
        if(isShow){
            mSampleVideo.onVideoPause();
        }else{
            mSampleVideo.onVideoResume();
        }
        mLinerQuestion.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    /**
     * These getters hand out the question widgets so the caller can fill and handle them.
     */
    public TextView getQuestionTitle(){
        return mTextQuestion;
    }

    public ListViewWithoutScroll getQuestionListView(){
        return mQuestionOptions;
    }

    public Button getBtnSubmit(){
        return mBtnSubmit;
    }

}
