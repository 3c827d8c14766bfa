/*
 * Pages through online courses in a pull-to-refresh list. The first page is requested when the
 * view is created. Pulling down reloads that page, and pulling up asks for the next one, keyed by
 * the id and time of the last course shown, which are kept in mLastOnline. The presenter replies
 * through showOnlineListView, refreshOnlineListView and getMoreOnlineListView, which replace or
 * append the adapter's data and end the matching animation. It also replies through toDetailView
 * to open a course. The loading dialog is created lazily and dismissed when the view is destroyed.
 */
package com.pelmevik.tjgb.online.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.online.OnlineContract;
import com.pelmevik.tjgb.online.adpter.OnlineAdapter;
import com.pelmevik.tjgb.online.bean.Online;
import com.pelmevik.tjgb.online.model.OnlineModel;
import com.pelmevik.tjgb.online.presenter.Presenter;

import java.util.List;

public class OnlineFragment extends Fragment implements OnlineContract.View {

    @BindView(R.id.lv_online_list)
    ListView mListView;
    @BindView(R.id.iv_online_nodata)
    ImageView mNoData;
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;

    Unbinder unbinder;
    private ProgressLoadingDialog mProgress;

    private Presenter mPresenter;
    private OnlineAdapter onlineAdapter;
    /**
     * Cursor for the next page. It is set from the last item of each non-empty response. An empty
     * first load or refresh sets it to a blank Online, and an empty load-more keeps the old value.
     */
    private Online mLastOnline;  //最后一条记录

    public OnlineFragment() {
        // Required empty public constructor
    }

    public static OnlineFragment newInstance(String param1, String param2) {
        OnlineFragment fragment = new OnlineFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed before unbinding so an open dialog does not stay on screen after the view is
        // gone.
        hideLoading();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_online, container, false);
        unbinder = ButterKnife.bind(this, view);
        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);
        mListView.setEmptyView(mNoData);

        mPresenter = new Presenter(new OnlineModel(getActivity()), this);
        // Null id and time ask for the first page; load-more passes the last item's values
        // instead.
        mPresenter.loadOnlineList(null, null, Constant.LISTVIEW_PAGESIZE);
        return view;
    }

    //首次加载
    @Override
    public void showOnlineListView(List<Online> onlineList) {
        // With 20 items, the one at index 19 becomes the cursor.
        mLastOnline =(onlineList != null && onlineList.size() > 0) ? onlineList.get(onlineList.size() - 1) : new Online();
        onlineAdapter = new OnlineAdapter(onlineList, mPresenter);
        mListView.setAdapter(onlineAdapter);
    }

    @Override
    public void refreshOnlineListView(List<Online> onlineList) {
        // A refresh that arrives before any first load builds the adapter instead, then ends the
        // refresh animation.
        if (onlineAdapter == null) {
            showOnlineListView(onlineList);
            materialRefreshLayout.finishRefresh();
            return;
        }
        mLastOnline = (onlineList != null && onlineList.size() > 0) ? onlineList.get(onlineList.size() - 1) : new Online();
        // Clears and refills the adapter's own list so the same adapter stays attached; a null
        // list leaves it empty.
        onlineAdapter.getOnlineList().clear();
        if (onlineList != null) {
            onlineAdapter.getOnlineList().addAll(onlineList);
        }
        onlineAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void getMoreOnlineListView(List<Online> onlineList) {
        // An empty page only adds a toast; the code still goes on to end the load-more animation.
        if (onlineList == null || onlineList.size() == 0) {
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
        mLastOnline = (onlineList != null && onlineList.size() > 0) ? onlineList.get(onlineList.size() - 1) : mLastOnline;
        if (onlineList != null) {
            onlineAdapter.getOnlineList().addAll(onlineList);
        }
        onlineAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void toDetailView(int id) {
        Intent intent = new Intent(getActivity(), OnlineDetailActivity.class);
        intent.putExtra("id",id);
        getActivity().startActivity(intent);
    }

    @Override
    public void showLoading() {
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            // The back button can cancel the dialog, but a touch outside it cannot.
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

    @OnClick(R.id.tv_online_back)
    void back(){
        getActivity().finish();
    }

    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        /**
         * 刷新操作
         */
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            // The presenter call waits one second. getView() is checked because the view may be
            // destroyed during the wait.
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }

                    mPresenter.refreshOnlineList(null, null, Constant.LISTVIEW_PAGESIZE);
                }
            }, 1000);
        }

        /**
         * 加载更多
         */
        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null || mLastOnline == null) {
                        // The animation is ended here because no presenter call will come to end
                        // it.
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }

                    mPresenter.loadMoreOnlineList(mLastOnline.getId(), mLastOnline.getTime(), Constant.LISTVIEW_PAGESIZE);
                }
            }, 1000);
        }
    };

}
