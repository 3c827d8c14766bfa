/*
 * Shows one OfficeLine record. onCreateView binds four labels, builds a HomePresenter with this
 * fragment as its view and asks for the data once with loadOfficeLine. The presenter replies
 * through showOfficeLineView, which fills the base, total and getTransHours values and a date
 * range. No other path reloads the data, so the labels show what arrived after creation.
 */
package com.pelmevik.tjgb.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.home.HomeContract;
import com.pelmevik.tjgb.home.bean.OfficeLine;
import com.pelmevik.tjgb.home.model.HomeModel;
import com.pelmevik.tjgb.home.presenter.HomePresenter;

public class OfficeLineFragment extends Fragment implements
        HomeContract.OfficeLineView {

    private Unbinder unbinder;

    @BindView(R.id.tv_change)
    TextView mTvChange;

    @BindView(R.id.tv_finish)
    TextView mTvFinish;

    @BindView(R.id.tv_total)
    TextView mTvTotal;

    @BindView(R.id.tv_rang_date)
    TextView mTvDate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_office_line, container, false);
        unbinder = ButterKnife.bind(this, view);

        HomeModel homeModel = new HomeModel(getActivity());
        // The presenter lives only in this local variable, and the fragment keeps no reference to
        // it.
        HomePresenter homePresenter = new HomePresenter(homeModel, this);
        homePresenter.loadOfficeLine();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showOfficeLineView(OfficeLine officeLine) {

        // Each hour label checks both the record and its field, and falls back to "0.0", or to "0"
        // for the total.
        mTvFinish.setText(officeLine != null && officeLine.getBaseHours() != null ? officeLine
                .getBaseHours().toString() : "0.0");
        mTvTotal.setText(officeLine != null && officeLine.getTotalHours() != null ? officeLine
                .getTotalHours().toString() : "0");
        mTvChange.setText(officeLine != null && officeLine.getTransHours() != null ? officeLine
                .getTransHours().toString() : "0.0");
        // Only the record is null-checked here. A null record shows the placeholder; otherwise the
        // start and end times are joined by the 至 separator, and Java concatenation writes a null
        // time as the text null.
        mTvDate.setText(officeLine == null ? "暂无" : officeLine.getStartTime() + "至" + officeLine
                .getEndTime());
    }
}
