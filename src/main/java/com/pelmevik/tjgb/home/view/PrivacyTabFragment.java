/*
 * Shows two document pages, a user agreement and a privacy policy, as PrivacyFragment tabs.
 * initViews builds both pages, each from an address passed through ServerSetting.url plus a title,
 * and sets the adapter. It moves to the policy page if the launching intent's url extra points at
 * it, and only then links the TabLayout. The back label finishes the host activity.
 */
package com.pelmevik.tjgb.home.view;

import com.pelmevik.tjgb.common.config.ServerSetting;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.pelmevik.tjgb.home.adpter.PrivacyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrivacyTabFragment extends Fragment {

    @BindView(R.id.tl_hours)
    TabLayout mTabLayout;

    @BindView(R.id.vp_hours)
    ViewPager mViewPager;

    private PrivacyPagerAdapter mVpAdapter;



    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_tab, container, false);
        unbinder = ButterKnife.bind(this, view);

        initViews();

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_privacy_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_privacy_back:
                getActivity().finish();
                break;
        }
    }

    private void initViews() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new PrivacyFragment(ServerSetting.url("https://www.portal.example/statement.html"), "用户协议"));
        // Page order fixes the tab indexes: 0 is the agreement and 1 is the policy, which
        // setCurrentItem(1) below relies on.
        fragments.add(new PrivacyFragment(ServerSetting.url("https://www.portal.example/policy.html"), "隐私政策"));

        List<String> titles = new ArrayList<>();
        titles.add("用户协议");
        titles.add("隐私政策");

        // The adapter also receives the activity; titles and fragments are paired by index.
        mVpAdapter = new PrivacyPagerAdapter(getChildFragmentManager(), fragments, titles,
                getActivity());
        mViewPager.setAdapter(mVpAdapter);

        // Any exception while reading the extra is printed and ignored, and tab linking still
        // runs.
        try {
            String url = getActivity().getIntent().getStringExtra("url");
            // Starts on the policy tab when the "url" extra names the policy page, whichever
            // host gives it (login passes its own). A missing or different value stays on the
            // first tab.
            if(url != null && url.endsWith("/policy.html")) {
                mViewPager.setCurrentItem(1);
            }
         }
        catch (Exception ex) {
                ex.printStackTrace();
        }
        // Linking after setCurrentItem lets the TabLayout select the tab of the pager's current
        // page.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
