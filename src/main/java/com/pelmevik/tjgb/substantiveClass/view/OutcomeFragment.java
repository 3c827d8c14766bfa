/*
 * Shows a paged list of outcomes for one class id, with pull-to-refresh, load-more, delete
 * feedback and a button that opens the upload screen. onCreateView binds the views and builds the
 * presenter, then reads the "data" and "flag" extras. The first load is issued in onResume, so the
 * list is requested again each time the screen returns, for example after an upload. Presenter
 * results arrive through showOutcomeView, refreshOutcomeView and loadMoreOutcomeView. These keep
 * mLastOutCome set to the last loaded item, whose id is the cursor for the next page.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.activity.OutcomeUploadActivity;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.OutcomeAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.Outcome;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.List;

public class    OutcomeFragment extends Fragment implements SubstantiveContract.OutComeView{

    @BindView(R.id.lv_outcome_list)
    ListView mListView;

    @BindView(R.id.iv_outcome_nodata)
    ImageView mNoData;
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;

    /**
     * Created by showOutcomeView. Refresh and load-more then change its list in place rather than
     * replacing the adapter.
     */
    private OutcomeAdapter mAdapter;
    /**
     * The last loaded item, or a blank Outcome when the latest page was empty. It stays null until
     * the first result arrives.
     */
    private Outcome mLastOutCome;
    private SubstantiveContract.Presenter mPresenter;

    private ProgressLoadingDialog mProgress;
    Integer mSubId;
    Unbinder unbinder;

    /**
     * The "flag" extra, or 0 when absent. It is passed to every list request and to the adapter.
     */
    private int mFlag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_outcome, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The no-data image is shown whenever the adapter has no rows.
        mListView.setEmptyView(mNoData);
        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);
        SubstantiveModel model = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(model, this);
        mSubId = getActivity().getIntent().getIntExtra("data", 0);
        mFlag = getActivity().getIntent().getIntExtra("flag",0);

        return view;
    }



    /**
     * Both callbacks wait 3000 ms before asking the presenter. The getView check skips the request
     * if the view was destroyed during that wait.
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        /**
         * 下拉刷新
         * @param materialRefreshLayout
         */
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            //下拉刷新
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    // A null cursor asks for the first page.
                    mPresenter.refreshMyOutcomeList(mSubId, null, Constant.LISTVIEW_PAGESIZE, mFlag);
                }
            }, 3000);
        }

        /**
         * 上拉加载
         * @param materialRefreshLayout
         */
        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            //刷新加载更多
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Without a loaded page there is no cursor, so the spinner is stopped without
                    // sending a request.
                    if (getView() == null || mLastOutCome == null) {
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    mPresenter.loadMoreMyOutcomeList(mSubId, mLastOutCome.getId(), Constant.LISTVIEW_PAGESIZE, mFlag);
                }
            }, 3000);
        }
    };

    @Override
    public void showOutcomeView(List<Outcome> outcomes) {
        // Replaces the adapter with one built on this list. For example, three items make the
        // third the next-page cursor.
        mLastOutCome = outcomes != null && outcomes.size() > 0 ? outcomes.get(outcomes.size()-1) : new Outcome();
        mAdapter = new OutcomeAdapter(outcomes,mPresenter, mFlag);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void loadMoreOutcomeView(List<Outcome> list) {
        // The toast only informs the user. The method still refreshes the list and stops the
        // spinner.
        if (list == null || list.size() == 0) {
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
        // An empty page keeps the previous cursor, so the next load-more asks for the same page
        // again.
        mLastOutCome = list != null && list.size() > 0 ? list.get(list.size()-1) : mLastOutCome;
        if (list != null) {
            // Relies on showOutcomeView having created mAdapter earlier.
            mAdapter.getOutcomes().addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void refreshOutcomeView(List<Outcome> list) {
        // A refresh that arrives before any first load builds the adapter instead of changing it.
        if (mAdapter == null) {
            showOutcomeView(list);
            materialRefreshLayout.finishRefresh();
            return;
        }
        mLastOutCome = list != null && list.size() > 0 ? list.get(list.size()-1) : new Outcome();
        mAdapter.getOutcomes().clear();
        if (list != null) {
            mAdapter.getOutcomes().addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void afterDeleteOutComeView(boolean success, String msg) {
        if (success) {
            // After a successful delete, the list is reloaded from the first page.
            mPresenter.loadMyOutcomeList(mSubId, null, Constant.LISTVIEW_PAGESIZE, mFlag);
            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_outcome_back)
    void OnClick() {
        getActivity().finish();
    }

    @OnClick(R.id.btn_commit)
    void onCommitOutCome() {
        Intent intent = new Intent(getActivity(), OutcomeUploadActivity.class);
        // The upload screen receives the id under "classId", not "data".
        intent.putExtra("classId", mSubId);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page every time the fragment resumes, including the first time it is
        // shown.
        mPresenter.loadMyOutcomeList(mSubId, null, Constant.LISTVIEW_PAGESIZE, mFlag);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
