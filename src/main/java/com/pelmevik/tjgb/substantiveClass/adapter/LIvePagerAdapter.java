package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelmevik.tjgb.home.view.LiveFragment;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 直播 viewpager 的adapter. The pages are the live sessions by status (未开始, 进行中, 已结束).
 * 1.初始化adapter时传入fragment管理类、list<Fragment> 和 list<String> title
 * 2.切换到某一页时调用update方法传入该页的索引, 刷新该页的数据
 */
public class LIvePagerAdapter extends FragmentPagerAdapter {

    List<Fragment> mFragmentList;
    FragmentManager mFm;
    List<String> mTitleList;
    /**
     * Maps each position to the tag FragmentPagerAdapter gives its fragment, so update() can find
     * the live fragment later.
     */
    private LinkedHashMap<Integer, String> tagList;

    /**
     * 初始化adapter
     * @param fm fragment管理类
     * @param fragmentList 存放fragment的列表
     * @param titleList 与fragment对应的标题
     */
    public LIvePagerAdapter(FragmentManager fm,
                            List<Fragment> fragmentList,
                            List<String> titleList) {
        super(fm);
        mFragmentList = fragmentList;
        mTitleList = titleList;
        tagList = new LinkedHashMap<>();
        this.mFm = fm;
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
            tagList.put(position,
                    makeFragmentName(container.getId(), (int) getItemId(position)));
        }
        return super.instantiateItem(container, position);
    }

    /**
     * FragmentPagerAdapter's own tag format "android:switcher:<viewId>:<itemId>".
     */
    public static String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    /**
     * 更新数据
     * @param position 更新的 item 索引
     */
    public void update(int position) {
        // Nothing is refreshed for a page that was never built.
        Fragment fragmentToUpdate = mFm.findFragmentByTag(tagList.get(position));
        if (fragmentToUpdate == null) {
            return;
        }
        if (fragmentToUpdate instanceof LiveFragment) {
            ((LiveFragment) fragmentToUpdate).refreshData();
        }
    }
}
