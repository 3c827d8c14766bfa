/*
 * Shows a paged list of Abroad items with pull-to-refresh and load-more. The first page is
 * requested with a null cursor. Later pages pass the id of mLastAbroad, the last item received,
 * which the presenter callbacks update. The presenter answers through showAbroadListView,
 * refreshAbroadListView and getMoreAbroadListView; the latter two edit the adapter's own list in
 * place and stop the matching spinner. toAbroadDetailView opens GoAbroadDetailActivity with the
 * chosen item's id.
 */
package com.pelmevik.tjgb.home.view;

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
import com.pelmevik.tjgb.home.HomeContract;
import com.pelmevik.tjgb.home.adpter.AbroadAdapter;
import com.pelmevik.tjgb.home.bean.Abroad;
import com.pelmevik.tjgb.home.model.HomeModel;
import com.pelmevik.tjgb.home.presenter.HomePresenter;

import java.util.List;

public class GoAbroadFragment extends Fragment implements HomeContract.AbroadListView{

    Unbinder unbinder;

    @BindView(R.id.lv_abroad_list)
    ListView mListView;
    @BindView(R.id.iv_abroad_nodata)
    ImageView mNoData;

    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;

    private HomePresenter mPresenter;
    AbroadAdapter mAdapter;

    /**
     * Cursor for the next page; it stays null until the first presenter callback.
     */
    private Abroad mLastAbroad;

    private ProgressLoadingDialog mProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_go_abroad,container,false);
        unbinder = ButterKnife.bind(this,view);

        mListView.setEmptyView(mNoData);

        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);

        HomeModel homeModel = new HomeModel(getActivity());
        mPresenter = new HomePresenter(homeModel,this);
        // The null cursor asks for the first page, with Constant.LISTVIEW_PAGESIZE as the size.
        mPresenter.getAbroadList(null, Constant.LISTVIEW_PAGESIZE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showAbroadListView(List<Abroad> abroadList) {
        // An empty or null result sets a new empty Abroad rather than null, so a later load-more
        // still goes to the presenter, carrying that object's id.
        mLastAbroad = (abroadList == null || abroadList.size() <= 0) ? new Abroad() : abroadList.get(abroadList.size()-1) ;
        mAdapter = new AbroadAdapter(abroadList,mPresenter);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void refreshAbroadListView(List<Abroad> abroadList) {
        // A refresh that arrives before any first page builds the adapter instead.
        if (mAdapter == null) {
            showAbroadListView(abroadList);
            materialRefreshLayout.finishRefresh();
            return;
        }
        mLastAbroad = (abroadList == null || abroadList.size() <= 0) ? new Abroad() : abroadList.get(abroadList.size()-1) ;
        // The adapter's list is cleared and refilled in place, then notifyDataSetChanged redraws
        // it.
        mAdapter.getAbroadList().clear();
        if (abroadList != null) {
            mAdapter.getAbroadList().addAll(abroadList);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefresh();
    }

    /**
     * Relies on mAdapter set by an earlier page. An empty result shows a toast and keeps the old
     * cursor, so the next load-more asks again from the same item.
     */
    @Override
    public void getMoreAbroadListView(List<Abroad> abroadList) {
        if(abroadList == null || abroadList.size() == 0)
        {
            Toast.makeText(getActivity(),"暂无更多数据",Toast.LENGTH_SHORT).show();
        }
        mLastAbroad = (abroadList == null || abroadList.size() <= 0) ? mLastAbroad : abroadList.get(abroadList.size()-1) ;
        if (abroadList != null) {
            mAdapter.getAbroadList().addAll(abroadList);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void toAbroadDetailView(Abroad abroad) {
        Intent intent = new Intent(getActivity(), GoAbroadDetailActivity.class);
        intent.putExtra("data",abroad.getId());
        startActivity(intent);
    }

    @OnClick(R.id.tv_abroad_back)
    void back(){
        getActivity().finish();
    }

    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            // The refresh request waits 3000 ms; getView() is null if the view was destroyed
            // during the wait, and then nothing is requested.
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    mPresenter.refreshAbroadList(null,Constant.LISTVIEW_PAGESIZE);
                }
            }, 3000);

        }

        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Before the first page arrives mLastAbroad is null, so the load-more spinner
                    // is stopped without a request.
                    if (getView() == null || mLastAbroad == null) {
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    mPresenter.getMoreAbroadList(mLastAbroad.getId(),Constant.LISTVIEW_PAGESIZE);
                }
            }, 3000);
        }
    };

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards.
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
}
