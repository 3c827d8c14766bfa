/*
 * Shows the dinner list for the class whose id arrives in the host activity's intent under "data",
 * through a SubstantivePresenter built over a SubstantiveModel. onCreateView binds the views and
 * asks the presenter for the list. showDinnerList, the DinnerListView callback, installs a
 * DinnerAdapter that also holds the presenter. toDinnerView opens RepastDetailActivity with
 * request code 1, and a RESULT_OK return for that code reloads the list using the same stored id.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.home.adpter.AbroadAdapter;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.DinnerAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.Dinner;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.List;

public class RepastFragment extends Fragment implements SubstantiveContract.DinnerListView {
    @BindView(R.id.lv_abroad_list)
    ListView mListView;
    @BindView(R.id.iv_abroad_nodata)
    ImageView mNoData;
    AbroadAdapter mAdapter;

    Unbinder unbinder;
    private SubstantivePresenter mPresenter;
    private ProgressLoadingDialog mProgress;
    /**
     * Class id read once in onCreateView and reused when the list is reloaded after the detail
     * screen returns.
     */
    Integer subId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repast, container, false);
        // Binding must happen before mListView and mNoData are touched below, since they are null
        // until ButterKnife assigns them.
        unbinder = ButterKnife.bind(this, view);
        // While the adapter is missing or has no rows, the list view shows the no-data image
        // instead of an empty list.
        mListView.setEmptyView(mNoData);
        // A missing "data" extra yields 0, and that 0 is passed to the presenter as the id.
        subId = getActivity().getIntent().getIntExtra("data", 0);
        SubstantiveModel model = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(model, this);
        mPresenter.getDinnerList(subId);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and the back click listener; unbinding twice would throw, so this
        // must run once per onCreateView.
        unbinder.unbind();
    }

    @Override
    public void showLoading() {
        // The dialog is built on the first showLoading call and reused afterwards; it can be
        // cancelled with the back key but not by tapping outside.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();

    }

    @Override
    public void hideLoading() {
        // Guarded because hideLoading may be called before showLoading ever created the dialog.
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }


    @OnClick(R.id.tv_abroad_back)
    void back() {
        getActivity().finish();
    }

    @Override
    public void showDinnerList(List<Dinner> dinnerList) {
        // A new adapter is built on every delivery, so a reload replaces the whole list rather
        // than merging rows.
        DinnerAdapter adapter = new DinnerAdapter(dinnerList, mPresenter);
        mListView.setAdapter(adapter);
    }

    @Override
    public void toDinnerView(Dinner dinner) {
        Intent intent = new Intent(getActivity(), RepastDetailActivity.class);
        intent.putExtra("data", dinner);
        // Request code 1 must match the check in onActivityResult, or returning from the detail
        // screen will not refresh the list.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the detail screen triggers a reload; a cancelled or
        // back-pressed return leaves the current list as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mPresenter.getDinnerList(subId);
        }
    }
}
