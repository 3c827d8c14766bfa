/*
 * Detail screen for one online class. onCreateView binds the views, reads the "id" extra from the
 * host activity's intent, creates a Presenter with this fragment as the DetailView and calls
 * loadOnline. When the response arrives, showOnlineView builds four tab fragments (course list,
 * exam, live and comment) that all receive the same Online. It installs them in a ViewPager linked
 * to the TabLayout and then fills the header text with coloured, enlarged numbers. Tab taps move
 * the pager, and every page selection passes the new index to the adapter's update. The header and
 * tabs stay empty until the load succeeds.
 */
package com.pelmevik.tjgb.online.view;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.online.OnlineContract;
import com.pelmevik.tjgb.online.adpter.OnlinePagerAdapter;
import com.pelmevik.tjgb.online.bean.Online;
import com.pelmevik.tjgb.online.model.OnlineModel;
import com.pelmevik.tjgb.online.presenter.Presenter;

import java.util.ArrayList;
import java.util.List;

public class OnlineDetailFragment extends Fragment implements TabLayout.OnTabSelectedListener, OnlineContract.DetailView {
    private Presenter mPresenter;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_date)
    TextView mDate;
    @BindView(R.id.tv_days)
    TextView mTvDays;
    @BindView(R.id.iv_back)
    ImageView mBackImage;
    @BindView(R.id.tv_cou_count)
    TextView mTvCoucount;
    @BindView(R.id.tv_hours)
    TextView mTvHours;
    @BindView(R.id.tl_online_detail)
    TabLayout mTabLayout;
    @BindView(R.id.vp_online_detail)
    ViewPager mViewPager;
    private OnlinePagerAdapter mVpAdapter ;
    private int mOnlineId;


    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A limit of 4 covers all four pages, so switching tabs does not destroy the other page
        // fragments.
        mViewPager.setOffscreenPageLimit(4);
        // Lets tab taps drive the pager through onTabSelected.
        mTabLayout.setOnTabSelectedListener(this);

        // Defaults to 0 when the intent has no "id" extra, and 0 is then sent to the server
        // unchanged.
        mOnlineId = getActivity().getIntent().getIntExtra("id", 0);
        OnlineModel model = new OnlineModel(getActivity());
        mPresenter = new Presenter(model, this);
        // The request is asynchronous, so the view is returned before any data is shown.
        mPresenter.loadOnline(mOnlineId);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showView(Online online) {
        mName.setText(online.getName());
        // Shows the range as start, space-dash-space, end.
        mDate.setText(online.getsTime() + " - " + online.geteTime());
        // Colours every character except the last. For a 3-character string the span is 0 to 2,
        // covering the first two. An empty string would give an end of -1 and make setSpan throw.
        SpannableString days = UtilFunction.getSpanColor(online.getLearnDayStr(), 0, online.getLearnDayStr().length() - 1, "#d43c33");
        // One RelativeSizeSpan instance enlarges the numeric part of all three fields to 1.5 times
        // their size.
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        days.setSpan(sizeSpan, 0, online.getLearnDayStr().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDays.setText(days);

        // The span length comes from the count's own digits, so it covers exactly the number. For
        // example, count 12 formats to a 3-character string and the span is 0 to 2.
        String cou = online.getCouCount() + "";
        SpannableString couString = UtilFunction.getSpanColor(String.format("%d门", online.getCouCount()), 0, cou.length(), "#d43c33");
        couString.setSpan(sizeSpan, 0, cou.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCoucount.setText(couString);

        // The hours are formatted to one decimal, followed by a two-character suffix. The span
        // stops two characters early, so for 3.5 the 5-character text gets span 0 to 3, covering
        // exactly 3.5.
        String hour = String.format("%.1f小时", online.getTotalHours());
        SpannableString hourString = UtilFunction.getSpanColor(hour, 0, hour.length() - 2, "#d43c33");
        hourString.setSpan(sizeSpan, 0, hour.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvHours.setText(hourString);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab index and pager page index are the same because the tabs come from this pager's
        // adapter.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * ButterKnife wires this to the pager's page-selected event. It fires for swipes and for
     * tab-driven setCurrentItem alike, and hands the index to the adapter's update.
     */
    @OnPageChange(value = R.id.vp_online_detail, callback = OnPageChange.Callback.PAGE_SELECTED)
    void onPageSelected(int position) {
        OnlinePagerAdapter adapter = (OnlinePagerAdapter) mViewPager.getAdapter();
        adapter.update(position);
    }

    @OnClick(R.id.iv_back)
    void onClick(View view) {
        // Only the back image is bound, and it finishes the host activity.
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void showOnlineView(Online online) {
        // Titles are matched to fragments by index, so this order must match the fragments list
        // below.
        List<String> titles = new ArrayList<>();
        titles.add("课表");
        titles.add("测验");
        titles.add("直播");
        titles.add("评估");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(OnlineCourseFragment.newInstance(online));
        fragments.add(OnlineExamFragment.newInstance(online));
        fragments.add(OnlineLiveFragment.newInstance(online));
        fragments.add(OnlineCommentFragment.newInstance(online));

        // The child fragment manager is used because the page fragments are nested inside this
        // fragment.
        mVpAdapter = new OnlinePagerAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mVpAdapter);
        // Rebuilds the tabs from the adapter's page titles. This has to follow setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        // The header is filled after the tabs, using the same Online given to every page.
        showView(online);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
