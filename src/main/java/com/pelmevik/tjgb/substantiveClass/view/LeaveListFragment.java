/*
 * Shows one user's leave records as a paged list, with a header of leave totals, for the id and
 * flag read from the hosting activity's intent. onCreateView binds the views, builds a model and
 * presenter, then asks for the header summary and the first page. The presenter answers through
 * the view callbacks: showLeaveListView builds the adapter, refreshLeaveListView replaces its
 * rows, loadMoreLeaveListView appends rows and showLeaveStaticView fills the header. mLastLeave
 * holds the last record of the newest page, and its id is the cursor for loading more. Sending a
 * new leave or cancelling one reloads both the list and the header.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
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
import com.pelmevik.tjgb.common.ui.showphoto.PreviewActivity;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.LeaveAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.Leave;
import com.pelmevik.tjgb.substantiveClass.bean.LeaveStatic;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LeaveListFragment extends Fragment implements SubstantiveContract.LeaveListView {

    /**
     * Request code used when starting LeaveActivity; onActivityResult reloads only for this code.
     */
    private final int DOLEAVE = 1;

    Unbinder unbinder;
    @BindView(R.id.tv_total_hours) TextView mTvTotalHours;
    @BindView(R.id.tv_total) TextView mTvTotal;
    @BindView(R.id.tv_surplus_hours) TextView mTvSurplusTotal;
    @BindView(R.id.tv_surplus) TextView mTvSurplus;
    @BindView(R.id.refresh) MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.lv_leave_list) ListView mListView;
    @BindView(R.id.iv_leave_nodata) ImageView mNoData;


    private LeaveAdapter mAdapter;
    SubstantiveContract.Presenter mPresenter;

    /**
     * mSubId and mFlag come from the intent once and are passed unchanged to every presenter call
     * and to LeaveActivity.
     */
    private Integer mSubId;
    private int mFlag;
    /**
     * Paging cursor. On a first load or refresh it becomes an empty Leave when the page is null or
     * empty; on load-more it keeps its old value when nothing new arrives.
     */
    private Leave mLastLeave;
    private ProgressLoadingDialog mProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leavel_list, container, false);
        // Binding must come before any use of the annotated views; the Unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);

        //当无数据时的布局
        mListView.setEmptyView(mNoData);
        // The listener is a field initializer, so it already exists when onCreateView runs.
        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);
        // getIntExtra returns 0 when the extra is absent, so both values default to 0.
        mSubId = getActivity().getIntent().getIntExtra("data", 0);
        mFlag = getActivity().getIntent().getIntExtra("flag", 0);

        SubstantiveModel model = new SubstantiveModel(getActivity());

        // The presenter gets this fragment as its view, so its results come back through the
        // callback methods below.
        mPresenter = new SubstantivePresenter(model, this);

        //加载Header数据
        mPresenter.loadMyLeaveStatic(mSubId, mFlag);
        //加载主数据
        mPresenter.loadMyLeaveList(mSubId, null, Constant.LISTVIEW_PAGESIZE, mFlag);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the delayed refresh runnables check
        // getView() first.
        unbinder.unbind();
    }

    /**
     * 下拉、上拉触发
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        //下拉刷新
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            // 下拉触发
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The 3000 ms delay can outlast the view; returning here keeps callbacks from
                    // reaching unbound views. A null last id asks for the first page again.
                    if (getView() == null) {
                        return;
                    }
                    //加载最新数据
                    mPresenter.refreshMyLeaveList(mSubId, null, Constant.LISTVIEW_PAGESIZE, mFlag);
                    //加载Header数据
                    mPresenter.loadMyLeaveStatic(mSubId, mFlag);

                }
            }, 3000);
        }

        //上拉加载
        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            // 上拉
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    //加载最后条ID
                    if (mLastLeave == null) {
                        // No cursor yet because the first page has not arrived, so only the
                        // spinner is stopped.
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    // 加载更多
                    mPresenter.loadMoreMyLeaveList(mSubId, mLastLeave.getId(), Constant.LISTVIEW_PAGESIZE, mFlag);
                }
            }, 3000);
        }
    };

    //发送请假按钮事件处理
    @OnClick({R.id.tv_send, R.id.tv_leave_back})
    void onClick(View view) {
        Intent intent;
        // Only tv_send and tv_leave_back are bound to this handler.
        switch (view.getId()) {
            case R.id.tv_leave_back: //返回
                getActivity().finish();
                break;
            case R.id.tv_send: //发请假
                intent = new Intent(getActivity(), LeaveActivity.class);
                intent.putExtra("data", mSubId);
                intent.putExtra("flag", mFlag);
                // Started from the fragment so the result returns to this fragment's
                // onActivityResult with DOLEAVE.
                startActivityForResult(intent, DOLEAVE);
                break;
        }
    }


    @Override
    public void showLeaveListView(List<Leave> leaveList) {
        // For a 10-item page the cursor becomes item 9; for a null or empty page it becomes a new
        // Leave.
        mLastLeave = leaveList != null && leaveList.size() > 0 ? leaveList.get(leaveList.size() - 1) : new Leave();
        // A new adapter replaces any earlier one on each call.
        mAdapter = new LeaveAdapter(leaveList, mPresenter, mSubId, mFlag);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void refreshLeaveListView(List<Leave> leaveList) {
        // A refresh that arrives before any first load builds the adapter instead, but still ends
        // the pull-down spinner.
        if (mAdapter == null) {
            showLeaveListView(leaveList);
            materialRefreshLayout.finishRefresh();
            return;
        }
        //记录最后数据的ID
        mLastLeave = leaveList != null && leaveList.size() > 0 ? leaveList.get(leaveList.size() - 1) : new Leave();
        // Clears and refills the adapter's own list in place, treating null as empty.
        mAdapter.getLeaves().clear();
        if (leaveList != null) {
            mAdapter.getLeaves().addAll(leaveList);
        }
        // The adapter's list was changed in place, so it must be told to redraw.
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreLeaveListView(List<Leave> leaveList) {
        // An empty page only shows a toast; the code below still runs so the load-more spinner is
        // ended.
        if (leaveList == null || leaveList.size() == 0) {
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
        mLastLeave = leaveList != null && leaveList.size() > 0 ? leaveList.get(leaveList.size() - 1) : mLastLeave;
        if (leaveList != null) {
            // Appends to the list of the adapter built by an earlier load.
            mAdapter.getLeaves().addAll(leaveList);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void showLeaveStaticView(LeaveStatic leaveStatic) {
        // A null summary leaves the header text as it was.
        if (leaveStatic == null) {
            return;
        }
        // The remaining hours get one decimal place, e.g. 8 becomes "8.0" and 7.26 becomes "7.3".
        // The total uses toString, and either field shows "0" when null.
        DecimalFormat df = new DecimalFormat("0.0");
        mTvTotalHours.setText(leaveStatic.getLeaveLength() == null ? "0" : leaveStatic.getLeaveLength().toString());
        mTvSurplusTotal.setText(leaveStatic.getLeftLength() == null ? "0" : df.format(leaveStatic.getLeftLength()));
    }

    /**
     * 显示点击列表项弹出的请假照片
     */
    @Override
    public void toShowMyLeavePhoto(String leaveProve) {
        // PreviewActivity receives a one-item list under "paths", with shouldDown set to true.
        Intent intent = new Intent(getActivity(), PreviewActivity.class);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(leaveProve);
        intent.putStringArrayListExtra("paths", photos);
        intent.putExtra("shouldDown", true);
        startActivity(intent);
    }


    /**
     * 撤销请假后回调,成功时刷新数据
     */
    @Override
    public void afterCancel(boolean isSuccess, String errMsg) {
        // On success the header and the first page are reloaded; on failure the error message is
        // shown instead.
        if (isSuccess) {
            //刷新主界面Head
            mPresenter.loadMyLeaveStatic(mSubId, mFlag);
            //刷新主界面列表
            mPresenter.loadMyLeaveList(mSubId, null, Constant.LISTVIEW_PAGESIZE, mFlag);
            Toast.makeText(getActivity(), "请假撤销成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void showLoading() {
        // The dialog is created on first use and then reused. Back can cancel it, but a touch
        // outside cannot.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        // Calling this before showLoading does nothing.
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed LeaveActivity leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == DOLEAVE) {
            mPresenter.loadMyLeaveList(mSubId, null, Constant.LISTVIEW_PAGESIZE, mFlag);
            mPresenter.loadMyLeaveStatic(mSubId, mFlag);
        }

    }
}
