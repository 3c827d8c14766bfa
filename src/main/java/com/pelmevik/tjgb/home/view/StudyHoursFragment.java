/*
 * Shows three pages in a swipeable pager with a matching tab strip. onCreateView binds the views
 * and calls initViews, which builds the child fragments and their titles and hands both to
 * HoursPagerAdapter. setupWithViewPager then creates the tabs from that adapter. The back view
 * finishes the hosting activity, and onDestroyView releases the bindings.
 */
package com.pelmevik.tjgb.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.home.adpter.HoursPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StudyHoursFragment extends Fragment {
    @BindView(R.id.tl_hours)
    TabLayout mTabLayout;
    @BindView(R.id.vp_hours)
    ViewPager mViewPager;
    private Unbinder unbinder;
    private HoursPagerAdapter mVpAdapter;

    public StudyHoursFragment(){
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_hours, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_study_hours_back)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_study_hours_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    private void initViews() {
        // Fragments and titles are paired by index, so both lists must keep the same order and
        // length.
        List<Fragment> list = new ArrayList<>();
        list.add(new OfficeLineFragment());
        list.add(new NetWorkFragment());
        list.add(new OtherHoursFragment());
        List<String> titles = new ArrayList<>();
        titles.add("脱产学时");
        titles.add("网络学时");
        titles.add("其他学时");
        // The child fragment manager is used so that the pages are owned by this fragment and not
        // by the activity.
        mVpAdapter = new HoursPagerAdapter(getChildFragmentManager(),list, titles,getActivity());
        mViewPager.setAdapter(mVpAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
