/*
 * Shows, adds and deletes the assessment items recorded for one user on one day in one class. The
 * class id, user id and date are read once from the host activity's intent and reused for every
 * presenter call. Adding opens AssessSelectActivity with request code 1, and an OK result with a
 * non-empty "id" string is saved through the presenter. Deleting asks for confirmation in a dialog
 * first. After a successful save or delete, the presenter callbacks reload the day's list and
 * toast a message; failures toast the returned text instead.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemLongClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.course.view.AssessSelectActivity;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.AssessItemListAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.AssessItem;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.List;

/**
 * 当日考核详情页面
 * A simple {@link Fragment} subclass.
 */
public class AssessmentDetailFragment extends Fragment implements SubstantiveContract.AssessDetailView {
    @BindView(R.id.lv_assessment_item)
    ListView mListView;
    @BindView(R.id.iv_assessment_nodata)
    ImageView mNoData;
    private AssessItemListAdapter mAdapter;
    Unbinder unbinder;
    private SubstantivePresenter mPresenter;
    private Integer mUserId;
    private String mDate;
    private Integer mClassId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assessment_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Missing extras give 0 for both ids and null for the date, and these values are still
        // sent to the presenter.
        mClassId = getActivity().getIntent().getIntExtra("classId", 0);
        mUserId = getActivity().getIntent().getIntExtra("userId", 0);
        mDate = getActivity().getIntent().getStringExtra("date");
        mListView.setEmptyView(mNoData);
        SubstantiveModel substantiveModel = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(substantiveModel, this);
        mPresenter.loadUserDailyAssess(mClassId, mUserId, mDate);
        return view;
    }

    @OnItemLongClick(R.id.lv_assessment_item)
    boolean OnLongClick(AdapterView<?> parent, View view, final int position, long id) {
        new AlertDialog.Builder(getActivity()).setCustomTitle(DialogCustomTitle.getCustomTitle(getActivity(), "确认")).setMessage("是否删除考核项").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row is read from whatever adapter is current when OK is pressed, and its id
                // is sent as a string along with the same class, user and date.
                AssessItem item = (AssessItem) mAdapter.getItem(position);
                mPresenter.deleteUserDailyAssess(mClassId, mUserId, item.getId().toString(), mDate);
            }
        }).show();
        return true;
    }

    @OnClick({R.id.btn_add_assessment, R.id.tv_assessment_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_assessment_back:
                // RESULT_OK is set on leaving, the same as the host activity does for the back
                // key.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
            case R.id.btn_add_assessment:
                showBottomDialog();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void showBottomDialog() {
        Intent intent = new Intent(getActivity(), AssessSelectActivity.class);
        intent.putExtra("classId", mClassId);
        // Request code 1 must match the check in onActivityResult or the selection is ignored.
        startActivityForResult(intent, 1);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showAssessDetail(List<AssessItem> itemList) {
        // Each load builds a new adapter, so a reload after save or delete replaces the rows
        // rather than merging them.
        mAdapter = new AssessItemListAdapter(itemList);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void afterSaveDailyAssess(boolean isSuccess, String result) {
        if (isSuccess) {
            // Reloading after success makes the newly saved rows appear; the failure branch leaves
            // the list as it was.
            mPresenter.loadUserDailyAssess(mClassId, mUserId, mDate);
            Toast.makeText(getContext(), "添加成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterDeleteDailyAssess(boolean isSuccess, String result) {
        if (isSuccess) {
            // Same pattern as saving: reload on success, otherwise show the presenter's message.
            mPresenter.loadUserDailyAssess(mClassId, mUserId, mDate);
            Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and request code 1 are required; a missing or empty "id" string skips the
        // save, and a non-empty one is passed on unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                String itemIdsStr = data.getStringExtra("id");
                if (!TextUtils.isEmpty(itemIdsStr)) {
                    mPresenter.saveDailyAssess(mClassId, mUserId, itemIdsStr, mDate);
                }
            }
        }
    }
}
