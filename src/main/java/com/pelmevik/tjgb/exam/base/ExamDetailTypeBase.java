/*
 * Base page for one exam question. newInstance asks the factory for the subclass matching the
 * question type and packs model, position, show-answer flag and exam form into the arguments.
 * onCreateView reads them back, renders the numbered question with a colored type prefix, and lets
 * the subclass supply the option adapter and click listener. It also fills the answer and analysis
 * block when answers are shown and wires a button that reports the question to the server. Audio
 * and video positions are saved when the page is hidden or paused, and restored when it becomes
 * visible again.
 */
package com.pelmevik.tjgb.exam.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.ui.AudioController;
import com.pelmevik.tjgb.common.ui.VideoController;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public abstract class ExamDetailTypeBase extends Fragment {
    /**
     * Request code for a full-screen video activity; onActivityResult reads the returned position
     * and playing state only for this code.
     */
    public static final int REQUEST_VIDEO_FULL = 1;

    /**
     * Set in onCreateView from getListAdapter, after the model and flags have been read.
     */
    protected BaseAdapter mAdapter;
    protected boolean mShowAnswer; // 显示答案
    protected int mExamForm; //考试形式
    protected ResQuestion mModel;
    private TextView tvSubmitWrong;
    private LinearLayout llSubmitWrong;
    private VideoController mVideoController;
    private AudioController mAudioController;
    private int mAudioPosition;
    private int mVideoPosition;
    /**
     * Set from the full-screen video result and cleared once playback is resumed, so each result
     * restarts the video at most once.
     */
    private boolean mVideoPlaying = false;
    public static ExamDetailTypeBase newInstance(ExamDetailFactory factory,
                                                 int position,
                                                 ResQuestion model,
                                                 int examForm) {
        // The model's question type, not examForm, picks the subclass. An unknown type makes the
        // factory return null, and the setArguments call below then throws.
        ExamDetailTypeBase fragment = factory.createExamFragment(model.getQuestionType());
        Bundle args = new Bundle();
        // ResQuestion must be Serializable to be stored this way.
        args.putSerializable("model", model);
        args.putInt("position", position);
        args.putBoolean("showAnswer", factory.getShowAnswer());
        args.putInt("examForm", examForm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_detail_base, container, false);
        // 获取当前页数
        int index = getArguments().getInt("position");
        // All arguments are read before getListAdapter and setAnswer run, because both depend on
        // mModel, mShowAnswer and mExamForm.
        mShowAnswer = getArguments().getBoolean("showAnswer");
        mModel = (ResQuestion) getArguments().getSerializable("model");
        mExamForm = getArguments().getInt("examForm");
        //设置题目，解析
        TextView textView = view.findViewById(R.id.exam_detail_base_question);
        // Takes the first two characters of the type name, so "ABCD" becomes "[AB] ". A name
        // shorter than two characters throws StringIndexOutOfBoundsException.
        String s = "[" +
                mModel.getQuestionTypeStr().substring(0,2)+
                "] ";
        if(ExamDetailFactory.EXAM_TYPE_ASK==mExamForm){
            s = "[" +
                    mModel.getQuestionTypeStr().substring(0,2)+
                    "] ";
        }
        // Position 0 yields question text starting "1、" after the prefix.
        setQuestion(textView, s, (index + 1) + "、" + mModel.getText());
        // 设置选项
        ListView listView = view.findViewById(R.id.exam_detail_base_answer);
        mAdapter = getListAdapter();
        listView.setAdapter(mAdapter);
        tvSubmitWrong = view.findViewById(R.id.tv_submit_wrong);
        llSubmitWrong = view.findViewById(R.id.ll_submit_wrong);
        listView.setOnItemClickListener(getOnItemListener());
        // 设置是否显示答案
        setAnswer(listView, view);
        // The report row appears only when the question has a source type, which the report
        // request sends as its type parameter.
        if (mModel.getQuFromType() != null) {
            llSubmitWrong.setVisibility(View.VISIBLE);
        } else {
            llSubmitWrong.setVisibility(View.GONE);
        }
        // An exam form of 3 hides the row even when a source type exists.
        if(3==mExamForm){
            llSubmitWrong.setVisibility(View.GONE);
        }
        tvSubmitWrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发送请求
                // 请求参数
                RequestParams params = new RequestParams();
                params.put("quId", mModel.getId());
                params.put("type", mModel.getQuFromType());
                // Both failure callbacks are empty, so a failed request leaves the button as it
                // was and shows nothing to the user.
                RestClient.post(getActivity(),
                        "phone/common/fadeQu", params, new JsonHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode,
                                                  Header[] headers, JSONObject response) {
                                try {
                                    // The button is restyled only when "success" is true; a
                                    // missing key throws, is caught, and leaves the
                                    // button unchanged.
                                    if (response.getBoolean("success")) {
                                        // getResources throws if the fragment has detached before
                                        // the reply arrives; the catch below absorbs that as well.
                                        tvSubmitWrong.setTextColor(getResources().getColor(R.color.title_textColor));
                                        tvSubmitWrong.setBackgroundResource(R.drawable.active_enable_bg);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode,
                                                  Header[] headers, String responseString,
                                                  Throwable throwable) {
                            }

                            @Override
                            public void onFailure(int statusCode,
                                                  Header[] headers, Throwable throwable,
                                                  JSONObject errorResponse) {
                            }

                        });
            }
        });

        return view;
    }

    private void setQuestion(TextView textView, String type, String question) {
        // The font tag colors only the type prefix; the question text follows it outside the tag.
        String s ="<font color=\"#8db20a\">"+type+"</font>";
        ExamUtil.setHtmlText(textView,s+question);
    }

    /**
     * 设置答案
     */
    private void setAnswer(ListView listView, View rootView) {
        LinearLayout linear = rootView.findViewById(R.id.exam_detail_base_analyseLinear);
        if (mShowAnswer) {
            // The option list is disabled while answers are shown, so choices cannot change on a
            // review page.
            listView.setEnabled(false);

            TextView tvScore = rootView.findViewById(R.id.exam_detail_base_myScore);
            String score = String.valueOf(mModel.getGetScore());
            tvScore.setText("该题得分："+score);
            // The score is hidden when the exam form equals the subjective-question code 5.
            if(ExamDetailFactory.EXAM_TYPE_ASK==mExamForm){
                tvScore.setVisibility(View.GONE);
            }

            TextView tvMyAnswer = rootView.findViewById(R.id.exam_detail_base_myAnswer);
            // A null answer prints as an empty string after the label instead of "null".
            tvMyAnswer.setText("你的答案：" + (mModel.getMyAnswer() == null ? "" : mModel.getMyAnswer()));

            TextView tvRightAnswer = rootView.findViewById(R.id.exam_detail_base_rightAnswer);
            tvRightAnswer.setText("正确答案：" + (mModel.getRightAnswer() == null ? "" : mModel.getRightAnswer()));

            // 解析
            TextView textView = rootView.findViewById(R.id.exam_detail_base_analyse);
            // Without analysis content the analysis TextView keeps whatever the layout gives it.
            if (!TextUtils.isEmpty(mModel.getAnalysisContent())) {
                String prefix = "试题解析：";
                ExamUtil.setHtmlText(textView, prefix + (mModel.getAnalysisContent() != null ? mModel.getAnalysisContent() : ""));
            }



        } else {
            // The whole analysis block is hidden only outside answer-review mode.
            linear.setVisibility(View.GONE);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A saved position of 0 is not restored, so media that never played is left where it
            // is.
            if (mAudioController != null && mAudioPosition > 0) {
                mAudioController.getAudioPlayer().seekTo(mAudioPosition);
            }
            if (mVideoController != null && mVideoPosition > 0) {
                mVideoController.getVideoPlayer().seekTo(mVideoPosition);
                if (mVideoPlaying) {
                    mVideoController.start();
                    // Clearing the flag stops later visibility changes from restarting the video
                    // again.
                    mVideoPlaying = false;
                }
            }
        } else {
            if (mAudioController != null) {
                mAudioController.pause();
                mAudioPosition = mAudioController.getAudioPlayer().getCurrentPosition();
            }
            if (mVideoController != null) {
                mVideoController.pause();
                mVideoPosition = mVideoController.getVideoPlayer().getCurrentPosition();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_VIDEO_FULL) {
            // These values take effect through the setUserVisibleHint(true) call in onResume,
            // which runs after onActivityResult when the page comes back to the front.
            mVideoPosition = data.getIntExtra("plugin.video.position", 0);
            mVideoPlaying = data.getBooleanExtra("plugin.video.playing", false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Routing resume and pause through setUserVisibleHint makes leaving the screen pause and
        // restore media the same way as paging away does.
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
     * Supplies the click handling for option rows; it is installed after the adapter in
     * onCreateView.
     */
    protected abstract AdapterView.OnItemClickListener getOnItemListener();

    /**
     * 隐藏软键盘
     */
    protected abstract void hideSoftInput();

    /**
     * 设置主体内容
     */
    protected abstract BaseAdapter getListAdapter();

    private void handlerMedia(View rootView){
    }
}
