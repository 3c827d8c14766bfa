/*
 * Shows the approval list in two tabs and keeps it current: `mStatus` 1 is the tab whose label
 * carries a count, and 2 is the other tab. `onResume` loads the first page, while tab clicks,
 * pull-to-refresh and incoming broadcasts all request a refresh for the current `mStatus`.
 * Load-more passes the time of `mLastApproval` as a cursor. The presenter is given this fragment
 * as its view, and results come back through the three show callbacks. Those callbacks share
 * `mAdapter`, `mLastApproval` and `mStatus`. The broadcast receiver is registered in
 * `onCreateView` and must be unregistered in `onDestroy` on the same activity.
 */
package com.pelmevik.tjgb.news.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.receiver.JiguangModel;
import com.pelmevik.tjgb.common.receiver.JiguangReceiver;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.news.NewsContract;
import com.pelmevik.tjgb.news.adapter.ApprovalAdapter;
import com.pelmevik.tjgb.news.bean.Approval;
import com.pelmevik.tjgb.news.model.NewsModel;
import com.pelmevik.tjgb.news.presenter.NewsPresenter;

import java.util.ArrayList;
import java.util.List;

public class ApprovalFragment extends Fragment implements NewsContract.ApprovalView{
    @BindView(R.id.tv_approval_wait)
    TextView mApprovalWait;
    @BindView(R.id.tv_approval_done)
    TextView mApprovalDone;
    @BindView(R.id.lv_approval_list)
    ListView mListView;
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.iv_approval_nodata)
    ImageView mNoData;

    private Unbinder unbinder;
    private NewsPresenter mPresenter;
    /**
     * Selects the tab: 1 or 2. It is sent with every presenter request and passed to the detail
     * screens as the "status" extra.
     */
    private int mStatus = 1;
    private ApprovalAdapter mAdapter;
    private ProgressLoadingDialog mProgress;
    /**
     * Stays null until the first list arrives, and load-more does nothing while it is null.
     */
    private Approval mLastApproval;  //滚动加载时的游标
    /**
     * Other components can broadcast this action to make the list refresh for whichever tab is
     * current.
     */
    public static String ACTION_REFRESH_APPROVAL = "ACTION_REFRESH_APPROVAL";

    public static ApprovalFragment newInstance() {
        return new ApprovalFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approval, container, false);
        unbinder = ButterKnife.bind(this, view);

        // When the adapter has no rows, the list view hides itself and shows the no-data image
        // instead.
        mListView.setEmptyView(mNoData);
        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);

        NewsModel model = new NewsModel(getActivity());
        mPresenter = new NewsPresenter(model, this);

        //注册广播，用于收取推送消息动态更新
        IntentFilter intentFilter = new IntentFilter(JiguangReceiver.ACTION_UPDATE_NEWS);
        intentFilter.addAction(ACTION_REFRESH_APPROVAL);
        // `RECEIVER_NOT_EXPORTED` keeps other apps from reaching this receiver. The registration
        // is on the activity, so `onDestroy` must unregister from that same activity.
        ContextCompat.registerReceiver(getActivity(), mNotificationReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from a detail screen, and always fetches the
        // first page with an empty cursor.
        mPresenter.loadApproval("", Constant.LISTVIEW_PAGESIZE, mStatus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        unbinder.unbind();
        // Without this, the activity would keep delivering broadcasts to a fragment whose views
        // are already unbound.
        getActivity().unregisterReceiver(mNotificationReceiver);
    }

    @Override
    public void showApprovalList(List<Approval> approvalList, Integer toReadCount) {

        // The cursor is the last row; for a 20-item page that is index 19. A null or empty page
        // gives a blank `Approval`, so the cursor is never null after this.
        mLastApproval = (approvalList != null && approvalList.size() > 0) ? approvalList.get(approvalList.size() - 1) : new Approval();

        // Only tab 1 updates the count label and broadcasts the count.
        if(mStatus == 1){
            mApprovalWait.setText(String.format("待我审批的(%d)", toReadCount));
            sendBroadcast(toReadCount);
        }

        // A new adapter is built each time. The refresh and load-more callbacks reuse it.
        mAdapter = new ApprovalAdapter(approvalList, mPresenter);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void showRefreshApprovalList(List<Approval> approvalList, Integer toReadCount) {

        mLastApproval = (approvalList != null && approvalList.size() > 0) ? approvalList.get(approvalList.size() - 1) : new Approval();

        if(mStatus == 1){
            mApprovalWait.setText(String.format("待我审批的(%d)", toReadCount));
            sendBroadcast(toReadCount);
        }

        // A refresh can arrive before any `showApprovalList`, so an empty adapter is created first
        // to keep the clear-and-add below working.
        if (mAdapter == null) {
            mAdapter = new ApprovalAdapter(new ArrayList<Approval>(), mPresenter);
            mListView.setAdapter(mAdapter);
        }
        // The adapter's own list is cleared and refilled in place, so the same adapter instance
        // stays attached to the list view.
        mAdapter.getApprovals().clear();        // 清除
        if (approvalList != null) {
            mAdapter.getApprovals().addAll(approvalList);
        }
        mAdapter.notifyDataSetChanged();
        // Stops the pull indicator; this is also reached for tab-click refreshes where no
        // indicator is running.
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void showMoreApprovalList(List<Approval> approvalList, Integer toReadCount) {
        // An empty page only shows a toast; the method carries on, so the count still updates and
        // the load-more indicator still finishes.
        if(approvalList == null || approvalList.size() == 0){
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }

        if(mStatus == 1){
            mApprovalWait.setText(String.format("待我审批的(%d)", toReadCount));
            sendBroadcast(toReadCount);
        }

        // An empty page keeps the old cursor, so the next load-more asks from the same point
        // again.
        mLastApproval = (approvalList != null && approvalList.size() > 0) ? approvalList.get(approvalList.size() - 1) : mLastApproval;
        if (approvalList != null) {
            mAdapter.getApprovals().addAll(approvalList);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void toApprovalDetail(Approval approval) {
        // Type 2 opens the sign detail screen and every other type opens the general one. Both
        // receive the approval as "data" and the tab as "status".
        if(approval.getType() == 2){
            Intent intent = new Intent(getActivity(), ApprovalDetailSignActivity.class);
            intent.putExtra("data", approval);
            intent.putExtra("status", mStatus);
            startActivity(intent);
        }else{
            Intent intent = new Intent(getActivity(), ApprovalDetailActivity.class);
            intent.putExtra("data", approval);
            intent.putExtra("status", mStatus);
            startActivity(intent);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused. Back can cancel it, but a touch outside cannot.
        if(mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        if(mProgress != null) {
            mProgress.dismiss();
        }
    }

    /**
     * Highlights the tapped label, blackens the other, switches `mStatus`, then refreshes from the
     * first page with a null cursor.
     */
    @OnClick({R.id.tv_approval_wait, R.id.tv_approval_done})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_approval_wait:
                mApprovalDone.setTextColor(Color.parseColor("#000000"));
                mApprovalWait.setTextColor(Color.parseColor("#d43c33"));
                mStatus = 1;
                mPresenter.refreshApproval(null, Constant.LISTVIEW_PAGESIZE, mStatus);
                break;
            case R.id.tv_approval_done:
                mApprovalWait.setTextColor(Color.parseColor("#000000"));
                mApprovalDone.setTextColor(Color.parseColor("#d43c33"));
                mStatus = 2;
                mPresenter.refreshApproval(null, Constant.LISTVIEW_PAGESIZE, mStatus);
                break;
            default:
                break;
        }
    }

    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // The request waits 3000 ms. If the view is gone by then, the request is skipped.
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    mPresenter.refreshApproval(null, Constant.LISTVIEW_PAGESIZE, mStatus);
                }
            }, 3000);
        }
        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // No presenter call happens on this path, so the load-more indicator is
                    // finished here instead of in `showMoreApprovalList`.
                    if (getView() == null || mLastApproval == null) {
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    // The next page is requested starting from the time of the last row already
                    // shown.
                    mPresenter.loadMoreApproval(mLastApproval.getTime(), Constant.LISTVIEW_PAGESIZE, mStatus);
                }
            }, 3000);
        }
    };

    BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A push switches to tab 1 and refreshes, but only when its push type is approval. A
            // refresh action reloads whichever tab is current.
            if (JiguangReceiver.ACTION_UPDATE_NEWS.equals(intent.getAction())) {
                JiguangModel jiguangModel = (JiguangModel) intent.getSerializableExtra("data");
                //判断类型是审批
                if (JiguangReceiver.PUSH_TYPE_APPROVAL.equals(jiguangModel.getPushType())){
                    mApprovalDone.setTextColor(Color.parseColor("#000000"));
                    mApprovalWait.setTextColor(Color.parseColor("#d43c33"));
                    mStatus = 1;
                    mPresenter.refreshApproval(null, Constant.LISTVIEW_PAGESIZE, mStatus);
                }
            }else if (ACTION_REFRESH_APPROVAL.equals(intent.getAction())) {
                //审核刷新
                mPresenter.refreshApproval(null, Constant.LISTVIEW_PAGESIZE, mStatus);
            }
        }
    };

    /**
     * Sends the count under action `action_news_show_count` through the activity to any receiver
     * registered for it, with the "type" extra fixed at 3.
     */
    private void sendBroadcast(int count){
        Intent intent = new Intent();
        intent.setAction("action_news_show_count");
        intent.putExtra("data", count);
        intent.putExtra("type", 3);
        getActivity().sendBroadcast(intent);
    }
}
