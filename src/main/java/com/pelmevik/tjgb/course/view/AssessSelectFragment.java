/*
 * Lets the user walk down up to three levels of assessment items and returns the chosen item's id
 * to the calling activity. Each selection arrives as an ACTION_ASSESS_SELECT_CHANGE broadcast
 * carrying an AssessItem under "data". The receiver stores it by level and rebuilds the ViewPager
 * with one page per chosen level, plus a "请选择" page for the next level. The confirm button checks
 * that every selected level with children has a selection below it. It then sets RESULT_OK with
 * the id of the shallowest selected item that has no children.
 */
package com.pelmevik.tjgb.course.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.substantiveClass.adapter.AssessmentPagerAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.AssessItem;
import com.pelmevik.tjgb.substantiveClass.view.AssessItemFragment;
import com.pelmevik.tjgb.substantiveClass.view.AssessItemThreeFragment;
import com.pelmevik.tjgb.substantiveClass.view.AssessItemTwoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述     ：选择考核项目
 */

public class AssessSelectFragment extends Fragment {

    @BindView(R.id.tl_dialog_detail)
    TabLayout mTabLayout;
    @BindView(R.id.vp_assessment_dialog)
    ViewPager mViewPager;

    private AssessmentPagerAdapter mVpAdapter;
    private Unbinder unbinder;

    /**
     * Selections for levels "0", "1" and "2". Choosing a higher level in the receiver clears the
     * lower ones.
     */
    private AssessItem mOneLevelItem;
    private AssessItem mTwoLevelItem;
    private AssessItem mThreeLevelItem;

    /**
     * Read from the host activity's "classId" extra, 0 if absent, and passed to every item
     * fragment.
     */
    private Integer mClassId;

    /**
     * Action this fragment's receiver is registered for.
     */
    public static String ACTION_ASSESS_SELECT_CHANGE = "action_assess_select_change";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_assess_select, container, false);
        unbinder = ButterKnife.bind(this, itemView);
        mClassId = getActivity().getIntent().getIntExtra("classId", 0);

        initView();

        IntentFilter intentFilter = new IntentFilter(ACTION_ASSESS_SELECT_CHANGE);
        // Registered on the host activity, not the fragment, and not exported; the matching
        // unregister is in onDestroy.
        ContextCompat.registerReceiver(getActivity(), mNotificationReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        return itemView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields and click listeners set up by the bind in onCreateView.
        unbinder.unbind();
        getActivity().unregisterReceiver(mNotificationReceiver);
    }

    @OnClick({R.id.tv_assess_select_back, R.id.tv_assess_select_ok})
    void OnClick(View view) {
        // Back closes without setting a result. OK validates the chain of selections before
        // returning, e.g. a first-level item with hasChild 1 and no second-level choice gives a
        // prompt and keeps the screen open.
        switch (view.getId()) {
            case R.id.tv_assess_select_back:
                getActivity().finish();
                break;
            case R.id.tv_assess_select_ok:
                // The prompts name the missing level in order. The first level is always required.
                // The second is required when the first has children, and the third when the
                // second has children.
                if (mOneLevelItem == null) {
                    Toast.makeText(getContext(), "请选择一级考核项目", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mOneLevelItem != null && mOneLevelItem.getHasChild() == 1 && mTwoLevelItem == null) {
                    Toast.makeText(getContext(), "请选择二级考核项目", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mTwoLevelItem != null && mTwoLevelItem.getHasChild() == 1 && mThreeLevelItem == null) {
                    Toast.makeText(getContext(), "请选择三级考核项目", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Picks the shallowest selection with hasChild 0. For a first-level item with
                // children and a childless second-level item, the second item's id is returned;
                // otherwise the third-level item's id is used. If nothing matches, the id stays
                // empty.
                String id = "";
                if (mOneLevelItem != null && mOneLevelItem.getHasChild() == 0) {
                    id = mOneLevelItem.getId().toString();
                } else if (mTwoLevelItem != null && mTwoLevelItem.getHasChild() == 0) {
                    id = mTwoLevelItem.getId().toString();
                } else if (mThreeLevelItem != null) {
                    id = mThreeLevelItem.getId().toString();
                }

                // The id is returned as a string extra, not an int.
                Intent ret = new Intent();
                ret.putExtra("id", id);
                getActivity().setResult(Activity.RESULT_OK, ret);

                getActivity().finish();
                break;
        }
    }

    private void initView() {
        // A limit of 3 covers all three levels, so every page stays alive while switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        List<String> title = new ArrayList<>();
        title.add("请选择");
        List<Fragment> fragments = new ArrayList<>();
        // The pager starts with only the first-level list under a "请选择" tab, seeded with an empty
        // AssessItem and 0.
        fragments.add(AssessItemFragment.newInstance(new AssessItem(), 0, mClassId));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        });

        mVpAdapter = new AssessmentPagerAdapter(getChildFragmentManager(), fragments, title);
        mViewPager.setAdapter(mVpAdapter);
        // Once linked, the tab titles come from the adapter's title list.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    //页面改变时调用选中事件
    @OnPageChange(value = R.id.vp_assessment_dialog, callback = OnPageChange.Callback.PAGE_SELECTED)
    void onPageSelected(int position) {
        ((AssessmentPagerAdapter) mViewPager.getAdapter()).update(position);
    }


    BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_ASSESS_SELECT_CHANGE.equals(intent.getAction())) {
                AssessItem assessItem = (AssessItem) intent.getSerializableExtra("data");

                List<String> titles = new ArrayList<>();
                List<Fragment> fragmentList = new ArrayList<>();
                // A null item leaves the selections and pages unchanged.
                if (assessItem != null) {
                    // Level is a string code: "0" is first level, "1" is second, "2" is third. Any
                    // other value does nothing.
                    switch (assessItem.getLevel()) {
                        case "0":
                            // A new first-level choice clears the deeper selections. The pager is
                            // rebuilt with two pages, the first-level list and a list of the
                            // chosen item's children, and shows the second.
                            mOneLevelItem = assessItem;
                            mTwoLevelItem = null;
                            mThreeLevelItem = null;
                            titles.add(assessItem.getName());
                            titles.add("请选择");

                            fragmentList.add(AssessItemFragment.newInstance(mOneLevelItem, 0, mClassId));
                            fragmentList.add(AssessItemTwoFragment.newInstance(assessItem, assessItem.getId(), mClassId));

                            // A fresh adapter replaces the old one each time, so every page is
                            // rebuilt from the new lists.
                            mVpAdapter = new AssessmentPagerAdapter(getChildFragmentManager(), fragmentList, titles);
                            mViewPager.setAdapter(mVpAdapter);
                            mViewPager.setCurrentItem(1);
                            break;
                        case "1":
                            // A second-level choice expects mOneLevelItem to be set, since its
                            // name and id are read below. The pager gets three pages and opens the
                            // third, which lists the chosen item's children.
                            mTwoLevelItem = assessItem;
                            mThreeLevelItem = null;
                            titles.add(mOneLevelItem.getName());
                            titles.add(assessItem.getName());
                            titles.add("请选择");

                            fragmentList.add(AssessItemFragment.newInstance(mOneLevelItem, 0, mClassId));
                            // The second page receives the chosen item but keeps the first-level
                            // id as its parent id.
                            fragmentList.add(AssessItemTwoFragment.newInstance(assessItem, mOneLevelItem.getId(), mClassId));

                            fragmentList.add(AssessItemThreeFragment.newInstance(new AssessItem(), mTwoLevelItem.getId(), mClassId));
                            mVpAdapter = new AssessmentPagerAdapter(getChildFragmentManager(), fragmentList, titles);
                            mViewPager.setAdapter(mVpAdapter);
                            mViewPager.setCurrentItem(2);
                            break;
                        case "2":
                            // A third-level choice only records the item; the pager is left as it
                            // is.
                            mThreeLevelItem = assessItem;
                            break;
                    }
                }
            }
        }
    };
}
