/*
 * Builds a three-tab screen, one list fragment each for status 0, 1 and 2, inside a ViewPager
 * joined to a TabLayout. Selecting a page calls update on the pager adapter, and selecting a tab
 * moves the pager. Two filter views post a ClassEvent with flag 0 or 1 on EventBus. Every live
 * list fragment receives it and reloads with that flag. The back label ends the host activity and
 * is visible only when the "showBack" argument is true.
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
import com.pelmevik.tjgb.common.events.ClassEvent;
import com.pelmevik.tjgb.substantiveClass.adapter.SubstantivePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubstantiveClassMainFragment extends Fragment implements TabLayout.OnTabSelectedListener{

    @BindView(R.id.tv_substantive_class_back)
    TextView mBack;

    @BindView(R.id.tl_substantive_class)
    TabLayout mTabLayout;

    @BindView(R.id.vp_substantive_class)
    ViewPager mViewPager;

    /**
     * Assigned nowhere else in this class.
     */
    private int mType = 0;
    private Unbinder unbinder;
    private SubstantivePagerAdapter mVpAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_substantive_class,container,false);
        // Relies on the arguments bundle set by SubstantiveClassMainActivity; a missing "showBack"
        // key reads as false.
        boolean showBack = getArguments().getBoolean("showBack");
        unbinder = ButterKnife.bind(this, v);
        // INVISIBLE rather than GONE, so the back label keeps its space and the header layout does
        // not shift.
        mBack.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
        // With only three pages, a limit of 3 keeps every created page fragment alive. Swiping
        // therefore never destroys a list fragment, and each stays registered for ClassEvent
        // broadcasts.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setOnTabSelectedListener(this);
        initViews();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initViews() {
        // Status values: 0 = not started, 1 = in progress, 2 = completed
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SubstativeClassFragment.newInstance(0));
        fragments.add(SubstativeClassFragment.newInstance(1));
        fragments.add(SubstativeClassFragment.newInstance(2));
        List<String> strings = new ArrayList<>();
        strings.add("未开始");
        strings.add("进行中");
        strings.add("已完成");
        mVpAdapter = new SubstantivePagerAdapter(getChildFragmentManager(), fragments, strings);
        mViewPager.setAdapter(mVpAdapter);
        // Links tabs to the adapter's pages so tab i and page i stay in step; the adapter must
        // already be set above.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnPageChange(value = R.id.vp_substantive_class, callback = OnPageChange.Callback.PAGE_SELECTED)
    void onPageSelected(int position){
        ((SubstantivePagerAdapter)mViewPager.getAdapter()).update(position);
    }

    @OnClick({R.id.tv_substantive_class_back, R.id.school_leave_teacher_unResolve, R.id.school_leave_teacher_resolved})
    void onClick(View v){
        // Only the three ids listed in @OnClick can reach this switch, so no default branch is
        // needed.
        switch (v.getId()) {
            case R.id.school_leave_teacher_unResolve:
                // Flag 0 goes to every registered list fragment, which stores it and reloads its
                // list.
                EventBus.getDefault().post(ClassEvent.getInstance(0));
                break;
            case R.id.school_leave_teacher_resolved:
                // Flag 1 causes the same broadcast reload with the other filter value.
                EventBus.getDefault().post(ClassEvent.getInstance(1));
                break;
            case R.id.tv_substantive_class_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Drives the pager from a tab tap; position i maps straight to page i.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Nothing is needed when a tab loses selection.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Tapping the current tab again does nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
