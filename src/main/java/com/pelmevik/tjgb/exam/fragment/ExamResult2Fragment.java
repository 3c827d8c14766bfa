/*
 * Shows the result of a finished exam: the score, pass or fail, remaining attempts and
 * wrong-question count, plus buttons to review answers or retake the exam. onCreateView reads
 * every parameter from the host activity's intent. If that intent carries a question list, the
 * list is processed at once; otherwise ExamPresenter loads it and hands it back through
 * showPaperQuestion. Either path ends in onDataSuccess, which uses decodeAnswer to rebuild both
 * scores and each question's answer letters, then fills the views and broadcasts the result.
 * onClick opens ExamDetailActivity either to review the same list or to start a new attempt with
 * the same ids.
 */
package com.pelmevik.tjgb.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.exam.ExamContract;
import com.pelmevik.tjgb.exam.activity.ExamDetailActivity;
import com.pelmevik.tjgb.exam.base.ExamDetailFactory;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exam.bean.ResQuestionAnswer;
import com.pelmevik.tjgb.exam.model.ExamModel;
import com.pelmevik.tjgb.exam.presenter.ExamPresenter;
import com.pelmevik.tjgb.exercise.bean.MoniSubmitResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 考试结果展示页面
 */

public class ExamResult2Fragment extends Fragment implements View.OnClickListener,ExamContract.ExamPaperView {

    /**
     * Intent keys shared with ExamDetailActivity; the retake intent writes the same keys this
     * fragment reads, so renaming one breaks the round trip.
     */
    public static final String EXTRA_ID = "result_extra_id";
    public static final String EXTRA_USER_SCORE = "result_user_score";
    public static final String EXTRA_FROM = "exam.from";
    public static final String EXTRA_TOTAL_SCORE = "result_total_score";
    public static final String EXTRA_MODEL = "exam.detail.model";
    public static final String EXTRA_USAGE_COUNT = "exam.detail.usage.count";
    public static final String EXTRA_LIMIT_COUNT = "exam.detail.limit.count";
    public static final String EXTRA_LIMIT_PERCENT = "exam.detail.limit.percent";
    public static final String EXTRA_PASSLINE = "exam.detail.limit.passline";
    public static final String EXTRA_COURSE_ID = "exam.detail.course.id";
    public static final String EXTRA_PAPER_ID = "exam.paper.id";
    public static final String EXTRA_SP_CLASS_ID = "exam.sp.class.id";
    public static final String EXTRA_SP_CLASS_RES_ID = "exam.sp.class.res.id";
    public static final String EXTRA_SP_DIS_LOOK_FLAG = "exam.sp.class.dislookflag";
    public static final String EXTRA_EXAM_STATUS = "exam.status";

    /**
     * Boxed copies of intent extras; all are assigned in onCreateView before any other method
     * reads them.
     */
    private Integer mExamId;
    private Double mUserScore;
    private Double mTotalScore;
    private Integer mUsageCount;
    private Integer mUsageLimit;
    private Integer mUsagePercent;
    private Double mPassLine;
    private Integer mLimitPercent;
    private List<ResQuestion> mModels;
    private Integer mExamFrom;
    private Integer mCourseId;
    private Integer mPaperId;
    private Integer mSpClassId;
    private Integer mSpClassResId;
    /**
     * Defaults to 0, which means the exam is counted; when it is 1 the retake keeps the flag, and
     * the review button is swapped for its non-clickable variant.
     */
    private Integer mDisLookFlag = 0; // 是否计入成绩
    /**
     * Only consulted when the source is 11; status 3 allows reviewing wrong answers.
     */
    private Integer mExamStatus;//试卷考试状态 （成绩定制使用）
    private TextView mScore; // 得分

    /**
     * Filled only by decodeAnswer: a question adds one to mRightCount when its isRight equals 1,
     * and one to mWrongCount otherwise.
     */
    int mRightCount = 0;
    int mWrongCount = 0;

    private TextView mBtnExamAgain;//再考一次
    private TextView mPassText; // 通过
    private TextView mPassNotText; // 未通过
    private TextView mleftTimes; // 剩余考试次数
    private TextView mDetailText; // 查看错题
    private TextView mDetailText2; // 查看错题（不记录成绩）
    private LinearLayout lljxlx;//再考一次的父布局

    private ExamContract.Presenter mPresenter;
    /**
     * An empty constructor is kept because the platform recreates fragments by reflection.
     */
    public ExamResult2Fragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The extras are read from the activity intent rather than fragment arguments, so this
        // fragment must be hosted by an activity started with these keys.
        View view = inflater.inflate(R.layout.fragment_exam_result2, container, false);

        //根据intent取到值
        mModels = (List<ResQuestion>) getActivity().getIntent()
                .getSerializableExtra(EXTRA_MODEL);
        // Missing extras fall back to 0, so a bare intent gives zero scores, zero attempts and a
        // pass line of 0.
        mExamId = getActivity().getIntent().getIntExtra(EXTRA_ID, 0);
        mUserScore = getActivity().getIntent().getDoubleExtra(EXTRA_USER_SCORE, 0);
        mExamFrom = getActivity().getIntent().getIntExtra(EXTRA_FROM, 0);

        mTotalScore = getActivity().getIntent().getDoubleExtra(EXTRA_TOTAL_SCORE, 0);
        mUsageCount = getActivity().getIntent().getIntExtra(EXTRA_USAGE_COUNT, 0);
        mUsageLimit = getActivity().getIntent().getIntExtra(EXTRA_LIMIT_COUNT, 0);
        mLimitPercent = getActivity().getIntent().getIntExtra(EXTRA_LIMIT_PERCENT, 0);
        mPassLine = getActivity().getIntent().getDoubleExtra(EXTRA_PASSLINE, 0);

        mCourseId = getActivity().getIntent().getIntExtra(EXTRA_COURSE_ID, 0);
        mPaperId = getActivity().getIntent().getIntExtra(EXTRA_PAPER_ID, 0);
        mSpClassId = getActivity().getIntent().getIntExtra(EXTRA_SP_CLASS_ID, 0);
        mSpClassResId = getActivity().getIntent().getIntExtra(EXTRA_SP_CLASS_RES_ID, 0);
        mDisLookFlag = getActivity().getIntent().getIntExtra(EXTRA_SP_DIS_LOOK_FLAG, 0);
        mExamStatus = getActivity().getIntent().getIntExtra(EXTRA_EXAM_STATUS, 0);

        mleftTimes = view.findViewById(R.id.tv_question_times);
        mBtnExamAgain = view.findViewById(R.id.tv_jxlx);//再考
        mBtnExamAgain.setOnClickListener(this);
        mBtnExamAgain.setVisibility(View.VISIBLE);
        lljxlx = view.findViewById(R.id.ll_jxlx);//父布局
        //返回
        view.findViewById(R.id.course_exam_result_back).setOnClickListener(this);
        mPassText = view.findViewById(R.id.tv_pass);
        mPassNotText = view.findViewById(R.id.tv_question_count);

        mScore = view.findViewById(R.id.tv_rate);

        mDetailText = view.findViewById(R.id.tv_ckct);
        mDetailText2 = view.findViewById(R.id.tv_ckct2);
        // Only mDetailText gets a listener; mDetailText2 is a display-only alternative shown when
        // reviewing is not allowed.
        mDetailText.setOnClickListener(this);

        //我的考试则不展示再考一次按钮
        if(11 == mExamFrom) {
            lljxlx.setVisibility(View.GONE);
        }

        // The presenter calls back into this fragment through the ExamPaperView methods below, and
        // showPaperQuestion is the one that matters here.
        mPresenter = new ExamPresenter(new ExamModel(getActivity()), this);
        // With a non-empty list from the intent no request is made; an empty or absent list
        // triggers a load from the server.
        if(mModels!=null && mModels.size()>0){
            onDataSuccess(true,view);

        }else{
            mPresenter.loadPaperQuestionAnswer(mExamId,mCourseId,mSpClassId,mPaperId,mSpClassResId,mExamFrom);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // View ids come from the layout inflated in onCreateView: the review button, the retake
        // button and the back arrow.
        switch (view.getId()) {
            case R.id.tv_ckct:
                // 查看错题
                Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                // Review mode starts at question 0 with answers shown and reuses the list that
                // decodeAnswer has already annotated.
                intent.putExtra("exam.detail.showAnswer", true);
                intent.putExtra("exam.detail.position", 0);
                intent.putExtra(EXTRA_FROM, mExamFrom);
                intent.putExtra(EXTRA_MODEL, (Serializable) mModels);
                startActivity(intent);
                break;
            case R.id.tv_jxlx:
                //如果来源不是4或5并且已经超过了考试最大次数则提示并且不跳转
                if((4 != mExamFrom) && (5 != mExamFrom) && (mUsageCount >= mUsageLimit)) {
                    Toast.makeText(getActivity(), "考试次数已经用完！", Toast.LENGTH_LONG).show();
                    return;
                }

                // 再考一次
                Intent intent2 = new Intent(getActivity(), ExamDetailActivity.class);
                // Every id is passed back so the new attempt loads the same paper under the same
                // class and resource.
                intent2.putExtra("exam.detail.id", mExamId);
                intent2.putExtra(EXTRA_FROM, mExamFrom);
                intent2.putExtra(EXTRA_COURSE_ID, mCourseId);
                intent2.putExtra("exam.detail.id", mExamId);
                intent2.putExtra(EXTRA_LIMIT_COUNT, mUsageLimit);
                intent2.putExtra(EXTRA_SP_DIS_LOOK_FLAG, mDisLookFlag); // 是否计入成绩
                intent2.putExtra(EXTRA_LIMIT_PERCENT, mLimitPercent);
                intent2.putExtra(EXTRA_PASSLINE, mPassLine);
                intent2.putExtra(EXTRA_USAGE_COUNT, mUsageCount);
                intent2.putExtra(EXTRA_PAPER_ID, mPaperId);
                intent2.putExtra(EXTRA_SP_CLASS_ID, mSpClassId);
                intent2.putExtra(EXTRA_SP_CLASS_RES_ID, mSpClassResId);
                startActivity(intent2);//再考一次
                // The result screen is finished so that Back from the new attempt does not return
                // to a stale result.
                getActivity().finish();//结束此页面
                break;
            case R.id.course_exam_result_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showPaperQuestion(List<ResQuestion> models) {
        // A null list becomes an empty one, so decodeAnswer's loop simply does nothing and the
        // counts stay at zero.
        mModels = models == null ? new ArrayList<>() : models;
        // getView() is used here, so this callback depends on onCreateView having already returned
        // a view.
        onDataSuccess(true,getView());
    }

    @Override
    public void showPaperQuestion(List<ResQuestion> list, int totalMinute, int euId) {

    }

    @Override
    public void afterSubmitPaperAnswer(boolean isSuccess, String message, MoniSubmitResult submitResult) {

    }

    @Override
    public void afterMoniter(int flag) {

    }

    /**
     * 展示数据
     *
     * @param isNet url获得的数据
     */
    private void onDataSuccess(boolean isNet, View view) {

        // Both scores are zeroed before decodeAnswer adds to them, so any scores from the intent
        // are replaced by values summed from the questions; isNet is true at both call sites.
        if (isNet) {
            mTotalScore = 0.0;
            mUserScore = 0.0;
            //封装答案
            decodeAnswer();
        }

        // leftTimes为可考剩余次数
        String leftTimes = "" + (mUsageLimit - mUsageCount);
        // The text is styled before it is set. For example, with a limit of 3 and 1 used, the text
        // is "2次" and only its first character, the count, is colored and enlarged by 1.2.
        SpannableString s = UtilFunction.getSpanColor(String.format("%s次", leftTimes), 0, leftTimes.length(), "#d43c33");
        RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(1.2f);
        //设置文本大小
        s.setSpan(sizeSpan2, 0, leftTimes.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mleftTimes.setText(s);

        TextView wrong_count = view.findViewById(R.id.tv_question_wrong_count);
        // wrongCount为错题数量
        String wrongCount = "" + mWrongCount;
        SpannableString s2 = UtilFunction.getSpanColor(String.format("%s题", wrongCount), 0, wrongCount.length(), "#d43c33");
        //设置文本大小
        s2.setSpan(sizeSpan2, 0, wrongCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wrong_count.setText(s2);


        if(11 == mExamFrom) {
            // Source 11 compares the raw score with the absolute pass line, for example 58 against
            // 60 gives not passed.
            if(mUserScore >= mPassLine) {
                mPassText.setVisibility(View.VISIBLE);
                mPassNotText.setVisibility(View.GONE);
            } else {
                mPassText.setVisibility(View.GONE);
                mPassNotText.setVisibility(View.VISIBLE);
            }
        } else {
            //mUserScore是用户最终成绩
            //mTotalScore是用户最终的总分
            if (mUserScore * 100 >= mTotalScore * mLimitPercent) {
                mPassText.setVisibility(View.VISIBLE);
                mPassNotText.setVisibility(View.GONE);
            } else {
                mPassText.setVisibility(View.GONE);
                mPassNotText.setVisibility(View.VISIBLE);
            }
        }



        // The score is shown with one decimal, such as 72.0.
        mScore.setText(String.format("%.1f", mUserScore));

        if(11 == mExamFrom) {
            if(mExamStatus == 3) {//查看错题
                mDetailText.setVisibility(View.VISIBLE);
                mDetailText2.setVisibility(View.GONE);
            } else {//不可查看错题
                mDetailText.setVisibility(View.GONE);
                mDetailText2.setVisibility(View.GONE);
            }
        } else {
            if(mDisLookFlag == 0) {// 是否不计入考试成绩的字段。0：记录，1：不记录
                mDetailText2.setVisibility(View.GONE);
                mDetailText.setVisibility(View.VISIBLE);
            } else {
                // 不可查看错题
                mDetailText2.setVisibility(View.VISIBLE);
                mDetailText.setVisibility(View.GONE);
            }
        }

        // 发送考试结果广播
        Intent toSpClassPageIntent = new Intent(Constants.ACTION_SP_CLASS_EXAM);
        // mUsagePercent is never assigned in this class, so the receiver gets whatever that field
        // holds.
        toSpClassPageIntent.putExtra("usageCount", mUsageCount);
        toSpClassPageIntent.putExtra("usagePercent", mUsagePercent);
        toSpClassPageIntent.putExtra("userScore", mUserScore);
        // The broadcast is sent on every call, including after a load triggered by the presenter.
        getActivity().sendBroadcast(toSpClassPageIntent);
    }

    // 答案显示封装
    private void decodeAnswer() {
        // For each question, decodeAnswer marks the options the user chose and builds answer
        // strings from option positions. Letters are computed as 65 plus the index, so the
        // positions 0, 1 and 2 become A, B and C, and several letters are joined with "、".
        for (ResQuestion model : mModels) {
            String userAnswerContent = model.getUserAnswerContent();
            String myAnswer = "";
            String rightAnswer = "";
            int start;
            int end;
            switch (model.getQuestionType()) {

                case ExamDetailFactory.EXAM_TYPE_SINGLE: //单选题
                    for (ResQuestionAnswer answerModel : model.getAnswers()) {
                        // indexOf finds the first equal element, so the letter depends on how
                        // ResQuestionAnswer defines equality.
                        int position = model.getAnswers().indexOf(answerModel);
                        // A single-choice answer matches when the option id's string equals the
                        // raw answer text. The code only ever sets checked to true, so an option
                        // already marked checked in the model stays checked.
                        if (answerModel.getId().toString().equals(userAnswerContent)) {
                            answerModel.setChecked(true);
                        }
                        if (answerModel.isChecked()) {
                            myAnswer += myAnswer.length() > 0 ? "\u3001" + (char) (65 + position) : "" + (char) (65 + position);
                        }
                        if (answerModel.getIsRight() == 1) {
                            rightAnswer += rightAnswer.length() > 0 ? "\u3001"
                                    + (char) (65 + model.getAnswers().indexOf(answerModel))
                                    : "" + (char) (65 + model.getAnswers().indexOf(answerModel));
                        }

                    }
                    model.setMyAnswer(myAnswer);
                    model.setRightAnswer(rightAnswer);

                    break;

                case ExamDetailFactory.EXAM_TYPE_MULTIPLE://不定项
                    start = 0;
                    end = 0;

                    if (userAnswerContent != null) {
                        // Multiple-choice answers may arrive as a bracketed list. For example,
                        // "[12,15]" gives start 0 and end 6, which yields "12,15" and then the
                        // parts "12" and "15". A string that does not begin with "[" is split as
                        // it is.
                        start = userAnswerContent.indexOf("[");
                        end = userAnswerContent.lastIndexOf("]");
                    }
                    if (start == 0 && end > 0) {
                        userAnswerContent = userAnswerContent.substring(1, end);
                    }

                    List<String> checkedIdList = new ArrayList<String>();
                    if (userAnswerContent != null) {
                        // Arrays.asList returns a fixed-size list, but it is only read here.
                        checkedIdList = Arrays.asList(userAnswerContent.split(","));
                    }

                    //添加不定项的model
                    for (ResQuestionAnswer answerModel : model.getAnswers()) {
                        int position = model.getAnswers().indexOf(answerModel);
                        // Unlike the single-choice branch, this branch resets checked on every
                        // option. With options of ids 12, 13 and 15 and the answer above,
                        // positions 0 and 2 are checked, giving "A、C".
                        answerModel.setChecked(isContain(checkedIdList, "" + answerModel.getId()));
                        if (answerModel.isChecked()) {
                            myAnswer += myAnswer.length() > 0 ? "\u3001"
                                    + (char) (65 + position) : ""
                                    + (char) (65 + position);
                        }
                        if (answerModel.getIsRight() == 1) {
                            rightAnswer += rightAnswer.length() > 0 ? "\u3001"
                                    + (char) (65 + model.getAnswers().indexOf(answerModel))
                                    : "" + (char) (65 + model.getAnswers().indexOf(answerModel));
                        }

                    }
                    model.setMyAnswer(myAnswer);
                    model.setRightAnswer(rightAnswer);

                    break;
                case ExamDetailFactory.EXAM_TYPE_JUDE://判断
                    for (ResQuestionAnswer answerModel : model.getAnswers()) {
                        int position = model.getAnswers().indexOf(answerModel);
                        // A true/false answer is matched like a single-choice one, but a null
                        // answer is tested first, so an unanswered question leaves myAnswer empty.
                        if (userAnswerContent != null && userAnswerContent.equals(answerModel.getId().toString())) {
                            answerModel.setChecked(true);
                        }

                        if (answerModel.isChecked()) {
                            myAnswer += myAnswer.length() > 0 ? "\u3001"
                                    + (char) (65 + position) : ""
                                    + (char) (65 + position);
                        }
                        if (answerModel.getIsRight() == 1) {
                            rightAnswer += rightAnswer.length() > 0 ? "\u3001"
                                    + (char) (65 + model.getAnswers().indexOf(answerModel))
                                    : "" + (char) (65 + model.getAnswers().indexOf(answerModel));
                        }

                    }
                    model.setMyAnswer(myAnswer);
                    model.setRightAnswer(rightAnswer);
                    break;
            }
            //总分与用户总成绩计算
            if (model.getIsRight() != null && model.getIsRight() == 1) {
                mUserScore += model.getGetScore();
                mRightCount += 1;
            } else mWrongCount += 1;

            mTotalScore += model.getScore();
        }
    }

    // 判断该Id是否存在于checkedIds中
    private boolean isContain(List<String> checkedIds, String id) {
        // isContain compares exact strings in a linear scan, so a part such as " 15" with a
        // leading space would not match the id 15.
        boolean result = false;
        for (String cid : checkedIds) {
            if (cid.equals(id)) {
                result = true;
                break;
            }

        }
        return result;
    }
}
