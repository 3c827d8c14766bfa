package com.pelmevik.tjgb.news.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: three tabs, station messages (站内信), approvals (审批) and news by category (新闻). The pages report their counts
 * on "action_news_show_count" ("data" = count, "type" 1 = unread station messages, 3 = approvals
 * waiting on me), and the tab titles show them.
 */
public class NewsMainFragment extends Fragment {
    public static final String ACTION_NEWS_SHOW_COUNT = "action_news_show_count";

    @BindView(R.id.tl_news_main)
    TabLayout mTabLayout;
    @BindView(R.id.vp_news_main)
    ViewPager mViewPager;

    private Unbinder unbinder;
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_main, container, false);
        unbinder = ButterKnife.bind(this, view);

        mFragments.clear();
        mTitles.clear();
        mFragments.add(StationNewsFragment.newInstance());
        mFragments.add(ApprovalFragment.newInstance());
        mFragments.add(NewsFragment.newInstance());
        mTitles.add("站内信");
        mTitles.add("审批");
        mTitles.add("新闻");

        // The pages live in this fragment's child manager, so they go away with the hub.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });
        // Tabs are built from the adapter's titles, so this must follow setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);

        // Registered before the pages load, so their first counts arrive here.
        getActivity().registerReceiver(mCountReceiver, new IntentFilter(ACTION_NEWS_SHOW_COUNT));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(mCountReceiver);
        unbinder.unbind();
    }

    @OnClick(R.id.tv_news_main_back)
    void onClick() {
        getActivity().finish();
    }

    /**
     * Shows a count after the tab's title, or the bare title when the count is 0.
     */
    private void showCount(int position, int count) {
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            tab.setText(count > 0 ? String.format("%s(%d)", mTitles.get(position), count) : mTitles.get(position));
        }
    }

    BroadcastReceiver mCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int count = intent.getIntExtra("data", 0);
            int type = intent.getIntExtra("type", 0);
            if (type == 1) {
                showCount(0, count);
            } else if (type == 3) {
                showCount(1, count);
            }
        }
    };
}
