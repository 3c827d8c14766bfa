package com.pelmevik.tjgb.my.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelmevik.tjgb.my.view.PersonalSpClassFragment;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Pager of the personal special-class screen: signed and to-sign classes, both PersonalSpClassFragment.
 * Built with the fragment manager, the page fragments and their titles (same order);
 * update(position) refreshes the live fragment of that page.
 */
public class SpPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> mFragmentList;
    FragmentManager mFm;
    List<String> mTitleList;
    /**
     * Maps each position to the tag FragmentPagerAdapter gives its fragment, so update() can find
     * the live fragment later.
     */
    private LinkedHashMap<Integer, String> tagList;

    public SpPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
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
        // The tag is recorded the first time a position is built.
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
        // Nothing is refreshed for a page not built yet.
        Fragment fragmentToUpdate = mFm.findFragmentByTag(tagList.get(position));
        if (fragmentToUpdate != null) {
            ((PersonalSpClassFragment) fragmentToUpdate).refreshData();
        }
    }
}
