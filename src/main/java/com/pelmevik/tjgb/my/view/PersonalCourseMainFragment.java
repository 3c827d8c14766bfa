/*
 * Shows two PersonalCourseFragment pages in a ViewPager kept in step with a TabLayout: type 0
 * titled 未完成 and type 1 titled 已完成. Tapping a tab moves the pager, setupWithViewPager lets the
 * tabs follow the pager, and each page selection is passed to the adapter's update. The back text
 * finishes the hosting activity.
 */
package com.pelmevik.tjgb.my.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelmevik.tjgb.my.adapter.CoursePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人课程 （已完成、未完成两个 Fragment）
 */
public class PersonalCourseMainFragment extends Fragment implements TabLayout.OnTabSelectedListener{
    @BindView(R.id.tl_substantive_class)
    TabLayout mTabLayout;
    @BindView(R.id.vp_substantive_class)
    ViewPager mViewPager;
    @BindView(R.id.tv_substantive_class_back)
    TextView mBack;

    private  CoursePagerAdapter mVpAdapter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personalcourse_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A limit of 2 covers both pages, so neither page is torn down when the user switches to
        // the other.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setOnTabSelectedListener(this);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Fragments and titles are matched by index, so any added page needs its title at the same
     * position.
     */
    private void initViews() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PersonalCourseFragment.newInstance(0));
        fragments.add(PersonalCourseFragment.newInstance(1));
        List<String> titles = new ArrayList<>();
        titles.add("未完成");
        titles.add("已完成");

        // Built on this fragment's child manager, not the activity's fragment manager.
        mVpAdapter = new CoursePagerAdapter(
                getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mVpAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

    }

    /**
     * Called through the binding's page-change listener; i is the selected page, 0 or 1, and is
     * passed on to the adapter's update.
     */
    @OnPageChange(value = R.id.vp_substantive_class, callback = OnPageChange.Callback.PAGE_SELECTED)
    void onPageSelected(int i) {
        CoursePagerAdapter adapter = (CoursePagerAdapter) mViewPager.getAdapter();
        adapter.update(i);
    }

    @OnClick(R.id.tv_substantive_class_back)
    void onClick() {
        getActivity().finish();
    }
}
