/*
 * Shows three live-broadcast pages in a ViewPager under a TabLayout, each page a LiveFragment
 * created with index 0, 1 or 2. onCreateView inflates the layout and binds the views, then
 * initViews builds the adapter and links the tabs to the pager. Tab taps move the pager through
 * onTabSelected. Every page selection, from a tab or a swipe, reaches onPageSelected, which passes
 * the position to the adapter's update. The back label closes the host activity.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.substantiveClass.adapter.LIvePagerAdapter;

import java.util.ArrayList;
import java.util.List;

//直播
public class LiveMainFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tl_substantive_class)
    TabLayout mTabLayout;

    @BindView(R.id.vp_substantive_class)
    ViewPager mViewPager;

    @BindView(R.id.tv_substantive_class_back)
    TextView mBack;

    private LIvePagerAdapter mVpAdapter;



    private int mType = 0;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_live, container, false);
        unbinder = ButterKnife.bind(this, view);
        // With only three pages, a limit of 3 keeps every page created and retained, so switching
        // tabs does not rebuild a LiveFragment.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setOnTabSelectedListener(this);

        initViews();

        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound view fields, so nothing may touch mTabLayout, mViewPager or
        // mBack after this point; a second call throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        mViewPager.setCurrentItem(tab.getPosition());
    }

    private void initViews() {
        List<Fragment> fragments = new ArrayList<>();
        // Fragments and titles are paired by index, so this order must match the titles list
        // below.
        fragments.add(LiveFragment.newInstance(0));
        fragments.add(LiveFragment.newInstance(1));
        fragments.add(LiveFragment.newInstance(2));

        List<String> titles = new ArrayList<>();
        titles.add("未开始");
        titles.add("进行中");
        titles.add("已结束");

        mVpAdapter = new com.pelmevik.tjgb.substantiveClass.adapter.LIvePagerAdapter(
                getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mVpAdapter);
        // Linking after setAdapter lets the TabLayout build its tabs from the adapter that is
        // already in place.
        mTabLayout.setupWithViewPager(mViewPager);


    }
    /**
     * The cast holds because initViews sets a LIvePagerAdapter as the only adapter this pager ever
     * gets.
     */
    @OnPageChange(value = R.id.vp_substantive_class, callback = OnPageChange.Callback
            .PAGE_SELECTED)
    void onPageSelected(int position) {
        ((com.pelmevik.tjgb.substantiveClass.adapter.LIvePagerAdapter) mViewPager.getAdapter()).update
                (position);
    }

    @OnClick({R.id.tv_substantive_class_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_substantive_class_back:
                getActivity().finish();
                break;
        }
    }
}
