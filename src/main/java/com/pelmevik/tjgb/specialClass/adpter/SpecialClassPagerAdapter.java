/*
 * Serves a fixed list of fragments and matching titles to a view pager, and lets callers refresh
 * one page. instantiateItem records the tag the base adapter gives each page's fragment. update
 * uses that tag to find the live fragment in the manager, calls its updateData, then tells the
 * parent which page changed. Positions 0, 1 and 2 must hold the info, course and exam fragments in
 * that order, because update casts by position.
 */
package com.pelmevik.tjgb.specialClass.adpter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelmevik.tjgb.specialClass.view.SpecialClassCourseFragment;
import com.pelmevik.tjgb.specialClass.view.SpecialClassDetailFragment;
import com.pelmevik.tjgb.specialClass.view.SpecialClassExamFragment;
import com.pelmevik.tjgb.specialClass.view.SpecialClassInfoFragment;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 动态更新 viewpager 的adapter
 * 1.初始化adapter时传入fragment管理类、list<Fragment> 和 list<String> title
 * 用的时候
 * setAdapter viewPager.setAdapter(adapter);
 * setup TabLayout tabLayout.setupWithViewPager(viewPager);
 * 2.当需要更新某一页的时侯 调用update方法传入需要更新的fragment的索引
 */

public class SpecialClassPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> mFragmentList;
    FragmentManager mFm;
    List<String> mTitleList;
    /**
     * Maps each position to its fragment tag, filled as pages are first instantiated; update can
     * only reach pages recorded here.
     */
    private LinkedHashMap<Integer, String> tagList;
    SpecialClassDetailFragment parent;

    /**
     * 初始化adapter
     * @param fm fragment管理类
     * @param fragmentList 存放fragment的列表
     * @param titleList 被存放到viewPager中的fragment的索引 跟标题对应
     */
    public SpecialClassPagerAdapter(FragmentManager fm,
                                    List<Fragment> fragmentList,
                                    List<String> titleList,
                                    SpecialClassDetailFragment parent) {
        super(fm);
        mFragmentList = fragmentList;
        mTitleList = titleList;
        tagList = new LinkedHashMap<>();
        this.mFm = fm;
        this.parent = parent;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (!tagList.containsKey(position)) {
            // The tag uses the container id and the item id, which by default equals the position.
            // Page 1 in a container with id 42 becomes "android:switcher:42:1".
            tagList.put(position,
                    makeFragmentName(container.getId(), (int) getItemId(position)));
        }
        return super.instantiateItem(container, position);
    }

    public static String makeFragmentName(int viewId, int index) {
        // This format must match the tag the base pager adapter assigns, or update will not find
        // the fragments.
        return "android:switcher:" + viewId + ":" + index;
    }

    /**
     * 更新数据
     * @param position 更新的 item 索引
     */
    public void update(int position) {
        Fragment fragmentToUpdate = mFm.findFragmentByTag(tagList.get(position));
        // Nothing happens when the page has not been created yet or its fragment is no longer in
        // the manager.
        if (fragmentToUpdate != null){
            switch (position) {
                case 0:
                    ((SpecialClassInfoFragment)fragmentToUpdate).updateData();
                    parent.update(0);
                    break;
                case 1:
                    ((SpecialClassCourseFragment)fragmentToUpdate).updateData();
                    parent.update(1);
                    break;
                case 2:
                    ((SpecialClassExamFragment)fragmentToUpdate).updateData();
                    parent.update(2);
                    break;
                // Positions beyond 2 are ignored, even when a fragment exists there.
                default:
            }
        }

    }
}
