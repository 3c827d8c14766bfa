/*
 * Shows station messages in a pull-to-refresh list driven by a NewsPresenter, which calls back
 * into the show* methods with a page of items and an unread count. The first page is asked for on
 * every resume, on a pull-down refresh and on a matching push broadcast. A pull-up asks for more
 * using the id of the last shown item as the cursor. Each list callback records that last item,
 * updates the adapter and broadcasts the unread count.
 */
package com.pelmevik.tjgb.news.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.receiver.JiguangModel;
import com.pelmevik.tjgb.common.receiver.JiguangReceiver;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.news.NewsContract;
import com.pelmevik.tjgb.news.adapter.StationNewsAdapter;
import com.pelmevik.tjgb.news.bean.StationNews;
import com.pelmevik.tjgb.news.model.NewsModel;
import com.pelmevik.tjgb.news.presenter.NewsPresenter;

import java.util.List;

/**
 * 站内信列表
 */

public class StationNewsFragment extends Fragment implements NewsContract.StationNewsView {
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;

    @BindView(R.id.lv_station_news_list)
    ListView mListView;

    @BindView(R.id.iv_station_news_nodata)
    ImageView mNoData;

    private StationNewsAdapter mAdapter;
    private ProgressLoadingDialog mProgress;

    /**
     * Last item of the shown list; its id is the cursor for load-more. Set only by the show*List
     * methods; until one of them has run, load-more just stops its spinner.
     */
    private StationNews mLastNews;

    NewsPresenter mPresenter;
    /**
     * Public and non-final, so other code can read or reassign it; the receiver compares the
     * incoming action with its current value.
     */
    public static String ACTION_REFRESH_STATION_NEWS = "ACTION_STATION_NEWS";

    Unbinder unbinder;

    public static StationNewsFragment newInstance() {
        return new StationNewsFragment();
    }

    /**
     * Both callbacks wait 3000 ms before asking the presenter; on the normal path the spinner is
     * stopped later by showRefreshStationNewsList or showMoreStationNewsList, not here.
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed run can land after the view is gone; the request is then
                    // dropped.
                    if (getView() == null) {
                        return;
                    }
                    mPresenter.refreshStationNews(null, Constant.LISTVIEW_PAGESIZE);
                }
            }, 3000L);
        }

        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            //加载更多
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With no cursor yet, or no view, no show callback will follow, so the spinner
                    // must be stopped here.
                    if (mLastNews == null || getView() == null) {
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    mPresenter.loadMoreStationNews(mLastNews.getId(), Constant.LISTVIEW_PAGESIZE);
                }
            }, 3000L);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_news, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The ListView shows mNoData in its place while the adapter is missing or has no rows.
        mListView.setEmptyView(mNoData);

        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);

        NewsModel model = new NewsModel(getActivity());
        mPresenter = new NewsPresenter(model, this);

        IntentFilter filter = new IntentFilter(JiguangReceiver.ACTION_UPDATE_NEWS);
        // Registered on the activity and not exported, so only broadcasts from within the app
        // reach it; onDestroy unregisters it from the same activity.
        ContextCompat.registerReceiver(getActivity(), mNotificationReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.loadStationNews(null, Constant.LISTVIEW_PAGESIZE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        getActivity().unregisterReceiver(mNotificationReceiver);
    }

    @Override
    public void showStationNewsList(List<StationNews> list, Integer notReadCount){
        // An empty or null page leaves a blank StationNews rather than null, so a later pull-up
        // still calls the presenter with that blank item's id.
        mLastNews = (list != null && list.size() > 0) ? list.get(list.size()-1) : new StationNews();
        // A new adapter drops any rows that load-more had appended before.
        mAdapter = new StationNewsAdapter(list, mPresenter);
        mListView.setAdapter(mAdapter);

        sendBroadcast(notReadCount);
    }

    @Override
    public void showRefreshStationNewsList(List<StationNews> list, Integer notReadCount) {
        mLastNews = (list != null && list.size() > 0) ? list.get(list.size()-1) : new StationNews();
        // Reuses the adapter made by showStationNewsList, or makes one if no first load has
        // answered yet.
        if (mAdapter == null) {
            mAdapter = new StationNewsAdapter(list, mPresenter);
            mListView.setAdapter(mAdapter);
        } else {
            // The adapter's list is edited in place, and notifyDataSetChanged below makes the
            // ListView redraw it.
            mAdapter.getStationNews().clear();
            if(list != null){
                mAdapter.getStationNews().addAll(list);
            }
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefresh();

        sendBroadcast(notReadCount);
    }

    @Override
    public void showMoreStationNewsList(List<StationNews> list, Integer notReadCount) {
        // An empty page still falls through, so the spinner stops and the count is sent; only the
        // toast marks the end.
        if(list == null || list.size() == 0){
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
        // An empty page keeps the previous cursor, so the next pull-up sends the same id again.
        mLastNews = (list != null && list.size() > 0) ? list.get(list.size()-1) : mLastNews;
        if(list != null){
            mAdapter.getStationNews().addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefreshLoadMore();

        sendBroadcast(notReadCount);
    }

    @Override
    public void toStationNewsDetail(StationNews news) {
        Intent intent = new Intent(getActivity(), StationNewsDetailActivity.class);
        // The detail screen gets the message id, not the item id used as the load-more cursor.
        intent.putExtra("data", news.getMessageId());
        getActivity().startActivity(intent);
    }

    @Override
    public void showLoading() {
        // The dialog is made once and reused; back dismisses it, but a touch outside does not.
        if(mProgress == null){
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        if(mProgress != null){
            mProgress.dismiss();
        }
    }


    /**
     * Either branch asks the presenter for a first-page refresh; for ACTION_UPDATE_NEWS this
     * happens only when the push type equals PUSH_TYPE_STATION_NEWS.
     */
    BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(JiguangReceiver.ACTION_UPDATE_NEWS.equals(intent.getAction())){
                JiguangModel jiguangModel = (JiguangModel) intent.getSerializableExtra("data");
                if(JiguangReceiver.PUSH_TYPE_STATION_NEWS.equals(jiguangModel.getPushType())){
                    mPresenter.refreshStationNews(null, Constant.LISTVIEW_PAGESIZE);
                }
            }else if(ACTION_REFRESH_STATION_NEWS.equals(intent.getAction())){
                //收到刷新站内信的广播之后，刷新数据
                mPresenter.refreshStationNews(null, Constant.LISTVIEW_PAGESIZE);
            }
        }
    };

    /**
     * Sent as an implicit broadcast with type always 1, so any receiver registered for
     * action_news_show_count gets the count.
     */
    private void sendBroadcast(int notReadCount){
        Intent intent = new Intent();
        intent.setAction("action_news_show_count");
        intent.putExtra("data", notReadCount);
        intent.putExtra("type", 1);
        getActivity().sendBroadcast(intent);
    }
}
