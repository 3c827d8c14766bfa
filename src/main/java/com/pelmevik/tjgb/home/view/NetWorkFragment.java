/*
 * Shows the total and base hours of a NetWork record for one year. onCreateView builds a year-only
 * picker (setType enables just the first column), labels the current year, creates a HomePresenter
 * with this fragment as its view and loads that year. Tapping the year label opens the picker; a
 * choice relabels the year and loads again for it. Results come back through showNetWorkView,
 * which fills the total and finished labels.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.home.HomeContract;
import com.pelmevik.tjgb.home.bean.NetWork;
import com.pelmevik.tjgb.home.model.HomeModel;
import com.pelmevik.tjgb.home.presenter.HomePresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NetWorkFragment extends Fragment implements
        HomeContract.NetWorkView {
    private Unbinder unbinder;

    @BindView(R.id.tv_finish_hours)
    TextView tvFinish;

    @BindView(R.id.tv_total_hours)
    TextView tvTotal;

    @BindView(R.id.tv_year)
    TextView tvYear;


    TimePickerView mStartPickerView;

    private HomePresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_net_work, container, false);
        unbinder = ButterKnife.bind(this, view);

        //年份选择器
        mStartPickerView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The yyyy pattern reduces the picked date to its year digits, which
                // Integer.valueOf turns into the int passed to loadNetWork.
                String format = new SimpleDateFormat("yyyy").format(date);
                tvYear.setText(format + "年");
                // mPresenter is assigned later in onCreateView, but this listener runs only after
                // the user taps the year label, and by then it is set.
                mPresenter.loadNetWork(Integer.valueOf(format));
            }
        }).setType(new boolean[]{true,false,false,false,false,false}).setSubmitColor(0xffd43c33).setCancelColor(0xffd43c33)
                .setTitleColor(0xffd43c33).setContentSize(15).setTitleText("年份").build();
        // Preselecting the current date makes the picker open on the current year.
        mStartPickerView.setDate(Calendar.getInstance());

        String format = new SimpleDateFormat("yyyy").format(new Date());
        tvYear.setText(format + "年");
        HomeModel homeModel = new HomeModel(getActivity());
        mPresenter = new HomePresenter(homeModel, this);
        // This is the initial load for the current year, the same call that a picker choice makes.
        mPresenter.loadNetWork(Integer.valueOf(format));

        return view;
    }


    @OnClick(R.id.tv_year)
    void OnClick(View view) {
        mStartPickerView.show();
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
    public void showNetWorkView(NetWork netWork) {
        // A null record or a null total shows "0"; the finished label below falls back to "0.0"
        // instead.
        tvTotal.setText(netWork != null && netWork.getTotalHours() != null ?
                netWork.getTotalHours().toString() : "0");

        tvFinish.setText(netWork != null && netWork.getBaseHours() != null ?
                netWork.getBaseHours().toString() : "0.0");

    }
}
