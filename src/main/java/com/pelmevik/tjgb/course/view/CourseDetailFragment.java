/*
 * Shows one course's detail screen: a courseware player above four tabs (intro, catalog, comments,
 * notes) and a choose-course button, with the course id and its options read from the hosting
 * activity's intent. Creating the view starts a chain of loads. The presenter's static load
 * answers in showCourseStatic, which then asks for the person's course. showCoursePerson builds
 * the tab pager, so mCoursePerson and the child fragments stay null until both calls have
 * returned. Broadcasts and EventBus messages from the player and notifications become study
 * records, music notifications, seek-bar locks and in-video quizzes. A static isActive flag,
 * shared by every instance, keeps the player from being resumed twice.
 */
package com.pelmevik.tjgb.course.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;
import butterknife.Unbinder;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.activity.LockScreenActivity;
import com.pelmevik.tjgb.common.events.CourseChooseEvent;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.ui.Notify;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.adpter.CourseCategoryDetailPagerAdapter;
import com.pelmevik.tjgb.course.adpter.MultipleQuestionAdapter;
import com.pelmevik.tjgb.course.adpter.SingleQuestionAdapter;
import com.pelmevik.tjgb.course.bean.CourseLearn;
import com.pelmevik.tjgb.course.bean.CoursePerson;
import com.pelmevik.tjgb.course.bean.CourseStatic;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.course.bean.CourseWareLearn;
import com.pelmevik.tjgb.course.bean.Coursefile;
import com.pelmevik.tjgb.course.bean.PersonCourse;
import com.pelmevik.tjgb.course.bean.QuestionAnswerPro;
import com.pelmevik.tjgb.course.bean.QuestionPro;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.course.model.CourseModel;
import com.pelmevik.tjgb.course.presenter.CourseDetailPresenter;
import com.pelmevik.tjgb.course.presenter.CourseWarePresenter;
import com.pelmevik.tjgb.home.view.HomeMainFragment;
import com.pelmevik.tjgb.my.view.PersonalCourseFragment;
import com.pelmevik.tjgb.specialClass.view.SpecialClassCourseFragment;
import com.pelmevik.tjgb.substantiveClass.view.PreviewFragment;
import com.elleza.coursewareplayer.bean.PlayerItem;
import com.elleza.coursewareplayer.event.ProgressEvent;
import com.elleza.coursewareplayer.event.QuestionEvent;
import com.elleza.coursewareplayer.model.MessageDm;
import com.elleza.coursewareplayer.model.MessageWrap;
import com.elleza.coursewareplayer.view.PlayerView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CourseDetailFragment extends Fragment implements CourseContract.CourseDetailView,TabLayout.OnTabSelectedListener {

    /**
     * Extra keys that onCreateView reads from the hosting activity's intent; EXAM_FROM_SRC is also
     * written into the intents this fragment builds for music notifications.
     */
    public static String CLASS_ID="class_id";
    public static String COURSE_SRC="course_src";
    public static String PAPER_ID="paper_id";
    public static String SP_CLASS_RES_ID="sp_class_res_id";
    public static String EXAM_FROM_SRC="exam_from_src";

    /**
     * Course source from COURSE_SRC, passed to the static and person course loads and to the
     * catalog fragment; the choose button is shown only when it is 0.
     */
    private int mCourseSrc = 0;
    private int mClassId; //班级id
    private int mCourseDetailFrom=0; // 0 普通板块  1.首页推荐板块 2.自由学习板块 3.专项课  4.个人课程列表  5.搜索课页面 6。首页课程中心
    /**
     * Static, so every instance shares it. onResume resumes the player only while it is false, and
     * onStop clears it only when the whole app has left the foreground, so returning from another
     * screen of this app does not resume the player again.
     */
    public static boolean isActive=false;
    @BindView(R.id.btn_course_select)
    TextView mCourseChoose;
    @BindView(R.id.vp_course_detail)
    ViewPager mViewPager;
    @BindView(R.id.tl_course_detail)
    TabLayout mTabLayout;
    @BindView(R.id.pv_course_detail_play)
    PlayerView mPlayerView;
    @BindView(R.id.rl_course_detail_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.iv_course_download)
    ImageView mCourseDownload;
    @BindView(R.id.iv_course_comment)
    ImageView mCourseComment;
    @BindView(R.id.iv_course_note)
    ImageView mCourseNote;
    /**
     * Read from the intent with a default of 0 and only handed on to CoursewareFragment when the
     * tabs are built.
     */
    private int mPaperId;
    private int mSpClassResId;
    private int mExamFromSrc;

    private Context mContext;
    /**
     * Taken from the intent's "data" extra, 0 when absent; used for loading, for choosing, for
     * comment creation and as the data extra of notification intents.
     */
    private Integer mCourseId;
    private CourseModel mCourseModel;
    /**
     * Set only in showCoursePerson, which replaces a null result with an empty CoursePerson, so it
     * is non-null once that has run; a null learn product means the course is not chosen.
     */
    private CoursePerson mCoursePerson;
    /**
     * Set by showCourseStatic; the receivers, the comment upload, the lock screen and the quiz
     * setup all read it, so they need that load to have finished.
     */
    private CourseStatic mCourseStatic;
    /**
     * Sends study records; it is built once in onCreateView on its own CourseModel, separate from
     * the model behind the detail presenter.
     */
    private CourseWarePresenter mCourseLessonPresenter;
    private CourseContract.CourseDetailPresenter mCourseDetailPresenter;
    private CourseCategoryDetailPagerAdapter mVpAdapter;
    private ProgressLoadingDialog mProgress;
    private Unbinder mBinder;
    private CoursewareFragment mCoursewareFragment;
    private CourseCommentFragment mCourseCommentFragment;
    private CourseNoteFragment mCourseNoteFragment;

    /**
     * Calls changeScreenModeUI first, then opens the note editor with the current item and
     * position; the result returns as ACTION_CREATE_NOTE and refreshes the notes tab.
     */
    private PlayerView.OnNoteListener onNoteListener=new PlayerView.OnNoteListener(){

        @Override
        public void onNoteClickListener() {
            mPlayerView.changeScreenModeUI();
            Intent intent=new Intent(getActivity(),CoursePlayNoteActivity.class);
            intent.putExtra("data", mPlayerView.getCurPlayerItem());
            intent.putExtra("progress",mPlayerView.getProgress());
            startActivityForResult(intent,ACTION_CREATE_NOTE);
        }
    };

    /**
     * Opens the download chooser with the whole static course; no result is expected back.
     */
    private PlayerView.OnDownloadListener onDownloadListener=new PlayerView.OnDownloadListener(){

        @Override
        public void onDownloadClickListener() {
            Intent intent=new Intent(getActivity(),CourseDownloadSelectActivity.class);
            intent.putExtra("data", mCourseStatic);
            startActivity(intent);
        }
    };

    /**
     * Forwards orientation requests to the host, so this fragment must live inside a
     * CourseDetailActivity or the cast fails.
     */
    private PlayerView.OnLandscapeListener onLandscapeListener=new PlayerView.OnLandscapeListener(){

        @Override
        public void onLandscape() {
            ((CourseDetailActivity)mContext).getScreenOrientationHelper().landscape();
        }

        @Override
        public void onPortrait() {
            ((CourseDetailActivity)mContext).getScreenOrientationHelper().portrait();
        }

    };

    /**
     * Position 1 is the catalog tab, so the catalog is refreshed only while it is the page on
     * screen; quitFullScreen uses the same check.
     */
    private PlayerView.OnRefreshChapterListener onRefreshChapterListener=new PlayerView.OnRefreshChapterListener(){

        @Override
        public void OnRefreshChapter() {
            if (mPosition == 1) {
                CoursewareFragment coursewareFragment = (CoursewareFragment) mVpAdapter.getItem(mPosition);
                coursewareFragment.updateData(false);
            }
        }
    };

    /**
     * Routes the header and bottom buttons. Choosing goes through the presenter and ends in
     * afterChooseCourse; the other buttons start activities whose OK results onActivityResult
     * dispatches by request code.
     */
    @OnClick({R.id.btn_course_select,R.id.iv_course_download, R.id.iv_course_comment, R.id.iv_course_note})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_course_select://我要选课
                mCourseDetailPresenter.chooseCourse(mCourseId);
                break;
            // This button opens the comment creator with the person course and course id; its OK
            // result reloads the comment tab.
            case R.id.iv_course_download://课程评价
                Intent intent = new Intent(getActivity(), CourseCommentCreateActivity.class);
                intent.putExtra("data", mCoursePerson);
                intent.putExtra("courseId", mCourseId);
                startActivityForResult(intent, ACTION_CREATE_COMMENT);
                break;
            // Opens the same note activity as the note button but marks it with is_comment=1;
            // without a current player item there is nothing to attach, so it stops with a toast.
            case R.id.iv_course_comment:
                PlayerItem item=mPlayerView.getCurPlayerItem();
                if(item==null){
                    Toast.makeText(getActivity(),"课件没资源",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent commentIntent = new Intent(getActivity(), CoursePlayNoteActivity.class);
                commentIntent.putExtra("data", item);
                commentIntent.putExtra("progress",mPlayerView.getProgress());
                commentIntent.putExtra("is_comment",1);
                startActivityForResult(commentIntent, ACTION_CREATE_NOTE);
                break;
            case R.id.iv_course_note:
                PlayerItem noteItem=mPlayerView.getCurPlayerItem();
                if(noteItem==null){
                    Toast.makeText(getActivity(),"课件没资源无法记录笔记",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent noteIntent = new Intent(getActivity(), CoursePlayNoteActivity.class);
                noteIntent.putExtra("data", noteItem);
                noteIntent.putExtra("progress",mPlayerView.getProgress());
                startActivityForResult(noteIntent, ACTION_CREATE_NOTE);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_detail, container, false);
        mBinder = ButterKnife.bind(this, view);
        // Four tab pages are built later, so a limit of 4 keeps every page alive while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setOnTabSelectedListener(this);
        // Every extra falls back to 0 when absent; a course id of 0 is still passed to
        // loadStaticCourse.
        mCourseId = getActivity().getIntent().getIntExtra("data", 0);
        mCourseDetailFrom = getActivity().getIntent().getIntExtra("from", 0);
        mCourseSrc = getActivity().getIntent().getIntExtra(COURSE_SRC, 0);
        mClassId = getActivity().getIntent().getIntExtra(CLASS_ID, 0);
        mPaperId = getActivity().getIntent().getIntExtra(PAPER_ID,0);
        mSpClassResId = getActivity().getIntent().getIntExtra(SP_CLASS_RES_ID,0);
        mExamFromSrc = getActivity().getIntent().getIntExtra(EXAM_FROM_SRC,0);

        CourseModel model = new CourseModel(getActivity());
        mCourseDetailPresenter = new CourseDetailPresenter(model, this);
        mContext=getActivity();
        // Starts the load chain: the presenter answers in showCourseStatic, which then requests
        // the person course.
        mCourseDetailPresenter.loadStaticCourse(mCourseId, mClassId, mCourseSrc);
        mPlayerView.setHiddenView(mRlBottom);
        mPlayerView.setOnNoteClickListener(onNoteListener);
        mPlayerView.setOnDownloadListener(onDownloadListener);
        mPlayerView.setOnLandscapeListener(onLandscapeListener);
        mPlayerView.setOnRefreshChapterListener(onRefreshChapterListener);

        // The model and study presenter are created only once per instance, so a recreated view
        // reuses them.
        if (mCourseModel == null){
            mCourseModel = new CourseModel(getActivity());
        }
        if(mCourseLessonPresenter == null){
            mCourseLessonPresenter = new CourseWarePresenter(mCourseModel,this);
        }
        //注册广播
        IntentFilter intentFilter = new IntentFilter(Constants.ACTION_COURSE_SEEK_BAR_DRAG);
        // One receiver takes seek-bar drag updates and two study-history actions: the plain one
        // carries position and total time, and the scorm one carries an already computed percent.
        intentFilter.addAction("com.course.send.studyhistory");
        intentFilter.addAction("com.course.send.studyhistory.scorm");
        // Registered as not exported, so other apps cannot send to it; both receivers are removed
        // in onDestroy rather than onDestroyView.
        ContextCompat.registerReceiver(getActivity(), mNotificationReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // EventBus delivers MessageDm, MessageWrap and QuestionEvent posts to the three
        // onGetMessage subscribers on the main thread.
        EventBus.getDefault().register(this);
        // Second receiver for the notification's music buttons and for screen off, which is what
        // opens the lock screen during audio playback.
        IntentFilter intentFilter2=new IntentFilter("action.music.play");
        intentFilter2.addAction("action.music.pause");
        intentFilter2.addAction("action.music.stop");
        intentFilter2.addAction(Intent.ACTION_SCREEN_OFF);
        ContextCompat.registerReceiver(getActivity(), onClickReceiver, intentFilter2, ContextCompat.RECEIVER_NOT_EXPORTED);
        return view;
    }

    @Override
    public void onDestroy(){
        // Undoes the registrations made in onCreateView; the activity must still be attached, and
        // a receiver can be unregistered only once.
        super.onDestroy();
        //销毁注册的广播接收者
        getActivity().unregisterReceiver(mNotificationReceiver);
        getActivity().unregisterReceiver(onClickReceiver);

        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles two kinds of broadcast. A seek-bar drag decides whether the player's seek bar may be
     * dragged, from the dragged ware's progress and whether the course is chosen. A study-history
     * broadcast becomes a CourseWareLearn that the study presenter sends; its answer arrives in
     * afterStudyRecord.
     */
    BroadcastReceiver mNotificationReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // 播放进度条：进度或暂停
            if(Constants.ACTION_COURSE_SEEK_BAR_DRAG == intent.getAction()){
                // First case: the ware reached the course's completion percent and the course has
                // a learn product, so no-drag is set. Second: not chosen and already locked stays
                // locked. Anything else unlocks, e.g. a chosen course at 40% with a completion of
                // 100.
                CourseWare courseWare = (CourseWare) intent.getSerializableExtra("data");
                if(courseWare != null && mCourseStatic != null && courseWare.getProgressPercent() != null
                        && mCourseStatic.getLearnWareOverPercent() != null && courseWare.getProgressPercent() >= mCourseStatic.getLearnWareOverPercent() //课件学完
                        && mCoursePerson != null && mCoursePerson.getLearnProduct() != null){//已选课
                    mPlayerView.setSeekBarNoDrag(true);
                }else if((mCoursePerson == null || mCoursePerson.getLearnProduct() == null)//未选课
                        && mPlayerView.getSeekBarNoDrag() == true){//进度条不可拖动
                    mPlayerView.setSeekBarNoDrag(true);
                }else{
                    mPlayerView.setSeekBarNoDrag(false);
                }
            }else if("com.course.send.studyhistory" == intent.getAction()
                    || "com.course.send.studyhistory.scorm" == intent.getAction()){
                //课件记录播放时间
                int courseId = intent.getIntExtra("courseId",0);
                // Absent extras default to 0; ids and source come from the sender, not from this
                // fragment's fields.
                int wareId = intent.getIntExtra("wareId",0);
                Double currentTime = intent.getDoubleExtra("progress",0);
                int classId = intent.getIntExtra("classId",0);
                int courseSrc = intent.getIntExtra("courseSrc",0);
                CourseWareLearn courseWareLearn = new CourseWareLearn();
                courseWareLearn.setCourseId(courseId);
                courseWareLearn.setWareId(wareId);
                if("com.course.send.studyhistory".equals(intent.getAction())){
                    Double allTime = intent.getDoubleExtra("allprogress",0);
                    // Plain action: percent is position times 100 over total, formatted to two
                    // decimals in a US locale so the dot decimal parses back; e.g. 30 of 120 gives
                    // 25.00, stored as 25.0. A total of 0 yields 0 instead of dividing.
                    DecimalFormat decimalFormat=new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                    String timeStr = allTime > 0 ? decimalFormat.format((float)(currentTime*100/allTime)) : "0";
                    courseWareLearn.setProgressPercent(new Double(timeStr));
                }else if("com.course.send.studyhistory.scorm".equals(intent.getAction())){
                    // Scorm action: the allprogress extra is used directly as the percent.
                    courseWareLearn.setProgressPercent(intent.getDoubleExtra("allprogress",0));
                }
                courseWareLearn.setDuration(currentTime);
                // A position of 0 or less sends no record, though the CourseWareLearn has already
                // been filled.
                if(currentTime > 0){ //时间大于0
                    mCourseLessonPresenter.recordStudyCourse(courseWareLearn,classId,courseSrc);
                }
            }

        }
    };

    /**
     * Saves a player comment on the current ware with its position and text. The course id comes
     * from mCourseStatic's product, so the static load must have finished; success is ignored and
     * failures go to RestClient.doResponseError.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageDm mr) {
        RequestParams params=new RequestParams();
        params.put("wareId",mr.objectId);
        params.put("duration",mr.duration);
        params.put("text",mr.title);
        params.put("courseId",mCourseStatic.getProduct().getId());
        RestClient.post(mContext, "phone/course/saveComment", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            }

            // The string-body failure passes only the throwable's message, while the JSON failure
            // below passes the error body.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                RestClient.doResponseError(statusCode,throwable.getMessage(),mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                RestClient.doResponseError(statusCode,errorResponse,mContext);
            }
        });
    }

    /**
     * Request codes for the note and comment activities, matched in onActivityResult.
     */
    private static final int ACTION_CREATE_NOTE=1;
    private static final int ACTION_CREATE_COMMENT=2;
    /**
     * Title of the ware last started as music, reused by onClickReceiver whenever it rebuilds the
     * notification.
     */
    private String mWareName="";
    /**
     * Reacts to player messages. Message 1 remembers the title and shows a notification whose tap
     * reopens CourseDetailActivity for rt.objectId; 2 and 3 cancel it; 9 sends a setGood request;
     * 4 chooses the course like the button. Other values do nothing; onStop and the screen-off
     * handler post 1 and 3 back to this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap rt) {
        String message=rt.message;
        switch (message){
            case "1"://开始播放音乐
                mWareName=rt.title;
                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                intent.putExtra("data", rt.objectId);
                intent.putExtra("from", 0);
                intent.putExtra(EXAM_FROM_SRC,1);
                // NEW_TASK lets the notification start the activity from outside an activity, and
                // CLEAR_TOP clears activities above an existing CourseDetailActivity in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Notify.musicNotification(getActivity(), rt.title, intent, rt.message, 0);
                mPlayerView.setAudioWaveViewVisiable(View.VISIBLE);
                mPlayerView.setKeepScreenOn(false);
                break;
            case "2"://暂停播放音乐
                Notify.cancelNotification(getActivity());
                mPlayerView.setAudioWaveViewVisiable(View.GONE);
                break;
            case "3"://终止播放音乐
                Notify.cancelNotification(getActivity());
                break;
            case "9"://给课程打赏
                RequestParams params=new RequestParams();
                params.put("id",rt.objectId);
                RestClient.get(mContext, "client/common/setGood", params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        RestClient.doResponseError(statusCode,throwable.getMessage(),mContext);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        RestClient.doResponseError(statusCode,errorResponse,mContext);
                    }
                });
                break;
            case "4"://选课
                mCourseDetailPresenter.chooseCourse(mCourseId);
                break;
        }
    }

    /**
     * Handles the notification's music buttons and screen off. Play and pause both rebuild the
     * notification for mCourseId with the stored ware name, differing only in Notify's last
     * argument, then resume or pause the player; stop cancels the notification and pauses.
     */
    BroadcastReceiver onClickReceiver=new BroadcastReceiver() {//广播点击
        @Override
        public void onReceive(Context context, Intent intent) {
            if("action.music.play"==intent.getAction()){//开始播放音乐
                Intent courtDetailIntent = new Intent(getActivity(), CourseDetailActivity.class);
                courtDetailIntent.putExtra("data", mCourseId);
                courtDetailIntent.putExtra("from", 0);
                courtDetailIntent.putExtra(EXAM_FROM_SRC,1);
                courtDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Notify.musicNotification(getActivity(), mWareName, courtDetailIntent,mWareName, 0);
                mPlayerView.onMusicResume();
            }else if("action.music.stop"==intent.getAction()){//关闭播放音乐
                Notify.cancelNotification(getActivity());
                mPlayerView.onMusicPause();
            }else if("action.music.pause"==intent.getAction()){//暂停播放音乐
                Intent courtDetailIntent = new Intent(getActivity(), CourseDetailActivity.class);
                courtDetailIntent.putExtra("data", mCourseId);
                courtDetailIntent.putExtra("from", 0);
                courtDetailIntent.putExtra(EXAM_FROM_SRC,1);
                courtDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Notify.musicNotification(getActivity(), mWareName, courtDetailIntent, mWareName, 1);
                mPlayerView.onMusicPause();
            }else if(Intent.ACTION_SCREEN_OFF==intent.getAction()){//关闭屏幕
                // Only a playing audio item opens the lock screen, which gets the course name,
                // text, play state, position and item name; message 3 is then posted so the
                // MessageWrap handler cancels the music notification.
                if("音频".equals(mPlayerView.getTypeText()) && mPlayerView.getIsPlaying()==1){
                    Intent lockIntent=new Intent(getActivity(), LockScreenActivity.class);
                    lockIntent.putExtra("name", mCourseStatic.getProduct().getName());
                    lockIntent.putExtra("content", mCourseStatic.getProduct().getText());
                    lockIntent.putExtra("playing", mPlayerView.getIsPlaying());
                    lockIntent.putExtra("position", mPlayerView.getPlayPosition());
                    lockIntent.putExtra("subTitle",mPlayerView.getCurPlayerItem().getName());
                    startActivity(lockIntent);
                    EventBus.getDefault().post(MessageWrap.getInstance("3"));
                }
            }
        }
    };

    /**
     * Records the visible page for the catalog refresh checks and passes the index to the
     * adapter's update.
     */
    @OnPageChange(callback = OnPageChange.Callback.PAGE_SELECTED, value = R.id.vp_course_detail)
    void onPageSelected(int i) {
        mPosition = i;
        CourseCategoryDetailPagerAdapter adapter = (CourseCategoryDetailPagerAdapter) mViewPager.getAdapter();
        adapter.update(i);
    }
    private int mPosition;

    /**
     * Player resume runs before super.onResume and only on the first resume after isActive was
     * cleared; the null checks cover a view that has already been unbound.
     */
    @Override
    public void onResume() {
        if(isActive==false){
            isActive=true;
            if(mPlayerView!=null)
                mPlayerView.resumePlayScorm();
            if(mPlayerView!=null)
                mPlayerView.onResume();
        }
        super.onResume();
    }

    /**
     * Only when the whole app is in the background does it clear isActive, destroy a non-audio
     * player, save study history and, for audio, post message 1 so the MessageWrap handler shows
     * the music notification. Stopping while another screen of this app is in front leaves the
     * player as it was.
     */
    @Override
    public void onStop() {
        if(!isAppOnForeground()){
            isActive=false;
            if(mPlayerView!=null && ! "音频".equals(mPlayerView.getTypeText())){
                mPlayerView.onDestroy();
            }
            if(mPlayerView != null){
                mPlayerView.studyCourseHistory();
            }
            if("音频".equals(mPlayerView.getTypeText()))
                EventBus.getDefault().post(MessageWrap.getInstance("1",mPlayerView.getCurPlayerItem().getCourseId(),mPlayerView.getCurPlayerItem().getName()));
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mPlayerView!=null)
            mPlayerView.onPause();
    }

    /**
     * 当前APP是否在前台可以使用的方法
     */
    public  boolean isAppOnForeground() {
        // Looks for a running process named like this app's package with foreground importance; a
        // null process list counts as background.
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getActivity().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

   /**
    * The player is destroyed before unbind, because unbinding clears the bound view fields and
    * later code then sees a null mPlayerView.
    */
   @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mPlayerView!=null){
            mPlayerView.onDestroy();
        }
        mBinder.unbind();
    }

    /**
     * Leaves full screen in the player; like the chapter listener, it reloads the catalog with
     * updateData(false) only while tab 1 is showing.
     */
    public void quitFullScreen() {
        mPlayerView.quitFullScreenBack();
        if (mPosition == 1) {
            CoursewareFragment coursewareFragment = (CoursewareFragment) mVpAdapter.getItem(mPosition);
            coursewareFragment.updateData(false);
        }
    }

    /**
     * Tab clicks move the pager; setupWithViewPager in showCoursePerson links it the other way.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * A non-null learn product means chosen: the button is disabled and the seek bar unlocked;
     * otherwise the button is active and the seek bar locked. afterChooseCourse repeats the chosen
     * branch after a successful choice.
     */
    private void showChoose(CourseLearn learnCourse) {
        if (learnCourse != null) {
            mCourseChoose.setBackgroundResource(R.drawable.course_comment_back);
            mCourseChoose.setEnabled(false);
            mCourseChoose.setText("已选课程");
            //已选课
            mPlayerView.setSeekBarNoDrag(false);
        }else{
            mCourseChoose.setBackgroundResource(R.drawable.course_comment_back_active);
            mCourseChoose.setEnabled(true);
            mCourseChoose.setText("我要选课");
            //未选课
            mPlayerView.setSeekBarNoDrag(true);
        }
    }

    /**
     * Presenter callback for the static load. The product's ping flag is copied to the player
     * before flag is checked, so even a failed result has its product read. On success it sets the
     * button states and requests the person course; on failure it shows msg and closes the
     * activity.
     */
    @Override
    public void showCourseStatic(CourseStatic courseStatic, boolean flag, String msg) {
        mCourseStatic = courseStatic;
        mPlayerView.hasPing=courseStatic.getProduct().getHavePing();
        if (flag) {
            // A value of 0 disables the button and dims it to 40% alpha; any other value leaves it
            // as inflated.
            if (courseStatic.getProduct().getHaveEvaluate() == 0) {
                mCourseDownload.setEnabled(false);
                mCourseDownload.setAlpha(0.4f);
            }
            if (courseStatic.getProduct().getHavePing() == 0) {
                mCourseComment.setEnabled(false);
                mCourseComment.setAlpha(0.4f);
            }
            mCourseDetailPresenter.loadPersonCourse(mCourseId, mCourseSrc, mClassId);
        } else  {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }

    /**
     * Second step of the load chain; it has to follow showCourseStatic because every tab reads
     * mCourseStatic. A null person becomes an empty one, so the screen shows as not chosen.
     */
    @Override
    public void showCoursePerson(CoursePerson coursePerson) {
        if (coursePerson == null) {
            coursePerson = new CoursePerson();
        }
        mCoursePerson = coursePerson;

        mContext.getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE).getInt("off_on_isonline", 0);

        // Title order must match the fragment list below; index 1 is the catalog that other
        // methods refresh by position.
        List<String> cateTitleList = new ArrayList<>();
        cateTitleList.add("简介");
        cateTitleList.add("目录");
        cateTitleList.add("评论");
        cateTitleList.add("笔记");

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(CourseInfoFragment.newInstance(mCourseStatic.getProduct(), mCoursePerson.getLearnProduct()));
        mCoursewareFragment = CoursewareFragment.newInstance(mCourseStatic, mCoursePerson, mPlayerView,mClassId,mCourseSrc,mPaperId,mSpClassResId,mExamFromSrc,mCourseDetailFrom);
        fragmentList.add(mCoursewareFragment);
        mCourseCommentFragment = CourseCommentFragment.newInstance(mCourseStatic.getProduct());
        fragmentList.add(mCourseCommentFragment);
        mCourseNoteFragment = CourseNoteFragment.newInstance(mCourseStatic, coursePerson.getLearnProduct());
        fragmentList.add(mCourseNoteFragment);

        // Each call makes a new adapter and fresh child fragments, replacing any earlier set.
        mVpAdapter = new CourseCategoryDetailPagerAdapter(getChildFragmentManager(), fragmentList, cateTitleList);
        mViewPager.setAdapter(mVpAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        showChoose(coursePerson.getLearnProduct());
        // Only source 0 shows the choose button; otherwise it keeps its space but is invisible.
        if(mCourseSrc == 0){
            mCourseChoose.setVisibility(View.VISIBLE);
        }else{
            mCourseChoose.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Shows the result toast. On success it sends the ACTION_FROM_DETAIL broadcast of the screen
     * named by mCourseDetailFrom (0 or any other value sends none). It then marks the button
     * chosen, posts a CourseChooseEvent with the person, unlocks the seek bar, tells the catalog
     * and restarts playback.
     */
    @Override
    public void afterChooseCourse(boolean flag) {
        Toast.makeText(mContext, flag ? "选课成功" : "选课失败", Toast.LENGTH_SHORT).show();
        if (flag) {
            switch (mCourseDetailFrom){
                case 1:
                    Intent intentData1=new Intent();
                    intentData1.setAction(CourseMainFragment.ACTION_FROM_DETAIL);
                    getActivity().sendBroadcast(intentData1);
                    break;
                case 2:
                    Intent intentData2=new Intent();
                    intentData2.setAction(PreviewFragment.ACTION_FROM_DETAIL);
                    getActivity().sendBroadcast(intentData2);
                    break;
                case 3:
                    Intent intentData3=new Intent();
                    intentData3.setAction(SpecialClassCourseFragment.ACTION_FROM_DETAIL);
                    getActivity().sendBroadcast(intentData3);
                    break;
                case 4:
                    Intent intentData4=new Intent();
                    intentData4.setAction(PersonalCourseFragment.ACTION_FROM_DETAIL);
                    getActivity().sendBroadcast(intentData4);
                    break;
                case 5:
                    Intent intentData5=new Intent();
                    intentData5.setAction(CourseSearchFragment.ACTION_FROM_DETAIL);
                    getActivity().sendBroadcast(intentData5);
                    break;
                case 6:
                    Intent intentData6=new Intent();
                    intentData6.setAction(HomeMainFragment.ACTION_FROM_DETAIL);
                    getActivity().sendBroadcast(intentData6);
                    break;
            }
            mCourseChoose.setText("已选课程");
            mCourseChoose.setEnabled(false);
            EventBus.getDefault().post(CourseChooseEvent.getInstance(mCoursePerson,"1"));
            mCourseChoose.setBackgroundResource(R.drawable.course_comment_back);
            //已选课
            mPlayerView.setSeekBarNoDrag(false);
            if(mPlayerView.getCurPlayerItem() != null && 6 == mPlayerView.getCurPlayerItem().getType()){
                EventBus.getDefault().post(ProgressEvent.getInstance(0,1.0,"2"));//课程都播放完毕
            }
            mCoursewareFragment.setCourseSelected();
            mPlayerView.reStartPlay();
        }
    }

    @Override
    public void showLessonFileView(List<Coursefile> coursefileList, Integer courseId, Integer chapterId, Integer lessonId, String lessonName) {

    }

    @Override
    public void showCourseStudy(PersonCourse personCourse) {

    }

    /**
     * Runs after a study record is saved; it broadcasts the course percent to the intro tab, and
     * the ware percent with its id to the catalog tab.
     */
    @Override
    public void afterStudyRecord(boolean flag, Double progressPercent, CourseWareLearn cwl) {
        //通知课程简介更新进度条
        Intent infoIntent = new Intent(Constants.ACTION_COURSE_INFO_PROGRESS);
        infoIntent.putExtra("progressPercent",progressPercent);
        getActivity().sendBroadcast(infoIntent);

        //通知课程目录更新进度条
        Intent lessonIntent = new Intent(Constants.ACTION_COURSE_WARE_PROGRESS);
        lessonIntent.putExtra("wareProgressPercent",cwl.getProgressPercent());
        lessonIntent.putExtra("wareId",cwl.getWareId());
        getActivity().sendBroadcast(lessonIntent);
    }

    @Override
    public void showLoading() {
        // The dialog is built on first use and reused by later calls.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(mContext);
            mProgress.setCancelable(true);// 设置是否可以通过点击Back键取消
            mProgress.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    /**
     * Only RESULT_OK reloads a tab: the note request reloads notes and the comment request reloads
     * comments; both fragments exist only once showCoursePerson has run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ACTION_CREATE_NOTE:
                    mCourseNoteFragment.updateData();
                    break;
                case ACTION_CREATE_COMMENT:
                    mCourseCommentFragment.updateData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Questions for the current ware, keyed "start,end" by time; filled on a "start" event and
     * scanned on each progress event.
     */
    Map<String,QuestionPro> questionProMap=new HashMap<>();

    /**
     * Runs in-video quizzes. A "start" event clears the old schedule and hides the question panel,
     * then parses the matching ware's question JSON and spaces the questions evenly over its
     * duration. Each "porgress" event shows any question whose start has been reached and that has
     * not been shown yet, wiring answer clicks and a submit check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(QuestionEvent questionEvent) {
        Integer wareId=questionEvent.wareId;
        Integer duration=questionEvent.duration;
        String message=questionEvent.message;
        switch (message){
            case "start"://开始
                questionProMap.clear();
                mPlayerView.setQuestionShow(false);
                // A missing or non-positive id or duration leaves the schedule empty, so no
                // question appears for that ware.
                if(wareId==null || duration==null || wareId<=0 || duration<=0){
                    return;
                }
                ObjectMapper mapper = new ObjectMapper();
                // Unknown JSON fields are ignored, so extra fields do not break parsing; a parse
                // error is printed and leaves that ware without questions.
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                List<CourseWare> courseWareList=mCourseStatic.getWare();
                for (CourseWare courseware  : courseWareList) {
                    if(wareId == courseware.getId().intValue() && !TextUtils.isEmpty(courseware.getLinkQuJsonInfor())) {
                        try {
                            List<QuestionPro> questionList = mapper.readValue(courseware.getLinkQuJsonInfor(), new TypeReference<List<QuestionPro>>() {
                            });
                            if(questionList!=null && questionList.size()>0) {
                                //每道题弹出的时间间隔
                                int avg = (int) Math.ceil(new BigDecimal(duration).divide(new BigDecimal(questionList.size()+1), RoundingMode.CEILING).doubleValue());
                                for (int i = 1; i <=questionList.size() ; i++) {
                                    String timeSave=String.valueOf(avg*i)+","+String.valueOf(avg*(i+1));
                                    questionProMap.put(timeSave,questionList.get(i-1));
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case "porgress"://答题进度
                if(duration==null || duration<=0 ){
                    return;
                }
                for(Map.Entry<String, QuestionPro> entry:questionProMap.entrySet()){
                    String key=entry.getKey();
                    int startSecond=Integer.valueOf(key.split(",")[0]);
                    int endSecond=Integer.valueOf(key.split(",")[1]);
                    QuestionPro questionPro=entry.getValue();
                    // A question opens from its start until 3000 later, and hasTip stops it from
                    // opening again until the schedule is rebuilt; e.g. a start of 2501 matches
                    // progress values 2501 through 5500.
                    if(duration>=startSecond && duration < startSecond+3000 && !questionPro.isHasTip()){//如果有题，弹出
                        mPlayerView.setQuestionShow(true);
                        questionPro.setHasTip(true);
                        // Types 0 and 2 take one answer: a click checks that answer and unchecks
                        // the rest by list index. Any other type is multiple choice, where a click
                        // toggles only the answer clicked.
                        if(questionPro.getType()==0 || questionPro.getType()==2){//单选或判断
                            String questionType="["+(questionPro.getType()==0?"单选":"判断")+"] ";
                            mPlayerView.getQuestionTitle().setText(questionType+questionPro.getText());
                            SingleQuestionAdapter mAdapter=new SingleQuestionAdapter(questionPro,getContext());
                            mPlayerView.getQuestionListView().setAdapter(mAdapter);
                            mPlayerView.getQuestionListView().setOnItemClickListener(new AdapterView.OnItemClickListener() { //项目监听器
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    List<QuestionAnswerPro> answerList=questionPro.getAnswers();
                                    for (QuestionAnswerPro answerPro:answerList) {
                                        answerPro.setChecked(position==questionPro.getAnswers().indexOf(answerPro));
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }else {//多选
                            mPlayerView.getQuestionTitle().setText("[多选] "+questionPro.getText());
                            MultipleQuestionAdapter mAdapter=new MultipleQuestionAdapter(questionPro,getContext());
                            mPlayerView.getQuestionListView().setAdapter(mAdapter);
                            mPlayerView.getQuestionListView().setOnItemClickListener(new AdapterView.OnItemClickListener() { //项目监听器
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    List<QuestionAnswerPro> answerList=questionPro.getAnswers();
                                    QuestionAnswerPro answerPro=answerList.get(position);
                                    answerPro.setChecked(!answerPro.isChecked());
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                        // Submit needs at least one checked answer. A right answer closes the
                        // panel and marks the question done; a wrong one keeps it open with a
                        // toast so the user can try again.
                        mPlayerView.getBtnSubmit().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!checkQuestionIsAnswer(questionPro)){
                                    Toast toast=Toast.makeText(getActivity(),"还未答题",Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER,0,0);
                                    toast.show();
                                    return;
                                }
                                if (checkQuestionIsRight(questionPro)){
                                    mPlayerView.setQuestionShow(false);
                                    questionPro.setHasDo(true);
                                }else {
                                    Toast toast=Toast.makeText(getActivity(),"答题错误",Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER,0,0);
                                    toast.show();
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * True as soon as any answer is checked; an empty answer list counts as unanswered.
     */
    private boolean checkQuestionIsAnswer(QuestionPro questionPro) {
        List<QuestionAnswerPro> answerList=questionPro.getAnswers();
        for (QuestionAnswerPro answerPro:answerList) {
            if(answerPro.isChecked()){
                return true;
            }
        }
        return false;
    }

    /**
     * Right only when the checked answers are exactly those with isR 1, so a checked wrong answer
     * or an unchecked right one fails it; e.g. with right answers A and C, checking A and C passes
     * and checking A alone fails.
     */
    private boolean checkQuestionIsRight(QuestionPro questionPro) {
       boolean isRight=true;
        List<QuestionAnswerPro> answerList=questionPro.getAnswers();
        for (QuestionAnswerPro answerPro:answerList) {
            if((!answerPro.isChecked() && answerPro.getIsR()==1) ||
                    (answerPro.isChecked() && answerPro.getIsR()==0)){
                isRight= false;
                continue;
            }
        }
        return isRight;
    }
}
