/*
 * Shows a survey as a ViewPager with one page per question, loads it either through direct REST
 * calls (class-space mode, isSpace 1) or through the VotePresenter, and submits the answers back
 * the same way. Each load ends in a show callback that stores the questions in mModels and calls
 * initPager, so paging, validation and getMyAnswer all read that shared list. In special mode
 * (mIsSpecial 1), the Next button, page changes and submit apply fixed score-and-reason checks to
 * the first five or six questions. getMyAnswer builds the JSON answer array and, for special
 * surveys, sets mTotal, which submitText reads to decide whether a reason is needed.
 */
package com.pelmevik.tjgb.vote.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.exam.fragment.CourseExamGuideView;
import com.pelmevik.tjgb.substantiveClass.bean.OffSurveyDetail;
import com.pelmevik.tjgb.substantiveClass.bean.OffSurveyDetailAnswer;
import com.pelmevik.tjgb.substantiveClass.bean.OffSurveyDetailQu;
import com.pelmevik.tjgb.vote.VoteContract;
import com.pelmevik.tjgb.vote.activity.VoteDetailActivity;
import com.pelmevik.tjgb.vote.bean.Question;
import com.pelmevik.tjgb.vote.bean.QuestionOption;
import com.pelmevik.tjgb.vote.bean.SurveyDetail;
import com.pelmevik.tjgb.vote.model.VoteModel;
import com.pelmevik.tjgb.vote.other.VoteDetailTypeBase;
import com.pelmevik.tjgb.vote.presenter.VotePresenter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back, previous, next and submit buttons, and as the
 * VoteDetailView that the presenter is built with. Most state lives in fields that the load
 * callbacks fill and the click and page handlers read later.
 */
public class VoteDetailFragment extends Fragment implements View.OnClickListener, VoteContract.VoteDetailView {

    public static final String EXTRA_ANSWER = "vote.detail.showAnswer";
    private ViewPager mViewPager;

    private TextView mUpText;
    private TextView mNextText;
    private TextView mSubmitText;
    private TextView mIndexText;

    /**
     * Questions from the most recent show callback, in page order: page i shows mModels.get(i). It
     * stays null until a load succeeds, and the pager adapter, the validators and getMyAnswer all
     * index into it directly.
     */
    private List<Question> mModels;
    private VotePresenter mPresenter;

    /**
     * Overwritten with the id from the loaded SurveyDetail in showVoteDetailView and
     * showVoteDetailResultView, so a later submit uses the server's id rather than the intent
     * extra.
     */
    private Integer mSurveyId;
    private Integer mType;
    /**
     * Passed unchanged to the presenter and to each page. The page-change guard compares it with
     * 999: with that value, a "no" on the first question does not stop the user from moving to
     * later pages.
     */
    private int mFlag;
    private Integer mSubId;
    private Integer mIsMe;  // 0其它人的答卷, 1自己
    /**
     * Taken from the loaded data; 1 switches on the special rules in onClick, onPageSelected,
     * checkIsAnswerContent and getMyAnswer.
     */
    private int mIsSpecial; // 是否是特殊调查类型

    /**
     * True for read-only result viewing. In that mode the submit button is hidden and the
     * validators still block navigation, but they skip their toasts.
     */
    private boolean mIsShowAnswer;
    /**
     * Created lazily on the first showLoading and reused afterwards.
     */
    private ProgressLoadingDialog mProgress;

    /**
     * Weighted score total written by getMyAnswer, or -1 when checkIsAnswerContent finds a "no"
     * choice. submitText asks for a reason when the value is below 60 and not -1. Surveys that
     * never run the special scoring keep 0.0, which is below 60, so they also reach the reason
     * prompt.
     */
    private double mTotal = 0.0;
    /**
     * Reason text typed into submitText's dialog. It is kept so that the re-run of submitText can
     * send it, and it is reset to "" when no reason is required.
     */
    private String memo = "";

    /**
     * 1 selects the class ("space") survey endpoints in this class instead of the presenter.
     */
    private int isSpace = 0;
    private int classId = 0;
    /**
     * For class surveys in fill mode, only the value 1 lets the survey load; any other value shows
     * the "cannot view" toast.
     */
    private int canJoin = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_vote_main, container, false);

        view.findViewById(R.id.course_exam_back_text).setOnClickListener(this);

        // Missing extras fall back to 0 or false. The Integer fields are filled by autoboxing, so
        // they are never null here.
        mSurveyId = getActivity().getIntent().getIntExtra("surveyId", 0);
        mFlag = getActivity().getIntent().getIntExtra("flag", 0);
        mSubId = getActivity().getIntent().getIntExtra("subId", 0);
        mIsShowAnswer = getActivity().getIntent().getBooleanExtra("isShowAnswer", false);
        mType = getActivity().getIntent().getIntExtra("type", 0);
        mIsMe = getActivity().getIntent().getIntExtra("isMe", 0);
        isSpace = getActivity().getIntent().getIntExtra("isSpace", 0);
        classId = getActivity().getIntent().getIntExtra("classId", 0);
        canJoin = getActivity().getIntent().getIntExtra("canJoin", 0);

        mUpText = view.findViewById(R.id.course_exam_up_text);
        mUpText.setOnClickListener(this);

        mNextText = view.findViewById(R.id.course_exam_next_text);
        mNextText.setOnClickListener(this);

        mSubmitText = view.findViewById(R.id.course_exam_submit_text);
        mSubmitText.setOnClickListener(this);

        mIndexText = view.findViewById(R.id.course_exam_title_index);

        mViewPager = view.findViewById(R.id.course_exam_viewPager);

        VoteModel model = new VoteModel(getActivity());
        // The presenter gets this fragment as its view. This class implements showLoading,
        // showVoteDetailView, showVoteDetailResultView and afterVoteSubmit from that interface.
        mPresenter = new VotePresenter(model, this);
        // Class survey in result mode loads the saved answers. In fill mode it loads the survey
        // only when canJoin is 1. Otherwise it hides submit and shows a toast, and no data is
        // loaded, so the pager stays empty.
        if (isSpace == 1) {
            if (mIsShowAnswer) {
                // INVISIBLE keeps the button's layout space, unlike the GONE used in the
                // cannot-join branch.
                mSubmitText.setVisibility(View.INVISIBLE);
                getSpaceSurveyResult();
            } else {
                if (canJoin == 1) {
                    getSpaceSurveyDetail(classId);
                } else {
                    view.findViewById(R.id.course_exam_submit_text).setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "无法查看", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            if (mIsShowAnswer) {
                mSubmitText.setVisibility(View.INVISIBLE);
                // Result mode for regular surveys passes the isMe and subId extras so the
                // presenter can fetch a specific answer sheet.
                mPresenter.getSurveyDetailResult(mSurveyId, mType, mIsMe, mSubId, mFlag);
            } else {
                mPresenter.getSurveyDetail(mSurveyId, mType, mFlag);
            }
        }

        // Registered on the host activity for the "ACTION_SPECIAL" action. onDestroy unregisters
        // it, so these two calls must stay paired.
        IntentFilter filter = new IntentFilter("ACTION_SPECIAL");
        getActivity().registerReceiver(mNotificationReceiver, filter);


        // In class-survey fill mode, an extra button opens a second VoteDetailActivity for the
        // same classId with isShowAnswer true. That activity then takes the getSpaceSurveyResult
        // branch.
        if (isSpace == 1 && !mIsShowAnswer) {
            view.findViewById(R.id.course_exam_answer_text).setVisibility(View.VISIBLE);
            view.findViewById(R.id.course_exam_answer_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), VoteDetailActivity.class);
                    intent.putExtra("isSpace", 1);
                    intent.putExtra("classId", classId);
                    intent.putExtra("isShowAnswer", true);
                    getActivity().startActivity(intent);
                }
            });
        }
        return view;
    }

    /**
     * Fetches the saved class-survey answers for classId. Each question is marked setSpace(true)
     * before rendering. The data goes through showVoteDetailView, the same path as the fill form,
     * with the result-mode flags set in onCreateView.
     */
    public void getSpaceSurveyResult() {
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        RestClient.get(getActivity(), "client/entityClass/getBanJiSurveyResult", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                try {
                    // The "data" field is read as text and parsed by Jackson.
                    // FAIL_ON_UNKNOWN_PROPERTIES is off, so extra server fields do not stop
                    // parsing.
                    String str = response.getString("data");
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    SurveyDetail data = mapper.readValue(str, SurveyDetail.class);
                    List<Question> questions = data.getVotes();
                    for (Question question : questions) {
                        question.setSpace(true);
                    }
                    showVoteDetailView(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // JsonHttpResponseHandler calls this overload when the failed body is not JSON and the
            // next one when it is. Both hand the status to RestClient.doResponseError.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                RestClient.doResponseError(statusCode, throwable.getMessage(), getActivity());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                RestClient.doResponseError(statusCode, errorResponse, getActivity());
            }
        });
    }

    /**
     * Loads the class survey to fill in. The classId parameter hides the field of the same name;
     * onCreateView passes the field in.
     */
    public void getSpaceSurveyDetail(Integer classId) {
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        RestClient.get(getActivity(), "client/entityClass/getBanJiSurvey", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                try {
                    String str = response.getString("data");
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    SurveyDetail data = mapper.readValue(str, SurveyDetail.class);
                    // Unlike the result load, questions are not marked as space questions here.
                    showVoteDetailView(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                RestClient.doResponseError(statusCode, throwable.getMessage(), getActivity());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                RestClient.doResponseError(statusCode, errorResponse, getActivity());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_exam_back_text:
                getActivity().finish();
                break;
            case R.id.course_exam_up_text:
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                break;
            case R.id.course_exam_next_text:
                // Regular surveys skip straight to the page advance at the end. Special surveys
                // must first pass the checks for the page being left.
                if (mIsSpecial == 1) {
                    //特殊调查
                    Question q1 = mModels.get(0);
                    if (mViewPager.getCurrentItem() == 0 && q1.getCheckBox() == 0) {
                        List<QuestionOption> options = q1.getVoteanswers();
                        int isS = -1;//-1：未选；0：是；1：否
                        for (int i = 0; i < options.size(); i++) {
                            if (options.get(i).isChecked()) {
                                isS = i;
                            }
                        }
                        if (isS == -1) {
                            if (!mIsShowAnswer) {
                                Toast.makeText(getActivity(), "请选择答案才可以继续做题！", Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                        // Choosing the option at index 1 ends the special survey on page one. Next
                        // is refused in both fill and result mode, with a different toast for
                        // each.
                        if (isS == 1) {//选否
                            if (!mIsShowAnswer) {
                                Toast.makeText(getActivity(), "您已经选择否，请输入理由提交答案！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "您已经选择否，不可以查看其它题目！", Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                    }

                    // The survey layout is picked by its length. Five questions have scored
                    // questions at pages 1 to 3; other lengths have them at pages 1 to 4. Each
                    // block below acts only when the current page matches its index.
                    int size = mModels.size();
                    if (size == 5) {
                        Question q2 = mModels.get(1);
                        List<QuestionOption> sList2 = q2.getSpecialOption();
                        // Set to 1 if any reason option of question 2 is checked. It is computed
                        // on every click but only used when page 1 is current.
                        int isSelect = 0;
                        for (int i = 0; i < sList2.size(); i++) {
                            if (sList2.get(i).isChecked()) {
                                isSelect = 1;
                            }
                        }
                        // A scored page can't be left without a score. In result mode the toast is
                        // skipped but navigation is still blocked.
                        if (mViewPager.getCurrentItem() == 1) {
                            if (TextUtils.isEmpty(q2.getuAnswer())) {
                                if (!mIsShowAnswer) {
                                    Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                }
                                return;
                            }
                        }
                        if (mViewPager.getCurrentItem() == 1) {
                            // The sub-60 rule has two forms. With no reason options, the typed
                            // answerContent is required. With options, at least one must be
                            // checked. Example: score "55", reasonStr "A,B", nothing checked gives
                            // the "select a reason" toast; score "75" passes either way.
                            if (TextUtils.isEmpty(q2.getReasonStr())) {//无理由输入框，判断60分以下必须填写理由
                                // Double.valueOf parses the score as a decimal, so "59.5" still
                                // counts as below 60.
                                if (TextUtils.isEmpty(q2.getuAnswerContent()) && Double.valueOf(q2.getuAnswer()) < 60) {
                                    if (!mIsShowAnswer) {
                                        Toast.makeText(getActivity(), "请输入理由", Toast.LENGTH_SHORT).show();
                                    }
                                    return;
                                }
                            } else {
                                if ((TextUtils.isEmpty(q2.getuAnswer()) || Double.valueOf(q2.getuAnswer()) < 60) && isSelect == 0) {
                                    if (!mIsShowAnswer) {
                                        if (TextUtils.isEmpty(q2.getuAnswer())) {
                                            Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(getActivity(), "请选择不合标准的理由！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    return;
                                }
                            }
                        }


                        // Same check as for question 2, applied to question 3 on page 2.
                        Question q3 = mModels.get(2);
                        List<QuestionOption> sList3 = q3.getSpecialOption();
                        int isSelect3 = 0;
                        for (int i = 0; i < sList3.size(); i++) {
                            if (sList3.get(i).isChecked()) {
                                isSelect3 = 1;
                            }
                        }
                        if (mViewPager.getCurrentItem() == 2) {
                            if (TextUtils.isEmpty(q3.getuAnswer())) {
                                if (!mIsShowAnswer) {
                                    Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                }
                                return;
                            }
                        }
                        if (mViewPager.getCurrentItem() == 2) {
                            if (TextUtils.isEmpty(q3.getReasonStr())) {//无理由输入框，判断60分以下必须填写理由
                                if (TextUtils.isEmpty(q3.getuAnswerContent()) && Double.valueOf(q3.getuAnswer()) < 60) {
                                    if (!mIsShowAnswer) {
                                        Toast.makeText(getActivity(), "请输入理由", Toast.LENGTH_SHORT).show();
                                    }
                                    return;
                                }
                            } else {
                                if ((TextUtils.isEmpty(q3.getuAnswer()) || Double.valueOf(q3.getuAnswer()) < 60) && isSelect3 == 0) {
                                    if (!mIsShowAnswer) {
                                        if (TextUtils.isEmpty(q3.getuAnswer())) {
                                            Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(getActivity(), "请选择不合标准的理由！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    return;
                                }
                            }
                        }


                        // Same check applied to question 4 on page 3. For five-question surveys
                        // this is the last scored page; page 4 holds the free-text question,
                        // checked only at submit.
                        Question q4 = mModels.get(3);
                        List<QuestionOption> sList4 = q4.getSpecialOption();
                        int isSelec4 = 0;
                        for (int i = 0; i < sList4.size(); i++) {
                            if (sList4.get(i).isChecked()) {
                                isSelec4 = 1;
                            }
                        }
                        if (mViewPager.getCurrentItem() == 3) {
                            if (TextUtils.isEmpty(q4.getuAnswer())) {
                                if (!mIsShowAnswer) {
                                    Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                }
                                return;
                            }
                        }
                        if (mViewPager.getCurrentItem() == 3) {
                            if (TextUtils.isEmpty(q4.getReasonStr())) {//无理由输入框，判断60分以下必须填写理由
                                if (TextUtils.isEmpty(q4.getuAnswerContent()) && Double.valueOf(q4.getuAnswer()) < 60) {
                                    if (!mIsShowAnswer) {
                                        Toast.makeText(getActivity(), "请输入理由", Toast.LENGTH_SHORT).show();
                                    }
                                    return;
                                }
                            } else {
                                if ((TextUtils.isEmpty(q4.getuAnswer()) || Double.valueOf(q4.getuAnswer()) < 60) && isSelec4 == 0) {
                                    if (!mIsShowAnswer) {
                                        if (TextUtils.isEmpty(q4.getuAnswer())) {
                                            Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(getActivity(), "请选择不合标准的理由！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    return;
                                }
                            }
                        }
                    } else {

                        // Six-question layout: the same checks run for questions 2 to 5 on pages 1
                        // to 4.
                        Question q2 = mModels.get(1);
                        List<QuestionOption> sList2 = q2.getSpecialOption();
                        int isSelect = 0;
                        for (int i = 0; i < sList2.size(); i++) {
                            if (sList2.get(i).isChecked()) {
                                isSelect = 1;
                            }
                        }
                        if (mViewPager.getCurrentItem() == 1) {
                            if (TextUtils.isEmpty(q2.getuAnswer())) {
                                if (!mIsShowAnswer) {
                                    Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                }
                                return;
                            }
                        }
                        if (mViewPager.getCurrentItem() == 1) {
                            if (TextUtils.isEmpty(q2.getReasonStr())) {//无理由输入框，判断60分以下必须填写理由
                                if (TextUtils.isEmpty(q2.getuAnswerContent()) && Double.valueOf(q2.getuAnswer()) < 60) {
                                    if (!mIsShowAnswer) {
                                        Toast.makeText(getActivity(), "请输入理由", Toast.LENGTH_SHORT).show();
                                    }
                                    return;
                                }
                            } else {
                                if ((TextUtils.isEmpty(q2.getuAnswer()) || Double.valueOf(q2.getuAnswer()) < 60) && isSelect == 0) {
                                    if (!mIsShowAnswer) {
                                        if (TextUtils.isEmpty(q2.getuAnswer())) {
                                            Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(getActivity(), "请选择不合标准的理由！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    return;
                                }
                            }
                        }


                        Question q3 = mModels.get(2);
                        List<QuestionOption> sList3 = q3.getSpecialOption();
                        int isSelect3 = 0;
                        for (int i = 0; i < sList3.size(); i++) {
                            if (sList3.get(i).isChecked()) {
                                isSelect3 = 1;
                            }
                        }
                        if (mViewPager.getCurrentItem() == 2) {
                            if (TextUtils.isEmpty(q3.getuAnswer())) {
                                if (!mIsShowAnswer) {
                                    Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                }
                                return;
                            }
                        }
                        if (mViewPager.getCurrentItem() == 2) {
                            if (TextUtils.isEmpty(q3.getReasonStr())) {//无理由输入框，判断60分以下必须填写理由
                                if (TextUtils.isEmpty(q3.getuAnswerContent()) && Double.valueOf(q3.getuAnswer()) < 60) {
                                    if (!mIsShowAnswer) {
                                        Toast.makeText(getActivity(), "请输入理由", Toast.LENGTH_SHORT).show();
                                    }
                                    return;
                                }
                            } else {
                                if ((TextUtils.isEmpty(q3.getuAnswer()) || Double.valueOf(q3.getuAnswer()) < 60) && isSelect3 == 0) {
                                    if (!mIsShowAnswer) {
                                        if (TextUtils.isEmpty(q3.getuAnswer())) {
                                            Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(getActivity(), "请选择不合标准的理由！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    return;
                                }
                            }
                        }


                        Question q4 = mModels.get(3);
                        List<QuestionOption> sList4 = q4.getSpecialOption();
                        int isSelec4 = 0;
                        for (int i = 0; i < sList4.size(); i++) {
                            if (sList4.get(i).isChecked()) {
                                isSelec4 = 1;
                            }
                        }
                        if (mViewPager.getCurrentItem() == 3) {
                            if (TextUtils.isEmpty(q4.getuAnswer())) {
                                if (!mIsShowAnswer) {
                                    Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                }
                                return;
                            }
                        }
                        if (mViewPager.getCurrentItem() == 3) {
                            if (TextUtils.isEmpty(q4.getReasonStr())) {//无理由输入框，判断60分以下必须填写理由
                                if (TextUtils.isEmpty(q4.getuAnswerContent()) && Double.valueOf(q4.getuAnswer()) < 60) {
                                    if (!mIsShowAnswer) {
                                        Toast.makeText(getActivity(), "请输入理由", Toast.LENGTH_SHORT).show();
                                    }
                                    return;
                                }
                            } else {
                                if ((TextUtils.isEmpty(q4.getuAnswer()) || Double.valueOf(q4.getuAnswer()) < 60) && isSelec4 == 0) {
                                    if (!mIsShowAnswer) {
                                        if (TextUtils.isEmpty(q4.getuAnswer())) {
                                            Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(getActivity(), "请选择不合标准的理由！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    return;
                                }
                            }
                        }


                        // The fifth question is scored only in this layout. The sixth, free-text
                        // question is checked at submit by checkIsAnswerContent.
                        Question q5 = mModels.get(4);
                        List<QuestionOption> sList5 = q5.getSpecialOption();
                        int isSelec5 = 0;
                        for (int i = 0; i < sList5.size(); i++) {
                            if (sList5.get(i).isChecked()) {
                                isSelec5 = 1;
                            }
                        }
                        if (mViewPager.getCurrentItem() == 4) {
                            if (TextUtils.isEmpty(q5.getuAnswer())) {
                                if (!mIsShowAnswer) {
                                    Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                }
                                return;
                            }
                        }
                        if (mViewPager.getCurrentItem() == 4) {
                            if (TextUtils.isEmpty(q5.getReasonStr())) {//无理由输入框，判断60分以下必须填写理由
                                if (TextUtils.isEmpty(q5.getuAnswerContent()) && Double.valueOf(q5.getuAnswer()) < 60) {
                                    if (!mIsShowAnswer) {
                                        Toast.makeText(getActivity(), "请输入理由", Toast.LENGTH_SHORT).show();
                                    }
                                    return;
                                }
                            } else {
                                if ((TextUtils.isEmpty(q5.getuAnswer()) || Double.valueOf(q5.getuAnswer()) < 60) && isSelec5 == 0) {
                                    if (!mIsShowAnswer) {
                                        if (TextUtils.isEmpty(q5.getuAnswer())) {
                                            Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(getActivity(), "请选择不合标准的理由！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    return;
                                }
                            }
                        }
                    }

                }
                // Reached only when no check above returned.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                break;
            case R.id.course_exam_submit_text:
                // Special surveys must pass checkIsAnswerContent, which shows its own toasts.
                // Regular surveys can still be sent incomplete after the user confirms in the
                // dialog.
                if (mIsSpecial == 1) {
                    if (checkIsAnswerContent()) {
                        submitText();
                    }
                } else {
                    if (checkIsAnswer()) {
                        submitText();
                    } else {
                        AlertDialog.Builder dHelper = new AlertDialog.Builder(getActivity());
                        dHelper.setCustomTitle(DialogCustomTitle.getCustomTitle(getActivity(), "提示"));
                        dHelper.setMessage("您还有试题未完成，建议滑动页面，继续答题？");
                        // "Continue" has no listener, so the dialog just closes and the user stays
                        // on the current page.
                        dHelper.setNegativeButton("继续", null);
                        dHelper.setPositiveButton("提交", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitText();
                            }
                        });
                        dHelper.show();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Posts the JSON answer array with classId. On success it closes this screen and reopens the
     * same class survey in result mode. On failure, the server's own message is shown.
     */
    public void saveSpaceSurveyAnswer(String json) {
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        params.put("answers", json);

        RestClient.post(getActivity(), "phone/eclass/submitBanJiSurvey", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    // On failure, the toast shows the server's message instead.
                    Toast.makeText(getActivity(), success ? "已提交" : message, Toast.LENGTH_SHORT).show();
                    if (success) {
                        // finish only schedules the close, so getActivity still returns the
                        // activity for the result-mode launch that follows.
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(), VoteDetailActivity.class);
                        intent.putExtra("isSpace", 1);
                        intent.putExtra("classId", classId);
                        intent.putExtra("isShowAnswer", true);
                        getActivity().startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                RestClient.doResponseError(statusCode, throwable.getMessage(), getActivity());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                RestClient.doResponseError(statusCode, errorResponse, getActivity());
            }
        });
    }

    /**
     * Checks score ranges, builds the answer JSON and sends it either to the class endpoint or
     * through the presenter. Regular surveys scoring under 60 need a reason first; the reason
     * dialog calls this method again once text is entered.
     */
    private void submitText() {

        //先验证填写的数值范围是否符合
        for (Question course : mModels) {
            // The range check applies only to class surveys, to questions of type 2 whose
            // scoreFlag is 1 and whose answer is not empty. Example: orderIndex 2 with range 0 to
            // 10 and answer 12 stops with the toast for question 3, range "0~10".
            if (course.getCheckBox() == 2) {
                if (isSpace == 1) {
                    if (course.getScoreFlag() != null && course.getCheckBox() == 2 && course.getScoreFlag() == 1) {
                        if (course.getuAnswer() != null && course.getuAnswer().length() > 0) {
                            // Integer.valueOf is used here, so the score must be a whole number.
                            int score = Integer.valueOf(course.getuAnswer());
                            if (score > course.getMaxScore() || score < course.getMinScore()) {
                                Toast.makeText(getActivity(), "第" + (course.getOrderIndex() + 1) + "题：分数范围：" + course.getMinScore() + "~" + course.getMaxScore() + "分", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Must run before the mTotal check below: for special surveys, getMyAnswer is what sets
        // mTotal and copies reason text into the questions.
        String answer = getMyAnswer();
        if (isSpace == 1) {
            saveSpaceSurveyAnswer(answer);
        } else {
            // -1 marks a special survey answered "no", which never needs a memo. Example: total
            // 45.5 with an empty memo opens the dialog. Typing "x" and pressing OK re-runs this
            // method, which sends memo "x". Confirming with empty text shows the dialog again.
            if (mTotal < 60 && mTotal != -1) {
                if (memo == null || memo.length() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("输入理由");
                    final EditText input = new EditText(getActivity());
                    builder.setView(input);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            memo = input.getText().toString();
                            submitText();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel sends nothing and leaves memo unchanged.
                            dialog.cancel();
                        }
                    });
                    builder.show();
                } else {
                    mPresenter.saveSurveyAnswer(mSubId, mSurveyId, answer, mType, mFlag, memo);
                }
            } else {
                // Clearing memo here means a reason from an earlier attempt is not reused once the
                // total reaches 60.
                memo = "";
                mPresenter.saveSurveyAnswer(mSubId, mSurveyId, answer, mType, mFlag, "");
            }

        }
    }

    /**
     * Returns false at the first unanswered question. Types 0 and 1 need a checked option; types 2
     * and 3 need a non-empty uAnswer. Other types are not checked, and a null or empty list counts
     * as fully answered.
     */
    private boolean checkIsAnswer() {
        if (mModels != null && mModels.size() > 0) {
            for (Question course : mModels) {
                int type = course.getCheckBox();
                if (type == 0 || type == 1) {
                    boolean isAnswer = false;
                    for (QuestionOption answr : course.getVoteanswers()) {
                        if (answr.isChecked()) {
                            isAnswer = true;
                        }
                    }
                    if (!isAnswer) {
                        return false;
                    }
                    continue;
                } else if (type == 2) {
                    String str = course.getuAnswer();
                    if (TextUtils.isEmpty(str)) {
                        return false;
                    }
                } else if (type == 3 && TextUtils.isEmpty(course.getuAnswer())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Validation for special surveys, with a toast naming the first problem found. First, every
     * single-choice question needs a choice, and a "no" needs typed reason content. Then, if the
     * first question is answered "yes", the fixed score pages and the final free-text question are
     * checked.
     */
    private boolean checkIsAnswerContent() {
        if (mModels != null && mModels.size() > 0) {
            boolean isNo = false;
            for (Question course : mModels) {
                int type = course.getCheckBox();
                if (type == 0) {
                    List<QuestionOption> optionsT = course.getVoteanswers();
                    int isS = -1;//-1：未选；0：是；1：否
                    for (int i = 0; i < optionsT.size(); i++) {
                        if (optionsT.get(i).isChecked()) {
                            isS = i;
                        }
                    }
                    if (isS == -1) {
                        if (!mIsShowAnswer) {
                            Toast.makeText(getActivity(), "您还有题目未答，请继续答题！", Toast.LENGTH_SHORT).show();
                        }
                        return false;
                    }
                    if (isS == 1) {
                        // Sets the -1 marker before the reason check, so it is already in place
                        // when getMyAnswer and submitText run after a passing check.
                        mTotal = -1;
                        if (TextUtils.isEmpty(course.getuAnswerContent())) {
                            if (!mIsShowAnswer) {
                                Toast.makeText(getActivity(), "您已经选择否，请输入理由提交答案！", Toast.LENGTH_SHORT).show();
                            }
                            return false;
                        }
                        // After a "no", later type 3 questions may stay empty. Questions before it
                        // in the list are still checked.
                        isNo = true;
                    }
                } else if (type == 3 && !isNo && TextUtils.isEmpty(course.getuAnswer())) {
                    if (!mIsShowAnswer) {
                        Toast.makeText(getActivity(), "您还有题目未答，请继续答题！", Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            }


            // Re-reads the first question's choice. If it is "no" (index 1), the score checks are
            // skipped and the method returns true.
            if (mIsSpecial == 1) {
                List<QuestionOption> options = mModels.get(0).getVoteanswers();
                int isS = -1;//-1：未选；0：是；1：否
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i).isChecked()) {
                        isS = i;
                    }
                }
                if (isS == 0) {
                    int size = mModels.size();
                    // Five questions: questions 2 to 4 get the same score and reason checks as the
                    // Next button, and question 5 must have text.
                    if (size == 5) {
                        Question course = mModels.get(1);
                        List<QuestionOption> sList2 = course.getSpecialOption();
                        int isSelect = 0;
                        for (int i = 0; i < sList2.size(); i++) {
                            if (sList2.get(i).isChecked()) {
                                isSelect = 1;
                            }
                        }
                        if (TextUtils.isEmpty(course.getuAnswer())) {
                            if (!mIsShowAnswer) {
                                Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                            }
                            return false;
                        }

                        if (TextUtils.isEmpty(course.getReasonStr())) {//无理由输入框，判断60分以下必须填写理由
                            if (TextUtils.isEmpty(course.getuAnswerContent()) && Double.valueOf(course.getuAnswer()) < 60) {
                                if (!mIsShowAnswer) {
                                    Toast.makeText(getActivity(), "请输入理由", Toast.LENGTH_SHORT).show();
                                }
                                return false;
                            }
                        } else {
                            if ((TextUtils.isEmpty(course.getuAnswer()) || Double.valueOf(course.getuAnswer()) < 60) && isSelect == 0) {
                                if (!mIsShowAnswer) {
                                    if (TextUtils.isEmpty(course.getuAnswer())) {
                                        Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getActivity(), "请选择不合标准的理由！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                return false;
                            }
                        }


                        Question course3 = mModels.get(2);
                        List<QuestionOption> sList3 = course3.getSpecialOption();
                        int isSelect3 = 0;
                        for (int i = 0; i < sList3.size(); i++) {
                            if (sList3.get(i).isChecked()) {
                                isSelect3 = 1;
                            }
                        }
                        if (TextUtils.isEmpty(course3.getuAnswer())) {
                            if (!mIsShowAnswer) {
                                Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                            }
                            return false;
                        }

                        if (TextUtils.isEmpty(course3.getReasonStr())) {//无理由输入框，判断60分以下必须填写理由
                            if (TextUtils.isEmpty(course3.getuAnswerContent()) && Double.valueOf(course3.getuAnswer()) < 60) {
                                if (!mIsShowAnswer) {
                                    Toast.makeText(getActivity(), "请输入理由", Toast.LENGTH_SHORT).show();
                                }
                                return false;
                            }
                        } else {
                            if ((TextUtils.isEmpty(course3.getuAnswer()) || Double.valueOf(course3.getuAnswer()) < 60) && isSelect3 == 0) {
                                if (!mIsShowAnswer) {
                                    if (TextUtils.isEmpty(course3.getuAnswer())) {
                                        Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getActivity(), "请选择不合标准的理由！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                return false;
                            }
                        }

                        Question course4 = mModels.get(3);
                        List<QuestionOption> sList4 = course4.getSpecialOption();
                        int isSelect4 = 0;
                        for (int i = 0; i < sList4.size(); i++) {
                            if (sList4.get(i).isChecked()) {
                                isSelect4 = 1;
                            }
                        }
                        if (TextUtils.isEmpty(course4.getuAnswer())) {
                            if (!mIsShowAnswer) {
                                Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                            }
                            return false;
                        }

                        if (TextUtils.isEmpty(course4.getReasonStr())) {//无理由输入框，判断60分以下必须填写理由
                            if (TextUtils.isEmpty(course4.getuAnswerContent()) && Double.valueOf(course4.getuAnswer()) < 60) {
                                if (!mIsShowAnswer) {
                                    Toast.makeText(getActivity(), "请输入理由", Toast.LENGTH_SHORT).show();
                                }
                                return false;
                            }
                        } else {
                            if ((TextUtils.isEmpty(course4.getuAnswer()) || Double.valueOf(course4.getuAnswer()) < 60) && isSelect4 == 0) {
                                if (!mIsShowAnswer) {
                                    if (TextUtils.isEmpty(course4.getuAnswer())) {
                                        Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getActivity(), "请选择不合标准的理由！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                return false;
                            }
                        }

                        Question course5 = mModels.get(4);
                        // isS is 0 in this branch, so only the empty text decides.
                        if (TextUtils.isEmpty(course5.getuAnswer()) && isS == 0) {
                            if (!mIsShowAnswer) {
                                Toast.makeText(getActivity(), "请输入课程印象！", Toast.LENGTH_SHORT).show();
                            }
                            return false;
                        }
                    } else {
                        // Any other length is checked as six questions: questions 2 to 5 are
                        // scored and question 6 must have text. A shorter list than six makes
                        // get(5) throw.
                        Question course2 = mModels.get(1);
                        List<QuestionOption> sList2 = course2.getSpecialOption();
                        int isSelect = 0;
                        for (int i = 0; i < sList2.size(); i++) {
                            if (sList2.get(i).isChecked()) {
                                isSelect = 1;
                            }
                        }
                        if (TextUtils.isEmpty(course2.getuAnswer())) {
                            if (!mIsShowAnswer) {
                                Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                            }
                            return false;
                        }

                        if (TextUtils.isEmpty(course2.getReasonStr())) {//无理由输入框，判断60分以下必须填写理由
                            if (TextUtils.isEmpty(course2.getuAnswerContent()) && Double.valueOf(course2.getuAnswer()) < 60) {
                                if (!mIsShowAnswer) {
                                    Toast.makeText(getActivity(), "请输入理由", Toast.LENGTH_SHORT).show();
                                }
                                return false;
                            }
                        } else {
                            if ((TextUtils.isEmpty(course2.getuAnswer()) || Double.valueOf(course2.getuAnswer()) < 60) && isSelect == 0) {
                                if (!mIsShowAnswer) {
                                    if (TextUtils.isEmpty(course2.getuAnswer())) {
                                        Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getActivity(), "请选择不合标准的理由！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                return false;
                            }
                        }

                        Question course3 = mModels.get(2);
                        List<QuestionOption> sList3 = course3.getSpecialOption();
                        int isSelect3 = 0;
                        for (int i = 0; i < sList3.size(); i++) {
                            if (sList3.get(i).isChecked()) {
                                isSelect3 = 1;
                            }
                        }
                        if (TextUtils.isEmpty(course3.getuAnswer())) {
                            if (!mIsShowAnswer) {
                                Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                            }
                            return false;
                        }

                        if (TextUtils.isEmpty(course3.getReasonStr())) {//无理由输入框，判断60分以下必须填写理由
                            if (TextUtils.isEmpty(course3.getuAnswerContent()) && Double.valueOf(course3.getuAnswer()) < 60) {
                                if (!mIsShowAnswer) {
                                    Toast.makeText(getActivity(), "请输入理由", Toast.LENGTH_SHORT).show();
                                }
                                return false;
                            }
                        } else {
                            if ((TextUtils.isEmpty(course3.getuAnswer()) || Double.valueOf(course3.getuAnswer()) < 60) && isSelect3 == 0) {
                                if (!mIsShowAnswer) {
                                    if (TextUtils.isEmpty(course3.getuAnswer())) {
                                        Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getActivity(), "请选择不合标准的理由！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                return false;
                            }
                        }

                        Question course4 = mModels.get(3);
                        List<QuestionOption> sList4 = course4.getSpecialOption();
                        int isSelect4 = 0;
                        for (int i = 0; i < sList4.size(); i++) {
                            if (sList4.get(i).isChecked()) {
                                isSelect4 = 1;
                            }
                        }
                        if (TextUtils.isEmpty(course4.getuAnswer())) {
                            if (!mIsShowAnswer) {
                                Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                            }
                            return false;
                        }

                        if (TextUtils.isEmpty(course4.getReasonStr())) {//无理由输入框，判断60分以下必须填写理由
                            if (TextUtils.isEmpty(course4.getuAnswerContent()) && Double.valueOf(course4.getuAnswer()) < 60) {
                                if (!mIsShowAnswer) {
                                    Toast.makeText(getActivity(), "请输入理由", Toast.LENGTH_SHORT).show();
                                }
                                return false;
                            }
                        } else {
                            if ((TextUtils.isEmpty(course4.getuAnswer()) || Double.valueOf(course4.getuAnswer()) < 60) && isSelect4 == 0) {
                                if (!mIsShowAnswer) {
                                    if (TextUtils.isEmpty(course4.getuAnswer())) {
                                        Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getActivity(), "请选择不合标准的理由！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                return false;
                            }
                        }

                        Question course5 = mModels.get(4);
                        List<QuestionOption> sList5 = course5.getSpecialOption();
                        int isSelect5 = 0;
                        for (int i = 0; i < sList5.size(); i++) {
                            if (sList5.get(i).isChecked()) {
                                isSelect5 = 1;
                            }
                        }
                        if (TextUtils.isEmpty(course5.getuAnswer())) {
                            if (!mIsShowAnswer) {
                                Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                            }
                            return false;
                        }

                        if (TextUtils.isEmpty(course5.getReasonStr())) {//无理由输入框，判断60分以下必须填写理由
                            if (TextUtils.isEmpty(course5.getuAnswerContent()) && Double.valueOf(course5.getuAnswer()) < 60) {
                                if (!mIsShowAnswer) {
                                    Toast.makeText(getActivity(), "请输入理由", Toast.LENGTH_SHORT).show();
                                }
                                return false;
                            }
                        } else {
                            if ((TextUtils.isEmpty(course5.getuAnswer()) || Double.valueOf(course5.getuAnswer()) < 60) && isSelect5 == 0) {
                                if (!mIsShowAnswer) {
                                    if (TextUtils.isEmpty(course5.getuAnswer())) {
                                        Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getActivity(), "请选择不合标准的理由！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                return false;
                            }
                        }

                        Question course6 = mModels.get(5);
                        if (TextUtils.isEmpty(course6.getuAnswer()) && isS == 0) {
                            if (!mIsShowAnswer) {
                                Toast.makeText(getActivity(), "请输入课程印象！", Toast.LENGTH_SHORT).show();
                            }
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Builds the pager from mModels, so a show callback must set mModels before calling this. The
     * page listener re-applies the special checks whenever a swipe lands on a page.
     */
    private void initPager() {
        mViewPager.setAdapter(new ExamPagerAdapter(getChildFragmentManager()));
        // Keeps up to three pages on each side alive instead of recreating them as the user
        // swipes.
        mViewPager.setOffscreenPageLimit(3);
        // Starting on page 1 and returning to page 0 after the listener is attached gives the
        // listener a change to page 0. Button visibility and the index label are then set by the
        // same code that handles swipes.
        mViewPager.setCurrentItem(1);

        if (mIsSpecial == 1) {
            // Special surveys start with the label "1/1" until the first choice is known;
            // onPageSelected and the broadcast receiver change it later.
            mIndexText.setText("1/1");
        } else {
            String text = "1/" + mViewPager.getAdapter().getCount();
            mIndexText.setText(text);
        }

        if (mViewPager.getAdapter().getCount() > 1) {
            mNextText.setVisibility(View.VISIBLE);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (mIsSpecial == 1) {
                    Question q1 = mModels.get(0);
                    if (q1.getCheckBox() == 0 && position > 0) {
                        List<QuestionOption> options = q1.getVoteanswers();
                        int isS = -1;//-1：未选；0：是；1：否
                        for (int i = 0; i < options.size(); i++) {
                            if (options.get(i).isChecked()) {
                                isS = i;
                            }
                        }
                        if (isS == -1) {
                            if (!mIsShowAnswer) {
                                Toast.makeText(getActivity(), "请选择答案才可以继续做题！", Toast.LENGTH_SHORT).show();
                            }
                            mViewPager.setCurrentItem(0);
                            return;
                        }
                        // A flag of 999 lets a "no" answer still page forward; the label and Next
                        // button updates below still apply.
                        if (isS == 1 && mFlag != 999) {
                            if (!mIsShowAnswer) {
                                Toast.makeText(getActivity(), "您已经选择否，请输入理由提交答案！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "您已经选择否，不可以查看其它题目！", Toast.LENGTH_SHORT).show();
                            }
                            mViewPager.setCurrentItem(0);
                            return;
                        }
                    }

                    if (position == 0) {
                        List<QuestionOption> options = q1.getVoteanswers();
                        int isS = -1;
                        for (int i = 0; i < options.size(); i++) {
                            if (options.get(i).isChecked()) {
                                isS = i;
                            }
                        }
                        // With "no" chosen, the label shows the survey as one page long.
                        if (isS == 1) {
                            mIndexText.setText("1/1");
                        } else {
                            String text = "1/" + mViewPager.getAdapter().getCount();
                            mIndexText.setText(text);
                        }
                    }

                    if (position == 1) {
                        String text = "2/" + mViewPager.getAdapter().getCount();
                        mIndexText.setText(text);
                    }

                    // Landing on pages 2 to 5 requires a score on the previous question; if it is
                    // missing, the pager goes back one page. Only the empty score is checked here;
                    // the sub-60 reason rules run on Next and at submit.
                    if (position == 2) {
                        String text = "3/" + mViewPager.getAdapter().getCount();
                        mIndexText.setText(text);
                        Question q2 = mModels.get(1);
                        List<QuestionOption> sList2 = q2.getSpecialOption();
                        int isS = 0;
                        for (int i = 0; i < sList2.size(); i++) {
                            if (sList2.get(i).isChecked()) {
                                isS = 1;
                            }
                        }
                        if (TextUtils.isEmpty(q2.getuAnswer())) {
                            if (!mIsShowAnswer) {
                                Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                            }
                            mViewPager.setCurrentItem(1);
                            return;
                        }
                    }

                    if (position == 3) {
                        String text = "4/" + mViewPager.getAdapter().getCount();
                        mIndexText.setText(text);
                        Question q3 = mModels.get(2);
                        List<QuestionOption> sList3 = q3.getSpecialOption();
                        int isS3 = 0;
                        for (int i = 0; i < sList3.size(); i++) {
                            if (sList3.get(i).isChecked()) {
                                isS3 = 1;
                            }
                        }
                        if (TextUtils.isEmpty(q3.getuAnswer())) {
                            if (!mIsShowAnswer) {
                                Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                            }
                            mViewPager.setCurrentItem(2);
                            return;
                        }
                    }

                    if (position == 4) {
                        String text = "5/" + mViewPager.getAdapter().getCount();
                        mIndexText.setText(text);
                        Question q4 = mModels.get(3);
                        List<QuestionOption> sList4 = q4.getSpecialOption();
                        int isS4 = 0;
                        for (int i = 0; i < sList4.size(); i++) {
                            if (sList4.get(i).isChecked()) {
                                isS4 = 1;
                            }
                        }
                        if (TextUtils.isEmpty(q4.getuAnswer())) {
                            if (!mIsShowAnswer) {
                                Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                            }
                            mViewPager.setCurrentItem(3);
                            return;
                        }
                    }

                    if (position == 5) {
                        String text = "6/" + mViewPager.getAdapter().getCount();
                        mIndexText.setText(text);
                        Question q5 = mModels.get(4);
                        List<QuestionOption> sList5 = q5.getSpecialOption();
                        int isS5 = 0;
                        for (int i = 0; i < sList5.size(); i++) {
                            if (sList5.get(i).isChecked()) {
                                isS5 = 1;
                            }
                        }
                        if (TextUtils.isEmpty(q5.getuAnswer())) {
                            if (!mIsShowAnswer) {
                                Toast.makeText(getActivity(), "请输入分值", Toast.LENGTH_SHORT).show();
                            }
                            mViewPager.setCurrentItem(4);
                            return;
                        }
                    }
                }


                // Button visibility for a count of 3: page 0 hides Previous, page 1 shows both,
                // and page 2 hides Next. With exactly two pages, each end also re-shows the
                // opposite button, since no middle page exists to restore it.
                if (position == 0) {
                    mUpText.setVisibility(View.INVISIBLE);
                    if (mViewPager.getAdapter().getCount() == 2) {
                        mNextText.setVisibility(View.VISIBLE);
                    }
                } else if (position == mViewPager.getAdapter().getCount() - 1) {
                    mNextText.setVisibility(View.INVISIBLE);
                    if (mViewPager.getAdapter().getCount() == 2) {
                        mUpText.setVisibility(View.VISIBLE);
                    }
                } else {
                    mUpText.setVisibility(View.VISIBLE);
                    mNextText.setVisibility(View.VISIBLE);
                }

                // In special mode, a "no" on page 0 also hides Next. Regular surveys just show
                // "position+1/count", e.g. "2/5" on page 1 of five.
                if (mIsSpecial == 1) {
                    if (position == 0) {
                        int isS = -1;
                        List<QuestionOption> options = mModels.get(0).getVoteanswers();
                        for (int i = 0; i < options.size(); i++) {
                            if (options.get(i).isChecked()) {
                                isS = i;
                            }
                        }
                        if (isS == 1) {
                            mNextText.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    String text = (position + 1) + "/" + mViewPager.getAdapter().getCount();
                    mIndexText.setText(text);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(0);

        CourseExamGuideView guideView = new CourseExamGuideView(getActivity());
        guideView.showGuide();
    }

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
        // Does nothing if showLoading never ran.
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showVoteDetailView(SurveyDetail data) {
        mModels = data.getVotes();
        mSurveyId = data.getId();
        mIsSpecial = data.getIsSpecial();

        if (mIsSpecial == 1) {
            if (mModels != null && mModels.size() > 0) {
                for (Question course : mModels) {
                    String reason = course.getReasonStr();
                    String[] arr = reason.split(",");
                    List<QuestionOption> sList = new ArrayList<>();
                    for (String st : arr) {
                        QuestionOption option = new QuestionOption();
                        option.setAnswer(st);
                        sList.add(option);
                    }
                    course.setSpecialOption(sList);
                }
            }
        }

        // Rebuilds the pager from the new list each time data arrives.
        initPager();
    }

    @Override
    public void showVoteDetailView2(OffSurveyDetail data) {
        List<Question> list = new ArrayList<>();
        for (int i = 0; i < data.getQuList().size(); i++) {
            OffSurveyDetailQu du = data.getQuList().get(i);
            Question m = new Question();
            m.setuAnswer(du.getAnswer());
            m.setuAnswerContent(du.getAnswerContent());
            m.setCheckBox(du.getCheckBox());
            m.setId(du.getId());
            m.setOrderIndex(du.getOrderIndex());
            m.setScore(du.getScore());
            m.setText(du.getText());
            // reasonStr is set to "" for every question, so the split below always gives each
            // question one empty reason option.
            m.setReasonStr("");

            List<QuestionOption> options = new ArrayList<>();
            for (int j = 0; j < du.getAnswerList().size(); j++) {
                OffSurveyDetailAnswer an = du.getAnswerList().get(j);
                QuestionOption answer = new QuestionOption();
                answer.setAnswer(an.getAnswer());
                answer.setId(an.getId());
                options.add(answer);
            }
            m.setVoteanswers(options);
            list.add(m);

            // If the first question's saved answer is "0", the list stops at that question and the
            // survey shows as one page.
            if (i == 0 && du.getAnswer().equals("0")) {
                break;
            }
        }
        mModels = list;
        mIsSpecial = data.getIsSpecial();

        if (mModels != null && mModels.size() > 0) {
            for (Question course : mModels) {
                String reason = course.getReasonStr();
                String[] arr = reason.split(",");
                List<QuestionOption> sList = new ArrayList<>();
                for (String st : arr) {
                    QuestionOption option = new QuestionOption();
                    option.setAnswer(st);
                    sList.add(option);
                }
                course.setSpecialOption(sList);
            }
        }
        initPager();
    }

    @Override
    public void showVoteDetailResultView(SurveyDetail data) {
        mModels = data.getVotes();
        mSurveyId = data.getId();
        mIsSpecial = data.getIsSpecial();

        if (mIsSpecial == 1) {
            if (mModels != null && mModels.size() > 0) {
                for (Question course : mModels) {
                    String reason = course.getReasonStr();
                    String[] arr = reason.split(",");
                    List<QuestionOption> sList = new ArrayList<>();
                    for (String st : arr) {
                        QuestionOption option = new QuestionOption();
                        option.setAnswer(st);
                        sList.add(option);
                    }
                    course.setSpecialOption(sList);
                }
            }
        }
        initPager();
    }

    @Override
    public void afterVoteSubmit(boolean success, String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        if (success) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Pages come from VoteDetailTypeBase, one per question. FragmentPagerAdapter calls getItem
     * only when a position has no fragment yet and keeps the fragment in the child
     * FragmentManager.
     */
    private class ExamPagerAdapter extends FragmentPagerAdapter {

        ExamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands each page its question object plus the mode flags, so the page can write
            // answers back into that same object. That is how onClick, the validators and
            // getMyAnswer see what was entered. mIsMe becomes a boolean: any non-zero value means
            // true. The position is passed twice.
            return VoteDetailTypeBase.newInstance(position, mModels.get(position), mIsShowAnswer, mIsMe != 0, mIsSpecial, mFlag, position);
        }

        @Override
        public int getCount() {
            // Reads mModels each time, so the count follows whatever list the last show callback
            // stored.
            return mModels.size();
        }
    }

    /**
     * Updates the index label and the Next button when an "ACTION_SPECIAL" broadcast arrives. Flag
     * 1 shows the survey as one page with Next hidden; any other flag restores "1/count" and shows
     * Next.
     */
    BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_SPECIAL".equals(action)) {
                int flag = intent.getIntExtra("flag", 0);
                if (flag == 1) {
                    mNextText.setVisibility(View.INVISIBLE);
                    mIndexText.setText("1/1");
                } else {
                    String text = "1/" + mViewPager.getAdapter().getCount();
                    mIndexText.setText(text);
                    mNextText.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Serializes every question in list order into one JSON object, holding quId plus fields that
     * depend on the type, and returns the array as a string. In special mode it also computes the
     * weighted total and writes the chosen reason text back into the questions.
     */
    private String getMyAnswer() {
        JSONArray array = new JSONArray();
        if (mModels != null && mModels.size() > 0) {
            for (Question course : mModels) {
                JSONObject object = new JSONObject();
                try {
                    int type = course.getCheckBox();
                    // Choice questions: answer holds the ids of the checked options, joined by
                    // commas. Example: ids 11 and 14 checked build ",11,14", which becomes
                    // "11,14"; nothing checked gives "".
                    if (type == 0 || type == 1) {
                        String sId = "";
                        for (QuestionOption answer : course.getVoteanswers()) {
                            if (answer.isChecked()) {
                                sId += "," + answer.getId();
                            }
                        }
                        if (TextUtils.isEmpty(sId)) {
                            object.put("answer", "");
                        } else {
                            sId = sId.substring(1);
                            object.put("answer", sId);
                        }
                        if (mIsSpecial == 1) {
                            int isS = -1;
                            for (int i = 0; i < course.getVoteanswers().size(); i++) {
                                if (course.getVoteanswers().get(i).isChecked()) {
                                    isS = i;
                                }
                            }
                            // A "no" replaces the id list with 0 and sends the typed reason.
                            // mTotal is left at the -1 set by checkIsAnswerContent.
                            if (isS == 1) {
                                object.put("answer", 0);
                                object.put("scoreType", 1);
                                object.put("answerContent", course.getuAnswerContent());
                            } else {
                                // For "yes", the weighted total is computed over the list while
                                // the choice question is serialized. Weight = first comma item of
                                // scoreStr × typed score / 100. Example: "30" × "80" = 24.0, plus
                                // 18.0 and 35.0, gives 77.0.
                                double d = 0.00;
                                for (int i = 0; i < mModels.size(); i++) {
                                    Question cu = mModels.get(i);
                                    if (i >= 1 && i <= 3) {
                                        Double score = Double.valueOf(Integer.valueOf(cu.getScoreStr().split(",")[0]) * Double.valueOf(cu.getuAnswer()) / 100);
                                        // Stored on each question because the type 3 branch later
                                        // sends getSpecialScore as that question's score. This
                                        // works because the choice question comes first and is
                                        // serialized before the scored ones.
                                        cu.setSpecialScore(score);
                                        d += cu.getSpecialScore();
                                        List<QuestionOption> options = cu.getSpecialOption();
                                        // A question without reason options keeps its typed
                                        // answerContent untouched. Its score has already been
                                        // added above.
                                        if (cu.getReasonStr().length() == 0) {
                                            continue;
                                        }
                                        String st = "";
                                        if (options != null && options.size() > 0) {
                                            for (QuestionOption option : options) {
                                                if (option.isChecked()) {
                                                    // Checked reason options are joined with "#".
                                                    // Example: "A" and "C" checked gives "A#C#", trimmed
                                                    // to "A#C". When none are checked, the question's
                                                    // answerContent is set to "".
                                                    st = st + option.getAnswer() + "#";
                                                }
                                            }
                                        }
                                        if (!TextUtils.isEmpty(st)) {
                                            st = st.substring(0, st.length() - 1);
                                        }
                                        cu.setuAnswerContent(st);
                                    }
                                    // In the six-question layout, question 5 at index 4 is also
                                    // weighted and added to the total.
                                    if (mModels.size() == 6) {
                                        if (i == 4) {
                                            Double score = Double.valueOf(Integer.valueOf(cu.getScoreStr().split(",")[0]) * Double.valueOf(cu.getuAnswer()) / 100);
                                            cu.setSpecialScore(score);
                                            d += cu.getSpecialScore();
                                            if (cu.getReasonStr().length() == 0) {
                                                continue;
                                            }
                                            List<QuestionOption> options = cu.getSpecialOption();
                                            String st = "";
                                            if (options != null && options.size() > 0) {
                                                for (QuestionOption option : options) {
                                                    if (option.isChecked()) {
                                                        st = st + option.getAnswer() + "#";
                                                    }
                                                }
                                            }
                                            if (!TextUtils.isEmpty(st)) {
                                                st = st.substring(0, st.length() - 1);
                                            }
                                            cu.setuAnswerContent(st);
                                        }
                                    }
                                }
                                // The total goes into answer and score, and into mTotal for
                                // submitText's sub-60 check.
                                mTotal = d;
                                object.put("answer", d);
                                object.put("scoreType", 1);
                                object.put("score", d);
                            }
                        }
                    } else if (type == 2) {
                        // In special mode, any type 2 question is sent with the last question's
                        // text, index 4 for five questions and 5 otherwise, copied into
                        // answerContent with score 0.
                        if (mIsSpecial == 1) {
                            if (mModels.size() == 5) {
                                Question q5 = mModels.get(4);
                                q5.setuAnswerContent(q5.getuAnswer());
                                object.put("answer", q5.getuAnswer());
                                object.put("answerContent", q5.getuAnswer());
                                object.put("scoreType", 1);
                                object.put("score", 0);
                            } else {
                                Question q6 = mModels.get(5);
                                q6.setuAnswerContent(q6.getuAnswer());
                                object.put("answer", q6.getuAnswer());
                                object.put("answerContent", q6.getuAnswer());
                                object.put("scoreType", 1);
                                object.put("score", 0);
                            }
                        } else {
                            if (TextUtils.isEmpty(course.getuAnswer())) {
                                object.put("answer", "");
                            } else {
                                object.put("answer", course.getuAnswer());
                            }
                        }
                    } else if (type == 3) {

                        // An empty score is sent as 0 with score 0. Otherwise the typed score goes
                        // with the weighted score stored during the total calculation.
                        if (TextUtils.isEmpty(course.getuAnswer())) {
                            object.put("answer", 0);
                            object.put("score", 0);
                        } else {
                            object.put("answer", course.getuAnswer());
                            object.put("score", course.getSpecialScore());
                        }

                        // Both branches send answerContent, "" when empty; only special surveys
                        // also add scoreType 1.
                        if (mIsSpecial == 1) {
                            object.put("scoreType", 1);
                            if (TextUtils.isEmpty(course.getuAnswerContent())) {
                                object.put("answerContent", "");
                            } else {
                                object.put("answerContent", course.getuAnswerContent());
                            }
                        } else {
                            if (TextUtils.isEmpty(course.getuAnswerContent())) {
                                object.put("answerContent", "");
                            } else {
                                object.put("answerContent", course.getuAnswerContent());
                            }
                        }
                    }
                    // A JSONException is caught per question, so an object that failed partway is
                    // still appended with the fields it already had.
                    object.put("quId", course.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(object);
            }
        }
        return array.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView, on the same activity.
        getActivity().unregisterReceiver(mNotificationReceiver);
    }
}
