/*
 * Shows four hour values of an OtherHours record for one year. onCreateView builds a year-only
 * picker, labels the current year, creates a HomePresenter with this fragment as its view and
 * loads that year through loadOtherHours. Tapping the year label opens the picker; a choice
 * relabels the year, loads that year and stores the picked date in mYear. Results arrive in
 * showOtherHoursView, which writes each of the four values into its own label.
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
import com.pelmevik.tjgb.home.bean.OtherHours;
import com.pelmevik.tjgb.home.model.HomeModel;
import com.pelmevik.tjgb.home.presenter.HomePresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OtherHoursFragment extends Fragment implements
        HomeContract.OtherHoursView {
    private Unbinder unbinder;


    @BindView(R.id.tv_one)
    TextView tvOne;

    @BindView(R.id.tv_two)
    TextView tvTwo;

    @BindView(R.id.tv_three)
    TextView tvThree;


    @BindView(R.id.tv_four)
    TextView tvFour;

    @BindView(R.id.tv_year)
    TextView tvYear;

    /**
     * The picker is built once per view in onCreateView and shown by the year label's click
     * handler.
     */
    private TimePickerView mStartPickerView;

    private Date mYear;

    private HomePresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_hours, container, false);
        unbinder = ButterKnife.bind(this, view);

        //年份选择器
        mStartPickerView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The yyyy pattern keeps only the year digits, which Integer.valueOf converts into
                // the int passed to loadOtherHours.
                String format = new SimpleDateFormat("yyyy").format(date);
                tvYear.setText(format + "年");
                // mPresenter is assigned later in onCreateView; this runs only after a user picks
                // a year, when it is already set.
                mPresenter.loadOtherHours(Integer.valueOf(format));
                mYear = date;
            }
        }).setType(new boolean[]{true,false,false,false,false,false}).setSubmitColor(0xffd43c33).setCancelColor(0xffd43c33)
                .setTitleColor(0xffd43c33).setContentSize(15).setTitleText("年份").build();
        // Preselecting now makes the picker open on the current year.
        mStartPickerView.setDate(Calendar.getInstance());

        String format = new SimpleDateFormat("yyyy").format(new Date());
        tvYear.setText(format + "年");

        HomeModel homeModel = new HomeModel(getActivity());
        mPresenter = new HomePresenter(homeModel, this);
        // This is the initial load for the current year, matching what a picker choice sends.
        mPresenter.loadOtherHours(Integer.valueOf(format));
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
    public void showOtherHoursView(OtherHours otherHours) {
        // Every label falls back to "0.0" when the record or its field is null.
        tvOne.setText(otherHours != null && otherHours.getOneHours() != null ? otherHours
                .getOneHours().toString() : "0.0");
        tvTwo.setText(otherHours != null && otherHours.getTwoHours() != null ? otherHours
                .getTwoHours().toString() : "0.0");
        tvThree.setText(otherHours != null && otherHours.getThreeHours() != null ? otherHours
                .getThreeHours().toString() :"0.0");
        tvFour.setText(otherHours != null && otherHours.getFourHours() != null ? otherHours
                .getFourHours().toString() : "0.0");
    }
}
