/*
 * Shows one tab per news category above a paged, pull-to-refresh list of the selected category's
 * news, driven by NewsPresenter over NewsModel. Creating the view asks only for categories.
 * showNewsType then builds the tabs and selects the first, which loads page one. Pull-down reloads
 * from the top and pull-up asks for the page after mLastNews, each after a 3-second delay. The
 * presenter answers through the show methods, which replace, append to or reset the adapter's
 * list.
 */
package com.pelmevik.tjgb.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.news.NewsContract;
import com.pelmevik.tjgb.news.adapter.NewsAdapter;
import com.pelmevik.tjgb.news.bean.News;
import com.pelmevik.tjgb.news.bean.NewsType;
import com.pelmevik.tjgb.news.model.NewsModel;
import com.pelmevik.tjgb.news.presenter.NewsPresenter;

import java.util.List;

/**
 * News by category: one tab per NewsType, the chosen type's news below (newest first, paged by the
 * last id shown). A row opens NewsDetailActivity with the news id in "data".
 */
public class NewsFragment extends Fragment implements NewsContract.NewsView, TabLayout.OnTabSelectedListener {

    private TabLayout mTabLayout;
    private ListView mListView;
    private MaterialRefreshLayout materialRefreshLayout;

    private NewsPresenter mPresenter;
    private NewsAdapter mAdapter;
    private ProgressLoadingDialog mProgress;
    /**
     * Kept in tab order, so a tab's position indexes its NewsType.
     */
    private List<NewsType> mTypes;
    /** The NewsType id of the selected tab. */
    private Integer mType;
    /** Cursor for load-more: the last news shown. */
    private News mLastNews;

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        mTabLayout = view.findViewById(R.id.tl_news_type);
        mListView = view.findViewById(R.id.lv_news_list);
        materialRefreshLayout = view.findViewById(R.id.refresh);
        // ListView shows this image whenever the adapter is empty or not yet set.
        mListView.setEmptyView(view.findViewById(R.id.iv_news_nodata));
        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);

        mPresenter = new NewsPresenter(new NewsModel(getActivity()), this);
        // No news loads until a tab is selected.
        mPresenter.loadNewsType();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A loading dialog still on screen is dismissed so it is not left up after the fragment is
        // destroyed.
        hideLoading();
    }

    @Override
    public void showNewsType(List<NewsType> newsTypeList) {
        mTypes = newsTypeList;
        // The listener is detached while tabs are rebuilt, since adding the first tab selects it
        // and would otherwise fire a load; the first tab is then loaded by the direct call below.
        mTabLayout.removeOnTabSelectedListener(this);
        mTabLayout.removeAllTabs();
        for (NewsType type : newsTypeList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(type.getName()));
        }
        mTabLayout.addOnTabSelectedListener(this);
        // An empty category list adds no tab and starts no load, so the list keeps its empty view.
        if (newsTypeList.size() > 0) {
            onTabSelected(mTabLayout.getTabAt(0));
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The position maps straight into mTypes, which works only because the tabs were added in
        // list order.
        mType = mTypes.get(tab.getPosition()).getId();
        // A null lastId asks for the first page.
        mPresenter.loadNews(null, Constant.LISTVIEW_PAGESIZE, mType);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void showNewsList(List<News> newsList, int count) {
        // An empty page sets a blank News whose id is null. A later load-more then sends a null
        // lastId, which asks for page one again and appends it.
        mLastNews = newsList.size() > 0 ? newsList.get(newsList.size() - 1) : new News();
        mAdapter = new NewsAdapter(newsList, mPresenter);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void showMoreNewsList(List<News> newsList, int count) {
        if (newsList.size() == 0) {
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
        // An empty page keeps the old cursor, so the next pull-up sends the same lastId again.
        mLastNews = newsList.size() > 0 ? newsList.get(newsList.size() - 1) : mLastNews;
        // Needs mAdapter from an earlier showNewsList or showRefreshNewsList, and the list
        // returned by getNews must be the adapter's live list for the change to show.
        mAdapter.getNews().addAll(newsList);
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void showRefreshNewsList(List<News> newsList, int count) {
        mLastNews = newsList.size() > 0 ? newsList.get(newsList.size() - 1) : new News();
        // A refresh that arrives before any first page has no adapter yet, so one is built here.
        if (mAdapter == null) {
            mAdapter = new NewsAdapter(newsList, mPresenter);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.getNews().clear();
            mAdapter.getNews().addAll(newsList);
            mAdapter.notifyDataSetChanged();
        }
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void toNewsDetail(News news) {
        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
        intent.putExtra("data", news.getId());
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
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

    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            // Pull-down always restarts from the first page of the current mType; the spinner
            // stops in showRefreshNewsList.
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.refreshNews(null, Constant.LISTVIEW_PAGESIZE, mType);
                }
            }, 3000L);
        }

        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If no page has arrived yet (mLastNews null), or the fragment's view is gone
                    // after the 3-second wait, the spinner is stopped and nothing is requested.
                    if (mLastNews == null || getView() == null) {
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    mPresenter.loadMoreNews(mLastNews.getId(), Constant.LISTVIEW_PAGESIZE, mType);
                }
            }, 3000L);
        }
    };
}
