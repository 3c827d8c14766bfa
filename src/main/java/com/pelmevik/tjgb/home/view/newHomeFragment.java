/*
 * Builds a tabbed pager of course chapters loaded through HomePresenter. onCreateView binds the
 * views, connects a HomeModel and a HomePresenter with this fragment as its view, and calls
 * loadNewHome. The presenter then calls showLoading, hideLoading and showNewHomeDetailView through
 * HomeContract.NewHomeDetailView. Each loaded NewHome becomes one tab titled with its name, and
 * the close view finishes the activity.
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
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.home.HomeContract;
import com.pelmevik.tjgb.home.adpter.NewPagerAdapter;
import com.pelmevik.tjgb.home.bean.NewHome;
import com.pelmevik.tjgb.home.model.HomeModel;
import com.pelmevik.tjgb.home.presenter.HomePresenter;

import java.util.ArrayList;
import java.util.List;

public class newHomeFragment extends Fragment implements HomeContract.NewHomeDetailView {

    private NewPagerAdapter mVpAdapter;
    @BindView(R.id.tl_course_detail)
    TabLayout mTabLayout;
    @BindView(R.id.vp_course_detail)
    ViewPager mViewPager;
    Unbinder unbinder;
    private HomePresenter mPresenter;
    private ProgressLoadingDialog mProgress;

    public newHomeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        HomeModel model = new HomeModel(getActivity());
        mPresenter = new HomePresenter(model, this);
        mPresenter.loadNewHome();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showNewHomeDetailView(List<NewHome> newHome) {

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // A null or empty result still installs an adapter with no pages, which leaves the tab
        // strip empty.
        if (newHome != null && newHome.size() > 0) {
            for (NewHome home : newHome) {
                titles.add(home.getName());
                // A chapter with exactly one sub-chapter gets a newHomeDetailFragment page. Zero
                // sub-chapters, several, or a null list go to newHomeDetailGroupFragment; for
                // example, two sub-chapters give a group page.
                if (home.getSubChapter() != null && home.getSubChapter().size() == 1) {
                    fragments.add(newHomeDetailFragment.newInstance(home));
                } else {
                    fragments.add(newHomeDetailGroupFragment.newInstance(home));
                }
            }
        }
        // Titles and fragments are added together for each chapter, so index i in both lists
        // describes the same tab. The child fragment manager keeps the pages owned by this
        // fragment.
        mVpAdapter = new NewPagerAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mVpAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused for later loads.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            //主动取消加载
            mProgress.setCancelable(true);
            //点击外部不取消加载
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    @OnClick(R.id.tv_close)
    void onclick() {
        getActivity().finish();
    }
}
