/*
 * Shows the sub-course list for the class id passed in the hosting activity's "data" extra, using
 * a SubstantivePresenter built over a SubstantiveModel. The first load starts in onCreateView and
 * its result comes back through showSubCourseView. A pull-down refresh waits 3000 ms, asks the
 * presenter again and gets its result through refreshSubCourseView, which reuses the same adapter.
 * A tapped row goes to the presenter's toCourseDetail, and toCourseDetailView opens
 * CourseDetailActivity with the course and class ids. A broadcast receiver for ACTION_FROM_DETAIL
 * is registered on the activity while the view is created and unregistered in onDestroy.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.course.view.CourseDetailFragment;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.SubCourseListAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.SubCourse;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.List;

public class PreviewFragment extends Fragment implements SubstantiveContract.SubCourseView {

    /**
     * The action string the receiver filters on; it is public and static, so a sender can use it
     * without an instance of this fragment.
     */
    public static String ACTION_FROM_DETAIL = "action_preview_from_detail";

    @BindView(R.id.lv_substantive_class_list)
    ListView mListView;
    @BindView(R.id.iv_substantive_class_nodata)
    ImageView mNoData;

    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;

    private SubCourseListAdapter mAdapter;

    private Unbinder unbinder;
    private SubstantiveContract.Presenter mPresenter;
    private ProgressLoadingDialog mProgress;
    /**
     * Class id read from the intent's "data" extra, or 0 when the extra is absent; it is reused
     * for refresh and passed to the detail screen as CLASS_ID.
     */
    private Integer mSubId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_preview, container, false);
        // Binding must happen before any bound view is used below; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);

        SubstantiveModel substantiveModel = new SubstantiveModel(getActivity());

        mSubId = getActivity().getIntent().getIntExtra("data", 0);

        // When the adapter is missing or has no rows, the list hides itself and the no-data image
        // is shown in its place.
        mListView.setEmptyView(mNoData);


        // Only pull-down refresh is active, so onRefreshLoadMore is not triggered by the user.
        materialRefreshLayout.setLoadMore(false);
        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);


        mPresenter = new SubstantivePresenter(substantiveModel, this);
        // The first load runs each time the view is created, not only on first creation.
        mPresenter.loadSubCourseList(mSubId);

        IntentFilter filter = new IntentFilter(ACTION_FROM_DETAIL);
        // Registered against the activity context, so the matching unregister in onDestroy must
        // also go through getActivity().
        getActivity().registerReceiver(mNotificationReceiver, filter);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mNotificationReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showSubCourseView(List<SubCourse> subCourseList) {
        // Each call replaces the adapter with a new one that wraps the given list.
        mAdapter = new SubCourseListAdapter(subCourseList);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void refreshSubCourseView(List<SubCourse> subCourseList) {
        // A refresh that arrives before any first load falls back to a full show, but the spinner
        // must still be stopped here.
        if (mAdapter == null) {
            showSubCourseView(subCourseList);
            materialRefreshLayout.finishRefresh();
            return;
        }
        // Refresh swaps the list contents of the adapter that showSubCourseView created.
        mAdapter.getmCourseList().clear();
        // A null result only clears the rows, so the empty view appears instead of a crash.
        if (subCourseList != null) {
            mAdapter.getmCourseList().addAll(subCourseList);
        }
        mAdapter.notifyDataSetChanged();
        // Both paths end the refresh animation; without this call the spinner stays visible.
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void toCourseDetailView(SubCourse subCourse) {
        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        // Sends the course id as "data" and this screen's class id under CLASS_ID, plus fixed
        // values for the other keys that CourseDetailActivity reads.
        intent.putExtra("data", subCourse.getId());
        intent.putExtra("isMust", Constants.COURSE_CATEGORY_QB);
        intent.putExtra("from", 3);
        intent.putExtra(CourseDetailFragment.CLASS_ID, mSubId);
        intent.putExtra(CourseDetailFragment.COURSE_SRC, 1);
        intent.putExtra(CourseDetailFragment.EXAM_FROM_SRC, 4);
        getActivity().startActivity(intent);
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused; back can cancel it, but a touch outside cannot.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        // Calling hideLoading before any showLoading does nothing.
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    @OnItemClick(R.id.lv_substantive_class_list)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read back from the adapter at the clicked position and cast to SubCourse
        // before it goes to the presenter.
        mPresenter.toCourseDetail((SubCourse) mListView.getAdapter().getItem(position));
    }

    @OnClick(R.id.tv_training_reg_detail_back)
    void onClick() {
        getActivity().finish();
    }

    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        /**
         * 下拉刷新
         */
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            // The refresh starts 3000 ms after the pull; if the view was destroyed in that time,
            // the bound views are already unbound, so the check stops the request.
            materialRefreshLayout.postDelayed(new Runnable() {
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    mPresenter.refreshSubCourseList(mSubId);
                }
            }, 3000);
        }

        /**
         * 上拉加载
         */
        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                public void run() {

                }
            }, 3000);
        }
    };

    BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_FROM_DETAIL.equals(intent.getAction())) {
            }
        }
    };
}
