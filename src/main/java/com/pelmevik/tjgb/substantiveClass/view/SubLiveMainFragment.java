/*
 * Shows two tabbed pages for one class, a SubLiveFragment and a SubLIveOldFragment, in a ViewPager
 * driven by a TabLayout. onCreateView reads the class id from the host activity's intent before
 * initViews builds the pages, so both fragments are created with it. Selecting a tab moves the
 * pager, and selecting a page passes its position to the SubLivePagerAdapter's update. ButterKnife
 * binds the views in onCreateView, and the kept Unbinder releases them in onDestroyView.
 */
package com.pelmevik.tjgb.substantiveClass.view;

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
import com.pelmevik.tjgb.substantiveClass.adapter.SubLivePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubLiveMainFragment extends Fragment implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.tl_substantive_class)
    TabLayout mTabLayout;
    @BindView(R.id.vp_substantive_class)
    ViewPager mViewPager;
    @BindView(R.id.tv_substantive_class_back)
    TextView mBack;


    private Unbinder unbinder;
    private SubLivePagerAdapter mVpAdapter;


    /**
     * Class id taken from the intent extra "classId"; it stays 0 when the extra is absent.
     */
    private int mClassId = 0;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_main_live, container, false);
        // This must run before initViews below, because both page fragments are built from
        // mClassId.
        mClassId = getActivity().getIntent().getIntExtra("classId", 0);
        // Binding has to come before any use of mViewPager or mTabLayout, which are null until
        // then.
        unbinder = ButterKnife.bind(this, view);
        // With only two pages, a limit of 2 keeps both pages within range of the current one, so
        // the pager keeps both attached.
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
        // Tab positions equal pager indexes because the tabs are built from the same adapter, in
        // the same order.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void initViews() {
        List<Fragment> list = new ArrayList<>();
        // List order fixes page order: index 0 is the live fragment and index 1 is the old one,
        // matching the two titles in nameList.
        list.add(SubLiveFragment.newInstance(mClassId));
        list.add(SubLIveOldFragment.newInstance(mClassId));

        List<String> nameList = new ArrayList<>();
        nameList.add("直播");
        nameList.add("回放");

        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        mVpAdapter = new SubLivePagerAdapter(getChildFragmentManager(), list, nameList);

        mViewPager.setAdapter(mVpAdapter);
        // This rebuilds the tabs from the pager's adapter, so it must follow setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * The generated binding's page listener calls this, and the adapter is cast back to reach
     * update with the new index.
     */
    @OnPageChange(value = R.id.vp_substantive_class, callback = OnPageChange.Callback.PAGE_SELECTED)
    void onPageSelected(int position) {
        ((SubLivePagerAdapter) mViewPager.getAdapter()).update(position);
    }

    @OnClick(R.id.tv_substantive_class_back)
    void onClick(View v) {
        if (v.getId() == R.id.tv_substantive_class_back) {
            // The back label closes the whole hosting activity, not just this fragment.
            getActivity().finish();
        }
    }
}
