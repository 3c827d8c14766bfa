/*
 * Lists the exercises under one parentId in a paged, pull-to-refresh list and opens the item the
 * presenter reports as selected. parentId comes from the hosting activity's intent. With 0, a
 * selected item opens another ExerciseActivity one level down; with any other value, it opens
 * GroupExerciseActivity. ExercisePresenter's results arrive through showExercise, refreshExercise
 * and getMoreExercise. Each of these updates mLastExercise, whose id is the cursor for the next
 * page. A broadcast of ACTION_EXERCISE_FINISHED closes the hosting activity.
 */
package com.pelmevik.tjgb.exercise.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.exercise.ExerciseContract;
import com.pelmevik.tjgb.exercise.adpter.ExerciseAdapter;
import com.pelmevik.tjgb.exercise.bean.Exercise;
import com.pelmevik.tjgb.exercise.model.ExerciseModel;
import com.pelmevik.tjgb.exercise.presenter.ExercisePresenter;

import java.util.List;

public class ExerciseFragment extends Fragment implements ExerciseContract.ExerciseView {

    ExercisePresenter mPresenter;

    @BindView(R.id.lv_list)
    ListView mListView;

    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;

    @BindView(R.id.iv_nodata)
    ImageView mNoData;

    private ProgressLoadingDialog mProgress;

    /**
     * Set to 0 when the intent has no "parentId" extra. It decides which screen
     * showExercise(Exercise) opens.
     */
    private int parentId;

    private ExerciseAdapter mAdapter;

    /**
     * Holds the last item of the newest page; its id is the cursor passed to getMoreExercise. It
     * stays null until the first result arrives, and load-more stops at once while it is null.
     */
    private Exercise mLastExercise;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_exercise, container, false);
        unbinder = ButterKnife.bind(this, v);
        // mNoData is shown whenever the adapter has no rows, including before the first page
        // arrives.
        mListView.setEmptyView(mNoData);

        ExerciseModel model = new ExerciseModel(getActivity());
        parentId = getActivity().getIntent().getIntExtra("parentId", 0);
        mPresenter = new ExercisePresenter(model, this);
        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);
        // The first page is requested with a null cursor and the page size from
        // Constant.LISTVIEW_PAGESIZE.
        mPresenter.loadExercise(null, Constant.LISTVIEW_PAGESIZE, parentId);
        //添加广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.ACTION_EXERCISE_FINISHED);
        // This registration is paired with the unregister call in onDestroy.
        getActivity().registerReceiver(mFinishReceiver, filter);

        return v;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mFinishReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unbind, the bound views are null; the delayed refresh runnables check getView()
        // before using them.
        unbinder.unbind();
    }

    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            // The refresh is posted 1000 ms later. If the view has been destroyed by then, no
            // request is made.
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    mPresenter.refreshExercise(null, Constant.LISTVIEW_PAGESIZE, parentId);
                }
            }, 1000);
        }

        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With no cursor yet, the load-more spinner is stopped immediately and no page
                    // is requested.
                    if (getView() == null || mLastExercise == null) {
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    mPresenter.getMoreExercise(mLastExercise.getId(), Constant.LISTVIEW_PAGESIZE, parentId);
                }
            }, 1000);
        }
    };

    @Override
    public void showExercise(List<Exercise> exerciseList) {
        // A null or empty list sets the cursor to a new Exercise, so a later load-more asks with
        // that object's default id.
        mLastExercise = exerciseList != null && exerciseList.size() > 0 ? exerciseList.get(exerciseList.size() - 1) : new Exercise();
        // A new adapter is built here. refreshExercise and getMoreExercise change this adapter's
        // list; a refresh before any first load comes here instead.
        mAdapter = new ExerciseAdapter(exerciseList, mPresenter);
        mAdapter.parentId = parentId;
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void refreshExercise(List<Exercise> exerciseList) {
        // A refresh can arrive before the first load has built an adapter. In that case it builds
        // one through showExercise and still stops the refresh spinner.
        if (mAdapter == null) {
            showExercise(exerciseList);
            materialRefreshLayout.finishRefresh();
            return;
        }
        mLastExercise = exerciseList != null && exerciseList.size() > 0 ? exerciseList.get(exerciseList.size() - 1) : new Exercise();
        // The list returned by getExerciseList is cleared and refilled in place, then the adapter
        // is notified. A null result leaves the list empty.
        mAdapter.getExerciseList().clear();
        if (exerciseList != null) {
            mAdapter.getExerciseList().addAll(exerciseList);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void getMoreExercise(List<Exercise> exerciseList) {
        // An empty page shows a short toast but still keeps the previous cursor and stops the
        // load-more spinner below.
        if (exerciseList == null || exerciseList.size() == 0) {
            Toast.makeText(this.getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
        mLastExercise = exerciseList != null && exerciseList.size() > 0 ? exerciseList.get(exerciseList.size() - 1) : mLastExercise;
        if (exerciseList != null) {
            mAdapter.getExerciseList().addAll(exerciseList);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    @OnClick(R.id.tv_leave_back)
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_leave_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void showExercise(Exercise exercise) {
        // At the top level (parentId 0), this same screen is started again with the item's id as
        // the new parentId. At deeper levels, GroupExerciseActivity receives the id under "data"
        // and getMultiHide under "multi".
        if (parentId == 0) {
            Intent intent = new Intent(getActivity(), ExerciseActivity.class);
            intent.putExtra("parentId", exercise.getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), GroupExerciseActivity.class);
            intent.putExtra("data", exercise.getId());
            intent.putExtra("multi", exercise.getMultiHide());
            startActivity(intent);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is built on first use and reused afterwards. Back can cancel it, but a touch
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
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter registers only this action.
            if (Constants.ACTION_EXERCISE_FINISHED.equals(intent.getAction())) {
                getActivity().finish();
            }
        }
    };
}
