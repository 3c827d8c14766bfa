/*
 * Shows the outcome of a submitted practice test and routes the user onward. onCreateView reads
 * the result, the question list and a mode flag from the host activity's intent, binds the views,
 * then fills four text fields from the result. Clicks arrive through OnClick. The details button
 * first runs decodeAnswer, which marks the options the user picked and writes letter forms of the
 * user's and the correct answers onto every question; the same list then goes to the detail
 * screen. Every click route finishes the host activity, and two of them also broadcast
 * ACTION_EXERCISE_FINISHED.
 */
package com.pelmevik.tjgb.exercise.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.exam.activity.ExamDetailActivity;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exam.bean.ResQuestionAnswer;
import com.pelmevik.tjgb.exercise.activity.MyMistakeActivity;
import com.pelmevik.tjgb.exercise.base.ExerciseDetailFactory;
import com.pelmevik.tjgb.exercise.bean.MoniSubmitResult;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class MoniExerciseResultFragment extends Fragment {
    @BindView(R.id.tv_score)
    TextView mScore;
    @BindView(R.id.tv_result)
    TextView mResult;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.tv_zgcj)
    TextView mZgcj;
    @BindView(R.id.ll_djxq)
    View layout1;
    @BindView(R.id.ll_ckct)
    View layout2;

    Unbinder unbinder;

    /**
     * Read from the intent extra "data" in onCreateView; showData dereferences it, so the intent
     * must carry it.
     */
    private MoniSubmitResult submitResult;
    /**
     * Question list from the intent extra "exam.detail.model"; decodeAnswer changes its items in
     * place before it is passed on.
     */
    private List<ResQuestion> mModels;
    /**
     * Intent extra "type", 0 when absent; the value 1 hides the details and mistakes entries.
     */
    private int type;

    public MoniExerciseResultFragment() {

    }

    /**
     * No arguments are set, because all input is read from the host activity's intent instead.
     */
    public static MoniExerciseResultFragment newInstance() {
        return new MoniExerciseResultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moni_exercise_result, container, false);
        // Read through getActivity().getIntent(), so this works only while attached to an activity
        // that was started with these extras.
        submitResult = (MoniSubmitResult) getActivity().getIntent().getSerializableExtra("data");
        mModels = (List<ResQuestion>) getActivity().getIntent().getSerializableExtra("exam.detail.model");
        // Binding must come before the type check and showData, which both use the bound views.
        unbinder = ButterKnife.bind(this, view);
        type = getActivity().getIntent().getIntExtra("type", 0);
        if(type == 1) {
            // INVISIBLE keeps the space these entries take in the layout, unlike GONE.
            layout1.setVisibility(View.INVISIBLE);
            layout2.setVisibility(View.INVISIBLE);
        }
        showData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showData() {
        // Appending "" turns the number into text, so the int overload of setText, which takes a
        // resource id, is never chosen.
        mScore.setText(submitResult.getUserScore() + "");
        // An isPass of 0 shows the fail text; any other value shows the pass text.
        mResult.setText(submitResult.getIsPass() == 0 ? "不通过" : "通过");
        mTime.setText(UtilFunction.secToTime(submitResult.getTime()));
        mZgcj.setText(submitResult.getMaxScore() + "");
    }

    @OnClick({R.id.ll_qqlx, R.id.ll_djxq, R.id.ll_ckct, R.id.ll_cxcy, R.id.course_exam_result_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.course_exam_result_back:
                getActivity().finish();
                break;
            case R.id.ll_qqlx: //开启模拟练习
                Intent intent = new Intent(getActivity(), ExerciseActivity.class);
                // The new exercise is opened with parentId 0.
                intent.putExtra("parentId", 0);
                startActivity(intent);
                // Announces the end of the exercise with an ACTION_EXERCISE_FINISHED broadcast,
                // then closes this screen.
                Intent intent2 = new Intent();
                intent2.setAction(Constants.ACTION_EXERCISE_FINISHED);
                getActivity().sendBroadcast(intent2);
                getActivity().finish();
                break;
            case R.id.ll_djxq: //点击打开点击详情
                // decodeAnswer must run first: it fills checked flags, myAnswer and rightAnswer on
                // mModels, which is then sent to the detail screen with answers shown, starting at
                // position 0.
                decodeAnswer();
                Intent intent1 = new Intent(getActivity(), ExamDetailActivity.class);
                //试题和答案
                intent1.putExtra("exam.detail.showAnswer", true);
                intent1.putExtra("exam.detail.position", 0);
                intent1.putExtra("exam.from", 6);
                intent1.putExtra("exam.detail.model", (Serializable) mModels);
                startActivity(intent1);
                getActivity().finish();
                break;
            case R.id.ll_ckct: //错误试题
                // Here the broadcast goes out before the mistake list is opened.
                Intent intent3 = new Intent(getActivity(), MyMistakeActivity.class);
                Intent intent4 = new Intent();
                intent4.setAction(Constants.ACTION_EXERCISE_FINISHED);
                getActivity().sendBroadcast(intent4);
                startActivity(intent3);
                getActivity().finish();
                break;
            case R.id.ll_cxcy: //重新参与
                // Retake only finishes, returning to whatever screen lies beneath.
                getActivity().finish();
                break;
        }
    }

    /**
     * For each question, turns the stored user answer into checked flags on its options and builds
     * two letter strings, numbering options by position: index 0 plus 65 is 'A', index 1 is 'B'.
     * Letters are joined with "、", so checked options at positions 0 and 2 give "A、C". Questions
     * of any type other than single, multiple or judge are left unchanged.
     */
    private void decodeAnswer() {
        for(ResQuestion resQuestion : mModels) {
            String userAnswerContent = resQuestion.getUserAnswerContent();
            switch (resQuestion.getQuestionType()) {
                case ExerciseDetailFactory.EXAM_TYPE_SINGLE:
                    String singleMyAnswer = "";
                    String singleRightAnswer = "";
                    for (ResQuestionAnswer resQuestionAnswer : resQuestion.getAnswers()) {
                        // Position comes from indexOf, which returns the first equal element in
                        // the list.
                        int i = resQuestion.getAnswers().indexOf(resQuestionAnswer);
                        // An option counts as chosen when its id as text equals the stored answer;
                        // this branch only sets flags and never clears them, so an option already
                        // checked also counts.
                        if (resQuestionAnswer.getId().toString().equals(userAnswerContent)) {
                            resQuestionAnswer.setChecked(true);
                        }

                        if (resQuestionAnswer.isChecked()) {
                            i = i + 65;
                            char c = (char) i;
                            singleMyAnswer += singleMyAnswer.length() > 0 ? ("、" + c) : ("" + c);
                        }
                        // getIsRight of 1 marks a correct option; its letter is collected the same
                        // way as the user's choice.
                        if(resQuestionAnswer.getIsRight() == 1){
                            String s = "" + (char)(resQuestion.getAnswers().indexOf(resQuestionAnswer) + 65);
                            singleRightAnswer += singleRightAnswer.length()>0 ? ("、" + s) : ("" + s);
                        }
                    }
                    resQuestion.setMyAnswer(singleMyAnswer);
                    resQuestion.setRightAnswer(singleRightAnswer);
                    break;
                case ExerciseDetailFactory.EXAM_TYPE_MULTIPLE:
                    // A stored value such as "[12,15]" becomes "12,15" and splits into "12" and
                    // "15". Brackets are stripped only when the text starts with "[" and a "]"
                    // follows. Entries are compared exactly, so a space after a comma prevents a
                    // match.
                    int firstIndex = userAnswerContent.indexOf("[");
                    int lastIndex = userAnswerContent.lastIndexOf("]");
                    if (firstIndex == 0 && lastIndex > 0) {
                        userAnswerContent = userAnswerContent.substring(1, lastIndex);
                    }
                    List<String> answerContentList = Arrays.asList(userAnswerContent.split(","));
                    String multipleMyAnswer = "";
                    String multipleRightAnswer = "";
                    for (ResQuestionAnswer resQuestionAnswer : resQuestion.getAnswers()) {
                        int i = resQuestion.getAnswers().indexOf(resQuestionAnswer);
                        boolean result = isContain(answerContentList, "" + resQuestionAnswer.getId());
                        // Unlike the single and judge branches, the flag is overwritten for every
                        // option, so unselected options end up unchecked.
                        resQuestionAnswer.setChecked(result);
                        if (resQuestionAnswer.isChecked()) {
                            i = i + 65;
                            char c = (char) i;
                            multipleMyAnswer += multipleMyAnswer.length() > 0 ? ("、" + c) : ("" + c);
                        }
                        if(resQuestionAnswer.getIsRight() == 1){
                            String s = "" + (char)(resQuestion.getAnswers().indexOf(resQuestionAnswer) + 65);
                            multipleRightAnswer += multipleRightAnswer.length()>0 ? ("、" + s) : ("" + s);
                        }
                    }
                    resQuestion.setMyAnswer(multipleMyAnswer);
                    resQuestion.setRightAnswer(multipleRightAnswer);
                    break;
                case ExerciseDetailFactory.EXAM_TYPE_JUDE:
                    String judgeMyAnswer = "";
                    String judgeRightAnswer = "";
                    for (ResQuestionAnswer resQuestionAnswer : resQuestion.getAnswers()) {
                        int i = resQuestion.getAnswers().indexOf(resQuestionAnswer);
                        // Same matching as the single-choice branch: one stored id picks at most
                        // the options whose id text equals it.
                        if (userAnswerContent.equals(resQuestionAnswer.getId().toString())) {
                            resQuestionAnswer.setChecked(true);
                        }
                        if (resQuestionAnswer.isChecked()) {
                            i = i + 65;
                            char c = (char) i;
                            judgeMyAnswer += judgeMyAnswer.length() > 0 ? ("、" + c) : ("" + c);
                        }
                        if(resQuestionAnswer.getIsRight() == 1){
                            String s = "" + (char)(resQuestion.getAnswers().indexOf(resQuestionAnswer) + 65);
                            judgeRightAnswer += judgeRightAnswer.length()>0 ? ("、" + s) : ("" + s);
                        }
                    }
                    resQuestion.setMyAnswer(judgeMyAnswer);
                    resQuestion.setRightAnswer(judgeRightAnswer);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Linear scan that returns true on the first exact string match and false for an empty list.
     */
    private boolean isContain(List<String> strings, String indexStr) {
        boolean flag = false;
        for(String s : strings) {
            if(s.equals(indexStr)) {
                flag = true;
                break;
            }
        }
        return flag;
    }
}
