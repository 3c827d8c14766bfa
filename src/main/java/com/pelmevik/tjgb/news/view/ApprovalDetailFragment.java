/*
 * Shows one approval's details with its approval steps, and lets the approver agree, refuse or
 * preview the attachment. onCreateView reads the Approval and a status from the host activity's
 * intent and asks a NewsPresenter, which gets this fragment as its view, to load the detail.
 * showApprovalDetail merges the loaded data into the intent's Approval and fills the views. The
 * status decides whether the agree/refuse bar or the status icon is shown, and the approval type
 * decides which labels and rows appear. Views are bound in onCreateView and unbound in onDestroy.
 * One loading dialog is created lazily and shared by showLoading and hideLoading.
 */
package com.pelmevik.tjgb.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.ui.showphoto.PreviewActivity;
import com.pelmevik.tjgb.news.NewsContract;
import com.pelmevik.tjgb.news.adapter.ApprovalAppAdapter;
import com.pelmevik.tjgb.news.bean.Approval;
import com.pelmevik.tjgb.news.model.NewsModel;
import com.pelmevik.tjgb.news.presenter.NewsPresenter;

import java.util.ArrayList;

/**
 * 审批最终界面（有审批流程）
 */
public class ApprovalDetailFragment extends Fragment implements NewsContract.ApprovalDetailView {

    @BindView(R.id.tv_approval_refuse)
    TextView mRefuse;
    @BindView(R.id.tv_approval_agree)
    TextView mAgree;
    @BindView(R.id.tv_apply_name)
    TextView mApplyName;
    @BindView(R.id.tv_apply_time)
    TextView mApplyTime;
    @BindView(R.id.tv_apply_dept)
    TextView mApplyDeptOut;
    @BindView(R.id.tv_apply_dept_in)
    TextView mApplyDeptIn;
    @BindView(R.id.tv_apply_dept_reason)
    TextView mApplyReason;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.rl_attr)
    RelativeLayout mRlAttr;
    @BindView(R.id.tv_approval_time)
    TextView mApprovalTime;
    @BindView(R.id.lv_approval_list_center)
    ListView mListView;
    @BindView(R.id.iv_apply_att)
    ImageView mAttechUrl;
    @BindView(R.id.ll_approval_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_approval_user_name)
    TextView mUserName;

    @BindView(R.id.v_split)
    View mSplit;

    private Unbinder mBinder;
    private NewsContract.NewsPresenter mPresenter;
    /**
     * Comes from the intent extra "data" and is filled in by showApprovalDetail. It is the object
     * passed on to ApprovalApplyActivity, so its id, type and appType stay those of the intent.
     */
    private Approval mApproval;
    private ProgressLoadingDialog mProgress;
    /**
     * 1, which is also the default when the extra is absent, shows the agree/refuse bar. Any other
     * value hides the bar and shows the status icon instead.
     */
    private Integer mStatus;

    /**
     * The host intent must carry a serializable Approval under "data", because its id, type and
     * appType are read at once to start the load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approval_detail, container, false);
        NewsModel newsModel = new NewsModel(getActivity());
        // Binding happens before the load request, so the view fields are already set whenever
        // showApprovalDetail runs.
        mBinder = ButterKnife.bind(this, view);
        mPresenter = new NewsPresenter(newsModel, this);
        mApproval = (Approval) getActivity().getIntent().getSerializableExtra("data");
        mStatus = getActivity().getIntent().getIntExtra("status", 1);
        mPresenter.loadApprovalDetail(mApproval.getId(), mApproval.getType(), mApproval.getAppType());
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if it is showing, so it does not outlive the fragment.
        hideLoading();
        // Clears the bound views and click listeners. A second unbind throws
        // IllegalStateException.
        mBinder.unbind();
    }

    @OnClick({R.id.tv_approval_refuse,
            R.id.tv_approval_detail_back,
            R.id.tv_approval_agree,
            R.id.rl_attr})
    void OnClick(View view) {
        switch (view.getId()) {
            // Refuse and agree open the same apply screen and differ only in the "type" extra: 2
            // for refuse, 1 for agree. The host is finished, so backing out of the apply screen
            // does not return to this detail.
            case R.id.tv_approval_refuse:
                Intent intentRefuse = new Intent(getActivity(), ApprovalApplyActivity.class);
                intentRefuse.putExtra("data", mApproval);
                intentRefuse.putExtra("type", 2);
                startActivity(intentRefuse);
                getActivity().finish();
                break;
            case R.id.tv_approval_detail_back:
                getActivity().finish();
                break;
            case R.id.tv_approval_agree:
                Intent intentAgree = new Intent(getActivity(), ApprovalApplyActivity.class);
                intentAgree.putExtra("data", mApproval);
                intentAgree.putExtra("type", 1);
                startActivity(intentAgree);
                getActivity().finish();
                break;
            // Opens the preview with a one-element list under "paths" holding the attachment URL
            // merged in by showApprovalDetail. "shouldDown" is set to true.
            case R.id.rl_attr:
                Intent intent = new Intent(getActivity(), PreviewActivity.class);
                ArrayList<String> urlList = new ArrayList<>();
                urlList.add(mApproval.getAttechUrl());
                intent.putStringArrayListExtra("paths", urlList);
                intent.putExtra("shouldDown", true);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void showApprovalDetail(Approval approval) {
        // Only these fields are copied, and the object itself is kept rather than replaced. The
        // name is not among them, so the training-class line below shows the name from the
        // intent's Approval.
        mApproval.setRealName(approval.getRealName());
        mApproval.setTime(approval.getTime());
        mApproval.setOldDeptName(approval.getOldDeptName());
        mApproval.setNewDeptName(approval.getNewDeptName());
        mApproval.setReason(approval.getReason());
        mApproval.setStartTime(approval.getStartTime());
        mApproval.setEndTime(approval.getEndTime());
        mApproval.setSteps(approval.getSteps());
        mApproval.setAttechUrl(approval.getAttechUrl());
        mUserName.setText(approval.getRealName());
        if (mStatus == 1) {
            mLlBottom.setVisibility(View.VISIBLE);
            mSplit.setVisibility(View.VISIBLE);
            mIvStatus.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the space of the bar and divider in the layout
            // while hiding them.
            mLlBottom.setVisibility(View.INVISIBLE);
            mSplit.setVisibility(View.INVISIBLE);
            mIvStatus.setVisibility(View.VISIBLE);
        }
        // Type 0 fills the five text rows as a transfer (applicant, time, old unit, new unit,
        // reason) and hides the attachment row. Type 1 reuses the same TextViews for a leave
        // request, so mApplyTime shows the unit and mApplyDeptIn shows the period. For other types
        // the texts and the attachment row are left untouched.
        if (approval.getType() == 0) {
            mApplyName.setText(String.format("申请人：%s", mApproval.getRealName()));
            mApplyTime.setText(String.format("申请时间:：%s", mApproval.getTime()));
            mApplyDeptOut.setText(String.format("调出单位：%s", mApproval.getOldDeptName()));
            mApplyDeptIn.setText(String.format("调入单位：%s", mApproval.getNewDeptName()));
            mApplyReason.setText(String.format("调出原因：%s", mApproval.getReason()));
            mRlAttr.setVisibility(View.GONE);
        } else if (approval.getType() == 1) {
            mRlAttr.setVisibility(View.VISIBLE);
            mApplyName.setText(String.format("姓名：%s", mApproval.getRealName()));
            mApplyTime.setText(String.format("单位：%s", mApproval.getNewDeptName()));
            mApplyDeptOut.setText(String.format("培训班名称：%s", mApproval.getName()));
            // The period is built as start + "至" + end, e.g. "2" and "5" give "请假时间：2至5".
            mApplyDeptIn.setText(String.format("请假时间：%s", String.format("%s至%s", mApproval.getStartTime(), mApproval.getEndTime())));
            mApplyReason.setText(String.format("请假理由：%s", mApproval.getReason()));
            mApprovalTime.setText(String.format("提交时间：%s", mApproval.getTime()));
            // A null attachment URL is replaced by an empty string before loading. The image is
            // center-cropped, shows the noimage_circle placeholder, and cross-fades in.
            Glide.with(getActivity()).load(approval.getAttechUrl() == null ? "" : approval.getAttechUrl())
                    .centerCrop()
                    .placeholder(R.drawable.noimage_circle)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mAttechUrl);
        }
        // A new adapter is built on each call, replacing any earlier list contents with the loaded
        // steps.
        ApprovalAppAdapter approvalAppAdapter = new ApprovalAppAdapter(approval.getSteps());
        mListView.setAdapter(approvalAppAdapter);
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused. The back key can cancel it, but touching outside
        // cannot.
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
