/*
 * Shows a three-question free-text survey, either editable for answering or read-only with the
 * saved answers. onCreateView reads the survey ids and the isShowAnswer flag from the hosting
 * activity's intent, builds a VotePresenter over a VoteModel and asks it for either the blank
 * survey or the stored result. The VoteContract callbacks showVoteDetailView and
 * showVoteDetailResultView receive the loaded SurveyDetail and keep its questions in mModels.
 * Later, submit writes the typed answers into those questions, and getMyAnswer serialises them for
 * the presenter. afterVoteSubmit reports the outcome.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.vote.VoteContract;
import com.pelmevik.tjgb.vote.bean.Question;
import com.pelmevik.tjgb.vote.bean.SurveyDetail;
import com.pelmevik.tjgb.vote.model.VoteModel;
import com.pelmevik.tjgb.vote.presenter.VotePresenter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteSpecialFragment extends Fragment implements VoteContract.VoteSpecialSurveyView {
    @BindView(R.id.course_exam_submit_text)
    TextView mSubmitText;
    @BindView(R.id.course_exam_ask_edit1)
    EditText mEdit1;
    @BindView(R.id.tv_ask1)
    TextView mAsk1;
    @BindView(R.id.course_exam_ask_edit2)
    EditText mEdit2;
    @BindView(R.id.tv_ask2)
    TextView mAsk2;
    @BindView(R.id.course_exam_ask_edit3)
    EditText mEdit3;
    @BindView(R.id.tv_ask3)
    TextView mAsk3;
    @BindView(R.id.tv_count1)
    TextView mCount1;
    @BindView(R.id.tv_count2)
    TextView mCount2;
    @BindView(R.id.tv_count3)
    TextView mCount3;
    private VotePresenter mPresenter;
    /**
     * Questions from the last loaded SurveyDetail, indexed 0 to 2 by the three ask/edit rows. It
     * stays null until one of the show callbacks has run.
     */
    private List<Question> mModels;
    /**
     * Filled from the intent in onCreateView and default to 0 when an extra is absent; mSurveyId
     * is later overwritten with the id of the loaded SurveyDetail.
     */
    Integer mSurveyId , mSubId, mType, mIsMe;
     /**
      * Selects read-only result mode; false when the extra is missing.
      */
     Boolean mIsShowAnswer;

    /**
     * Created on the first showLoading and reused after that.
     */
    private ProgressLoadingDialog mProgress;
    /**
     * Set by ButterKnife.bind in onCreateView; unbind in onDestroyView nulls every bound view
     * field.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vote_special, container, false);
        unbinder = ButterKnife.bind(this, view);
        mSurveyId = getActivity().getIntent().getIntExtra("surveyId", 0);
        mIsShowAnswer = getActivity().getIntent().getBooleanExtra("isShowAnswer", false);
        mSubId = getActivity().getIntent().getIntExtra("subId", 0);
        mIsShowAnswer = getActivity().getIntent().getBooleanExtra("isShowAnswer", false);
        mType = getActivity().getIntent().getIntExtra("type", 0);
        mIsMe = getActivity().getIntent().getIntExtra("isMe",0);

        VoteModel voteModel = new VoteModel(getActivity());
        mPresenter = new VotePresenter(voteModel, this);
        // Result mode hides the submit button and also passes mIsMe and mSubId to fetch the stored
        // answers; the other branch requests only the survey by id and type.
        if (mIsShowAnswer) {
            mSubmitText.setVisibility(View.INVISIBLE);
            mPresenter.getVoteSpecialSurveyDetailResult(mSurveyId , mType,mIsMe,mSubId);
        } else {
            mPresenter.getVoteSpecialSurveyDetail(mSurveyId , mType);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showVoteDetailView(SurveyDetail surveyDetail) {
        // Needs at least three questions, or get(2) throws IndexOutOfBoundsException; questions
        // past the third get no row on screen but are still sent by getMyAnswer.
        mModels = surveyDetail.getVotes();
        mSurveyId = surveyDetail.getId();
        mAsk1.setText(mModels.get(0).getText());
        mAsk2.setText(mModels.get(1).getText());
        mAsk3.setText(mModels.get(2).getText());

        // Each watcher rewrites its counter with the current length after every edit; for example,
        // typing 12 characters into mEdit1 shows 12/30. Until the first edit, the counter keeps
        // whatever text the layout gives it.
        mEdit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                mCount1.setText(length+"/30");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEdit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                mCount2.setText(length+"/30");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEdit3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                // The third counter shows 50 as its limit instead of 30; the watcher only displays
                // the figure and does not cut the text.
                mCount3.setText(length+"/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showVoteDetailResultView(SurveyDetail surveyDetail) {
        // Same three-question assumption as showVoteDetailView, and each question must also hold
        // at least one vote answer, of which only the first is shown.
        mModels = surveyDetail.getVotes();
        mSurveyId = surveyDetail.getId();
        mAsk1.setText(mModels.get(0).getText());
        mAsk2.setText(mModels.get(1).getText());
        mAsk3.setText(mModels.get(2).getText());

        mEdit1.setText(mModels.get(0).getVoteanswers().get(0).getAnswer());
        // Disabling and clearing focus makes each field read-only, and the counters are hidden
        // below since no typing happens in this mode.
        mEdit1.setEnabled(false);
        mEdit1.clearFocus();

        mEdit2.setText(mModels.get(1).getVoteanswers().get(0).getAnswer());
        mEdit2.setEnabled(false);
        mEdit2.clearFocus();

        mEdit3.setText(mModels.get(2).getVoteanswers().get(0).getAnswer());
        mEdit3.setEnabled(false);
        mEdit3.clearFocus();
        mCount1.setVisibility(View.GONE);
        mCount2.setVisibility(View.GONE);
        mCount3.setVisibility(View.GONE);
    }

    @Override
    public void afterVoteSubmit(boolean result, String msg) {
        // msg is shown whether or not the save worked; only on success is RESULT_OK set for the
        // caller before the activity closes.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        if (result) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void showLoading() {
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            // The dialog can be dismissed with back, but not by a touch outside it.
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when showLoading has never run.
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    @OnClick(R.id.course_exam_submit_text)
    void submit(){
        // Answers are trimmed, so input made only of whitespace counts as empty.
        String edit1 = mEdit1.getText().toString().trim();
        String edit2 = mEdit2.getText().toString().trim();
        String edit3 = mEdit3.getText().toString().trim();
        // The first two answers are required, while the third may be empty and is then sent as an
        // empty string.
        if (TextUtils.isEmpty(edit1) || TextUtils.isEmpty(edit2)){
            Toast.makeText(getActivity(), "请至少填写一个实际问题！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Does nothing until showVoteDetailView has run, since mModels is null until then. Answers are
        // stored on the models first because getMyAnswer reads them there.
        if (mModels == null) {
            return;
        }
        mModels.get(0).setuAnswer(edit1);
        mModels.get(1).setuAnswer(edit2);
        mModels.get(2).setuAnswer(edit3);
        mPresenter.saveVoteSpecialSurveyAnswer(mSubId, mSurveyId, getMyAnswer(), mType);
    }

    @OnClick(R.id.course_exam_back_text)
    void back(){
        getActivity().finish();
    }

    /**
     * Builds one JSON object per question in mModels order, each holding answer and quId, e.g.
     * [{"answer":"abc","quId":5},…]. An empty answer becomes "", and a null or empty mModels
     * yields "[]".
     */
    private String getMyAnswer() {
        JSONArray jsonArray = new JSONArray();
        if (mModels != null && mModels.size() > 0) {
            for (Question model : mModels) {
                JSONObject jsonObject = new JSONObject();
                try {
                    if (TextUtils.isEmpty(model.getuAnswer())) {
                        jsonObject.put("answer", "");
                    } else {
                        jsonObject.put("answer", model.getuAnswer());
                    }
                    jsonObject.put("quId", model.getId());
                } catch (JSONException e) {
                    // The exception is only logged; the object is still appended, possibly missing
                    // the key that failed.
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
        }
        return jsonArray.toString();
    }
}
