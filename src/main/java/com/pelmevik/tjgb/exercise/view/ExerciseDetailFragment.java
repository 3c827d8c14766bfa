/*
 * Shows practice questions from the starting activity's intent as a swipeable pager with one child
 * page per question. It also keeps the right and wrong tallies, the current page and each
 * question's collect flag in step. onCreateView reads the intent extras and rewrites each
 * question's answer letters through decodeAnswer or decodeRightAnswer. It then builds the pager
 * and registers a receiver whose answer, page-jump and collect broadcasts update the counters and
 * trigger submissions. Requests go out through ExercisePresenter and their outcomes come back
 * through the after… methods. mPosition is one-based, and every handler reads the shown question
 * as mModels.get(mPosition - 1).
 */
package com.pelmevik.tjgb.exercise.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.exam.activity.ExamResultActivity;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exam.bean.ResQuestionAnswer;
import com.pelmevik.tjgb.exam.bean.SubmitResQuestion;
import com.pelmevik.tjgb.exam.fragment.CourseExamGuideView;
import com.pelmevik.tjgb.exercise.ExerciseContract;
import com.pelmevik.tjgb.exercise.activity.ExerciseResultActivity;
import com.pelmevik.tjgb.exercise.base.ExerciseDetailFactory;
import com.pelmevik.tjgb.exercise.base.ExerciseDetailTypeBase;
import com.pelmevik.tjgb.exercise.base.ExerciseUtil;
import com.pelmevik.tjgb.exercise.model.ExerciseModel;
import com.pelmevik.tjgb.exercise.presenter.ExercisePresenter;
import com.lzy.okgo.utils.HttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment passes itself to ExercisePresenter as the view, so the results of the requests it
 * starts arrive through the after… methods of ExerciseContract.ExerciseDetailView declared below.
 */
public class ExerciseDetailFragment extends Fragment implements View.OnClickListener, ExerciseContract.ExerciseDetailView {
    /**
     * Built once from mShowAnswer and handed unchanged to every page the adapter creates.
     */
    private ExerciseDetailFactory mExamFactory;
    private ViewPager mViewPager;
    private TextView mUpText;
    private TextView mNextText;
    private TextView mTimerText;
    /**
     * Only created when mExamFrom is 0, which is why TimerStop checks it for null.
     */
    private Timer mTimer;
    private TextView titleText;
    private TextView mIndexText;
    private TextView mCollect;
    private ProgressLoadingDialog mProgress;

    /**
     * Intent extra keys read in onCreateView; the int extras among them fall back to 0 when
     * absent.
     */
    public static final String EXTRA_ID = "exam.detail.id";
    public static final String EXTRA_COURSE_ID = "exam.detail.course.id";
    public static final String EXTRA_PAPER_ID = "exam.paper.id";
    public static final String EXTRA_MODEL = "exam.detail.model";
    public static final String EXTRA_POSITION = "exam.detail.position";
    public static final String EXTRA_ANSWER = "exam.detail.showAnswer";
    public static final String EXTRA_USAGE_COUNT = "exam.detail.usage.count";
    public static final String EXTRA_LIMIT_COUNT = "exam.detail.limit.count";
    public static final String EXTRA_LIMIT_PERCENT = "exam.detail.limit.percent";
    public static final String EXTRA_FROM = "exam.from";
    public static final String EXTRA_SP_CLASS_ID = "exam.sp.class.id";
    public static final String EXTRA_SP_CLASS_RES_ID = "exam.sp.class.res.id";
    /**
     * Only forwarded to the result screen by submitExam.
     */
    private Integer mSpClassId ;
    private Integer mSpClassResId ;
    private int mWareId;
    /**
     * Not changed in this class; submitExam forwards them as they stand.
     */
    private Integer mTotalScore = 0;
    private Integer mUserScore = 0;
    private Integer mUsageCount = 0;
    private Integer mUsageLimit = 0;
    private Integer mLimitPercent = 0;
    private Integer mPaperId;
    /**
     * One-based index of the shown page, written in onPageSelected as i + 1, so
     * mModels.get(mPosition - 1) is always the question on screen once a page has been selected.
     */
    private Integer mPosition = 1;
    private TextView mFalseText,mCorrectText;
    /**
     * Static, so the value read by the latest onCreateView is seen by every instance. 0 turns on
     * the timer and result button, 7 skips answer submission, 8 submits only right answers, and 4
     * is the only value submitExam acts on.
     */
    public static Integer mExamFrom;
    private boolean mShowAnswer;
    private int mCourseId;
    private CountDownTimer mCountDownTimer;
    private ExercisePresenter mPresenter;
    /**
     * Questions from EXTRA_MODEL, mutated in place: checked state, answer letters, done and
     * collect flags. It must hold at least one item, since initView reads index 0.
     */
    public List<ResQuestion> mModels;
    /* 错题本 */
    public static final String EXTRA_SORT_ID = "exam.sort.id";
    public static final String EXTRA_SHOW_DELETE = "exam.show.delete";
    /**
     * Category id passed to deleteMyMistakes. A mShowDelete of 1 hides both the collect button and
     * the delete bar.
     */
    private int mSortId;
    private int mShowDelete;
    private LinearLayout mLlDelete;
    /* 显示答题情况 */
    public int mElapsedTime ;
    /**
     * Tallies shown in mCorrectText and mFalseText, raised by initView in review mode and by each
     * answer broadcast.
     */
    public int mRightCount;
    public int mWrongCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_exercise_main, container, false);
        TextView backText = view.findViewById(R.id.course_exam_back_text);
        backText.setOnClickListener(this);
        mCollect =view.findViewById(R.id.tv_collect);
        mCollect.setOnClickListener(this);
        mFalseText = view.findViewById(R.id.tv_false);
        mFalseText.setOnClickListener(this);
        mCorrectText = view.findViewById(R.id.tv_correct);
        mCorrectText.setOnClickListener(this);
        mUpText = view.findViewById(R.id.course_exam_up_text);
        mUpText.setOnClickListener(this);
        mNextText = view.findViewById(R.id.course_exam_next_text);
        mNextText.setOnClickListener(this);
        mTimerText = view.findViewById(R.id.course_exam_submit_text);
        titleText = view.findViewById(R.id.course_exam_main_title);
        mIndexText = view.findViewById(R.id.tv_right);
        TextView resultText = view.findViewById(R.id.tv_result);
        resultText.setOnClickListener(this);
        mIndexText.setOnClickListener(this);
        mViewPager = view.findViewById(R.id.course_exam_viewPager);
        // The int extras default to 0 when missing, so an intent without EXTRA_FROM runs in the
        // timed mode.
        mWareId = getActivity().getIntent().getIntExtra(EXTRA_ID, 0);
        mExamFrom = getActivity().getIntent().getIntExtra(EXTRA_FROM, 0);
        mCourseId = getActivity().getIntent().getIntExtra(EXTRA_COURSE_ID, 0);
        mUsageCount = getActivity().getIntent().getIntExtra(EXTRA_USAGE_COUNT, 0);
        mLimitPercent = getActivity().getIntent().getIntExtra(EXTRA_LIMIT_PERCENT, 0);
        mUsageLimit = getActivity().getIntent().getIntExtra(EXTRA_LIMIT_COUNT, 0);
        mPaperId = getActivity().getIntent().getIntExtra(EXTRA_PAPER_ID, 0);
        mSpClassId = getActivity().getIntent().getIntExtra(EXTRA_SP_CLASS_ID, 0);
        mSpClassResId = getActivity().getIntent().getIntExtra(EXTRA_SP_CLASS_RES_ID, 0);
        mSortId = getActivity().getIntent().getIntExtra(EXTRA_SORT_ID, 0);
        mShowDelete = getActivity().getIntent().getIntExtra(EXTRA_SHOW_DELETE, 0);
        mLlDelete = view.findViewById(R.id.ll_delete);
        TextView tvDeleteAll =view.findViewById(R.id.tv_delete_all);
        tvDeleteAll.setOnClickListener(this);
        TextView tvDelete=view.findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(this);
        // 初始化网络通讯
        ExerciseModel model = new ExerciseModel(getActivity());
        mPresenter = new ExercisePresenter(model, this);

        // mShowAnswer picks both the factory's mode and the decoder, so it is read before mModels
        // is decoded and before any page is built.
        mShowAnswer = getActivity().getIntent().getBooleanExtra(EXTRA_ANSWER, false);
        mExamFactory = new ExerciseDetailFactory(mShowAnswer);
        // Unchecked cast. The extra must be present and hold ResQuestion items, because the
        // decoders iterate it and initView indexes it directly.
        mModels = (List<ResQuestion>) getActivity().getIntent().getSerializableExtra(EXTRA_MODEL);
        // Review mode restores the user's choices and builds both letter strings; otherwise only
        // the right-answer letters are built.
        if (mShowAnswer){
            decodeAnswer();
        }else{
            decodeRightAnswer();
        }
        // initView needs decoded questions and sets the starting counter and tallies. initPager
        // then selects the start page, whose onPageSelected overwrites the counter and icon.
        initView();
        initPager();
        // Mode 0 starts the per-second timer, shows the timer and result button, and hides the
        // delete bar. Any other mode hides the timer and result button. Within those modes,
        // mShowDelete 1 hides the collect button and the delete bar, and any other value shows the
        // delete bar.
        if (mExamFrom == 0){
            TimerStart();
            mTimerText.setVisibility(View.VISIBLE);
            resultText.setVisibility(View.VISIBLE);
            mLlDelete.setVisibility(View.GONE);
        }else {
            mTimerText.setVisibility(View.GONE);
            resultText.setVisibility(View.GONE);
            if (mShowDelete == 1 ){
                mCollect.setVisibility(View.GONE);
                mLlDelete.setVisibility(View.GONE);
            }else {
                mLlDelete.setVisibility(View.VISIBLE);
            }
        }
        /* 注册广播 */
        IntentFilter intentFilter =new IntentFilter();
        intentFilter.addAction(Constants.ACTION_EXERCISE_ANSWER);
        intentFilter.addAction(Constants.ACTION_EXERCISE_COLLECT);
        intentFilter.addAction(Constants.ACTION_EXERCISE_SEL);
        getActivity().registerReceiver(mAnswerReceiver,intentFilter);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_exam_back_text:
                // Re-reads EXTRA_ANSWER into a local that shadows the field. In review mode back
                // closes at once; otherwise a confirm dialog comes first.
                Boolean mShowAnswer = getActivity().getIntent().getBooleanExtra(EXTRA_ANSWER, false);
                if (mShowAnswer){
                    getActivity().finish();
                }else {
                    new AlertDialog.Builder(getActivity())
                            .setCustomTitle(DialogCustomTitle.getCustomTitle(getActivity(),"提示"))
                            .setMessage("是否确定退出练习")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only mode 0 opens the summary with question count, elapsed
                                    // time and tallies. Every mode finishes the activity after
                                    // confirmation.
                                    if (mExamFrom == 0){
                                        Intent intent = new Intent(getActivity(),ExerciseResultActivity.class);
                                        intent.putExtra("extra_exercise_question_count",mModels.size());
                                        intent.putExtra("result_exercise_time",mElapsedTime);
                                        intent.putExtra("extra_exercise_right_count",mRightCount);
                                        intent.putExtra("extra_exercise_wrong_count",mWrongCount);
                                        startActivity(intent);
                                    }
                                    getActivity().finish();
                                }
                            }).show();
                }
                break;
            case R.id.course_exam_up_text:
                // ViewPager clamps out-of-range items, so pressing previous on page 0 or next on
                // the last page leaves the page where it is.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                break;
            case R.id.course_exam_next_text:
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                break;
            case R.id.tv_collect:
                // Toggles by the cached flag: 1 sends a cancel and any other value sends a
                // collect. The flag itself only changes in afterCollected and
                // afterCancelCollected.
                if (mModels.get(mPosition-1).getIsCollect() == 1){
                    mPresenter.cancelCollectQuestion(mModels.get(mPosition-1).getId());
                }else {
                    mPresenter.collectQuestion(mModels.get(mPosition-1).getId());
                }
                break;
            // All three counters open the same PayWayDialog. It receives the tallies, the question
            // total, the shown question's collect flag, the list and the zero-based current index;
            // its own click listener does nothing.
            case R.id.tv_correct:
            case R.id.tv_false:
            case R.id.tv_right:
                PayWayDialog dialog = new PayWayDialog(getActivity(), R.style.recharge_pay_dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                },mRightCount,mWrongCount,mModels.size(),mModels.get(mPosition-1).getIsCollect(),mModels,mPosition-1);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            case R.id.tv_result:
                // Same summary extras as the back path, but without a confirm dialog and in
                // whichever mode shows this button.
                Intent intent = new Intent(getActivity(),ExerciseResultActivity.class);
                intent.putExtra("extra_exercise_question_count",mModels.size());
                intent.putExtra("result_exercise_time",mElapsedTime);
                intent.putExtra("extra_exercise_right_count",mRightCount);
                intent.putExtra("extra_exercise_wrong_count",mWrongCount);
                startActivity(intent);
                getActivity().finish();
                break;
            // Deletes the shown question by id after confirmation; on success afterDeleteMistake
            // closes the activity.
            case R.id.tv_delete:
                new AlertDialog.Builder(getActivity())
                        .setCustomTitle(DialogCustomTitle.getCustomTitle(getActivity(),"提示"))
                        .setMessage("确定删除本题")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ResQuestion model = mModels.get(mPosition - 1);
                                mPresenter.deleteMyMistake(model.getId());
                            }
                        }).show();
                break;
            // Deletes every mistake under mSortId after confirmation; on success
            // afterDeleteMistakes closes the activity.
            case R.id.tv_delete_all:
                new AlertDialog.Builder(getActivity())
                        .setCustomTitle(DialogCustomTitle.getCustomTitle(getActivity(),"提示"))
                        .setMessage("确定删除分类下所有错题")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.deleteMyMistakes(mSortId);
                            }
                        }).show();
                break;
        }
    }

    /* 监听接收器 */
    BroadcastReceiver mAnswerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Grades the shown question. Results 0 and 1 from checkAnswerIsRight count as right
            // and any other result as wrong; for example, results 1, 2 and 0 in turn give right 2
            // and wrong 1.
            if (Constants.ACTION_EXERCISE_ANSWER.equals(intent.getAction())){
                ResQuestion model = mModels.get(mPosition - 1);
                int isRight = ExerciseUtil.checkAnswerIsRight(model);
                if (isRight == 0 || isRight == 1){
                    mRightCount++;
                }else {
                    mWrongCount++;
                }
                mFalseText.setText(mWrongCount +"");
                mCorrectText.setText(mRightCount +"");
                // Mode 7 submits nothing. Mode 8 submits only right answers outside review mode,
                // with a last argument of 1. Every other mode submits each answer with a right
                // flag of 1 or 0 and a last argument of 0.
                if (mExamFrom != 7 ){
                    if ( mExamFrom == 8){
                        if ((isRight == 0 || isRight == 1) && !mShowAnswer){
                            mPresenter.submitWrongExercise(model.getId() ,isRight ==0 || isRight ==1 ? 1 :0 ,getAnswerContent(model),1);
                        }
                    }else {
                        mPresenter.submitWrongExercise(model.getId() ,isRight ==0 || isRight ==1 ? 1 :0 ,getAnswerContent(model),0);
                    }
                }
                // Auto-advance happens only when the result is exactly 1 and the page is not the
                // last. After one second it selects item mPosition, which as a zero-based index is
                // the next page: on page 3 of 5, item 3 is shown as 4/5. onPageSelected cancels a
                // pending countdown, so moving by hand first stops the jump.
                if (mPosition != mModels.size() && isRight == 1 ){
                    mCountDownTimer =  new CountDownTimer(1000,1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }
                        @Override
                        public void onFinish() {
                            mViewPager.setCurrentItem(mPosition);
                        }
                    };
                    mCountDownTimer.start();
                }
            }else if (Constants.ACTION_EXERCISE_SEL.equals(intent.getAction())){
                // The "data" extra is a zero-based page index; a missing value selects the first
                // page.
                int data = intent.getIntExtra("data",0);
                mViewPager.setCurrentItem(data);
            }else if (Constants.ACTION_EXERCISE_COLLECT.equals(intent.getAction())){
                // Reads the flag as it already stands and reports success through the matching
                // after… handler, so the icon, the stored flag and the toast agree with it.
                if (mModels.get(mPosition -1).getIsCollect() == 1){
                    afterCollected(true,"收藏成功");
                }else {
                    afterCancelCollected(true,"取消收藏成功");
                }
            }
        }
    };

    /**
     * Sets the counter to 1/N and the collect icon from the first question. In review mode it
     * marks every question done and counts results by the receiver's rule; for example, 10
     * questions of which 7 grade 0 or 1 give 7 right and 3 wrong.
     */
    private void initView() {
        String str = "1/" + mModels.size();
        mIndexText.setText(str);
        int collect = mModels.get(0).getIsCollect();
        // Both icons get explicit bounds from their minimum size; btn_collected is used for flag 1
        // and btn_collect otherwise.
        Drawable drawable1 = getResources().getDrawable(R.drawable.btn_collect);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        Drawable drawable2 = getResources().getDrawable(R.drawable.btn_collected);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        mCollect.setCompoundDrawablesWithIntrinsicBounds(collect == 1 ? drawable2 : drawable1, null, null, null);
        if (mShowAnswer){
            for (ResQuestion model:
                    mModels) {
                model.setDone(true);
                int isRight = ExerciseUtil.checkAnswerIsRight(model);
                if (isRight == 1 || isRight == 0){
                    mRightCount ++ ;
                }else {
                    mWrongCount++;
                }
            }
            mFalseText.setText(mWrongCount +"");
            mCorrectText.setText(mRightCount +"");
        }
    }

    private void initPager() {
        mViewPager.setAdapter(new ExamPagerAdapter(getChildFragmentManager()));
        // Keeps up to three pages on each side of the shown one attached.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // The first page hides previous, the last hides next, and a middle page shows
                // both. With two pages, each end shows the other arrow explicitly because no
                // middle page exists to restore it. With one page, index 0 hides previous and
                // leaves next as it was.
                if (i == 0) {
                    mUpText.setVisibility(View.INVISIBLE);
                    if (mViewPager.getAdapter().getCount() == 2) {
                        mNextText.setVisibility(View.VISIBLE);
                    }
                } else if (i == mViewPager.getAdapter().getCount() - 1) {
                    mNextText.setVisibility(View.INVISIBLE);
                    if (mViewPager.getAdapter().getCount() == 2) {
                        mUpText.setVisibility(View.VISIBLE);
                    }
                } else {
                    mUpText.setVisibility(View.VISIBLE);
                    mNextText.setVisibility(View.VISIBLE);
                }
                // Any page change cancels a pending auto-advance from the answer handler.
                if (mCountDownTimer != null){
                    mCountDownTimer.cancel();
                }
                String str = (i+1) + "/" + mViewPager.getAdapter().getCount();
                // Converts zero-based i to one-based mPosition: i 2 of 5 shows 3/5, and later
                // handlers read mModels.get(2).
                mPosition = i+1;
                mIndexText.setText(str);
                int collect = mModels.get(mPosition -1).getIsCollect();
                Drawable drawable1 = getResources().getDrawable(R.drawable.btn_collect);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                Drawable drawable2 = getResources().getDrawable(R.drawable.btn_collected);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                mCollect.setCompoundDrawablesWithIntrinsicBounds(collect == 1 ? drawable2 : drawable1, null, null, null);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The start page comes from EXTRA_POSITION, default 0. Selecting a different page first
        // makes the second call a real change, so onPageSelected fires for the start page. For
        // position 1 the pager goes to 0 and then to 1; otherwise it goes to 1 and then to
        // position.
        int position = getActivity().getIntent().getIntExtra(EXTRA_POSITION, 0);
        mViewPager.setCurrentItem(1 != position ? 1 : 0);
        mViewPager.setCurrentItem(position);
        CourseExamGuideView view = new CourseExamGuideView(getActivity());
        view.showGuide();
    }

    /**
     * A java.util.Timer fires on its own thread after a one-second delay and then every second,
     * until TimerStop cancels it in onDestroy.
     */
    private void TimerStart() {
        mTimer = new Timer();
        // This is a one-element array so the anonymous task can change it. It starts at 1000 and
        // gains 1000 before each display, so the first tick, after one second, shows 2000, and the
        // tenth shows 11000.
        final int[] time = {1000};
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer thread never touches views. Each tick posts the increment and the text
                // update to the UI thread, so time[0] and mElapsedTime change on one thread only.
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        time[0] = time[0] + 1000;
                        mElapsedTime = time[0];
                        mTimerText.setText(ExerciseUtil.formatTime(mElapsedTime));
                    }
                });
            }
        };
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * Cancelling stops all future ticks; if the timer was never started, mTimer is null and
     * nothing happens.
     */
    private void TimerStop() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * ViewPager Adapter
     */
    private class ExamPagerAdapter extends FragmentPagerAdapter {
        /**
         * FragmentPagerAdapter keeps each page fragment in the child FragmentManager once it is
         * made, so getItem runs only for pages not created yet.
         */
        public ExamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the shared factory, its zero-based position, its own question and the
            // current mode.
            return ExerciseDetailTypeBase.newInstance(mExamFactory, position, mModels.get(position), mExamFrom);
        }

        @Override
        public int getCount() {
            // The page count follows mModels, which this class never grows or shrinks.
            return mModels.size();
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards; back cancels it but an outside
     * touch does not.
     */
    @Override
    public void showLoading() {
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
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
     * On success it sets the collected icon and sets the shown question's flag to 1, so the next
     * tap on collect sends a cancel. It then shows a fixed toast and ignores info; on failure it
     * shows info instead. The flag goes on whichever question is shown when the callback runs.
     */
    @Override
    public void afterCollected(boolean isSuccess, String info) {
        if (isSuccess){
            Drawable drawable2 = getResources().getDrawable(R.drawable.btn_collected);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            mCollect.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
            mModels.get(mPosition -1).setIsCollect(1);
            Toast.makeText(getActivity(),"收藏成功",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirror of afterCollected: on success the plain icon returns and the flag becomes 0, so the
     * next tap collects again.
     */
    @Override
    public void afterCancelCollected(boolean isSuccess, String info) {
        if (isSuccess){
            Drawable drawable1 = getResources().getDrawable(R.drawable.btn_collect);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            mCollect.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
            mModels.get(mPosition -1).setIsCollect(0);
            Toast.makeText(getActivity(),"取消收藏成功",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only failures are reported; a successful submission is silent.
     */
    @Override
    public void afterSubmitExercise(boolean success, String info) {
        if (!success){
            Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Success closes the activity, so the deleted question is never shown again; failure keeps it
     * open and shows info.
     */
    @Override
    public void afterDeleteMistake(boolean success, String info) {
        if (success){
            Toast.makeText(getActivity(),"删除成功",Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }else {
            Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterDeleteMistakes(boolean success, String info) {
        if (success){
            Toast.makeText(getActivity(),"删除成功",Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }else {
            Toast.makeText(getActivity(),info,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a JSON array for submission. It first writes each question's current answer string
     * back onto the question, then copies id, answer, right flag, order index, gained score and
     * score into a SubmitResQuestion. If Jackson fails, the trace is printed and the initial value
     * of questions is returned.
     */
    private String getSubmitStr() {
        List<SubmitResQuestion> models = new ArrayList<>();
        for (ResQuestion model :
                mModels) {
            model.setUserAnswerContent(getAnswerContent(model));
            SubmitResQuestion submitModel = new SubmitResQuestion();
            submitModel.setId(model.getId());
            submitModel.setUserAnswerContent(model.getUserAnswerContent());
            submitModel.setIsRight(model.getIsRight());
            submitModel.setOrderIndex(model.getOrderIndex());
            submitModel.setGetScore(model.getGetScore());
            submitModel.setScore(model.getScore());
            models.add(submitModel);
        }

        ObjectMapper objectMapper = new ObjectMapper();
        String questions = "";
        try {
            questions = objectMapper.writeValueAsString(models);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return questions;
    }

    /**
     * Turns checked options into the stored answer format. Single and judge questions give the id
     * of the last checked option; multiple gives all checked ids in list order inside brackets.
     * Any other type, or no checked option, gives the initial value. For example, checked ids 12
     * and 15 give "[12,15]".
     */
    private String getAnswerContent(ResQuestion model) {
        String contentStr = "";
        boolean isChecked;
        switch (model.getQuestionType()) {
            case ExerciseDetailFactory.EXAM_TYPE_SINGLE:
                contentStr = "";
                for (ResQuestionAnswer answer : model.getAnswers()) {
                    if (answer.isChecked())
                        contentStr = "" + answer.getId();
                }
                break;
            case ExerciseDetailFactory.EXAM_TYPE_MULTIPLE:
                contentStr = "";
                isChecked = false;
                for (ResQuestionAnswer answer : model.getAnswers()) {
                    if (answer.isChecked()) {
                        isChecked = true;
                        // Every id is prefixed with a comma, and substring(1) later drops the
                        // leading one.
                        contentStr += "," + answer.getId();
                    }
                }
                if (isChecked) {
                    contentStr = "[" + contentStr.substring(1) + "]";
                }
                break;
            case ExerciseDetailFactory.EXAM_TYPE_JUDE:
                contentStr = "";
                for (ResQuestionAnswer answer : model.getAnswers()) {
                    if (answer.isChecked()){
                        contentStr = "" + answer.getId();
                    }
                }
                break;
        }
        return contentStr;
    }

    /**
     * Only mode 4 does anything. It opens ExamResultActivity with the questions and every exam
     * extra, with the usage count one higher, and finishes. getSubmitStr runs first for its side
     * effect of writing each userAnswerContent, which then travels with the serialized list.
     */
    private void submitExam() {
        getSubmitStr();
        if (mExamFrom == 4){
            Intent intent = new Intent(getActivity(), ExamResultActivity.class);
            intent.putExtra("exam.from", mExamFrom);
            intent.putExtra("result_extra_id", mWareId);
            // The runtime list must be Serializable for this cast; it came from a serializable
            // extra.
            intent.putExtra("exam.detail.model", (Serializable) mModels);
            intent.putExtra("result_total_score", mTotalScore);
            intent.putExtra("result_user_score", mUserScore);
            intent.putExtra("exam.detail.usage.count", mUsageCount +1);
            intent.putExtra("exam.detail.limit.count", mUsageLimit);
            intent.putExtra("exam.detail.limit.percent", mLimitPercent);
            intent.putExtra("exam.detail.course.id",mCourseId);
            intent.putExtra("exam.sp.class.id",mSpClassId);
            intent.putExtra("exam.sp.class.res.id",mSpClassResId);
            intent.putExtra("exam.paper.id", mPaperId);
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Unregisters before the views go, pairing the registration in onCreateView, because the
     * receiver writes to those views.
     */
    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(mAnswerReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
        TimerStop();
        super.onDestroy();
    }

    /**
     *  对正确答案进行解码：转成ABC 的形式
     * */
    private void decodeRightAnswer(){
        // For each question, joins the letters of the options with isRight 1 using 、. Index 0
        // becomes A, because 65 is 'A', and index 1 becomes B; right options at indexes 0 and 2
        // give "A、C". Types outside the three cases keep their existing rightAnswer, and all three
        // branches do the same work.
        for (ResQuestion question :
                mModels) {
            String rightAnswerStr = "";
            switch (question.getQuestionType()) {
                case ExerciseDetailFactory.EXAM_TYPE_SINGLE:
                    rightAnswerStr = "";
                    // 单选
                    for (ResQuestionAnswer answer : question.getAnswers()) {
                        if (answer.getIsRight() == 1) {
                            char ch = (char) (question.getAnswers().indexOf(answer) + 65);
                            rightAnswerStr += (rightAnswerStr.length() > 0 ? "、" : "") + ch;
                        }
                    }
                    question.setRightAnswer(rightAnswerStr);
                    break;
                case ExerciseDetailFactory.EXAM_TYPE_MULTIPLE:
                    // 多选
                    rightAnswerStr = "";
                    for (ResQuestionAnswer answer : question.getAnswers()) {
                        if (answer.getIsRight() == 1) {
                            char ch = (char) (question.getAnswers().indexOf(answer) + 65);
                            rightAnswerStr += (rightAnswerStr.length() > 0 ? "、" : "") + ch;
                        }
                    }
                    question.setRightAnswer(rightAnswerStr);
                    break;
                case ExerciseDetailFactory.EXAM_TYPE_JUDE:
                    // 判断
                    rightAnswerStr = "";
                    for (ResQuestionAnswer answer : question.getAnswers()) {
                        if (answer.getIsRight() == 1) {
                            char ch = (char) (question.getAnswers().indexOf(answer) + 65);
                            rightAnswerStr += (rightAnswerStr.length() > 0 ? "、" : "") + ch;
                        }
                    }
                    question.setRightAnswer(rightAnswerStr);
                    break;
            }
        }
    }
    /**
     * 对答案进行解码：解码用户和正确答案，转成ABC 的形式
     * */
    private void decodeAnswer(){
        // Review-mode decoder. It restores each option's checked state from the stored
        // userAnswerContent, then builds the myAnswer and rightAnswer letter strings as
        // decodeRightAnswer does. A null stored answer is treated as empty, so no option is newly
        // checked.
        for (ResQuestion question :
                mModels) {
            String myAnswerStr = "";
            String rightAnswerStr = "";
            String userAnswerContent = "";
            if (question.getUserAnswerContent() == null) {
                userAnswerContent = "";
            } else {
                userAnswerContent = question.getUserAnswerContent();
            }
            switch (question.getQuestionType()) {
                case ExerciseDetailFactory.EXAM_TYPE_SINGLE:
                    myAnswerStr = "";
                    rightAnswerStr = "";
                    for (ResQuestionAnswer answer : question.getAnswers()) {
                        boolean beChecked = false;
                        int index = question.getAnswers().indexOf(answer);
                        // Single choice compares the whole stored string with the option id. A
                        // match checks the option, but a non-match does not clear an option that
                        // was already checked.
                        if (answer.getId().toString().equals(userAnswerContent)) {
                            beChecked = true;
                        }
                        if (beChecked) {
                            answer.setChecked(true);
                        }

                        if (answer.isChecked()) {
                            char ch = (char) (index + 65);
                            myAnswerStr += (myAnswerStr.length() > 0 ? "、" : "") + ch;
                        }
                        if (answer.getIsRight() == 1) {
                            char ch = (char) (question.getAnswers().indexOf(answer) + 65);
                            rightAnswerStr += (rightAnswerStr.length() > 0 ? "、" : "") + ch;
                        }
                    }
                    question.setMyAnswer(myAnswerStr);
                    question.setRightAnswer(rightAnswerStr);
                    break;
                case ExerciseDetailFactory.EXAM_TYPE_MULTIPLE:
                    //多选
                    myAnswerStr = "";
                    rightAnswerStr = "";

                    // Brackets are stripped only when the value starts with [ and has a later ],
                    // and it is then split on commas. "[12,15]" gives ids 12 and 15, so if those
                    // options sit at indexes 1 and 3, myAnswer is "B、D". Unlike single choice,
                    // every option's checked state is overwritten here.
                    int start = userAnswerContent.indexOf("[");
                    int end = userAnswerContent.lastIndexOf("]");

                    if (start == 0 && end > 0) {
                        userAnswerContent = userAnswerContent.substring(1, end);
                    }

                    String[] userStrs = userAnswerContent.split(",");
                    List<String> userStrList = Arrays.asList(userStrs);
                    for (ResQuestionAnswer answer : question.getAnswers()) {
                        int index = question.getAnswers().indexOf(answer);
                        answer.setChecked(isContain(userStrList, "" + answer.getId()));
                        if (answer.isChecked()) {
                            char ch = (char) (index + 65);
                            myAnswerStr += (myAnswerStr.length() > 0 ? "、" : "") + ch;
                        }
                        if (answer.getIsRight() == 1) {
                            char ch = (char) (question.getAnswers().indexOf(answer) + 65);
                            rightAnswerStr += (rightAnswerStr.length() > 0 ? "、" : "") + ch;
                        }
                    }

                    question.setMyAnswer(myAnswerStr);
                    question.setRightAnswer(rightAnswerStr);
                    break;
                case ExerciseDetailFactory.EXAM_TYPE_JUDE:
                    // 判断
                    myAnswerStr = "";
                    rightAnswerStr = "";
                    for (ResQuestionAnswer answer : question.getAnswers()) {
                        boolean beChecked = false;
                        int index = question.getAnswers().indexOf(answer);
                        // Judge questions follow the single-choice rule: an exact whole-string
                        // match checks the option and nothing is unchecked.
                        if (userAnswerContent.equals(answer.getId().toString())) {
                            beChecked = true;
                        }
                        if (beChecked) {
                            answer.setChecked(true);
                        }

                        if (answer.isChecked()) {
                            char ch = (char) (index + 65);
                            myAnswerStr += (myAnswerStr.length() > 0 ? "、" : "") + ch;
                        }
                        if (answer.getIsRight() == 1) {
                            char ch = (char) (question.getAnswers().indexOf(answer) + 65);
                            rightAnswerStr += (rightAnswerStr.length() > 0 ? "、" : "") + ch;
                        }
                    }
                    question.setMyAnswer(myAnswerStr);
                    question.setRightAnswer(rightAnswerStr);
                    break;
            }
        }
    }
    /**
     * Exact text match with no trimming, so a split piece " 12" with a space would not match the
     * id "12".
     */
    private boolean isContain(List<String> strList, String str) {
        for (String s : strList) {
            if (s.equals(str)) {
                return true;
            }
        }
        return false;
    }
}
