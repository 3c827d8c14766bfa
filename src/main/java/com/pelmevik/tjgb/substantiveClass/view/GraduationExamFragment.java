/*
 * Shows end-of-course evaluation scores for the id the host activity got under "data". loadData
 * builds the model and presenter on its first call and asks for the scores. The presenter replies
 * through showGraduationView, which pulls two named items into fixed text fields and puts every
 * other item in the grid. The data loads once from onCreateView, and again on a resume only if a
 * pause came first. The upload row opens the report upload screen for the same id.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.activity.AcademicReportUploadActivity;
import com.pelmevik.tjgb.common.ui.GridViewWithoutScroll;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.GraduationAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.Graduation;
import com.pelmevik.tjgb.substantiveClass.bean.GraduationSetting;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 结课成绩
 */
public class GraduationExamFragment extends Fragment implements SubstantiveContract.GraduationView {

    @BindView(R.id.tv_academicUpload)
    TextView mTvAcademicUpload;
    @BindView(R.id.ly_academicUpload)
    ViewGroup mLyAcademicUpload;
    Unbinder unbinder;
    @BindView(R.id.tv_class_evaluation)
    TextView mTvClassEvaluation;
    @BindView(R.id.tv_study_evaluation)
    TextView mTvStudyEvaluation;
    @BindView(R.id.tv_max_evaluation)
    TextView mTvMaxEvaluation;
    @BindView(R.id.tv_report_my)
    TextView mTvReportMy;
    @BindView(R.id.tv_report)
    TextView mTvReport;
    @BindView(R.id.tv_report_date_my)
    TextView mTvReportDateMy;
    @BindView(R.id.tv_report_date)
    TextView mTvReportDate;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_group)
    TextView mTvGroup;
    @BindView(R.id.tv_number)
    TextView mTvNum;
    @BindView(R.id.iv_graduation_nodata)
    ImageView mNoData;
    List<GraduationSetting> mOtherGradSettings;
    @BindView(R.id.gv_graduation)
    GridViewWithoutScroll mGridView;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    private SubstantiveModel mModel;
    SubstantiveContract.Presenter mPresenter;

    private Integer mSubId;
    private boolean mIsStopped;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_graduation_exam, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The grid shows the no-data image whenever its adapter is missing or empty.
        mGridView.setEmptyView(mNoData);
        mSubId = getActivity().getIntent().getIntExtra("data", 0);

        mLyAcademicUpload.setOnClickListener(v -> {
            openAcademicUpload();
        });
        loadData();
        return view;
    }

    private void openAcademicUpload() {
        Intent intent = new Intent(getActivity(), AcademicReportUploadActivity.class);
        // The id read from "data" is forwarded under the "classId" key.
        intent.putExtra("classId", mSubId);
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are cleared with the view, because the view may be rebuilt.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_admission_notice_close)
    void onClick() {
        getActivity().finish();
    }


    @Override
    public void showGraduationView(Graduation graduation) {
        // Empty defaults give null getters, so a missing named item still displays "0" scores.
        GraduationSetting reportScore = new GraduationSetting();
        GraduationSetting dateScore = new GraduationSetting();
        // The list is rebuilt on each call, so a reload does not pile up earlier items.
        mOtherGradSettings = new ArrayList<>();
        // A result not published yet arrives as null and is shown as an empty one.
        if (graduation == null) {
            graduation = new Graduation();
        }
        mTvGrade.setText(graduation.getEvaluationScore() == null ? "0" : graduation.getEvaluationScore());
        // With no evaluation items, both named scores keep their defaults and the grid is empty.
        if (graduation == null || graduation.getEvaluations() == null || graduation.getEvaluations().size() <= 0) {

        } else {
            for (GraduationSetting setting : graduation.getEvaluations()) {
                // Matching is by exact name. If a name repeats, the later item wins, and anything
                // unmatched goes to the grid.
                if (setting.getName().equals("述学报告")) {
                    reportScore = setting;
                } else if (setting.getName().equals("述学时间")) {
                    dateScore = setting;
                } else {
                    mOtherGradSettings.add(setting);
                }

            }
        }
        mTvReportMy.setText(reportScore.getEvaluationScore() == null ? "0" : UtilFunction.getString(reportScore.getEvaluationScore()));
        // A null total prints 0; a total of 20 prints with 20 between the label and unit.
        mTvReport.setText(String.format("总分：%d分", reportScore.getScore() == null ? 0 : reportScore.getScore()));

        mTvReportDateMy.setText(dateScore.getEvaluationScore() != null ? UtilFunction.getString(dateScore.getEvaluationScore()) : "0");
        mTvReportDate.setText(String.format("总分：%d分", dateScore.getScore() == null ? 0 : dateScore.getScore()));
        mTvGroup.setText(graduation.getGroupName() == null ? "小组：暂无" : "小组：" + graduation.getGroupName());
        // An order of 0 is shown the same way as a missing order.
        mTvNum.setText(graduation.getOrder() == null || graduation.getOrder() == 0 ? "序号：暂无" : "序号：" + graduation.getOrder() + "");
        // Missing scores show "--" in place of the number.
        mTvClassEvaluation.setText(graduation.getBanjiScore() == null ? "--分" : graduation.getBanjiScore() + "分");
        mTvStudyEvaluation.setText(graduation.getXueXiScore() == null ? "--分" : graduation.getXueXiScore() + "分");
        mTvMaxEvaluation.setText(graduation.getZongHeScore() == null ? "--分" : graduation.getZongHeScore() + "分");
        // The label marks the report as uploaded whenever a report URL is present and not empty.
        if (TextUtils.isEmpty(graduation.getReportUrl())) {
            mTvAcademicUpload.setText("学术报告上传");
        } else {
            mTvAcademicUpload.setText("学术报告上传(已上传)");
        }
        // The grid receives only the items that matched neither name.
        GraduationAdapter adapter = new GraduationAdapter(mOtherGradSettings);
        mGridView.setAdapter(adapter);
    }

    private void loadData() {
        // The presenter is created once per fragment instance; later calls reuse it and only send
        // a new request.
        if (mModel == null) {
            mModel = new SubstantiveModel(getActivity());
            mPresenter = new SubstantivePresenter(mModel, this);
        }
        mPresenter.loadEvaluationScore(mSubId);
    }





    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation skips this, because onCreateView already loaded. A
        // resume after onPause reloads, for example after returning from the upload screen.
        if (mIsStopped) {
            loadData();
        }
        mIsStopped = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the next resume must refetch.
        mIsStopped = true;
    }

}
