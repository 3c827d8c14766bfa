package com.pelmevik.tjgb.home.adpter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the privacy screen (user agreement, privacy policy), titled from the parallel title
 * list.
 */
public class PrivacyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;
    private List<String> mTitleList;

    /**
     * The tabs show the plain titles, so the context is not needed for them.
     */
    public PrivacyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList, Context context) {
        super(fm);
        mFragmentList = fragmentList;
        mTitleList = titleList;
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
}
