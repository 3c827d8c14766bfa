/*
 * Hosts two PersonalSpClassFragment pages in a ViewPager tied to a TabLayout: status 1 (已报名)
 * first, then status 0 (待报名). Selecting a tab moves the pager, and each page selection calls
 * SpPagerAdapter.update with the new position. The back label finishes the activity. Views are
 * bound in onCreateView and unbound in onDestroyView.
 */
package com.pelmevik.tjgb.my.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.my.adapter.SpPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述】：我的实体品课-参训状态控制栏
 */

public class PersonalSpClassMainFragment extends Fragment implements TabLayout.OnTabSelectedListener{

    private Unbinder unbinder;

    @BindView(R.id.tl_substantive_class) TabLayout mTabLayout;
    @BindView(R.id.vp_substantive_class) ViewPager mViewPager;
    @BindView(R.id.tv_substantive_class_back) TextView mBack;

    private SpPagerAdapter mVpAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personalsp_class_main, container, false);
        unbinder = ButterKnife.bind(this, view);

        // A limit of 2 keeps both pages alive, so switching tabs does not destroy and recreate a
        // list fragment and its loaded rows.
        mViewPager.setOffscreenPageLimit(2);

        // Each tab selection moves the pager to the same index through onTabSelected.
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
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * 加载ViewPager
     */
    private void initViews() {
        List<Fragment> fragments = new ArrayList<>();
        // The list order fixes the tab order: index 0 is the signed-up list and index 1 the
        // pending one. The titles below must stay in the same order.
        fragments.add(PersonalSpClassFragment.newInstance(1));
        fragments.add(PersonalSpClassFragment.newInstance(0));

        final List<String> titles = new ArrayList<>();
        titles.add("已报名");
        titles.add("待报名");
        // The child fragment manager ties the pages' lifecycles to this fragment rather than to
        // the activity.
        mVpAdapter = new SpPagerAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mVpAdapter);

        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * 切换Fragment 刷新数据
     * */
    @OnPageChange(value = R.id.vp_substantive_class, callback = OnPageChange.Callback.PAGE_SELECTED)
    void onPageSelected(int position) {
       ((SpPagerAdapter) mViewPager.getAdapter()).update(position);
    }

    /**
     * Reached through the binding's debouncing click listener; finishing the activity closes the
     * whole screen.
     */
    @OnClick(R.id.tv_substantive_class_back)
    void onClick() {
        getActivity().finish();
    }
}
