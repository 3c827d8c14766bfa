/*
 * Shows the result of an exam. It reads the question list and scoring values from the host
 * activity's intent; when an ExamDetailParams extra is present, its values replace the separate
 * extras. If questions were passed in, the result is drawn at once. Otherwise ExamPresenter loads
 * them and calls back into showPaperQuestion. Both paths run onDataSuccess with netData true, so
 * decodeAnswer always rebuilds the scores and the right/wrong counts from the questions before the
 * pass text, grid, pie chart and broadcast are produced.
 */
package com.pelmevik.tjgb.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.common.log.YLogger;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.PieChartUI;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.exam.ExamContract;
import com.pelmevik.tjgb.exam.activity.ExamDetailActivity;
import com.pelmevik.tjgb.exam.adapter.ExamResultAdapter;
import com.pelmevik.tjgb.exam.base.ExamDetailFactory;
import com.pelmevik.tjgb.exam.bean.ExamDetailParams;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exam.bean.ResQuestionAnswer;
import com.pelmevik.tjgb.exam.model.ExamModel;
import com.pelmevik.tjgb.exam.presenter.ExamPresenter;
import com.pelmevik.tjgb.exercise.bean.MoniSubmitResult;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExamResultFragment extends Fragment implements View.OnClickListener,ExamContract.ExamPaperView {
	public static final String EXTRA_PAPER_ID = "exam.paper.id";
	public static final String EXTRA_COURSE_ID = "exam.detail.course.id";
	public static final String EXTRA_FROM = "exam.from";
	public static final String EXTRA_PASSLINE = "exam.detail.limit.passline";
	public static final String EXTRA_LIMIT_PERCENT = "exam.detail.limit.percent";
	public static final String EXTRA_LIMIT_COUNT = "exam.detail.limit.count";
	public static final String EXTRA_USAGE_COUNT = "exam.detail.usage.count";
	public static final String EXTRA_MODEL = "exam.detail.model";
	public static final String EXTRA_ID = "result_extra_id";
	public static final String EXTRA_USER_SCORE = "result_user_score";
	public static final String EXTRA_TOTAL_SCORE = "result_total_score";
	public static final String EXTRA_SP_DIS_LOOK_FLAG="exam.sp.class.dislookflag";

	public static final String EXTRA_SP_CLASS_ID = "exam.sp.class.id";
	public static final String EXTRA_SP_CLASS_RES_ID = "exam.sp.class.res.id";
	public static final String EXTRA_PARAMS ="exam.params";

	/**
	 * Source value that decides the branches below: 12 hides the retry button, 4 and 5 skip the
	 * usage limit, 5 hides the score views, 11 and 12 judge by pass line, 4 always shows the
	 * detail link and sends no broadcast, and 3 selects the special-class broadcast action.
	 */
	private Integer mExamFrom;
	private ExamDetailParams mExamParams;
	private Integer mLimitPercent;
	private Integer mCourseId;
	private Integer mUsageCount;
	private Integer mUsageLimit;
	private Integer mExamId;
	private Integer mPaperId;
	private Integer mSpClassId;
	private Integer mSpClassResId;

	private Button mBtnExamAgain;
	private TextView mTotalText;
	private TextView mDetailText;
	private LinearLayout mContentLinear;
	private GridView mGridView;
	private TextView mTvUserScore;
	private TextView mTvTotalScore;
	private TextView mTvRightRate;
	private Double mPassLine;
	private TextView mTvIsPass;
	private List<ResQuestion> mModels;
	private Double mUserScore;
	private Double mTotalScore;
	private ExamContract.Presenter mPresenter;

	private Integer mUsagePercent;

	/**
	 * Both counters start at zero and are only incremented inside decodeAnswer; initCount reads
	 * them afterwards.
	 */
	int mRightCount = 0;// 答对计数器置零
	int mWrongCount = 0;// 答错计数器置零
	private String TAG = ExamResultFragment.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_course_exam_result, container, false);

		// Unchecked cast; a missing extra leaves mModels null, which sends control to the
		// presenter branch below.
		mModels = (List<ResQuestion>)getActivity().getIntent().getSerializableExtra(EXTRA_MODEL);
		mExamId = getActivity().getIntent().getIntExtra(EXTRA_ID, 0);
		mExamFrom = getActivity().getIntent().getIntExtra(EXTRA_FROM, 0);
		mUserScore = getActivity().getIntent().getDoubleExtra(EXTRA_USER_SCORE, 0.0);
		mTotalScore = getActivity().getIntent().getDoubleExtra(EXTRA_TOTAL_SCORE, 0.0);
		mUsageCount = getActivity().getIntent().getIntExtra(EXTRA_USAGE_COUNT, 0);
		mUsageLimit = getActivity().getIntent().getIntExtra(EXTRA_LIMIT_COUNT, 0);
		mLimitPercent = getActivity().getIntent().getIntExtra(EXTRA_LIMIT_PERCENT, 0);
		mPassLine = getActivity().getIntent().getDoubleExtra(EXTRA_PASSLINE, 0.0);
		mCourseId = getActivity().getIntent().getIntExtra(EXTRA_COURSE_ID, 0);
		mPaperId = getActivity().getIntent().getIntExtra(EXTRA_PAPER_ID, 0);
		mSpClassId = getActivity().getIntent().getIntExtra(EXTRA_SP_CLASS_ID, 0);
		mSpClassResId = getActivity().getIntent().getIntExtra(EXTRA_SP_CLASS_RES_ID, 0);

		// 解析详情数据
		try{
			// A ClassCastException here is caught below and leaves mExamParams null, so the values
			// read from the separate extras above stay in force.
			mExamParams = (ExamDetailParams)getActivity().getIntent().getSerializableExtra(EXTRA_PARAMS);
			if(mExamParams != null){
				mUserScore = mExamParams.getUserScore();
				mUsageCount = mExamParams.getUsageCount();
				mUsageLimit = mExamParams.getLimitCount();
				mTotalScore = mExamParams.getTotalScore();
				mExamId = mExamParams.getExamId();
				mTotalScore = mExamParams.getTotalScore();
				mPassLine = mExamParams.getPassLine();
				mSpClassId = mExamParams.getSpClassId();
				mSpClassResId = mExamParams.getSpClassResId();
				// The pass line is unboxed in the comparisons in onDataSuccess, so a null would
				// throw there; 0.0 makes every score pass in modes 11 and 12.
				if(mPassLine==null){
					mPassLine=0.0;
				}
			}

		} catch (Exception e) {
			YLogger.i(TAG, "parseException:" + e.getMessage());
		}

		mContentLinear = view.findViewById(R.id.course_exam_result_content);
		mTotalText = view.findViewById(R.id.course_exam_result_totalCount);
		mGridView = view.findViewById(R.id.course_exam_result_grid);
		mBtnExamAgain = view.findViewById(R.id.btn_test_again);

		mTvUserScore = view.findViewById(R.id.tv_course_exam_score);
		mTvTotalScore = view.findViewById(R.id.tv_course_total_score);
		mTvIsPass = view.findViewById(R.id.tv_course_is_pass);
		mTvRightRate = view.findViewById(R.id.course_exam_result_wrongRate);

		mBtnExamAgain.setOnClickListener(this);
		mBtnExamAgain.setVisibility(View.VISIBLE);
		if(12 ==mExamFrom) {
			mBtnExamAgain.setVisibility(View.GONE);
		}

		view.findViewById(R.id.course_exam_result_back).setOnClickListener(this);

		mDetailText = view.findViewById(R.id.course_exam_result_detail);
		mDetailText.setOnClickListener(this);

		ExamModel model = new ExamModel(getActivity());
		mPresenter = new ExamPresenter(model,this);
		// With questions already in the intent no load is needed; otherwise the presenter loads
		// them and answers through showPaperQuestion, and the params object is preferred when it
		// exists.
		if(mModels != null && mModels.size() > 0) {
			onDataSuccess(true,view);
		} else {
			if(mExamParams != null) {
				mPresenter.loadPaperQuestionAnswer(mExamParams);
			}else {
				mPresenter.loadPaperQuestionAnswer(mExamId, mCourseId, mSpClassId, mPaperId, mSpClassResId, mExamFrom);
			}
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.course_exam_result_back:
				getActivity().finish();
				break;
			case R.id.course_exam_result_detail:
				Intent i = new Intent(getActivity(), ExamDetailActivity.class);
				// Opens the detail screen in answer-showing mode at the first question, passing
				// mModels, which decodeAnswer has filled with checked flags and the my/right
				// answer letters.
				i.putExtra("exam.detail.showAnswer", true);
				i.putExtra("exam.detail.position", 0);
				i.putExtra(EXTRA_FROM, mExamFrom);
				i.putExtra(EXTRA_MODEL, (Serializable) mModels);
				startActivity(i);
				break;
			case R.id.btn_test_again:
				// Modes 4 and 5 may retry without limit; any other mode is blocked once the used
				// count reaches the limit, e.g. 3 used of 3 shows the toast and returns.
				if(4 != mExamFrom && 5 != mExamFrom) {
					if (mUsageCount >= mUsageLimit) {
						Toast.makeText(getActivity(), "考试次数已经用完！", Toast.LENGTH_LONG).show();
						return;
					}
				}

				Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
				intent.putExtra("exam.detail.id", mExamId);
				intent.putExtra(EXTRA_FROM, mExamFrom);
				intent.putExtra(EXTRA_COURSE_ID, mCourseId);
				intent.putExtra("exam.detail.id", mExamId);
				intent.putExtra(EXTRA_LIMIT_COUNT, mUsageLimit);
				intent.putExtra(EXTRA_LIMIT_PERCENT, mLimitPercent);
				intent.putExtra(EXTRA_PASSLINE, mPassLine);
				intent.putExtra(EXTRA_USAGE_COUNT, mUsageCount);
				intent.putExtra(EXTRA_PAPER_ID,mPaperId);
				intent.putExtra(EXTRA_SP_CLASS_ID,mSpClassId);
				intent.putExtra(EXTRA_SP_CLASS_RES_ID,mSpClassResId);

				// The result screen closes after the new exam starts, so going back does not
				// return to the old result.
				startActivity(intent);
				getActivity().finish();
				break;
		}
	}

	/**
	 * Must run after the views are bound in onCreateView; mModels must be non-null, because its
	 * size is read below without a check.
	 */
	private void onDataSuccess(boolean netData,View view) {
		YLogger.i(TAG, "onDataSuccess, count:%s, isFromNet:%s",
				(mModels != null ? mModels.size()+"" : "null"), netData);
		mContentLinear.setVisibility(View.VISIBLE);
		mTotalText.setText("共 " + mModels.size() + " 题");
		if(netData) {
			// Scores are zeroed so that decodeAnswer's sums replace any values taken from the
			// intent.
			mTotalScore = 0.0;
			mUserScore = 0.0;
			decodeAnswer();
		 }
		if(5 == mExamFrom) {
			mTvIsPass.setVisibility(View.GONE);
			mTvTotalScore.setVisibility(View.GONE);
			mTvUserScore.setVisibility(View.GONE);
		}
		if(11 == mExamFrom||12==mExamFrom) { // 必须达到及格分数
			mTvIsPass.setText(String.format(mUserScore >= mPassLine ? "考试通过！" : "考试不通过！"));
		}
		else {
			// Percentage pass test without division: score 72 of 100 with a 60 percent limit gives
			// 7200 >= 6000, so it passes; a total of 0 passes any non-negative score.
			mTvIsPass.setText(String.format(mUserScore * 100 >= mTotalScore * mLimitPercent ? "考试通过！" : "考试不通过！"));
		}
		mTvTotalScore.setText(mTotalScore != null ? "总分：" + String.format("%.1f", mTotalScore) : "总分：");
		mTvUserScore.setText(mUserScore != null ? "您的得分：" + String.format("%.1f", mUserScore) : "您的得分：");

		// The detail link is shown when the exam was passed or when no attempts remain, so a
		// failing user with attempts left cannot see the answers.
		if(4==mExamFrom){
			mDetailText.setVisibility(View.VISIBLE);
		}else if(11==mExamFrom){
			if (mUserScore >= mPassLine){
				mDetailText.setVisibility(View.VISIBLE);
			}
			else if(mUsageCount>=mUsageLimit){
				mDetailText.setVisibility(View.VISIBLE);
			}else {
				mDetailText.setVisibility(View.GONE);
			}

		}else {
			if (mUserScore * 100 >= mTotalScore * mLimitPercent) {
				mDetailText.setVisibility(View.VISIBLE);
			}
			else if(mUsageCount >= mUsageLimit) {
				mDetailText.setVisibility(View.VISIBLE);
			}
			else {
				mDetailText.setVisibility(View.GONE);
			}
		}
		initGrid();
		// 统计数量
		initCount(view);
	}

	private void initGrid() {
		mGridView.setAdapter(new ExamResultAdapter(getActivity(), mModels));
	}

	private void initCount(View view) {
		((TextView)view.findViewById(R.id.course_exam_result_rightCount)).setText("答对：" + mRightCount);
		((TextView)view.findViewById(R.id.course_exam_result_wrongCount)).setText("答错：" + mWrongCount);
		// Stays 0 when there are no questions, which avoids dividing by zero.
		float rightRate = 0;
		if(mWrongCount + mRightCount != 0) {
			rightRate = (float) mRightCount / (mWrongCount + mRightCount); // 正确率
		}
		NumberFormat nf = NumberFormat.getInstance();
		// At most two decimals: 2 right of 3 gives 66.67%, 7 of 10 gives 70%.
		nf.setMaximumFractionDigits(2);
		mTvRightRate.setText(String.format("正确率：%s", nf.format(rightRate * 100)) + "%");
		// Score share truncated to an int percent: 45 of 60 gives 0.75, so 75; a zero total gives
		// 0.
		mUsagePercent = (int) ((mTotalScore != 0 ? Double.valueOf(mUserScore / mTotalScore).floatValue() : 0) * 100);
		((PieChartUI)view.findViewById(R.id.course_exam_result_pie)).setRightPercent(rightRate);

		// Listeners for the action receive the usage count, percent and score; mode 4 sends
		// nothing.
		if(4 != mExamFrom) {
			String action = "";
			if(3 == mExamFrom) {
				action = Constants.ACTION_SP_CLASS_EXAM;
			}
			else {
				action = Constants.ACTION_WARE_EXAM;
			}
			Intent broadcast = new Intent(action);
			broadcast.putExtra("usageCount", mUsageCount);
			broadcast.putExtra("usagePercent", mUsagePercent);
			broadcast.putExtra("userScore", mUserScore);
			getActivity().sendBroadcast(broadcast);
		}
	}

	// 解析答案并统计得分
	private void decodeAnswer() {
		String answer;
		int position;
		// For each question, the stored answer marks the options as checked and builds letter
		// strings for the user's answer and the right answer, then the score is added up from the
		// question-level fields.
		for(ResQuestion m : mModels) {
			answer = m.getUserAnswerContent();
			switch(m.getQuestionType()) {
				case ExamDetailFactory.EXAM_TYPE_SINGLE://单选
					String rightAnswer = "";
					String myAnswer = "";
					for(ResQuestionAnswer a : m.getAnswers()){
						position = m.getAnswers().indexOf(a);

						// Single choice compares the option id as text with the stored answer; it
						// only sets checked and never clears it, so options already checked in the
						// model stay in myAnswer.
						if(a.getId().toString().equals(answer)) {
							a.setChecked(true); // 如果答案相等，保存选中的结果
						}
						if(a.isChecked()) {
							// Letters come from list position: index 0 is 'A' and index 2 is 'C',
							// so checked options at 0 and 2 give "A、C".
							char ch = (char) (65 + position);
							if (myAnswer.length() > 0) {
								myAnswer += "、" + ch;
							}
							else {
								myAnswer += ch;
							}
						}
						if(a.getIsRight() == 1) {
							char ch = (char) (65+m.getAnswers().indexOf(a));
							if(rightAnswer.length() > 0) {
								rightAnswer += "、" + ch;
							}
							else {
								rightAnswer += ch;
							}
						}
					}
					m.setMyAnswer(myAnswer);
					m.setRightAnswer(rightAnswer);
					break;
				case ExamDetailFactory.EXAM_TYPE_MULTIPLE://多选
					// 格式为 [1,2]
					if(answer == null) {
						answer = "";
					}
					int lowIndex = answer.indexOf("[");
					int highIndex = answer.lastIndexOf("]");
					// 判断起始与结束字符是否正确
					if(lowIndex == 0 && highIndex > 0) {
						answer = answer.substring(lowIndex+1, highIndex);
					}
					List<String> answerList = Arrays.asList(answer.split(","));
					rightAnswer = "";
					myAnswer = "";
					for(ResQuestionAnswer a : m.getAnswers()){
						position = m.getAnswers().indexOf(a);
						// Unlike the single and judge cases, this assigns the checked flag
						// outright, so earlier flags are overwritten.
						a.setChecked(isContain(answerList, a.getId()+""));
						if(a.isChecked()) {
							char ch = (char) (65 + position);
							if (myAnswer.length() > 0) {
								myAnswer += "、" + ch;
							}
							else {
								myAnswer += ch;
							}
						}
						if(a.getIsRight() == 1) {
							char ch = (char) (65+m.getAnswers().indexOf(a));
							if(rightAnswer.length() > 0) {
								rightAnswer += "、" + ch;
							}
							else {
								rightAnswer += ch;
							}
						}
					}
					m.setMyAnswer(myAnswer);
					m.setRightAnswer(rightAnswer);
					break;
				// Judge questions use the same id match as single choice.
				case ExamDetailFactory.EXAM_TYPE_JUDE://判断
					rightAnswer = "";
					myAnswer = "";
					for(ResQuestionAnswer a : m.getAnswers()) {
						position = m.getAnswers().indexOf(a);
						if(a.getId().toString().equals(answer)) {
							a.setChecked(true);
						}
						if(a.isChecked()) {
							char ch = (char) (65 + position);
							if (myAnswer.length() > 0) {
								myAnswer += "、" + ch;
							}
							else {
								myAnswer += ch;
							}
						}
						if (a.getIsRight() == 1) {
							char ch = (char) (65 + m.getAnswers().indexOf(a));
							if (rightAnswer.length() > 0) {
								rightAnswer += "、" + ch;
							} else {
								rightAnswer += ch;
							}
						}
					}
					m.setMyAnswer(myAnswer);
					m.setRightAnswer(rightAnswer);
					break;
			}

			// 统计
			// 如果回答正确，则增加用户分数
			if(m.getIsRight() == 1) {
				mUserScore += m.getGetScore();
				mRightCount++;
			}
			else {
				mWrongCount++;
			}
			mTotalScore += m.getScore();
			YLogger.i(TAG, "totalScore:%f, userCore:%f, mRightCount:%d, wrongCount:%d", mTotalScore, mUserScore,
					mRightCount, mWrongCount);
		}
	}

	/**
	 * Exact string match against each element, so "1" does not match "12".
	 */
	private boolean isContain(List<String> list, String key) {
		for(String str : list) {
			if(str.equals(key)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showLoading() {

	}

	/**
	 * Presenter callback: a null list becomes empty, giving "共 0 题" and a 0% rate. Drawing is
	 * skipped when the view or activity is already gone.
	 */
	@Override
	public void showPaperQuestion(List<ResQuestion> questions) {
		mModels = questions == null ? new ArrayList<ResQuestion>() : questions;
		if(getView() == null || getActivity() == null) {
			return;
		}
		onDataSuccess(true,getView());
	}

	@Override
	public void showPaperQuestion(List<ResQuestion> list, int takeTime, int euId) {

	}

	@Override
	public void afterSubmitPaperAnswer(boolean isSuccess, String msg, MoniSubmitResult submitResult) {

	}

	@Override
	public void afterMoniter(int overFlag) {

	}
}
