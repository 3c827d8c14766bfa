/*
 * Submits a decision on one Approval that arrives in the host activity's intent. onCreateView
 * reads the intent's data and type extras, builds a NewsPresenter around a NewsModel, then sets
 * the title and whether the switch row shows. A submit click turns the switch state and the
 * approval's own id, or the ids of its selected users, into one submitApproval call. The presenter
 * drives the loading dialog and calls submitApproval here with the outcome, which closes the
 * activity on success.
 */
package com.pelmevik.tjgb.news.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.news.NewsContract;
import com.pelmevik.tjgb.news.bean.Approval;
import com.pelmevik.tjgb.news.bean.ApprovalSignUser;
import com.pelmevik.tjgb.news.model.NewsModel;
import com.pelmevik.tjgb.news.presenter.NewsPresenter;

public class ApprovalApplyFragment extends Fragment implements NewsContract.ApprovalApplyView {

    private NewsPresenter mPresenter;
    private Approval mApproval;
    /**
     * Defaults to 1 when the intent has no type extra. It picks the title and is sent as the
     * status argument of the submission.
     */
    private Integer mType = 1;
    /**
     * Released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * Created on the first showLoading and reused after that.
     */
    private ProgressLoadingDialog mProgress;

    @BindView(R.id.tv_approval_apply_title)
    TextView mTvTitle;

    @BindView(R.id.et_approval_reason)
    TextView mTvReason;

    @BindView(R.id.sw_approval_sj)
    Switch mSwitch;

    @BindView(R.id.rl_approval_sj)
    RelativeLayout mRlSwitch;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approval_apply,container,false);
        unbinder = ButterKnife.bind(this,view);

        NewsModel newsModel = new NewsModel(getActivity());
        // Passing this as an ApprovalApplyView selects the presenter constructor that sets
        // mApprovalApplyView.
        mPresenter = new NewsPresenter(newsModel,this);


        // The data extra must hold an Approval, because later lines call its getters directly.
        mApproval = (Approval) getActivity().getIntent().getSerializableExtra("data");
        mType = getActivity().getIntent().getIntExtra("type", 1);
        // The switch row shows only for mType 1 on a type-1 approval whose oneStatus is exactly 0.
        // The null test comes first because comparing a null Integer with 0 would unbox it and
        // throw. Example: mType 1, type 1, oneStatus null gives GONE.
        if (mType == 1 && mApproval.getType() == 1 && mApproval.getOneStatus() != null && mApproval.getOneStatus() == 0) {
            mRlSwitch.setVisibility(View.VISIBLE);
        } else {
            mRlSwitch.setVisibility(View.GONE);
        }
        // mType 1 picks the first title string; any other value picks the second.
        mTvTitle.setText(mType == 1 ? "审批通过" : "审批拒绝");

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing so it does not outlive the fragment.
        hideLoading();
        // Clears the bound views and click listeners; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_approval_apply_back,R.id.tv_approval_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_approval_apply_back:
                // Back closes the host activity without submitting.
                getActivity().finish();
                break;
            case R.id.tv_approval_submit:
                // shijian becomes the checked argument: 1 when the switch is on, otherwise 0. It
                // is read even when its row is GONE.
                Integer shijian = 0;
                if (mSwitch.isChecked()) {
                    shijian = 1;
                }
                String ids = "";
                // Type 2 sends the selected users' ids joined by commas. Example: users 4
                // (selected), 7 and 9 (selected) build "4,9,", which the trim turns into "4,9".
                // With no user selected, ids stays empty and is still submitted.
                if (mApproval.getType() == 2) {
                    if (mApproval != null && mApproval.getUserList().size() > 0) {
                        for (ApprovalSignUser user : mApproval.getUserList()) {
                            if (user.isSelected()) {
                                ids = ids + user.getId() + ",";
                            }
                        }
                        // drop the trailing comma
                        if (ids.length() > 0) {
                            ids = ids.substring(0, ids.length() - 1);
                        }
                    }
                } else {
                    // Every other type sends the approval's own id as text.
                    ids = mApproval.getId().toString();
                }
                // The argument order is ids, approval type, mType as status, reason text, shijian
                // as checked, oneStatus.
                mPresenter.submitApproval(ids,mApproval.getType(),mType,mTvReason.getText().toString(),shijian, mApproval.getOneStatus());
                break;
        }
    }

    @Override
    public void submitApproval(boolean isSuccessed, String failOpinion) {
        // The result can arrive after the fragment has left its activity; getActivity is then
        // null, so nothing is done.
        if (getActivity() == null) {
            return;
        }
        if (isSuccessed) {
            Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
            // Success closes the screen.
            getActivity().finish();
        } else {
            // Failure shows the text from the model and keeps the activity open.
            Toast.makeText(getActivity(), failOpinion, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is built once, then shown again on later calls.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        // The null check matters because onDestroy calls this even when no submission ever showed
        // the dialog.
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }
}
