/*
 * Read-only screen for one schedule entry. onCreateView reads an AbroadSchduleDetail from the
 * launching intent's "data" extra and asks HomePresenter to load further detail by its id. The
 * presenter answers through showAbroadDetailView, which fills the header labels from the intent
 * object and the four people labels from the loaded result. The loading-dialog methods are the
 * view callbacks the presenter uses around that load.
 */
package com.pelmevik.tjgb.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.home.HomeContract;
import com.pelmevik.tjgb.home.bean.AbroadSchduleDetail;
import com.pelmevik.tjgb.home.bean.AbroadSchduleDetailDetail;
import com.pelmevik.tjgb.home.model.HomeModel;
import com.pelmevik.tjgb.home.presenter.HomePresenter;

public class GoAbroadDetailDetailFragment extends Fragment implements HomeContract.AbroadDetailDetailView {

    private ProgressLoadingDialog mProgress;

    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.tv_timeType)
    TextView timeType;
    @BindView(R.id.tv_memo)
    TextView memo;
    @BindView(R.id.tv_cd_r)
    TextView cdr;
    @BindView(R.id.tv_zt_r)
    TextView ztr;
    @BindView(R.id.tv_qj_r)
    TextView qjr;
    @BindView(R.id.tv_kkr)
    TextView kkr;
    @BindView(R.id.tv_tag)
    ImageView tag;

    HomePresenter presenter;
    Unbinder unbinder;

    /**
     * Object supplied by the launcher; onCreateView reads its id before any loading, so this
     * screen needs the extra to be present.
     */
    private AbroadSchduleDetail abroadSchduleDetail;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_go_abroad_detail_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        abroadSchduleDetail = (AbroadSchduleDetail) getActivity().getIntent().getSerializableExtra("data");
        HomeModel model = new HomeModel(getActivity());
        presenter = new HomePresenter(model, this);
        // Runs after binding, so the callback finds the views already assigned.
        presenter.loadAbroadDetailDetail(abroadSchduleDetail.getId());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_abroad_detail_back)
    void OnClick(View view) {
        getActivity().finish();
    }

    @Override
    public void showAbroadDetailView(AbroadSchduleDetailDetail schedule) {
        // The header comes from the intent object, not from schedule, so it is filled even when
        // the loaded result is null.
        if (abroadSchduleDetail != null) {
            type.setText(abroadSchduleDetail.getTypeStr());
            // Same code-to-drawable mapping as the add screen: 0 gives point1, 1 gives point3, 2
            // gives point2, and any other code gives point4.
            if (abroadSchduleDetail.getType() == 0) {
                tag.setImageResource(R.drawable.point1);
            } else if (abroadSchduleDetail.getType() == 2) {
                tag.setImageResource(R.drawable.point2);
            } else if (abroadSchduleDetail.getType() == 1) {
                tag.setImageResource(R.drawable.point3);
            } else {
                tag.setImageResource(R.drawable.point4);
            }
            timeType.setText(abroadSchduleDetail.getTimeTypeStr());
            memo.setText(abroadSchduleDetail.getMemo());
        }
        // A null result leaves the four people labels as the layout defined them.
        if(schedule != null){
            cdr.setText(schedule.getLateStr());
            ztr.setText(schedule.getOutStr());
            qjr.setText(schedule.getLeaveStr());
            kkr.setText(schedule.getNoComeStr());
        }
    }

    @Override
    public void showLoading() {
        // Created on first use and reused; back can cancel it, but a touch outside cannot.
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
