/*
 * Shows the summary of a finished exercise using values read from the host activity's intent: the
 * question count, the wrong count, the elapsed time formatted by ExerciseUtil, and the percentage
 * answered correctly. Each button closes the activity. The mistakes button also opens
 * MyMistakeActivity and broadcasts ACTION_EXERCISE_FINISHED so that the exercise list screen
 * closes too. Of the exam paper view callbacks it implements, only showPaperQuestion(List) and the
 * loading dialog methods have bodies.
 */
package com.pelmevik.tjgb.exercise.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.exam.ExamContract;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exercise.activity.MyMistakeActivity;
import com.pelmevik.tjgb.exercise.base.ExerciseUtil;
import com.pelmevik.tjgb.exercise.bean.MoniSubmitResult;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ExerciseResultFragment extends Fragment implements View.OnClickListener, ExamContract.ExamPaperView {
    private List<ResQuestion> mModels;
    private int mQuestionRightCount;
    private int mQuestionCount;
    private int mTime;
    private Integer mExamId;
    private ProgressLoadingDialog mProgress;

    /**
     * The caller must put these extras on the activity intent; any that is missing reads as 0.
     */
    public static final String EXTRA_EXERCISE_TIME = "result_exercise_time";
    public static final String EXTRA_ID = "result_extra_id";
    public static final String EXTRA_EXERCISE_RIGHT_COUNT = "extra_exercise_right_count";
    public static final String EXTRA_EXERCISE_WRONG_COUNT = "extra_exercise_wrong_count";
    public static final String EXTRA_EXERCISE_QUESTION_COUNT = "extra_exercise_question_count";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_exercise_result, container, false);
        // Unchecked cast of a serializable extra; this is null when the extra is absent.
        mModels = (List<ResQuestion>) getActivity().getIntent().getSerializableExtra("exam.detail.model");
        mExamId = getActivity().getIntent().getIntExtra(EXTRA_ID, 0);
        mTime = getActivity().getIntent().getIntExtra(EXTRA_EXERCISE_TIME, 0);
        mQuestionCount = getActivity().getIntent().getIntExtra(EXTRA_EXERCISE_QUESTION_COUNT, 0);
        mQuestionRightCount = getActivity().getIntent().getIntExtra(EXTRA_EXERCISE_RIGHT_COUNT, 0);
        // The wrong count is taken as given, not derived from question and right counts, so the
        // two figures may not add up.
        int wrongCount = getActivity().getIntent().getIntExtra(EXTRA_EXERCISE_WRONG_COUNT, 0);

        TextView questionCountView = view.findViewById(R.id.tv_question_count);
        TextView wrongCountView = view.findViewById(R.id.tv_question_wrong_count);
        TextView timesView = view.findViewById(R.id.tv_question_times);
        TextView rateView = view.findViewById(R.id.tv_rate);
        view.findViewById(R.id.tv_jxlx).setOnClickListener(this);
        view.findViewById(R.id.tv_ckct).setOnClickListener(this);
        view.findViewById(R.id.course_exam_result_back).setOnClickListener(this);

        questionCountView.setText(mQuestionCount + "");
        wrongCountView.setText(wrongCount + "");
        timesView.setText(ExerciseUtil.formatTime(mTime));
        // For 7 right out of 9, this gives 0.7777…, ×100 and capped at two fraction digits, shown
        // as "77.78%". Zero questions gives 0 and "0%" with no division. The default-locale
        // NumberFormat picks the decimal separator.
        float rightRate = mQuestionCount != 0 ? (float) mQuestionRightCount / mQuestionCount : 0;
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        String result = numberFormat.format(rightRate * 100);
        rateView.setText(result + "%");
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jxlx:
                getActivity().finish();
                break;
            case R.id.tv_ckct:
                // finish() does not end the activity at once, so getActivity() is still usable for
                // the start and the broadcast below.
                getActivity().finish();
                startActivity(new Intent(getActivity(), MyMistakeActivity.class));
                Intent intent = new Intent();
                intent.setAction(Constants.ACTION_EXERCISE_FINISHED);
                // ExerciseMoniFragment's receiver finishes its own activity on this action, so
                // leaving the mistakes screen does not lead back to the list.
                getActivity().sendBroadcast(intent);
                break;
            case R.id.course_exam_result_back:
                getActivity().finish();
                break;
        }

    }

    @Override
    public void showPaperQuestion(List<ResQuestion> list, int takeTime, int euid) {

    }

    @Override
    public void showPaperQuestion(List<ResQuestion> list) {
        // A null list becomes an empty one, so mModels is not left null by this callback.
        mModels = list == null ? new ArrayList<ResQuestion>() : list;
    }

    @Override
    public void afterMoniter(int overFlag) {

    }

    @Override
    public void afterSubmitPaperAnswer(boolean success, String msg, MoniSubmitResult result) {

    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused by later calls; hideLoading only dismisses it.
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
}
