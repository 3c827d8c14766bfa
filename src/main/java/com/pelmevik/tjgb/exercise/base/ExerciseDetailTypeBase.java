/*
 * Builds the page for one exercise question and leaves the option list, its click handling and
 * keyboard hiding to subclasses. newInstance picks the subclass through the factory and packs the
 * question, index, show-answer flag and exam form into arguments, which onCreateView reads back
 * before it renders the question. The result, right answer and analysis appear either at once in
 * show-answer mode, or later through showAnswer() once the model is marked done. A broadcast
 * receiver registered in onCreateView and removed in onDestroy connects the confirm button to
 * showAnswer(). Lifecycle callbacks pause audio and video and store their positions when the page
 * is hidden, then restore them when it is shown.
 */
package com.pelmevik.tjgb.exercise.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.ui.AudioController;
import com.pelmevik.tjgb.common.ui.VideoController;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.exam.base.ExamUtil;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Every field below is filled in onCreateView, so showAnswer() and the click handlers must not run
 * before the view exists.
 */
public abstract class ExerciseDetailTypeBase extends Fragment {
    ListView answerListView;
    TextView rightAnswerText;
    TextView analyseText;
    TextView sureAnswer;
    LinearLayout analyseLinear;
    LinearLayout exam_detail_base_analyse;
    private TextView mRightView;
    private TextView mWrongView;
    private TextView mBfView;
    TextView tvSubmitWrong;
    private LinearLayout llSubmitWrong;
    private ScrollView mScrollView;
    /**
     * Request code that onActivityResult checks before it reads the player state returned by the
     * full-screen video screen.
     */
    public static final int REQUEST_VIDEO_FULL = 1;

    private VideoController mVideoController;
    /**
     * A position of 0 means "no saved position", so setUserVisibleHint skips the seek.
     * mVideoPlaying is cleared after it restarts the video once.
     */
    private int mVideoPosition;
    private boolean mVideoPlaying = false;
    
    private AudioController mAudioController;
    private int mAudioPosition;
    protected BaseAdapter mAdapter;
    protected int mExamForm;

    /**
     * The argument keys "model", "position", "showAnswer" and "examForm" must match the ones
     * onCreateView reads. The concrete class comes from model.getQuestionType(), so an unsupported
     * type fails here.
     */
    public static ExerciseDetailTypeBase newInstance(
            ExerciseDetailFactory examDetailFactory, int position,
            ResQuestion model, int examForm) {
        ExerciseDetailTypeBase fragment = examDetailFactory
                .createExamFragment(model.getQuestionType());
        Bundle bundle = new Bundle();

        bundle.putSerializable("model", model);
        bundle.putInt("position", position);
        bundle.putBoolean("showAnswer", examDetailFactory.getShowAnswer());
        bundle.putInt("examForm", examForm);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Every live page registers this receiver with its activity, so one confirm tap makes every
     * page run showAnswer(). Pages whose model is not done return early inside it.
     */
    BroadcastReceiver mAnswerReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (Constants.ACTION_EXERCISE_ANSWER.equals(intent.getAction())) {

                showAnswer();
            }

        }

    };

    protected boolean mShowAnswer;
    protected ResQuestion mModel;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exercise_detail_base,
                container, false);
        sureAnswer = view.findViewById(R.id.tv_sure_answer);
        mScrollView = view.findViewById(R.id.sv_all);
        // The model is marked done before the broadcast goes out because showAnswer() returns
        // early unless isDone() is true. This page's own receiver then reveals the result.
        sureAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mModel.setDone(true);
                Intent intent = new Intent(Constants.ACTION_EXERCISE_ANSWER);
                getActivity().sendBroadcast(intent);
            }
        });
        mRightView = view.findViewById(R.id.tv_result_correct);
        mWrongView = view.findViewById(R.id.tv_result_wrong);
        mBfView = view.findViewById(R.id.tv_result_bf);
        rightAnswerText = (TextView) view
                .findViewById(R.id.exam_detail_base_rightAnswer);
        analyseText = (TextView) view
                .findViewById(R.id.exam_detail_base_analyse);
        // position is zero-based. The index is shown one-based, so position 0 becomes "1、"
        // followed by the question text.
        int position = getArguments().getInt("position");
        mShowAnswer = getArguments().getBoolean("showAnswer");

        mModel = (ResQuestion) getArguments().getSerializable("model");
        mExamForm = getArguments().getInt("examForm");

        TextView questionView = (TextView) view
                .findViewById(R.id.exam_detail_base_question);
        // substring(0, 2) throws StringIndexOutOfBoundsException if the type name has fewer than
        // two characters.
        String typeString = "["
                + mModel.getQuestionTypeStr().substring(0, 2) + "] ";
        if (5 == mExamForm) {
            typeString = "["
                    + mModel.getQuestionTypeStr().substring(0, 2) + "] ";
        }
        setQuestion(questionView,
                typeString, (position + 1) + "、" + mModel.getText());

        answerListView = (ListView) view
                .findViewById(R.id.exam_detail_base_answer);

        // The subclass hooks are called only after mModel and mShowAnswer are set, so subclass
        // adapters can read them.
        mAdapter = getListAdapter();
        answerListView.setAdapter(mAdapter);
        answerListView.setOnItemClickListener(getOnItemListener());

        analyseLinear = (LinearLayout) view
                .findViewById(R.id.exam_detail_base_analyseLinear);
        // The analysis block starts hidden and only the show-answer branch or showAnswer() makes
        // it visible.
        analyseLinear.setVisibility(View.GONE);
        exam_detail_base_analyse = (LinearLayout) view
                .findViewById(R.id.ll_exam_detail_base_analyse);

        tvSubmitWrong = view.findViewById(R.id.tv_submit_wrong);
        llSubmitWrong = view.findViewById(R.id.ll_submit_wrong);

        // Only multiple-choice questions (type 1) get the confirm button, and both reveal paths
        // hide it again.
        if (mModel.getQuestionType() == ExerciseDetailFactory.EXAM_TYPE_MULTIPLE) {
            sureAnswer.setVisibility(View.VISIBLE);
        } else {
            sureAnswer.setVisibility(View.GONE);
        }


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.ACTION_EXERCISE_ANSWER);

        // This registration is paired with unregisterReceiver in onDestroy. Both use
        // getActivity(), so each needs an attached activity.
        getActivity().registerReceiver(mAnswerReceiver, intentFilter);

        // In show-answer mode the result is shown whether or not the model is done. A status of 1
        // shows the correct view, -1 shows the wrong view, and any other value shows the third
        // view. Unlike showAnswer(), this branch never scrolls to the analysis.
        if (mShowAnswer) {


            int answerStatus = ExerciseUtil.checkAnswerIsRight(mModel);

            sureAnswer.setVisibility(View.GONE);
            if (answerStatus == 1) {
                mRightView.setVisibility(View.VISIBLE);
                mWrongView.setVisibility(View.GONE);
                mBfView.setVisibility(View.GONE);
            } else if (answerStatus == -1) {
                mRightView.setVisibility(View.GONE);
                mWrongView.setVisibility(View.VISIBLE);
                mBfView.setVisibility(View.GONE);
            } else {
                mRightView.setVisibility(View.GONE);
                mWrongView.setVisibility(View.GONE);
                mBfView.setVisibility(View.VISIBLE);
            }
            answerListView.setEnabled(false);
            analyseLinear.setVisibility(View.VISIBLE);
            // A null right answer is shown as empty text rather than "null".
            String rightAnswer = mModel.getRightAnswer() == null ? ""
                    : mModel.getRightAnswer();
            rightAnswerText.setText(rightAnswer);
            // The analysis is rendered as HTML only when it is non-empty; otherwise its whole
            // block is hidden.
            if (!TextUtils.isEmpty(mModel.getAnalysisContent())) {
                String analyse = mModel.getAnalysisContent() == null ? ""
                        : mModel.getAnalysisContent();
                ExamUtil.setHtmlText(analyseText, analyse);
                exam_detail_base_analyse.setVisibility(View.VISIBLE);
            } else {
                exam_detail_base_analyse.setVisibility(View.GONE);
            }
        } else {
            // Outside show-answer mode, a model that is already done still has its result shown
            // when the view is rebuilt. An unanswered model is left open.
            showAnswer();
        }
        // The report link appears only when the question has a source type, because that value is
        // sent as "type".
        if (mModel.getQuFromType() != null) {
            llSubmitWrong.setVisibility(View.VISIBLE);
        } else {
            llSubmitWrong.setVisibility(View.GONE);
        }
        tvSubmitWrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the question id and source type to "phone/common/fadeQu". Only a success
                // response with "success" true changes the link.
                RequestParams requestParams = new RequestParams();
                requestParams.put("quId",mModel.getId());
                requestParams.put("type",mModel.getQuFromType());
                RestClient.post(getActivity(), "phone/common/fadeQu",requestParams, new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // If the response's boolean "success" field is true, the link is restyled.
                        // If the field is missing, the exception is caught and the style is kept.
                        // Failure callbacks change nothing.
                        try {
                            boolean success = response.getBoolean("success");
                            if (success) {
                                tvSubmitWrong.setTextColor(getResources().getColor(R.color.title_textColor));
                                tvSubmitWrong.setBackgroundResource(R.drawable.active_enable_bg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    }
                });
            }
        });
        return view;
    }

    private void handlerMedia(View view){

    }

    /**
     * Wraps the type prefix in a green font tag and appends the question text unescaped, so any
     * markup in the question is rendered too. Type "[Si] " at position 0 becomes "<font
     * color=\"#8db20a\">[Si] </font>1、text".
     */
    private void setQuestion(TextView textView, String type, String question) {
        String typeQuestion = "<font color=\"#8db20a\">" + type + "</font>"
                + question;
        ExamUtil.setHtmlText(textView, typeQuestion);
    }

    /**
     * Hiding the page pauses both players and saves their current positions. Showing it seeks back
     * only to positions above 0, and it restarts the video once if the full-screen player reported
     * it was playing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (null != mAudioController && mAudioPosition > 0)
                mAudioController.getAudioPlayer().seekTo(mAudioPosition);
            if (null != mVideoController && mVideoPosition > 0) {
                mVideoController.getVideoPlayer().seekTo(mVideoPosition);
                if (mVideoPlaying) {
                    mVideoController.start();
                    mVideoPlaying = false;
                }
            }
        } else {
            if (null != mAudioController) {
                mAudioController.pause();
                mAudioPosition = mAudioController.getAudioPlayer()
                        .getCurrentPosition();
            }
            if (null != mVideoController) {
                mVideoController.pause();
                mVideoPosition = mVideoController.getVideoPlayer()
                        .getCurrentPosition();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The extras default to 0 and false, so a missing position leaves the video unseeked the
        // next time the page is shown.
        if (requestCode == REQUEST_VIDEO_FULL) {
            mVideoPosition = data.getIntExtra("plugin.video.position", 0);
            mVideoPlaying = data.getBooleanExtra("plugin.video.playing", false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause reuse the visibility path, so leaving and returning to the screen
        // pauses and restores media the same way paging does.
        setUserVisibleHint(true);
        hideSoftInput();
    }

    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
        hideSoftInput();
    }

    /**
     * Called on both resume and pause.
     */
    protected abstract void hideSoftInput();

    /**
     * Called once per onCreateView; the adapter is kept in mAdapter so subclasses can refresh it.
     */
    protected abstract BaseAdapter getListAdapter();

    protected abstract AdapterView.OnItemClickListener getOnItemListener();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreateView so the activity no longer delivers
        // answer broadcasts to this fragment.
        getActivity().unregisterReceiver(mAnswerReceiver);
    }

    /**
     * Runs when the answer broadcast arrives and, outside show-answer mode, once from
     * onCreateView. The answer status is computed before the done check, but it is only used once
     * the model is done.
     */
    void showAnswer() {
       
        
       int answerStatus = ExerciseUtil.checkAnswerIsRight(mModel);
       
       if(!mModel.isDone()){
          
           return ;
       }
        sureAnswer.setVisibility(View.GONE);
        if (answerStatus == 1) {
            mRightView.setVisibility(View.VISIBLE);
            mWrongView.setVisibility(View.GONE);
            mBfView.setVisibility(View.GONE);
        } else if (answerStatus == -1) {
            mRightView.setVisibility(View.GONE);
            mWrongView.setVisibility(View.VISIBLE);
            mBfView.setVisibility(View.GONE);
        } else {
            mRightView.setVisibility(View.GONE);
            mWrongView.setVisibility(View.GONE);
            mBfView.setVisibility(View.VISIBLE);
        }
        answerListView.setEnabled(false);
        analyseLinear.setVisibility(View.VISIBLE);
        String rightAnswer = mModel.getRightAnswer() == null ? ""
                : mModel.getRightAnswer();
        rightAnswerText.setText(rightAnswer);
        if (!TextUtils.isEmpty(mModel.getAnalysisContent())) {
            String analyse = mModel.getAnalysisContent() == null ? ""
                    : mModel.getAnalysisContent();
            ExamUtil.setHtmlText(analyseText, analyse);
            exam_detail_base_analyse.setVisibility(View.VISIBLE);
        } else {
            exam_detail_base_analyse.setVisibility(View.GONE);
        }
        // Only a wrong answer (-1) or a status of 0 scrolls down to the analysis; a correct answer
        // leaves the page where it is.
        if(answerStatus==-1||answerStatus==0) {
            // Scroll to the analysis once layout has settled
            new Handler().postDelayed(runnable, 200);
        }
    }
    /**
     * Scrolls so the analysis block's top offset within its parent becomes the scroll view's
     * vertical position.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mScrollView.scrollTo(0,analyseLinear.getTop());
        }
    };

}
