/*
 * Shows a class's total assessment score and the history days that have entries. The class id
 * comes from the activity intent's "data" extra. onCreateView asks the presenter for the score;
 * showAssessScoreView then requests history from the score's first date and prints the score, and
 * showHistory fills the list. The history request therefore depends on the score arriving first.
 * Tapping the assessment text opens AssessmentListActivity with request code 1, and an OK result
 * reloads the score, which in turn reloads the history.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.AssessmentAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.AssessScore;
import com.pelmevik.tjgb.substantiveClass.bean.History;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 考核页面
 * A simple {@link Fragment} subclass.
 */
public class AssessmentFragment extends Fragment implements SubstantiveContract.AssessmentView {
    private Unbinder unbinder;
    @BindView(R.id.tv_assessment)
    TextView mAssessment;
    @BindView(R.id.lv_assessment_list)
    ListView mListView;
    @BindView(R.id.iv_assessment_nodata)
    ImageView mNoData;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    private AssessmentAdapter mAssessmentAdapter;
    SubstantiveContract.Presenter mPresenter;
    private Integer mSubId;

    public AssessmentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_assessment, container, false);
        unbinder = ButterKnife.bind(this, view);
        mListView.setEmptyView(mNoData);
        // A missing extra gives 0, which is still used for loading and passed on as "classId".
        mSubId = getActivity().getIntent().getIntExtra("data", 0);
        SubstantiveModel substantiveModel = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(substantiveModel, this);
        mPresenter.loadAssessScore(mSubId);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here releases the views when the view is destroyed, even though the fragment
        // object may outlive it.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_assessment, R.id.tv_admission_notice_close})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_assessment:
                Intent intent = new Intent(getActivity(), AssessmentListActivity.class);
                // The same id read from "data" is handed on under the "classId" key that the list
                // screen's fragment reads.
                intent.putExtra("classId", mSubId);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_admission_notice_close:
                getActivity().finish();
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
    public void showAssessScoreView(AssessScore assessScore) {
        // With no score, neither the history request nor the score text update happens, so the
        // screen keeps what it last showed.
        if (assessScore == null) {
            return;
        }
        mPresenter.loadAssessHistory(mSubId, assessScore.getFirstDate());
        // A null score prints "0分"; a score of 85 prints "85分".
        mTvScore.setText(String.format("%s分", assessScore.getAssessScore() == null ? "0" : assessScore.getAssessScore().toString()));
    }

    @Override
    public void showHistory(List<History> history, Integer assessScore) {
        // Only days with a non-empty daily assessment list are kept; for example, three days of
        // which one has none give a list of two, and a null or empty history gives an empty list,
        // which brings up the no-data image.
        List<History> localHistory = new ArrayList<>();
        if (history != null && history.size() > 0) {
            for (History day : history) {
                if (day.getDailyAssess() != null && day.getDailyAssess().size() > 0) {
                    localHistory.add(day);
                }
            }
        }
        mAssessmentAdapter = new AssessmentAdapter(localHistory);
        mListView.setAdapter(mAssessmentAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads; AssessmentListActivity returns RESULT_OK
        // when it is left with the back key.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                mPresenter.loadAssessScore(mSubId);
            }
        }
    }
}
