/*
 * Shows a course's courseware list and feeds the chosen item to a PlayerView supplied by the
 * caller. On each resume the presenter loads the personal course (showCoursePerson), then the ware
 * list (showWareView), which fetches the danmu for the selected ware and then asks for its files
 * (showFileView); that last callback turns the files into the player's JSON play data. List
 * clicks, the player's own lesson callback and previous/next screen events all replace the shared
 * mCourseWare, which every later presenter callback and the broadcast receiver read. Exam-type
 * wares open exam screens instead of playing. Progress broadcasts and EventBus events raise
 * progress values in the list.
 */
package com.pelmevik.tjgb.course.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.events.CourseChooseEvent;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.adpter.CourseWareAdapter;
import com.pelmevik.tjgb.course.bean.CourseLearn;
import com.pelmevik.tjgb.course.bean.CoursePerson;
import com.pelmevik.tjgb.course.bean.CourseStatic;
import com.pelmevik.tjgb.course.bean.CourseTeacherEvaluate;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.course.bean.CourseWareEvaluate;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.course.model.CourseModel;
import com.pelmevik.tjgb.course.presenter.CourseWarePresenter;
import com.pelmevik.tjgb.exam.activity.ExamDetailActivity;
import com.pelmevik.tjgb.exam.activity.ExamResultActivity;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.elleza.coursewareplayer.bean.DanmuItem;
import com.elleza.coursewareplayer.event.ProgressEvent;
import com.elleza.coursewareplayer.event.ScreenEvent;
import com.elleza.coursewareplayer.event.ToScreenEvent;
import com.elleza.coursewareplayer.model.MessageWrap;
import com.elleza.coursewareplayer.view.PlayerView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情：课件
 */
public class CoursewareFragment extends Fragment implements CourseContract.CourseWareView {

    /**
     * Created in onCreateView, so onResume and every presenter callback depend on the view having
     * been created first.
     */
    private CourseContract.CourseLessonPresenter mPresenter;//presenter
    @BindView(R.id.lv_course_detail_lesson)
    ListView mLessonListView;//课件资源
    private CourseStatic mCourseStatic;//课程
    private CoursePerson mCoursePerson;//个人课程
    /**
     * The ware being played or opened; replaced by list clicks, the player's lesson callback and
     * previous/next steps, and read by file loading, showFileView and the exam broadcast.
     */
    private CourseWare mCourseWare;//课件资源
    /**
     * One list instance, cleared and refilled by each danmu reply and handed as is to the player
     * in setPlayData.
     */
    private List<DanmuItem> mDanmuList = new ArrayList<>();//弹幕内容
    private Integer mClassId;//用户班级id
    private Integer mCourseSrc;//课程来源
    private ProgressLoadingDialog mProgress;//loading
    private Context mContext;
    private PlayerView mPlayerView;//播放view
    private CourseWareAdapter mAdapter;
    /**
     * Sent to the exam screens as "exam.paper.id".
     */
    private Integer mPaperId;
    private Integer mSpClassResId;
    /**
     * Chooses the exam branch in onItemClick: 1 needs a chosen course, 4 opens the detail screen
     * directly, 2, 3, 10 and 14 check attempt counts, and any other value does nothing.
     */
    private Integer mExamFromSrc;
    /**
     * Decides which argument slot of loadWareFiles gets mClassId: 3 puts it third, 2 puts it
     * fourth, and any other value passes zero in both.
     */
    private int mTypeFrom;
    /**
     * Set only through setCourseSelected; lets an exam with source 1 start although the personal
     * course has no learn product.
     */
    private boolean mIsSelected;
    /**
     * Released in onDestroyView.
     */
    private Unbinder unbinder;

    //课件列表为空
    @BindView(R.id.iv_ware_list_nodata)
    ImageView mWareListNoData;

    /**
     * Every Integer argument is unboxed by Bundle.putInt, so none may be null; a missing argument
     * reads back as 0 in onCreateView.
     */
    public static CoursewareFragment newInstance(CourseStatic courseStatic,
                                                 CoursePerson coursePerson,
                                                 PlayerView playerView,
                                                 Integer classId,
                                                 Integer courseSrc,
                                                 Integer paperId,
                                                 Integer spClassResId,
                                                 Integer examFromSrc,
                                                 Integer typeFrom) {
        CoursewareFragment instance = new CoursewareFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseStatic", courseStatic);
        bundle.putSerializable("coursePerson", coursePerson);
        bundle.putInt("classId", classId);
        bundle.putInt("courseSrc", courseSrc);
        bundle.putInt("paperId", paperId);
        bundle.putInt("spClassResId", spClassResId);
        bundle.putInt("examFromSrc", examFromSrc);
        bundle.putInt("typeFrom", typeFrom);
        instance.setArguments(bundle);
        // The player view is kept in a field of this instance rather than in the arguments, so a
        // fragment recreated from its arguments has none.
        instance.mPlayerView = playerView;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_courseware, container, false);
        // Injects mLessonListView and mWareListNoData, so it must run before setEmptyView below.
        unbinder = ButterKnife.bind(this, root);

        //接收参数
        Bundle bundle = getArguments();
        // The course must carry a product, because onResume, showWareView and showFileView all
        // read getProduct() from it.
        mCourseStatic = (CourseStatic) bundle.getSerializable("courseStatic");
        mCoursePerson = (CoursePerson) bundle.getSerializable("coursePerson");
        mClassId = bundle.getInt("classId");
        mCourseSrc = bundle.getInt("courseSrc");
        mPaperId = bundle.getInt("paperId");
        mSpClassResId = bundle.getInt("spClassResId");
        mExamFromSrc = bundle.getInt("examFromSrc");
        mTypeFrom = bundle.getInt("typeFrom");

        //初始化presenter
        CourseModel mModel = new CourseModel(getActivity());
        // The presenter answers through this class's view methods: showCoursePerson, showWareView,
        // showFileView, showCoursePersonView and refreshLessonView.
        mPresenter = new CourseWarePresenter(mModel, this);
        mContext = getActivity();

        //列表为空时显示无数据图片，监听播放器中的课件点击
        mLessonListView.setEmptyView(mWareListNoData);
        // The player calls onLessonListener when a lesson is picked inside it; that path loads
        // files without a danmu request.
        if (mPlayerView != null)
            mPlayerView.setOnLessonListener(onLessonListener);


        //注册考试结果与课件进度广播
        IntentFilter filter = new IntentFilter(Constants.ACTION_WARE_EXAM);
        filter.addAction(Constants.ACTION_COURSE_WARE_PROGRESS);
        // Receiver and EventBus registration are paired with onDestroyView, not onDestroy.
        getActivity().registerReceiver(mNotificationReceiver, filter);

        // Enables the three onGetMessage overloads, which receive ScreenEvent, CourseChooseEvent
        // and ProgressEvent on the main thread.
        EventBus.getDefault().register(this);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(mNotificationReceiver);
        // Runs after both unregistrations, so no event or broadcast reaches the views once they
        // are released.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from an exam or another screen reloads the personal
        // course and rebuilds the list.
        super.onResume();
        //请求网络获取课件数据
        mPresenter.loadPersonCourse(mCourseStatic.getProduct().getId(), mCourseSrc, mClassId);
    }

    @Override
    public void showWareView(List<CourseWare> result) {
        // Each result gets a fresh adapter, replacing the previous list and its selection state.
        mAdapter = new CourseWareAdapter(result);
        mLessonListView.setAdapter(mAdapter);

        //将结果转为json字符串
        String str = "";
        // Default mapper; if serialising fails, the player receives the empty string as chapter
        // data.
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            str = objectMapper.writeValueAsString(result);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        if (mPlayerView != null)
            mPlayerView.setChapterData(str);

        //将教师点评和课件测评更新到本地数据库
        CourseTeacherEvaluate teacherEvaluate = mCoursePerson == null ? null : mCoursePerson.getTeacherEvaluate();
        CourseWareEvaluate wareEvaluate = mCoursePerson == null ? null : mCoursePerson.getWareEvaluate();
        // Scores are stored per product id; a missing teacher or ware evaluation is stored as 0.0,
        // while a present evaluation must have a non-null score.
        GreenDaoHelper.insertCourseEvaluate(
                mCourseStatic.getProduct().getId(),
                teacherEvaluate != null ? teacherEvaluate.getScore().doubleValue() : 0.0,
                wareEvaluate != null ? wareEvaluate.getScore().doubleValue() : 0.0);

        // The adapter's selected ware becomes the first ware to be played after the list loads.
        mCourseWare = mAdapter.getSelectedCourseWare();
        // An empty list gives a blank ware without an id, and there are no files to load.
        if (mCourseWare.getId() == null) {
            return;
        }
        // The danmu request ends in realReqFile on success, on failure and on a bad reply alike,
        // so file loading always follows.
        requestDanmu(mCourseWare.getId());
    }

    /**
     * 请求当前课件的资源文件
     */
    private void realReqFile() {
        // The bullets' reply may land after the screen is gone; there is then nothing to load into.
        if (getActivity() == null) {
            return;
        }
        // Example: with mClassId 12, typeFrom 3 calls loadWareFiles(ware, person, 12, 0), typeFrom
        // 2 calls (ware, person, 0, 12) and any other value calls (ware, person, 0, 0).
        if (mTypeFrom == 3) {
            mPresenter.loadWareFiles(mCourseWare, mCoursePerson, mClassId, 0);
        } else if (mTypeFrom == 2) {
            mPresenter.loadWareFiles(mCourseWare, mCoursePerson, 0, mClassId);
        } else {
            mPresenter.loadWareFiles(mCourseWare, mCoursePerson, 0, 0);
        }

        // Here the unsupported-device toast only warns: the file load has already been requested,
        // unlike onItemClick and the previous/next steps, which stop.
        if (mCourseWare.getNotSupportMobile() != null
                && mCourseWare.getNotSupportMobile() == 1) {
            Toast.makeText(getActivity(), "课件不支持移动端播放", Toast.LENGTH_SHORT).show();
        }

        Intent noteIntent = new Intent(Constants.ACTION_WARE_NOTE);
        // The current courseware goes under "data" to the note tab (ACTION_WARE_NOTE) and then,
        // with the action replaced, to the seek-bar lock (ACTION_COURSE_SEEK_BAR_DRAG).
        noteIntent.putExtra("data", mCourseWare);
        getActivity().sendBroadcast(noteIntent);
        noteIntent.setAction(Constants.ACTION_COURSE_SEEK_BAR_DRAG);
        getActivity().sendBroadcast(noteIntent);
    }

    @Override
    public void showFileView(List<CourseWare> files) {

        // A null or empty list shows a long toast and returns, so the player gets no data and the
        // list's current item is not moved.
        if (files == null || files.size() == 0) {
            Toast.makeText(getActivity(),
                    "课件的资源文件不存在", Toast.LENGTH_LONG).show();
            return;
        }

        JSONArray array = new JSONArray();
        // Each case below overwrites this, so only the last file's value reaches setPlayData.
        int duration = 0;
        try {
            for (int i = 0; i < files.size(); i++) {
                CourseWare file = files.get(i);
                int wareType = file.getWareType();

                JSONObject object = new JSONObject();
                object.put("duration", file.getDuration());
                object.put("courseId", file.getCourseId());
                object.put("lessonId", file.getId());
                // Positions in the play data are 1-based.
                object.put("orderIndex", i + 1);
                // Every entry is named after the current ware rather than the file itself.
                object.put("name", mCourseWare.getName());
                object.put("dataPath", file.getFileUrl());
                object.put("dataPath2", file.getFileUrl2());

                // Ware types map to player types 0→0, 1→2, 4→3, 5→5 and 6→6; any other type adds
                // no "type" key and leaves duration as the previous file set it.
                switch (wareType) {
                    case 0:
                        object.put("type", 0);
                        if (file.getDuration() != null) {
                            duration = file.getDuration().intValue();
                        } else {
                            duration = 0;
                        }
                        // Example: a duration of 120.7 becomes 120 by intValue, then 119; a
                        // duration of 1 or a null duration ends at 0 after the floor below.
                        duration--;
                        if (duration <= 0) {
                            duration = 0;
                        }
                        break;
                    case 1:
                        object.put("type", 2);
                        duration = 0;
                        break;
                    case 4:
                        object.put("type", 3);
                        duration = 0;
                        break;
                    case 5:
                        object.put("type", 5);
                        duration = 0;
                        break;
                    case 6:
                        object.put("type", 6);
                        duration = 0;
                        break;
                }
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        if (mPlayerView != null) {
            // Receives the array as a string, the ware name, the duration derived above, the
            // shared danmu list and the product's isDan flag.
            mPlayerView.setPlayData(array.toString(),
                    mCourseWare.getName(),
                    duration,
                    mDanmuList,
                    mCourseStatic.getProduct().getIsDan());
            mPlayerView.setClassId(mClassId);
            mPlayerView.setCourseSrc(mCourseSrc);

            // Only for type-6 wares: with a chosen course the H5 view is enlarged at once; without
            // one a dialog asks first.
            if (6 == mCourseWare.getWareType()) {
                boolean isLearn;
                // Counts as chosen only when both the personal course and its learn product are
                // present; mIsSelected is not consulted here, unlike in onItemClick.
                if (mCoursePerson == null || mCoursePerson.getLearnProduct() == null) {
                    isLearn = false;
                } else {
                    isLearn = true;
                }

                if (!isLearn) {
                    new AlertDialog.Builder(getActivity()).setCustomTitle(DialogCustomTitle.getCustomTitle(getActivity(), "提示"))
                            .setMessage("您还未选课，是否选课并进行此课程的学习？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining still enlarges the H5 view.
                                    mPlayerView.enlargeH5();
                                }
                            }).setPositiveButton("我要选课", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //发起选课
                            EventBus.getDefault().post(MessageWrap.getInstance("4", mCourseWare.getCourseId()));
                        }
                    }).show();
                } else {
                    mPlayerView.enlargeH5();
                }
            }
        }
        // Reads the list view's adapter, so showWareView or refreshLessonView must already have
        // set one.
        setPlayCourseLesson(mCourseWare.getId());

        //音乐通知
        if (mPlayerView != null && "音频".equals(mPlayerView.getTypeText())) {
            EventBus.getDefault().post(MessageWrap.getInstance("1",
                    mPlayerView.getCurPlayerItem().getCourseId(),
                    mPlayerView.getCurPlayerItem().getName()));

            EventBus.getDefault().post(ToScreenEvent.getInstance("1",
                    mPlayerView.getCurPlayerItem().getName()));
        }
    }

    /**
     * 课件列表选中一条进行播放，考试类课件进入考试
     */
    @OnItemClick(R.id.lv_course_detail_lesson)
    void onItemClick(AdapterView<?> parent, View view,
                     int position, long id) {

        // The position indexes the adapter's list directly.
        mCourseWare = mAdapter.getCourseWares().get(position);

        // mCourseWare already points at the unsupported ware when this returns; the selection in
        // the list stays as it was.
        if (mCourseWare.getNotSupportMobile() != null
                && mCourseWare.getNotSupportMobile() == 1) {
            Toast.makeText(getActivity(), "课件不支持移动端播放", Toast.LENGTH_SHORT).show();
            return;
        }

        // Called before the selection moves, while the player still holds the previous ware.
        if (mPlayerView != null)
            mPlayerView.studyCourseHistory();

        // Clears every selection and then marks the clicked ware, so exactly one item shows as
        // selected.
        mAdapter.setSelectNon();
        mAdapter.getCourseWares().get(position).setSelected(true);
        mAdapter.notifyDataSetChanged();

        // These types go on to play through loadCoursePerson, showCoursePersonView, requestDanmu2,
        // realShowPersonView and showFileView; every other type is treated as an exam.
        int wareType = mCourseWare.getWareType();
        if (wareType == 0
                || wareType == 1
                || wareType == 4
                || wareType == 5
                || wareType == 6
        ) {
            mPresenter.loadCoursePerson(mCourseWare, mCourseSrc, mClassId);
        } else {
            if (mPlayerView != null)
                mPlayerView.onMusicPause();

            if (mExamFromSrc == 1) {

                // A course counts as chosen if a learn product exists or setCourseSelected was
                // called; when it is chosen the code falls through to the attempt check below.
                boolean isLearn;
                if (mCoursePerson == null || mCoursePerson.getLearnProduct() == null) {
                    if (!mIsSelected) {
                        isLearn = false;//未选课
                    } else {
                        isLearn = true;//选完课
                    }
                } else {
                    isLearn = true;
                }

                if (!isLearn) {
                    Toast.makeText(getActivity(),
                            "请先选课再考试", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (mExamFromSrc == 4) {
                // Source 4 opens the detail screen directly, with no attempt-count check.
                Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                intent.putExtra("exam.from", mExamFromSrc);
                intent.putExtra("exam.detail.course.id", mCourseWare.getCourseId());
                intent.putExtra("exam.detail.id", mCourseWare.getId());
                intent.putExtra("exam.detail.limit.count", mCourseWare.getLimitedUsageCount());
                intent.putExtra("exam.detail.limit.percent", mCourseWare.getLimitedPassPercent());
                intent.putExtra("exam.detail.usage.count", mCourseWare.getUsageCount());
                intent.putExtra("exam.sp.class.res.id", mSpClassResId);
                intent.putExtra("exam.sp.class.id", mClassId);
                intent.putExtra("exam.paper.id", mPaperId);
                startActivity(intent);
                return;
            } else if (mExamFromSrc != 2 && mExamFromSrc != 3
                    && mExamFromSrc != 10 && mExamFromSrc != 14) {
                return;
            }

            // Missing counts and limits are read as 0.
            int usageCount = 0;
            if (mCourseWare.getUsageCount() != null) {
                usageCount = mCourseWare.getUsageCount();
            }
            int usagePercent = 0;
            if (mCourseWare.getUsagePercent() != null) {
                usagePercent = mCourseWare.getUsagePercent();
            }
            int limitCount = 0;
            if (mCourseWare.getLimitedUsageCount() != null) {
                limitCount = mCourseWare.getLimitedUsageCount();
            }
            int limitPercent = 0;
            if (mCourseWare.getLimitedPassPercent() != null) {
                limitPercent = mCourseWare.getLimitedPassPercent();
            }
            // Example: 2 attempts with a limit of 3 opens the exam detail; 3 attempts with a limit
            // of 3 opens the results; with no limit set, 0 attempts against 0 also opens the
            // results.
            if (usageCount < limitCount) {
                Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                intent.putExtra("exam.from", mExamFromSrc);
                intent.putExtra("exam.detail.course.id", mCourseWare.getCourseId());
                intent.putExtra("exam.detail.id", mCourseWare.getId());
                // The raw getter values are passed, not the zero-defaulted locals above.
                intent.putExtra("exam.detail.limit.count", mCourseWare.getLimitedUsageCount());
                intent.putExtra("exam.detail.limit.percent", mCourseWare.getLimitedPassPercent());
                intent.putExtra("exam.detail.usage.count", mCourseWare.getUsageCount());
                intent.putExtra("exam.sp.class.res.id", mSpClassResId);
                intent.putExtra("exam.sp.class.id", mClassId);
                intent.putExtra("exam.paper.id", mPaperId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ExamResultActivity.class);
                intent.putExtra("exam.from", mExamFromSrc);
                intent.putExtra("result_extra_id", mCourseWare.getId());
                intent.putExtra("exam.detail.course.id", mCourseWare.getCourseId());
                intent.putExtra("exam.detail.limit.percent", mCourseWare.getLimitedPassPercent());
                intent.putExtra("exam.detail.limit.count", mCourseWare.getLimitedUsageCount());
                intent.putExtra("exam.detail.usage.count", mCourseWare.getUsageCount());
                intent.putExtra("exam.paper.id", mPaperId);
                intent.putExtra("exam.sp.class.id", mClassId);
                intent.putExtra("exam.sp.class.res.id", mSpClassResId);
                startActivity(intent);
            }
        }
    }

    @Override
    public void refreshLessonView(List<CourseWare> result) {
        // Only replaces the list; unlike showWareView it sends nothing to the player, saves no
        // scores and requests no danmu.
        mAdapter = new CourseWareAdapter(result);
        mLessonListView.setAdapter(mAdapter);
    }

    @Override
    public void afterCanExamView(boolean canExam, String errorMsg) {
    }

    public void updateData(boolean reLoadRes) {
    }

    /**
     * Receives the lesson picked inside the player as JSON.
     */
    private PlayerView.OnLessonListener onLessonListener = new PlayerView.OnLessonListener() {
        @Override
        public void onLessonClickListener(String result) {
            CourseWare courseWare = new CourseWare();
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                // If parsing fails, the blank CourseWare created above becomes mCourseWare.
                courseWare = objectMapper.readValue(result, CourseWare.class);
                if (courseWare.getNotSupportMobile() != null
                        && courseWare.getNotSupportMobile() == 1) {
                    Toast.makeText(getActivity(), "课件不支持移动端播放", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Files load directly from here, without a personal-course reload or a new danmu
            // request, so the danmu from the last request is reused.
            mCourseWare = courseWare;

            // Same slot rule for mClassId as in realReqFile.
            if (mTypeFrom == 3) {
                mPresenter.loadWareFiles(mCourseWare, mCoursePerson, mClassId, 0);
            } else if (mTypeFrom == 2) {
                mPresenter.loadWareFiles(mCourseWare, mCoursePerson, 0, mClassId);
            } else {
                mPresenter.loadWareFiles(mCourseWare, mCoursePerson, 0, 0);
            }
        }
    };

    /**
     * 设置播放列表中的正在播放项目
     *
     * @param wareId
     */
    public void setPlayCourseLesson(Integer wareId) {
        // Reads the list view's adapter rather than mAdapter; both are set together in
        // showWareView and refreshLessonView.
        CourseWareAdapter adapter = (CourseWareAdapter) mLessonListView.getAdapter();
        adapter.setCurCourseWare(wareId);
        adapter.notifyDataSetChanged();
    }

    /**
     * Created once when a danmu reply first arrives and shared by both danmu requests; ignoring
     * unknown properties means extra fields in the reply do not make parsing fail.
     */
    private ObjectMapper mMapper;

    /**
     * 获取弹幕信息
     */
    private void requestDanmu(int wareId) {
        // Sends a GET to the ware bullet list endpoint with the ware id; the loading dialog shows
        // until one of the callbacks hides it.
        RequestParams params = new RequestParams();
        params.put("wareId", wareId);
        showLoading();
        RestClient.get(mContext, "client/common/getWareBulletList", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoading();
                try {
                    // Parses the reply's "data" string as the list; if reading or parsing throws,
                    // the earlier list is kept because clear() is never reached.
                    String data = response.getString("data");
                    if (mMapper == null) {
                        mMapper = new ObjectMapper();
                        mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    }
                    List<DanmuItem> danmuList = mMapper.readValue(data, new TypeReference<List<DanmuItem>>() {
                    });
                    mDanmuList.clear();
                    mDanmuList.addAll(danmuList);
                    // Continues into file loading in every branch, whether the reply parsed or
                    // not.
                    realReqFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    realReqFile();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                hideLoading();
                // Failures are reported through RestClient before file loading goes on.
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
                realReqFile();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoading();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
                realReqFile();
            }
        });
    }

    /**
     * 获取弹幕信息
     */
    void requestDanmu2(int wareId) {
        // Same request as requestDanmu but continues into realShowPersonView; it serves wares
        // picked from the list or reached by previous/next steps.
        RequestParams params = new RequestParams();
        params.put("wareId", wareId);
        showLoading();
        RestClient.get(mContext, "client/common/getWareBulletList", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoading();
                try {
                    String data = response.getString("data");
                    if (mMapper == null) {
                        mMapper = new ObjectMapper();
                        mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    }
                    List<DanmuItem> danmuList = mMapper.readValue(data, new TypeReference<List<DanmuItem>>() {
                    });
                    mDanmuList.clear();
                    mDanmuList.addAll(danmuList);
                    realShowPersonView();
                } catch (Exception e) {
                    e.printStackTrace();
                    realShowPersonView();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                hideLoading();
                RestClient.doResponseError(statusCode, throwable.getMessage(), mContext);
                realShowPersonView();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoading();
                RestClient.doResponseError(statusCode, errorResponse, mContext);
                realShowPersonView();
            }
        });
    }

    /**
     * Loads files with the same slot rule as realReqFile, also marks the ware as current in the
     * player, and sends the same pair of broadcasts.
     */
    void realShowPersonView() {
        if (mTypeFrom == 3) {
            mPresenter.loadWareFiles(mCourseWare, mCoursePerson, mClassId, 0);
        } else if (mTypeFrom == 2) {
            mPresenter.loadWareFiles(mCourseWare, mCoursePerson, 0, mClassId);
        } else {
            mPresenter.loadWareFiles(mCourseWare, mCoursePerson, 0, 0);
        }
        if (mPlayerView != null)
            mPlayerView.setCurPlayLesson(mCourseWare.getId());

        Intent noteIntent = new Intent(Constants.ACTION_WARE_NOTE);
        // Sent to the note tab (ACTION_WARE_NOTE), then to the seek-bar lock
        // (ACTION_COURSE_SEEK_BAR_DRAG).
        noteIntent.putExtra("data", mCourseWare);
        // Sent to the note tab, then to the seek-bar lock, as in realReqFile.
        getActivity().sendBroadcast(noteIntent);
        noteIntent.setAction(Constants.ACTION_COURSE_SEEK_BAR_DRAG);
        getActivity().sendBroadcast(noteIntent);
    }

    /**
     * The returned personal course is not stored; only the ware id is used, to request its danmu.
     */
    @Override
    public void showCoursePersonView(CoursePerson result, CourseWare courseWare) {
        //请求弹幕
        requestDanmu2(courseWare.getId());
    }

    /**
     * Storing the personal course before loadCourseWare lets showWareView and the later file loads
     * use it.
     */
    @Override
    public void showCoursePerson(CoursePerson result) {
        mCoursePerson = result;
        // Its reply arrives in showWareView.
        mPresenter.loadCourseWare(mCourseStatic, result);
    }

    @Override
    public void showLoading() {
        // One dialog is created lazily with the activity context and then reused; the back key
        // cancels it but an outside touch does not.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(mContext);
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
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
     * Its only effect is to let an exam with source 1 start when no learn product is present.
     */
    public void setCourseSelected() {
        mIsSelected = true;
    }

    /**
     * 播放，暂停，上一个，下一个
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ScreenEvent event) {
        // "5" steps to the next ware, "3" to the previous one, "6" pauses and "4" resumes; any
        // other message is ignored.
        switch (event.message) {
            case "5":
                CourseWare selectedCourseWare = mAdapter.getSelectedCourseWare();
                // With no selected ware, position 0 is used as the starting point.
                getNextPlay(selectedCourseWare != null ? selectedCourseWare.getPosition() : 0);
                break;
            case "6":
                if (mPlayerView != null)
                    mPlayerView.onMusicPause();
                break;
            case "3":
                CourseWare selectedCourseWare1 = mAdapter.getSelectedCourseWare();
                getPrePlay(selectedCourseWare1 != null ? selectedCourseWare1.getPosition() : 0);
                break;
            case "4":
                if (mPlayerView != null)
                    mPlayerView.onMusicResume();
                break;
        }
    }

    /**
     * 获取前一个播放
     *
     * @param cur
     */
    private void getPrePlay(int cur) {
        // At index 0 there is nothing before, so the toast shows and nothing changes.
        if (cur == 0) {
            Toast.makeText(getActivity(), "已经是第一个", Toast.LENGTH_SHORT).show();
            return;
        }
        int preIndex = cur - 1;
        // mCourseWare moves to each ware examined, including ones that are skipped.
        mCourseWare = mAdapter.getCourseWares().get(preIndex);

        // An unsupported ware ends the walk with a toast instead of being skipped.
        if (mCourseWare.getNotSupportMobile() != null
                && mCourseWare.getNotSupportMobile() == 1) {
            Toast.makeText(getActivity(), "课件不支持移动端播放", Toast.LENGTH_SHORT).show();
            return;
        }
        int wareType = mCourseWare.getWareType();
        if (wareType == 0
                || wareType == 1
                || wareType == 4
                || wareType == 5
                || wareType == 6
        ) {
            if (mPlayerView != null)
                mPlayerView.studyCourseHistory();

            mAdapter.setSelectNon();
            mAdapter.getCourseWares().get(preIndex).setSelected(true);
            mAdapter.notifyDataSetChanged();
            mPresenter.loadCoursePerson(mCourseWare, mCourseSrc, mClassId);
        } else {
            // Steps back past non-playable wares. Example: index 0 is a video, 1 an exam and the
            // current one is 2: index 1 is skipped and index 0 is selected; if only exams lie
            // before, the walk ends at 0 with the toast.
            getPrePlay(preIndex);
        }
    }

    /**
     * 获取后一个播放
     *
     * @param cur
     */
    private void getNextPlay(int cur) {
        // The forward walk accepts types 0, 1, 4, 5 and 6 and skips all others. Reaching the last
        // index by skipping also shows "已经是最后一个".
        if (cur == mAdapter.getCourseWares().size() - 1) {
            Toast.makeText(getActivity(), "已经是最后一个", Toast.LENGTH_SHORT).show();
            return;
        }
        int nextIndex = cur + 1;
        // Example: with 4 wares, current index 1, index 2 an exam and index 3 audio, index 2 is
        // skipped through the recursive call and index 3 is selected.
        mCourseWare = mAdapter.getCourseWares().get(nextIndex);

        if (mCourseWare.getNotSupportMobile() != null
                && mCourseWare.getNotSupportMobile() == 1) {
            Toast.makeText(getActivity(), "课件不支持移动端播放", Toast.LENGTH_SHORT).show();
            return;
        }

        int wareType = mCourseWare.getWareType();
        if (wareType == 0
                || wareType == 1
                || wareType == 4
                || wareType == 5
                || wareType == 6
        ) {

            if (mPlayerView != null)
                mPlayerView.studyCourseHistory();

            mAdapter.setSelectNon();
            mAdapter.getCourseWares().get(nextIndex).setSelected(true);
            mAdapter.notifyDataSetChanged();
            mPresenter.loadCoursePerson(mCourseWare, mCourseSrc, mClassId);
        } else {
            getNextPlay(nextIndex);
        }
    }

    /**
     * 选课后刷新课程数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(CourseChooseEvent event) {
        //刷新数据
        mPresenter.loadPersonCourse(mCourseStatic.getProduct().getId(), mCourseSrc, mClassId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ProgressEvent event) {
        // "1" raises a ware's progress in the list; "2" marks the course as chosen and reloads the
        // current ware's files.
        switch (event.message) {
            case "1":
                Double progress = event.progress;
                //更新内存中的课件进度
                Integer wareId = event.wareId;
                List<CourseWare> courseWares = mAdapter == null ? null : mAdapter.getCourseWares();
                if (courseWares != null && courseWares.size() > 0) {
                    for (CourseWare ware : courseWares) {
                        // Example: stored progress 0.4 and event progress 0.6 updates the ware;
                        // 0.3 leaves it as it is, so progress never goes down.
                        if (ware.getId().intValue() == wareId.intValue()) {
                            if (ware.getProgressPercent() < progress) {
                                ware.setProgressPercent(progress);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;
            case "2":
                // An empty learn product is enough for the type-6 check in showFileView to count
                // the course as chosen; if no personal course is stored, nothing is marked.
                CourseLearn courseLearn = new CourseLearn();
                if (mCoursePerson != null)
                    mCoursePerson.setLearnProduct(courseLearn);
                // Same slot rule for mClassId as in realReqFile.
                if (mTypeFrom == 3) {
                    mPresenter.loadWareFiles(mCourseWare, mCoursePerson, mClassId, 0);
                } else if (mTypeFrom == 2) {
                    mPresenter.loadWareFiles(mCourseWare, mCoursePerson, 0, mClassId);
                } else {
                    mPresenter.loadWareFiles(mCourseWare, mCoursePerson, 0, 0);
                }
                break;
        }
    }


    /**
     * 接收考试结果和课件学习进度，更新列表中的课件
     */
    BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The exam result applies to mCourseWare, the ware last opened, not to an id from the
            // intent; missing extras read as 0.
            if (Constants.ACTION_WARE_EXAM.equals(intent.getAction())) {
                Integer usageCount = intent.getIntExtra("usageCount", 0);
                Integer usagePercent = intent.getIntExtra("usagePercent", 0);
                Double userScore = intent.getDoubleExtra("userScore", 0.0d);

                if (usageCount != null && usagePercent != null) {
                    // The pass percent only goes up.
                    if (usagePercent > (mCourseWare.getUsagePercent() != null ? mCourseWare.getUsagePercent() : 0)) {
                        mCourseWare.setUsagePercent(usagePercent);
                    }
                    // The score is kept in the duration field and only goes up; the attempt count
                    // is overwritten below.
                    if (userScore > (mCourseWare.getDuration() != null ? mCourseWare.getDuration() : 0)) {
                        mCourseWare.setDuration(userScore);
                    }
                    mCourseWare.setUsageCount(usageCount);
                    mAdapter.notifyDataSetChanged();
                }
            } else if (Constants.ACTION_COURSE_WARE_PROGRESS.equals(intent.getAction())) {
                // Matched by ware id against the whole list; a missing id reads as 0, and progress
                // only goes up, as in the "1" event.
                Double progress = intent.getDoubleExtra("wareProgressPercent", 0.0d);
                //更新内存中的课件进度
                Integer wareId = intent.getIntExtra("wareId", 0);
                // The study record can come back before the list has loaded.
                List<CourseWare> courseWares = mAdapter == null ? null : mAdapter.getCourseWares();
                if (courseWares != null && courseWares.size() > 0) {
                    for (CourseWare ware : courseWares) {
                        if (ware.getId().intValue() == wareId.intValue()) {
                            if (ware.getProgressPercent() < progress) {
                                ware.setProgressPercent(progress);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    };
}
