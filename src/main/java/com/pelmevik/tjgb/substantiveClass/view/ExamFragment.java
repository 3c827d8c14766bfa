/*
 * Lists a class's exams for the class id and flag from the host activity's intent, loading through
 * the presenter on creation, on each resume and on pull-to-refresh. A tap reaches toExamDetail,
 * which shows a toast, opens the result screen through viewExamDetails, or calls joinExam.
 * joinExam stores the exam in mSubstanceExam and shows one reused confirm dialog. Its OK button
 * calls presenter.judgeCanExam, and afterJudgeCanExam then reads mSubstanceExam to fill the
 * ExamDetailActivity intent. Because of this, joinExam must have run before that callback arrives.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.exam.activity.ExamDetailActivity;
import com.pelmevik.tjgb.exam.activity.ExamResultActivity;
import com.pelmevik.tjgb.exam.bean.ExamDetailParams;
import com.pelmevik.tjgb.specialClass.view.AlertDialogFragment;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.SubstanceExamListAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.SubstanceExam;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.List;

/**
 * 实体班考试
 */

public class ExamFragment extends Fragment implements SubstantiveContract.ExamListView {

    private Unbinder unbinder;
    @BindView(R.id.iv_my_sub_class_nodata)
    ImageView mNoData;
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.lv_my_sub_class_list)
    ListView mListView;
    private SubstanceExamListAdapter mAdapter;
    AlertDialogFragment updateDialogFragment = new AlertDialogFragment();
    private SubstantiveContract.Presenter mPresenter;
    private SubstanceExam mSubstanceExam;
    private int mClassId;
    private int mFlag;


    /**
     * The arguments bundle is left empty; onCreateView takes its inputs from the activity intent
     * instead.
     */
    public static ExamFragment newInstance() {
        ExamFragment fragment = new ExamFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam, container, false);
        unbinder = ButterKnife.bind(this, view);
        mListView.setEmptyView(mNoData);
        // Both extras fall back to 0 when absent, so a flag of 1 is the only value that changes
        // branching below.
        mClassId = getActivity().getIntent().getIntExtra("classId", 0);
        mFlag = getActivity().getIntent().getIntExtra("flag", 0);
        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);
        SubstantiveModel model = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(model, this);
        // onResume also loads, so the first appearance requests the list from here and again from
        // onResume.
        mPresenter.loadClassExamList(mClassId, mFlag);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.loadClassExamList(mClassId, mFlag);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released with the view, because the view can be recreated while the
        // fragment lives on.
        unbinder.unbind();
    }


    @Override
    public void showExamList(List<SubstanceExam> examList) {
        // This adapter's list is the one refreshExamList later empties and refills.
        mAdapter = new SubstanceExamListAdapter(examList, mPresenter);
        mListView.setAdapter(mAdapter);

    }


    @Override
    public void toExamDetail(SubstanceExam exam) {
        // This branch runs only when both flags are present and mFlag is not 1. Joining takes
        // priority over viewing results.
        if (exam.getIsCanJoin() != null && exam.getIsCanLook() != null && mFlag != 1) {
            if (exam.getIsCanJoin() == 1) {   //判断是不是可以继续参加考试
                joinExam(exam);
            } else if (exam.getIsCanLook() == 1) {//查看考试结果
                viewExamDetails(exam);
            } else {
                Toast.makeText(getActivity(), "当前无法参加考试", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The fallback decides by status. Status 0 and status 3 stop with a toast. Any other
            // status needs at least one attempt left, so status 1 with 0 left shows a toast, while
            // 2 left reaches joinExam.
            switch (exam.getStatus()) {
                case 0:
                    Toast.makeText(getActivity(), "考试未开始", Toast.LENGTH_SHORT).show();
                    return;
                case 3:
                    Toast.makeText(getActivity(), "考试已结束", Toast.LENGTH_SHORT).show();
                    return;
                default:
                    if (exam.getLeftTimes() <= 0) {
                        Toast.makeText(getActivity(), "已无考试次数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;
            }
            joinExam(exam);
        }

    }

    private void viewExamDetails(SubstanceExam exam) {
        ExamDetailParams params = new ExamDetailParams();
        params.setExamId(exam.getExamId());
        params.setLimitCount(exam.getAllowTimes());
        // Used attempts equal allowed minus remaining, so 3 allowed with 1 left gives 2.
        params.setUsageCount(exam.getAllowTimes() - exam.getLeftTimes());
        params.setTotalScore(exam.getTotalScore());
        params.setUserScore(exam.getScore());
        params.setPassLine(exam.getPassLine());
        params.setFrom(12);
        params.setSpClassId(exam.getExamId());
        params.setSpDisLookFlag(1);
        Intent intent = new Intent(getActivity(), ExamResultActivity.class);
        intent.putExtra("exam.from", 12);
        intent.putExtra("exam.params", params);
        startActivity(intent);
    }

    //是否继续考试
    private void joinExam(SubstanceExam exam) {
        // The dialog instance is shared, so a tap while it is showing is ignored rather than
        // adding the same fragment twice.
        if (updateDialogFragment.isAdded()) {
            return;
        }
        // Saved for afterJudgeCanExam, which receives only a yes/no and messages from the
        // presenter.
        mSubstanceExam = exam;
        Bundle bundle = new Bundle();
        bundle.putInt("count", exam.getLeftTimes());
        bundle.putInt("disLookFlag", 1);
        bundle.putDouble("examScore", exam.getTotalScore());
        // The pass line is passed as text with one decimal, so 60 becomes "60.0".
        bundle.putString("passScore", String.format("%.1f", exam.getPassLine()));
        updateDialogFragment.setArguments(bundle);
        // showNow commits at once, so isAdded is already true for a quick second tap and the guard
        // above catches it.
        updateDialogFragment.showNow(getActivity().getSupportFragmentManager(), "dialog");
        // The listener is replaced on every join, so OK always acts on the exam passed in this
        // call.
        updateDialogFragment.SetOnOkListener(new AlertDialogFragment.OnOkListener() {
            @Override
            public void OnOk() {
                if (updateDialogFragment != null) {
                    updateDialogFragment.dismiss();
                }
                mPresenter.judgeCanExam(exam.getExamId(), mFlag);

            }
        });
    }

    /**
     * 下拉刷新
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            // The presenter is asked only after a 3000 ms delay. If the view has been destroyed by
            // then, the request is skipped.
            materialRefreshLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    mPresenter.refreshClassExamList(mClassId, mFlag);
                }
            }, 3000);
        }


        // Loading more is not handled; only the top pull refreshes.
        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        }
    };


    @Override
    public void refreshExamList(List<SubstanceExam> examList) {
        // The list that showExamList created is refilled in place; before it, showExamList makes
        // one.
        if (materialRefreshLayout == null) {
            // A null layout means the view was already unbound, so no view is touched.
            return;
        }
        if (mAdapter == null) {
            showExamList(examList);
            materialRefreshLayout.finishRefresh();
            return;
        }
        mAdapter.getExamList().clear();
        // A null list leaves the adapter empty after the clear above.
        if (examList != null) {
            mAdapter.getExamList().addAll(examList);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void afterJudgeCanExam(boolean isCan, String msg, String error) {
        if (isCan) {
            Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
            // Flag 1 sends "exam.from" 13; any other flag sends 12.
            intent.putExtra("exam.from", mFlag == 1 ? 13 : 12);
            intent.putExtra("exam.detail.limit.count", mSubstanceExam.getAllowTimes());
            intent.putExtra("exam.detail.limit.passline", mSubstanceExam.getPassLine());
            // Used attempts are again computed as allowed minus remaining.
            intent.putExtra("exam.detail.usage.count", mSubstanceExam.getAllowTimes() - mSubstanceExam.getLeftTimes());
            intent.putExtra("exam.sp.class.id", mSubstanceExam.getExamId());
            intent.putExtra("exam.sp.class.dislookflag", 1);
            // A missing leave count is sent as 0.
            intent.putExtra("leveTimes", mSubstanceExam.getLeaveTimes()!= null ? mSubstanceExam.getLeaveTimes(): 0);
            intent.putExtra("leveTimesEnabled", mSubstanceExam.getIsCheating());
            try {
                // msg carries the countdown as digits, so "1800" becomes 1800. Text that is not a
                // number leaves the extra out, and the screen still opens.
                intent.putExtra("exam.countdownDuration", Integer.parseInt(msg));
            } catch (NumberFormatException se) {
                se.printStackTrace();
            }
            startActivity(intent);
        } else {
            // On refusal, only the presenter's error text is shown.
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_sub_class_close)
    void onClick() {
        getActivity().finish();
    }
}
