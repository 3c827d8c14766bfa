/*
 * Runs an exam or practice paper as a ViewPager of per-question fragments, loading questions
 * through an ExamPresenter, grading the user's choices locally and submitting them as JSON.
 * onCreateView reads every setting from the host activity's intent. In answer-review mode it pages
 * a question list taken from that intent; otherwise it asks the presenter to load questions, and
 * the presenter calls back showPaperQuestion to build the pager and, for mExamFrom 12 and 13,
 * start a countdown. Depending on mExamFrom it also starts an elapsed-time timer, a ten-second
 * polling timer, or a local broadcast receiver that counts leaves. Each submission path goes
 * through getSubmitStr, which grades every question and refills mTotalScore and mUserScore before
 * the presenter answers in afterSubmitPaperAnswer; onDestroy cancels the timers and unregisters
 * the receiver.
 */
package com.pelmevik.tjgb.exam.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.common.log.YLogger;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.exam.ExamContract;
import com.pelmevik.tjgb.exam.ExamIndexDialog;
import com.pelmevik.tjgb.exam.activity.ExamResult2Activity;
import com.pelmevik.tjgb.exam.activity.ExamResultActivity;
import com.pelmevik.tjgb.exam.base.ExamDetailFactory;
import com.pelmevik.tjgb.exam.base.ExamDetailTypeBase;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exam.bean.ResQuestionAnswer;
import com.pelmevik.tjgb.exam.bean.SubmitResQuestion;
import com.pelmevik.tjgb.exam.model.ExamModel;
import com.pelmevik.tjgb.exam.presenter.ExamPresenter;
import com.pelmevik.tjgb.exercise.activity.MoniExerciseResultActivity;
import com.pelmevik.tjgb.exercise.base.ExerciseUtil;
import com.pelmevik.tjgb.exercise.bean.MoniSubmitResult;
import com.lzy.okgo.utils.HttpUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements ExamPaperView so the presenter can push loaded questions, submit outcomes, monitor
 * results and loading state back into this fragment.
 */
public class ExamDetailFragment extends Fragment implements View.OnClickListener, ExamContract.ExamPaperView {


    /**
     * Keys of the intent extras read in onCreateView and initPager; many are written again onto
     * the result activity intents, so the result screens read the same names.
     */
    public static final String EXTRA_POSITION = "exam.detail.position";
    public static final String EXTRA_ID = "exam.detail.id";
    public static final String EXTRA_EU_ID = "exam.detail.euid";

    public static final String EXTRA_FROM = "exam.from";
    public static final String EXTRA_ANSWER = "exam.detail.showAnswer";
    public static final String EXTRA_COURSE_ID = "exam.detail.course.id";
    public static final String EXTRA_USAGE_COUNT = "exam.detail.usage.count";
    public static final String EXTRA_PASSLINE = "exam.detail.limit.passline";
    public static final String EXTRA_LIMIT_COUNT = "exam.detail.limit.count";
    public static final String EXTRA_LIMIT_PERCENT = "exam.detail.limit.percent";
    public static final String EXTRA_MODEL = "exam.detail.model";
    public static final String EXTRA_PAPER_ID = "exam.paper.id";
    public static final String EXTRA_SP_CLASS_ID = "exam.sp.class.id";
    public static final String EXTRA_SP_CLASS_RES_ID = "exam.sp.class.res.id";
    public static final String EXTRA_EXAM_STATUS = "exam.status";
    public static final String EXTRA_SP_DIS_LOOK_FLAG = "exam.sp.class.dislookflag";

    //可离开次数是否启用
    public static final String EXTRA_LEAVE_TIMES_ENABLED = "leveTimesEnabled";
    /**
     * Key for the allowed number of leaves, consulted only when the extra "times" is missing or 0.
     */
    public static final String EXTRA_LEAVE_TIMES = "leveTimes";


    /**
     * Countdown length in seconds; for mExamFrom 12 it replaces the take time the presenter
     * reports.
     */
    public static final String EXTRA_SP_COUNT_DOWN_DURATION = "exam.countdownDuration";

    private TextView mUpText;
    private TextView mNextText;
    private TextView mSubmitText;
    private TextView titleText;
    private TextView mIndexText;
    private ViewPager mViewPager;

    /**
     * Question list shared by the pager adapter, grading and the index dialog; it stays null until
     * loaded or taken from the intent, which is why submit and the index dialog check for null
     * first.
     */
    private List<ResQuestion> mModels;

    private ExamDetailFactory mExamFactory;

    private Integer mExamFrom;

    private String TAG = ExamDetailFragment.class.getSimpleName();

    private int mWareId;
    private int leaveTimes;

    //课程id
    private int mCourseId;

    /**
     * Both totals are reset and rebuilt in getSubmitStr on every grading, so the values put on
     * result intents reflect the latest answers.
     */
    private Double mTotalScore = 0.0d;
    private Double mUserScore = 0.0d;
    private Integer mUsageCount = 0;
    private Integer mUsageLimit = 0;
    private Integer mLimitPercent = 0;
    private Integer mExamStatus;
    private Integer mDisLookFlag = 0;

    //离开次数是否启用，为1时启用
    private int mLeaveTimesEnabled;

    private Integer mPaperId;
    private Integer mSpClassId;
    private Integer mSpClassResId;
    private Double mPassLine;
    private int subType;

    private ProgressLoadingDialog mProgress;

    private ImageView mIvGridIndex;
    private TextView mTvGridIndex;
    private ViewGroup mLyGridIndex;

    private ExamIndexDialog mExamIndexDialog;

    /**
     * One field shared by the elapsed-time timer and the monitor timer; starting either replaces
     * the reference, so both stop methods cancel whichever timer was created last.
     */
    private Timer mTimer;


    private int mEUid;
    /**
     * mTakeTime is in seconds; mUserRemainingTime is in milliseconds (remaining time in countdown
     * mode, elapsed time for mExamFrom 6) and is divided by 1000 when submitted.
     */
    private int mTakeTime;
    private int mCountdownDuration;
    private int mUserRemainingTime;
    private ExamContract.Presenter mPresenter;

    private CountDownTimer mCountDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_exam_main, container, false);

        TextView backText = view.findViewById(R.id.course_exam_back_text);
        backText.setOnClickListener(this);
        mUpText = view.findViewById(R.id.course_exam_up_text);
        mUpText.setOnClickListener(this);
        mNextText = view.findViewById(R.id.course_exam_next_text);
        mNextText.setOnClickListener(this);
        mSubmitText = view.findViewById(R.id.course_exam_submit_text);
        mSubmitText.setOnClickListener(this);
        titleText = view.findViewById(R.id.course_exam_main_title);
        mIndexText = view.findViewById(R.id.course_exam_title_index);
        mViewPager = view.findViewById(R.id.course_exam_viewPager);

        mLyGridIndex = view.findViewById(R.id.ly_gridIndex);
        mTvGridIndex = view.findViewById(R.id.tv_gridIndex);
        mIvGridIndex = view.findViewById(R.id.iv_gridIndex);
        mLyGridIndex.setVisibility(View.GONE);
        mLyGridIndex.setOnClickListener((v) -> showExamIndex());

        // Settings come from the host activity's intent, not fragment arguments; any missing extra
        // defaults to 0 (or false).
        Intent intent = getActivity().getIntent();
        mWareId = intent.getIntExtra(EXTRA_ID, 0);
        mEUid = intent.getIntExtra(EXTRA_EU_ID, 0);
        mExamFrom = intent.getIntExtra(EXTRA_FROM, 0);
        mCourseId = intent.getIntExtra(EXTRA_COURSE_ID, 0);
        mDisLookFlag = intent.getIntExtra(EXTRA_SP_DIS_LOOK_FLAG, 0);
        mExamStatus = intent.getIntExtra(EXTRA_EXAM_STATUS, 0);
        mUsageCount = intent.getIntExtra(EXTRA_USAGE_COUNT, 0);
        mLimitPercent = intent.getIntExtra(EXTRA_LIMIT_PERCENT, 0);
        mPassLine = intent.getDoubleExtra(EXTRA_PASSLINE, 0);
        mUsageLimit = intent.getIntExtra(EXTRA_LIMIT_COUNT, 0);
        mPaperId = intent.getIntExtra(EXTRA_PAPER_ID, 0);

        mSpClassId = intent.getIntExtra(EXTRA_SP_CLASS_ID, 0);
        mSpClassResId = intent.getIntExtra(EXTRA_SP_CLASS_RES_ID, 0);


        mCountdownDuration = intent.getIntExtra(EXTRA_SP_COUNT_DOWN_DURATION, 0);
        YLogger.i(TAG, "examFrom:%d, countDownloadDuration:%d", mExamFrom, mCountdownDuration);

        subType=intent.getIntExtra("type", 0);

        mLeaveTimesEnabled = intent.getIntExtra(EXTRA_LEAVE_TIMES_ENABLED, 0);

        // The extra "times" wins; EXTRA_LEAVE_TIMES is read only when "times" is absent or 0.
        leaveTimes=intent.getIntExtra("times", 0);
        if(leaveTimes==0){
            leaveTimes = intent.getIntExtra(EXTRA_LEAVE_TIMES, 0);
        }


        ExamModel model = new ExamModel(getActivity());
        mPresenter = new ExamPresenter(model, this);

        // Review mode hides the submit button and makes the factory build question pages that show
        // answers.
        boolean isShowAnswer = getActivity().getIntent().getBooleanExtra(EXTRA_ANSWER, false);
        mExamFactory = new ExamDetailFactory(isShowAnswer);
        mSubmitText.setVisibility(isShowAnswer ? View.GONE : View.VISIBLE);

        // In review mode the questions arrive already graded from the intent, so no load, timer or
        // leave tracking is started.
        if (isShowAnswer) {
            mModels = (List<ResQuestion>) getActivity().getIntent().getSerializableExtra(EXTRA_MODEL);
            initPager();
        } else {
            // Loading is asynchronous; the pager is built only when showPaperQuestion is called
            // back.
            mPresenter.loadPaperQuestion(mWareId, mSpClassResId, mCourseId, mSpClassId, mExamFrom);

            if (6 == mExamFrom || 12 == mExamFrom) {
                handleLeaveTimes();
            }

            if (6 == mExamFrom) {
                titleText.setVisibility(View.VISIBLE);
                mIndexText.setVisibility(View.GONE);
                // With subType 1 the elapsed timer starts only while leaves remain, because
                // handleLeaveTimes has already finished the activity when leaveTimes is 0.
                if (TextUtils.equals("1", String.valueOf(subType))) {
                    if (leaveTimes > 0) {
                        TimerStart();
                    }
                } else {
                    TimerStart();
                }
            }

            // These sources poll the presenter for a monitor state that can force submission
            // through afterMoniter.
            if (11 == mExamFrom || 12 == mExamFrom || 13 == mExamFrom) {
                MoniterTimerStart();
            }


            // These sources show the timer title and the question-grid button instead of the page
            // counter.
            if (12 == mExamFrom || 13 == mExamFrom) {
                titleText.setVisibility(View.VISIBLE);
                mIndexText.setVisibility(View.GONE);
                mLyGridIndex.setVisibility(View.VISIBLE);
            }


        }
        return view;
    }

    LocalBroadcastManager mLocalBroadcastManager;
    BroadcastReceiver mReceiver;

    /**
     * 离开次数
     */
    private void handleLeaveTimes() {
        YLogger.i(TAG, "handleLeaveTimes, mLeaveTimesEnabled:%d, subType:%d, leaveTimes:%d ", mLeaveTimesEnabled,subType, leaveTimes);
        // Tracking is on when subType is 1 or the enabled flag is 1; with zero leaves left the
        // exam is closed at once instead of registering the receiver.
        if (TextUtils.equals("1", String.valueOf(subType)) || mLeaveTimesEnabled == 1) {
            //离开次数启用
            if(leaveTimes == 0){
                Toast.makeText(getActivity(),"可离开次数为0",Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }else {
                mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
                IntentFilter mFilter = new IntentFilter();
                mFilter.addAction("com.local.action");

                // A broadcast whose extra "type" is 0 or missing uses up one leave and submits
                // once none remain; any other type only shows the remaining count. Example:
                // leaveTimes 2, two type-0 broadcasts take it to 0 and trigger submission.
                mReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        int type = intent.getIntExtra("type", 0);
                        if (type == 0) {
                            leaveTimes = leaveTimes - 1;
                            if (leaveTimes <= 0) {
                                doSubmitAnswer("leaveTimes is 0");
                            }
                        } else {
                            Toast.makeText(getActivity(), "剩余离开次数：" + leaveTimes + "次", Toast.LENGTH_SHORT).show();
                        }
                    }
                };

                // Manager and receiver are kept in fields so onDestroy can unregister the
                // receiver.
                mLocalBroadcastManager.registerReceiver(mReceiver, mFilter);//注册广播

            }
        }
    }


    /**
     * Grades and serializes all answers, then hands them to the presenter, which reports back
     * through afterSubmitPaperAnswer. Time is sent in whole seconds, e.g. 90500 ms becomes 90.
     */
    private void doSubmitAnswer(String from) {
        YLogger.i(TAG, "doSubmitAnswer from:" + from);
        String answer = getSubmitStr();
        mPresenter.submitPaperAnswer(mWareId, mCourseId, answer, mPaperId, mSpClassResId, mSpClassId, mExamFrom, mUserRemainingTime / 1000, mEUid);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.course_exam_back_text: {
                // In review mode back closes the screen directly; during an exam the user must
                // confirm leaving.
                boolean isShowAnswer = getActivity().getIntent().getBooleanExtra(EXTRA_ANSWER, false);
                if (isShowAnswer) {
                    getActivity().finish();
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setCustomTitle(DialogCustomTitle.getCustomTitle(getActivity(), "提示"))
                            .setMessage("是否确定退出考试")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().finish();
                                }
                            })
                            .show();
                }
                break;
            }
            case R.id.course_exam_up_text: {
                // ViewPager clamps out-of-range indices, so previous on the first page or next on
                // the last has no effect.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                break;
            }
            case R.id.course_exam_next_text: {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                break;
            }
            case R.id.course_exam_submit_text: {
                // Guards checkNoAsk and grading, which both iterate mModels.
                if (mModels == null) {
                    ToastUtils.showLong("当前没有题目");
                    break;
                }
                // Both confirmations end in submitExam; only the warning text differs, depending
                // on whether any question is unanswered.
                if (checkNoAsk()) {
                    new AlertDialog.Builder(getActivity())
                            .setCustomTitle(DialogCustomTitle.getCustomTitle(getActivity(), "提示"))
                            .setMessage("您有未答试题，是否确定提交试卷")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    submitExam("dialogConfirm1");
                                }
                            })
                            .show();
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setCustomTitle(DialogCustomTitle.getCustomTitle(getActivity(), "提示"))
                            .setMessage("是否确定提交试卷")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    submitExam("dialogConfirm2");
                                }
                            })
                            .show();
                }
                break;
            }
            default:
                break;

        }
    }

    /**
     * Returns true as soon as one question is not done; an empty list gives false.
     */
    public boolean checkNoAsk() {
        boolean isLeaveNoAsk = false;
        for (ResQuestion model : mModels) {
            if (!model.isDone()) {
                isLeaveNoAsk = true;
                break;
            }
        }

        return isLeaveNoAsk;
    }

    /**
     * Counts elapsed time upward from 0 in 1000 ms steps, starting one second after the call; the
     * one-element array lets the anonymous task change the count. The value goes into
     * mUserRemainingTime, so for these sources submission sends the seconds spent, e.g. after 65
     * ticks the title shows 00:01:05 and 65 is sent.
     */
    private void TimerStart() {
        mTimer = new Timer();
        final int[] spendTime = {0};
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the counter and view update
                // are handed to HttpUtils.runOnUiThread.
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        spendTime[0] = spendTime[0] + 1000;
                        mUserRemainingTime = spendTime[0];
                        titleText.setText(ExerciseUtil.formatTime(mUserRemainingTime));
                    }
                });
            }
        };
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    private void TimerStop() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Polls the presenter every 10 seconds after a one-second delay; the presenter answers through
     * afterMoniter. Ticks are skipped while mEUid is 0, which it can be until the three-argument
     * showPaperQuestion supplies it.
     */
    private void MoniterTimerStart() {
        mTimer = new Timer();
        TimerTask mMoniterTask = new TimerTask() {
            @Override
            public void run() {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mEUid > 0) {
                            mPresenter.getMoniterInfor(mEUid, mExamFrom);
                        }
                    }
                });
            }
        };
        mTimer.schedule(mMoniterTask, 1000, 10000);
    }

    private void MoniterTimerStop() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Builds the pager over mModels, keeps the previous and next buttons and the page counter in
     * step with the selected page, then jumps to the position from the intent.
     */
    private void initPager() {
        ExamPagerAdapter pagerAdapter = new ExamPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                // First page hides previous, last page hides next, middle pages show both. With
                // exactly two pages there is no middle page to restore the other button, so it is
                // shown here.
                if (index == 0) {
                    mUpText.setVisibility(View.INVISIBLE);
                    if (mViewPager.getAdapter().getCount() == 2) {
                        mNextText.setVisibility(View.VISIBLE);
                    }
                } else if (index == (mViewPager.getAdapter().getCount() - 1)) {
                    mNextText.setVisibility(View.INVISIBLE);
                    if (mViewPager.getAdapter().getCount() == 2) {
                        mUpText.setVisibility(View.VISIBLE);
                    }
                } else {
                    mUpText.setVisibility(View.VISIBLE);
                    mNextText.setVisibility(View.VISIBLE);
                }
                // One-based counter, e.g. index 2 of 10 pages shows "3/10".
                String number = (index + 1) + "/" + mViewPager.getAdapter().getCount();
                mIndexText.setText(number);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        int position = getActivity().getIntent().getIntExtra(EXTRA_POSITION, 0);


        // onPageSelected fires only when the item changes, so the pager first moves to a different
        // page to make sure the callback runs for the target. Example: position 0 goes to 1 then
        // 0; position 1 goes to 0 then 1.
        int tmpIndex;
        if (1 != position) {
            tmpIndex = 1;
        } else {
            tmpIndex = 0;
        }
        mViewPager.setCurrentItem(tmpIndex);
        mViewPager.setCurrentItem(position);

        CourseExamGuideView guideView = new CourseExamGuideView(getActivity());
        guideView.showGuide();
    }

    private int getDoneCount() {
        int count = 0;
        for (ResQuestion model : mModels) {
            if (model.isDone()) {
                count = 1;
                break;
            }
        }
        return count;
    }

    @Override
    public void showPaperQuestion(List<ResQuestion> models) {
        mModels = models;
        initPager();

        // Countdown of mTakeTime seconds ticking each second; each tick stores the remaining
        // milliseconds for submission and shows them as HH:MM:SS, and the end submits
        // automatically. A mTakeTime of 0 gives a timer that finishes at once and submits.
        if (12 == mExamFrom || 13 == mExamFrom) {

            YLogger.i(TAG, "countDownTimer:" + mTakeTime);
            mCountDownTimer = new CountDownTimer(mTakeTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 保存毫秒数，提交时换算为秒
                    mUserRemainingTime = (int) millisUntilFinished;
                    titleText.setText(formatTime(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    submitExam("countDown");
                }
            }.start();
        }
    }

    @Override
    public void showPaperQuestion(List<ResQuestion> models, int takeTime, int euId) {
        mTakeTime = takeTime;
        if (12 == mExamFrom) {
            mTakeTime = mCountdownDuration;
        }

        mEUid = euId;
        showPaperQuestion(models);
    }

    @Override
    public void afterSubmitPaperAnswer(boolean isSubmitSuccess, String msg, MoniSubmitResult result) {
        if (isSubmitSuccess) {
            Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
            if (6 == mExamFrom) {
                Intent intent = new Intent(getActivity(), MoniExerciseResultActivity.class);
                intent.putExtra(EXTRA_MODEL, (Serializable) mModels);
                intent.putExtra("data", result);
                intent.putExtra("type",subType);
                startActivity(intent);
            } else {

                // Stops the shared timer so no monitor poll triggers another submission after
                // success.
                if (11 == mExamFrom || 13 == mExamFrom || 12 == mExamFrom) {
                    MoniterTimerStop();
                }


                if (3 == mExamFrom || 11 == mExamFrom) {
                    Intent intent = new Intent(getActivity(), ExamResult2Activity.class);
                    intent.putExtra(EXTRA_FROM, mExamFrom);
                    intent.putExtra("result_extra_id", mWareId);
                    intent.putExtra(EXTRA_MODEL, (Serializable) mModels);
                    intent.putExtra("result_total_score", mTotalScore);
                    intent.putExtra("result_user_score", mUserScore);
                    // Usage count is passed one higher to include the attempt just submitted.
                    intent.putExtra(EXTRA_USAGE_COUNT, mUsageCount + 1);
                    intent.putExtra(EXTRA_LIMIT_COUNT, mUsageLimit);
                    intent.putExtra(EXTRA_LIMIT_PERCENT, mLimitPercent);
                    intent.putExtra(EXTRA_PASSLINE, mPassLine);
                    intent.putExtra(EXTRA_COURSE_ID, mCourseId);
                    intent.putExtra(EXTRA_SP_CLASS_ID, mSpClassId);
                    intent.putExtra(EXTRA_SP_CLASS_RES_ID, mSpClassResId);
                    intent.putExtra(EXTRA_PAPER_ID, mPaperId);
                    intent.putExtra(EXTRA_EXAM_STATUS, mExamStatus);
                    intent.putExtra(EXTRA_SP_DIS_LOOK_FLAG, mDisLookFlag);
                    startActivity(intent);
                } else if (13 != mExamFrom && 12 != mExamFrom) {
                    Intent intent = new Intent(getActivity(), ExamResultActivity.class);
                    intent.putExtra(EXTRA_FROM, mExamFrom);
                    intent.putExtra("result_extra_id", mWareId);
                    intent.putExtra(EXTRA_MODEL, (Serializable) mModels);
                    intent.putExtra("result_total_score", mTotalScore);
                    intent.putExtra("result_user_score", mUserScore);
                    intent.putExtra(EXTRA_USAGE_COUNT, mUsageCount + 1);
                    intent.putExtra(EXTRA_LIMIT_COUNT, mUsageLimit);
                    intent.putExtra(EXTRA_LIMIT_PERCENT, mLimitPercent);
                    intent.putExtra(EXTRA_PASSLINE, mPassLine);
                    intent.putExtra(EXTRA_COURSE_ID, mCourseId);
                    intent.putExtra(EXTRA_SP_CLASS_ID, mSpClassId);
                    intent.putExtra(EXTRA_SP_CLASS_RES_ID, mSpClassResId);
                    intent.putExtra(EXTRA_PAPER_ID, mPaperId);
                    startActivity(intent);
                }
            }
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override

    public void afterMoniter(int isOver) {
        if (isOver == 1) {
            submitExam("afterMonitor");
        }
    }




    @Override
    public void showLoading() {
        // The dialog is created once and reused; back can cancel it but an outside touch cannot,
        // and any exception while showing is ignored.
        try {
            if (mProgress == null) {
                mProgress = new ProgressLoadingDialog(getActivity());
                mProgress.setCancelable(true);
                mProgress.setCanceledOnTouchOutside(false);
            }
            mProgress.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (mProgress != null) {
                mProgress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grades every question through getAnswerContent, which must run first because it sets
     * isRight, getScore and the running mUserScore that are then copied into the submit objects.
     * The list is serialized by Jackson into a JSON array; on a serialization error an empty
     * string is returned.
     */
    private String getSubmitStr() {
        List<SubmitResQuestion> models = new ArrayList<>();
        mTotalScore = 0.0d;
        mUserScore = 0.0d;
        for (ResQuestion model : mModels) {
            String answer = getAnswerContent(model);
            model.setUserAnswerContent(answer);
            mTotalScore = mTotalScore + model.getScore();
            SubmitResQuestion temp = new SubmitResQuestion();
            temp.setId(model.getId());
            temp.setUserAnswerContent(model.getUserAnswerContent());
            temp.setIsRight(model.getIsRight());
            temp.setOrderIndex(model.getOrderIndex());
            temp.setGetScore(model.getGetScore());
            temp.setScore(model.getScore());
            models.add(temp);
        }

        String result = "";
        ObjectMapper mapper = new ObjectMapper();
        try {
            result = mapper.writeValueAsString(models);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Builds the user's answer string and the correct answer string from the option flags, then
     * grades the question in place. Single and judgement types keep the id of the last checked
     * option and the last correct one. Multiple choice joins ids in option order, so checking 5
     * then 3 still gives "[3,5]"; with nothing checked the answer stays empty.
     */
    private String getAnswerContent(ResQuestion detailModel) {
        String answer = "";
        String rightAnswer = "";
        int number = 0;
        int rightNumber = 0;
        int multipleMatches=0;
        List<ResQuestionAnswer> answers = detailModel.getAnswers();
        switch (detailModel.getQuestionType()) {
            case ExamDetailFactory.EXAM_TYPE_SINGLE: {
                for (ResQuestionAnswer ans : answers) {
                    if (ans.isChecked()) {
                        answer = "" + ans.getId();
                    }
                    //将正确答案存储在RightAnswer中
                    if(ans.getIsRight()==1){
                        rightAnswer="" + ans.getId();
                    }
                }
                break;
            }

            //多选题
            case ExamDetailFactory.EXAM_TYPE_MULTIPLE: {
                for (ResQuestionAnswer ans : answers) {
                    if (ans.isChecked()) {
                        answer = answer + "," + ans.getId();
                        number++;
                    }
                    //将正确答案存储在RightAnswer中
                    if (ans.getIsRight() == 1) {
                        rightAnswer = rightAnswer + "," + ans.getId();
                        rightNumber++;
                    }
                    if (ans.getIsRight() == 1 && ans.isChecked()) {
                        multipleMatches++;
                    }
                }

                // Strips the leading comma added before the first id, e.g. ",3,5" becomes "[3,5]".
                if(number!=0) {
                    answer = "[" + answer.substring(1) + "]";
                }
                if (!TextUtils.isEmpty(rightAnswer)) {
                    rightAnswer = "[" + rightAnswer.substring(1) + "]";
                }
                break;
            }
            case ExamDetailFactory.EXAM_TYPE_JUDE: {
                for (ResQuestionAnswer ans : answers) {
                    if (ans.isChecked()) {
                        answer = "" + ans.getId();
                    }
                    //将正确答案存储在RightAnswer中
                    if(ans.getIsRight()==1){
                        rightAnswer="" + ans.getId();
                    }
                }
                break;
            }
        }
        // For mExamFrom 6 multiple choice gets partial credit when every checked option is
        // correct: score times matches divided by the number of correct options, rounded up to two
        // decimals. Example: score 6, three correct options, two of them checked gives 4. Checking
        // any wrong option scores 0.
        if(mExamFrom==6&&ExamDetailFactory.EXAM_TYPE_MULTIPLE==detailModel.getQuestionType()){
            if(number!=0&&multipleMatches==number){
                detailModel.setIsRight(1);
                double todemicalOne = detailModel.getScore() * multipleMatches / rightNumber;
                BigDecimal todemicalTwo = new BigDecimal(todemicalOne).setScale(2, RoundingMode.UP);
                detailModel.setGetScore(todemicalTwo.doubleValue());
                detailModel.setRightAnswer(rightAnswer);
                mUserScore = mUserScore + detailModel.getGetScore();
            }else {
                detailModel.setIsRight(0);
                detailModel.setGetScore(0d);
                detailModel.setRightAnswer(rightAnswer);
            }
        }else {
            // Everywhere else the answer must equal the correct string exactly for full score;
            // otherwise the score is 0. The correct answer is recorded in both cases.
            if (rightAnswer.equals(answer)) {
                detailModel.setIsRight(1);
                detailModel.setGetScore(detailModel.getScore().doubleValue());
                detailModel.setRightAnswer(rightAnswer);
                mUserScore = mUserScore + detailModel.getGetScore();
            } else {
                detailModel.setIsRight(0);
                detailModel.setGetScore(0d);
                detailModel.setRightAnswer(rightAnswer);
            }
        }
        return answer;
    }

    /**
     * 提交考试
     *
     * @param from 提交来源
     */
    private void submitExam(String from) {
        YLogger.i(TAG, "submitExam from:" + from);

        // Source 4 never reaches the presenter and opens ExamResultActivity straight away, without
        // the pass line.
        if (mExamFrom == 4) {
            // Nothing is sent, but the answers are graded here for the result screen.
            getSubmitStr();
            Intent intent = new Intent(getActivity(), ExamResultActivity.class);
            intent.putExtra(EXTRA_FROM, mExamFrom);
            intent.putExtra("result_extra_id", mWareId);
            intent.putExtra(EXTRA_MODEL, (Serializable) mModels);
            intent.putExtra("result_total_score", mTotalScore);
            intent.putExtra("result_user_score", mUserScore);
            intent.putExtra(EXTRA_USAGE_COUNT, mUsageCount + 1);
            intent.putExtra(EXTRA_LIMIT_COUNT, mUsageLimit);
            intent.putExtra(EXTRA_LIMIT_PERCENT, mLimitPercent);
            intent.putExtra(EXTRA_COURSE_ID, mCourseId);
            intent.putExtra(EXTRA_SP_CLASS_ID, mSpClassId);
            intent.putExtra(EXTRA_SP_CLASS_RES_ID, mSpClassResId);
            intent.putExtra(EXTRA_PAPER_ID, mPaperId);
            startActivity(intent);
            getActivity().finish();
        } else {
            // Every other source goes to the presenter; its result screen opens only from
            // afterSubmitPaperAnswer.
            doSubmitAnswer(from);
        }
    }

    /**
     * Opens the question-grid dialog over the current list, replacing one already open. Committing
     * from the grid clicks the submit button, so the same unanswered-question confirmation runs;
     * picking an item jumps the pager after a bounds check.
     */
    private void showExamIndex() {
        Bundle args = new Bundle();
        if (mModels == null) {
            ToastUtils.showLong("当前没有题目");
            return;
        }
        // The list goes into the arguments only when its concrete type is Serializable.
        if (mModels instanceof Serializable) {
            args.putSerializable("models", (Serializable) mModels);
        }

        if (mExamIndexDialog != null) {
            mExamIndexDialog.dismiss();
        }
        mExamIndexDialog = new ExamIndexDialog();
        mExamIndexDialog.setArguments(args);
        mExamIndexDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        mExamIndexDialog.setEventListener(new ExamIndexDialog.EventListener() {
            @Override
            public void onCommitClick() {
                mExamIndexDialog.dismiss();
                mSubmitText.performClick();
            }

            @Override
            public void showItem(int index) {
                YLogger.i(TAG, "showItem:" + index);
                if (mViewPager != null && mModels != null && index < mModels.size()) {
                    mViewPager.setCurrentItem(index);
                }
            }
        });
    }



    /**
     * One page fragment per question, built through the factory that carries the review flag. The
     * count is read from mModels on each call, so the adapter always sees the current field.
     */
    private class ExamPagerAdapter extends FragmentPagerAdapter {

        public ExamPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return ExamDetailTypeBase.newInstance(mExamFactory, position, mModels.get(position), mExamFrom);
        }

        @Override
        public int getCount() {
            return mModels.size();
        }
    }


    @Override
    public void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        TimerStop();
        MoniterTimerStop();
        if (mLocalBroadcastManager!= null) {
            mLocalBroadcastManager.unregisterReceiver(mReceiver);//注销广播
        }
        super.onDestroy();
    }

    /**
     * Formats milliseconds as zero-padded HH:MM:SS without wrapping hours, e.g. 3725000 gives 1 h,
     * 2 min, 5 s, which is "01:02:05"; 100 hours or more print three digits.
     */
    public static String formatTime(long millis) {
        long hour = millis / (60 * 60 * 1000);
        long minute = (millis - hour * 60 * 60 * 1000) / (60 * 1000);
        long second = (millis - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;

        String Shour = "00";
        String Sminute = "00";
        String Ssecond = "00";

        if (hour < 10) {
            Shour = "0" + hour;
        } else {
            Shour = "" + hour;
        }

        if (minute < 10) {
            Sminute = "0" + minute;
        } else {
            Sminute = "" + minute;
        }

        if (second < 10) {
            Ssecond = "0" + second;
        } else {
            Ssecond = "" + second;
        }

        return String.format("%s:%s:%s", Shour, Sminute, Ssecond);
    }

}
