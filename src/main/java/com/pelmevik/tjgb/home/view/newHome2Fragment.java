/*
 * Lists course entries loaded through HomePresenter and shows an image placeholder when there are
 * none. onCreateView binds the views, sets the empty view, builds a HomeModel and a HomePresenter
 * with this fragment as its view, and starts loadNewHome70. The presenter then calls showLoading,
 * hideLoading and showNewHome2View through HomeContract.NewHome2View. The back view finishes the
 * activity.
 */
package com.pelmevik.tjgb.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.home.HomeContract;
import com.pelmevik.tjgb.home.adpter.Course70ListAdapter;
import com.pelmevik.tjgb.home.bean.CourseSeven;
import com.pelmevik.tjgb.home.model.HomeModel;
import com.pelmevik.tjgb.home.presenter.HomePresenter;

import java.util.List;

public class newHome2Fragment extends Fragment implements HomeContract.NewHome2View {

    @BindView(R.id.lv_new_course_list)
    ListView mListView;
    @BindView(R.id.iv_nodata)
    ImageView mNoDataView;
    private Unbinder mBinder;
    private ProgressLoadingDialog mProgress;
    HomePresenter mPresenter;
    public newHome2Fragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_home2, container, false);
        mBinder = ButterKnife.bind(this, view);
        // The empty view is set before any adapter exists, so the placeholder shows until data
        // arrives and whenever the list is empty.
        mListView.setEmptyView(mNoDataView);
        HomeModel model = new HomeModel(getActivity());
        mPresenter = new HomePresenter(model, this);
        mPresenter.loadNewHome70();
        return view;
    }

    @Override
    public void onDestroyView() {
        mBinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and kept, so repeated loads reuse one dialog. It can
        // be cancelled with back but not by tapping outside it.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            //主动取消加载
            mProgress.setCancelable(true);
            //点击外部不取消加载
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

    @Override
    public void showNewHome2View(List<CourseSeven> newHome) {
        // Each result replaces the adapter outright instead of updating the old one.
        Course70ListAdapter adapter = new Course70ListAdapter(newHome);
        mListView.setAdapter(adapter);
    }

    @OnClick(R.id.tv_abroad_back)
    void onClick() {
            getActivity().finish();
    }
}
