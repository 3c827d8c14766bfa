/*
 * Shows an approval in the sign flow: a selectable list of trainees on top and the approval steps
 * below. onCreateView reads the Approval and a status from the intent, shows the Approval's name
 * at once, and asks a NewsPresenter, which gets this fragment as its view, for the detail by id,
 * appType and deptId. showApprovalDetailSign stores the user list and sets the adapters. It also
 * hides the action bar and locks the list when the status is 2. Agree and refuse need at least one
 * selected trainee in the ApprovalSelectAdapter before opening ApprovalApplyActivity.
 * toApprovalDetailSignView opens a trainee's personal-info screen.
 */
package com.pelmevik.tjgb.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.news.NewsContract;
import com.pelmevik.tjgb.news.adapter.ApprovalAppAdapter;
import com.pelmevik.tjgb.news.adapter.ApprovalSelectAdapter;
import com.pelmevik.tjgb.news.bean.Approval;
import com.pelmevik.tjgb.news.bean.ApprovalSignUser;
import com.pelmevik.tjgb.news.model.NewsModel;
import com.pelmevik.tjgb.news.presenter.NewsPresenter;

/**
 * 审批选学员界面（有签名流程）
 */
public class ApprovalDetailSignFragment extends Fragment implements NewsContract.ApprovalDetailSignView {
    @BindView(R.id.lv_approval_list_top)
    ListView mUserList;
    @BindView(R.id.lv_approval_list_center)
    ListView mApprovalUserList;
    @BindView(R.id.tv_approval_user_name)
    TextView mUserName;
    @BindView(R.id.ll_approval_bottom)
    LinearLayout mBottom;
    @BindView(R.id.v_split_2)
    View mSplit;
    @BindView(R.id.tv_approval_select)
    TextView mSelect;

    private NewsContract.NewsPresenter mPresenter;
    private Unbinder mBinder;
    private ProgressLoadingDialog mProgress;
    /**
     * Comes from the intent extra "data". showApprovalDetailSign adds the loaded user list to it,
     * and the same object is passed to the apply screen.
     */
    private Approval mApproval;
    /**
     * The initial 1 is overwritten from the "status" extra, which also defaults to 1. A value of 2
     * makes the screen read-only.
     */
    private Integer mType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approval_detail_sign, container, false);
        mBinder = ButterKnife.bind(this, view);
        NewsModel newsModel = new NewsModel(getActivity());
        mApproval = (Approval) getActivity().getIntent().getSerializableExtra("data");
        mPresenter = new NewsPresenter(newsModel, this);
        mType = getActivity().getIntent().getIntExtra("status", 1);
        mPresenter.loadApprovalDetailSign(mApproval.getId(), mApproval.getAppType(), mApproval.getDeptId());
        // Shows the name from the intent's Approval right away, before any detail is loaded.
        mUserName.setText(mApproval.getName());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        // Clears the bound views and click listeners. A second unbind throws
        // IllegalStateException.
        mBinder.unbind();
    }

    @OnClick({R.id.tv_approval_detail_back,
            R.id.tv_approval_refuse,
            R.id.tv_approval_agree,
            R.id.tv_approval_select})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_approval_refuse:
                // Without the ApprovalSelectAdapter from showApprovalDetailSign nothing is selected. That
                // adapter is only set when the loaded user list is non-empty.
                if (mUserList.getAdapter() == null || ((ApprovalSelectAdapter) mUserList.getAdapter()).getSelectedUserList().size() == 0) {
                    Toast.makeText(getActivity(), "请选择审批的学员", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The host is not finished here, unlike in ApprovalDetailFragment, so backing out
                // of the apply screen returns to this list. Type 2 means refuse.
                Intent intent = new Intent(getActivity(), ApprovalApplyActivity.class);
                intent.putExtra("data", mApproval);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_approval_detail_back:
                getActivity().finish();
                break;
            case R.id.tv_approval_agree:
                // Same selection check as for refuse. Type 1 below means agree.
                if (mUserList.getAdapter() == null || ((ApprovalSelectAdapter) mUserList.getAdapter()).getSelectedUserList().size() == 0) {
                    Toast.makeText(getActivity(), "请选择审批的学员", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intentAgree = new Intent(getActivity(), ApprovalApplyActivity.class);
                intentAgree.putExtra("data", mApproval);
                intentAgree.putExtra("type", 1);
                startActivity(intentAgree);
                break;
            // The label text itself holds the toggle state. "全选" selects every trainee and
            // switches the label to "取消". Any other text clears the selection and switches it back
            // to "全选".
            case R.id.tv_approval_select:
                TextView textView = (TextView) view;
                ApprovalSelectAdapter approvalSelectAdapter = (ApprovalSelectAdapter) mUserList.getAdapter();
                // No adapter means no trainees were loaded, so there is nothing to toggle and the
                // label stays as it is.
                if (approvalSelectAdapter == null) {
                    break;
                }
                if ("全选".equals(textView.getText())) {
                    textView.setText("取消");
                    approvalSelectAdapter.selectedAll();
                    // The adapter's selection changed without its list changing, so
                    // notifyDataSetChanged is needed to redraw the checked rows.
                    approvalSelectAdapter.notifyDataSetChanged();
                } else {
                    textView.setText("全选");
                    approvalSelectAdapter.selectNone();
                    approvalSelectAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    @Override
    public void showApprovalDetailSign(Approval approval) {
        // Stored so that the Approval handed to the apply screen carries the loaded trainees.
        mApproval.setUserList(approval.getUserList());
        if (mType == 2) {
            mBottom.setVisibility(View.INVISIBLE);
            mSplit.setVisibility(View.INVISIBLE);
            mSelect.setVisibility(View.INVISIBLE);
            // Disabling the list in read-only mode stops trainees from being picked when the
            // action bar is hidden.
            mUserList.setEnabled(false);
        } else {
            mBottom.setVisibility(View.VISIBLE);
            mSplit.setVisibility(View.VISIBLE);
            mSelect.setVisibility(View.VISIBLE);
            mUserList.setEnabled(true);
        }
        // Adapters are set only for non-empty lists. With an empty user list, mUserList keeps its
        // previous adapter or none, and with none the agree/refuse check treats it as nothing
        // selected.
        if (approval != null && approval.getUserList() != null && approval.getUserList().size() > 0) {
            ApprovalSelectAdapter approvalSelectAdapter = new ApprovalSelectAdapter(approval.getUserList(), mPresenter);
            mUserList.setAdapter(approvalSelectAdapter);
        }
        if (approval != null && approval.getSteps() != null && approval.getSteps().size() > 0) {
            ApprovalAppAdapter approvalAppAdapter = new ApprovalAppAdapter(approval.getSteps());
            mApprovalUserList.setAdapter(approvalAppAdapter);
        }

    }

    /**
     * Opens the personal-info screen for the given trainee, passed as the "data" extra.
     */
    @Override
    public void toApprovalDetailSignView(ApprovalSignUser approvalSignUser) {
        Intent intent = new Intent(getActivity(), ApprovalPersonalInfoActivity.class);
        intent.putExtra("data", approvalSignUser);
        startActivity(intent);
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
