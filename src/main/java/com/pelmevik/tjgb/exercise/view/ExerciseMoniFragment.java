/*
 * Shows a paged list of mock exercises that ExercisePresenter fills by calling back into this
 * fragment as its view. Every resume loads the first page again. Pull-to-refresh also reloads the
 * first page, after a one-second delay. Load-more asks for the page after the last item, which is
 * held in mLastExercise and updated by each list callback. showMoniExercise opens
 * MoniExerciseInfoActivity for one exercise. A receiver registered when the view is created closes
 * the host activity when ACTION_EXERCISE_FINISHED arrives, which ExerciseResultFragment
 * broadcasts.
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
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.exercise.ExerciseContract;
import com.pelmevik.tjgb.exercise.adpter.ExerciseMoniAdapter;
import com.pelmevik.tjgb.exercise.bean.MoniExercise;
import com.pelmevik.tjgb.exercise.model.ExerciseModel;
import com.pelmevik.tjgb.exercise.presenter.ExercisePresenter;

import java.util.List;

public class ExerciseMoniFragment extends Fragment implements ExerciseContract.ExerciseMoniView{
    @BindView(R.id.iv_nodata)
    ImageView mNoData;
    @BindView(R.id.lv_list)
    ListView mListView;
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.title)
    TextView titleTv;

    private ExerciseMoniAdapter mAdapter;
    private ProgressLoadingDialog mProgress;
    /**
     * Read from the host activity's "subType" extra, defaulting to 0; it is passed to every
     * presenter request, and the value 1 also changes the title text.
     */
    private int subType;

    ExercisePresenter mPresenter ;
    /**
     * Paging cursor: its id is where load-more continues from. It is null only before the first
     * result; an empty full load or refresh replaces it with a blank MoniExercise, while an empty
     * load-more keeps the previous one.
     */
    private MoniExercise mLastExercise;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exercise_moni, container, false);
        unbinder = ButterKnife.bind(this, view);
        subType = getActivity().getIntent().getIntExtra("subType", 0);
        // The ListView shows the no-data image whenever its adapter is null or empty, so no
        // separate visibility code is needed.
        mListView.setEmptyView(mNoData);
        ExerciseModel model = new ExerciseModel(getActivity());
        // The presenter is built anew with each view, and onResume and both refresh callbacks
        // depend on it being set here.
        mPresenter = new ExercisePresenter(model, this);

        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);

        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.ACTION_EXERCISE_FINISHED);
        // Registered on the activity, not the fragment; onDestroy removes it, so the two must stay
        // paired.
        getActivity().registerReceiver(mFinishReceiver, filter);
        if(subType==1){
            titleTv.setText("专题考试");
        }
        return view;
    }

    @OnClick(R.id.tv_leave_back)
    void OnClick(View v){
        if (v.getId() == R.id.tv_leave_back) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册广播
        getActivity().unregisterReceiver(mFinishReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null cursor requests the first page, as refresh does; only load-more passes an id.
        // Running on every resume also reloads the list after returning from the detail screen.
        mPresenter.loadMoniExercise(subType, null, Constant.LISTVIEW_PAGESIZE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showMoniExerciseView(List<MoniExercise> moniExerciseList) {
        // An empty or null list still leaves a non-null cursor, so the null check in load-more
        // lets the request go ahead.
        mLastExercise = moniExerciseList != null && moniExerciseList.size() > 0 ? moniExerciseList.get(moniExerciseList.size() - 1) : new MoniExercise();
        // Only a full load creates the adapter. Refresh and load-more reuse it; a refresh before
        // any full load comes here instead.
        mAdapter = new ExerciseMoniAdapter(moniExerciseList, mPresenter);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void refreshMoniExerciseView(List<MoniExercise> moniExerciseList) {
        // A refresh before any full load has no adapter to update, so it builds one, then still
        // stops the refresh spinner.
        if (mAdapter == null) {
            showMoniExerciseView(moniExerciseList);
            materialRefreshLayout.finishRefresh();
            return;
        }
        mLastExercise = moniExerciseList != null && moniExerciseList.size() > 0 ?
                moniExerciseList.get(moniExerciseList.size() - 1) :
                new MoniExercise();
        // The adapter's own list is cleared and refilled, not replaced, so notifyDataSetChanged
        // redraws the same adapter; a null result leaves it empty.
        mAdapter.getMoniExerciseList().clear();
        if (moniExerciseList != null) mAdapter.getMoniExerciseList().addAll(moniExerciseList);
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void getMoreMoniExerciseView(List<MoniExercise> moniExerciseList) {
        // The toast does not return early: the code below must still run so the load-more spinner
        // is stopped.
        if (moniExerciseList == null || moniExerciseList.size() == 0) {
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }

        // On an empty page the old cursor stays, so pulling up again repeats the same request.
        mLastExercise = moniExerciseList != null && moniExerciseList.size() > 0 ?
                moniExerciseList.get(moniExerciseList.size() - 1) :
                mLastExercise;
        if (moniExerciseList != null) mAdapter.getMoniExerciseList().addAll(moniExerciseList);
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void showMoniExercise(MoniExercise moniExercise) {
        Intent intent = new Intent(getActivity(), MoniExerciseInfoActivity.class);
        intent.putExtra("data", moniExercise);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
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

    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            // Waits one second before requesting; if the view is gone by then, nothing is
            // requested.
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    mPresenter.refreshMoniExercise(subType, null, Constant.LISTVIEW_PAGESIZE);
                }
            }, 1000);
        }

        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both early exits stop the load-more spinner, which would otherwise keep
                    // showing.
                    if (getView() == null || mLastExercise == null) {
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    mPresenter.getMoreMoniExercise(subType, mLastExercise.getId(), Constant.LISTVIEW_PAGESIZE);
                }
            }, 1000);
        }
    };

    BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constants.ACTION_EXERCISE_FINISHED.equals(intent.getAction())) {
                // Closes the host activity, so the list screen does not remain behind the screen
                // the result page opened.
                getActivity().finish();
            }
        }
    };
}
