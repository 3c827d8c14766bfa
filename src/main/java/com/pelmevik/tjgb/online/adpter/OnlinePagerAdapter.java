package com.pelmevik.tjgb.online.adpter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelmevik.tjgb.online.view.OnlineCommentFragment;
import com.pelmevik.tjgb.online.view.OnlineCourseFragment;
import com.pelmevik.tjgb.online.view.OnlineExamFragment;
import com.pelmevik.tjgb.online.view.OnlineLiveFragment;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Pager of the online class detail: course table, quizzes, live and evaluation tabs, in that order.
 * Built with the fragment manager, the page fragments and their titles (same order);
 * update(position) refreshes the live fragment of that page.
 */
public class OnlinePagerAdapter extends FragmentPagerAdapter {

    List<Fragment> mFragmentList;
    FragmentManager mFm;
    List<String> mTitleList;
    /**
     * Maps each position to the tag FragmentPagerAdapter gives its fragment, so update() can find
     * the live fragment later.
     */
    private LinkedHashMap<Integer, String> tagList;

    public OnlinePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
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
            switch (position) {
                case 0:
                    ((OnlineCourseFragment) fragmentToUpdate).updateData();
                    break;
                case 1:
                    ((OnlineExamFragment) fragmentToUpdate).updateData();
                    break;
                case 2:
                    ((OnlineLiveFragment) fragmentToUpdate).updateData();
                    break;
                case 3:
                    ((OnlineCommentFragment) fragmentToUpdate).updateData();
                    break;
                default:
            }
        }
    }
}
