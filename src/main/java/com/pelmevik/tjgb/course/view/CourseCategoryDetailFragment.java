/*
 * Shows the courses of one category, read from the hosting activity's intent, in a pull-to-refresh
 * list. onCreateView binds the views, builds a CourseModel and a presenter, and asks the presenter
 * for the first page. Replies arrive through showCourseListView, refreshCourseListView and
 * getMoreCourseListView, and an item click goes back through the presenter toward toCourseDetail.
 * mLastCourse holds the last course received; its create time and learn count are the paging
 * cursor for load-more. Refresh and load-more each run 3 seconds after the gesture and make no
 * request once the fragment has no view.
 */
package com.pelmevik.tjgb.course.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.adpter.CourseListAdapter;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.bean.CourseCategory;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.course.model.CourseModel;
import com.pelmevik.tjgb.course.presenter.CourseCategoryDetailPresenter;

import java.util.List;

public class CourseCategoryDetailFragment extends Fragment implements CourseContract.CourseCategoryDetailView {
    private ProgressLoadingDialog mProgress;
    private CourseModel mCourseModel;
    private Unbinder mUnbinder;
    private Context mContext;
    private CourseListAdapter mCourseListAdapter;
    /**
     * Last course of the latest non-empty page. After an empty first load or refresh it is a blank
     * Course, not null, so load-more still sends a request with that blank course's values.
     */
    private Course mLastCourse;
    @BindView(R.id.refresh)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @BindView(R.id.lv_course_list)
    ListView mListView;
    @BindView(R.id.iv_course_list_nodata)
    ImageView mNoData;
    @BindView(R.id.tv_course_category_detail_title)
    TextView mTitle;
    private CourseCategoryDetailPresenter mPresenter;
    /**
     * Category read from the intent extra "data"; its id is sent with every list request.
     */
    private CourseCategory mTreeObject;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_category_detail, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The list shows mNoData in its place whenever its adapter is null or empty.
        mListView.setEmptyView(mNoData);
        mCourseModel = new CourseModel(getActivity());
        mPresenter = new CourseCategoryDetailPresenter(mCourseModel, this);
        mContext = getActivity();
        Intent intent = getActivity().getIntent();
        // The title falls back to an empty string when the "data" extra is absent.
        if(intent != null){
            mTreeObject = (CourseCategory) intent.getSerializableExtra("data");
            mTitle.setText(mTreeObject == null ? "" : mTreeObject.getName());
        }
        mMaterialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);
        // First page: both cursor arguments are null. The refresh and load-more requests below
        // pass the same page size, category id and Constants.COURSE_CATEGORY_QB, and differ only
        // in the cursor.
        mPresenter.loadCourseList(null,null, Constant.LISTVIEW_PAGESIZE, mTreeObject.getId(), null, Constants.COURSE_CATEGORY_QB);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so callbacks that run later must not use them; this is why
        // the delayed runnables check getView() first.
        mUnbinder.unbind();
    }

    @OnClick(R.id.tv_course_category_detail_back)
    void onClick(){
        getActivity().finish();
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and then reused. Back can cancel it, but a touch
        // outside cannot.
        if(mProgress == null){
            mProgress = new ProgressLoadingDialog(mContext);
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading has never run.
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showCourseListView(List<Course> courseList) {
        // Sets the cursor for load-more. With courses [a, b, c] it becomes c; with a null or empty
        // list it becomes a blank Course.
        mLastCourse = courseList != null && courseList.size() > 0 ? courseList.get(courseList.size() - 1) : new Course();
        // Each first load creates a new adapter. Refresh and load-more later change this adapter's
        // list in place; a refresh before any first load comes here instead.
        mCourseListAdapter = new CourseListAdapter(courseList);
        // mListView is null after unbinding, so the adapter is attached only while the view
        // exists.
        if(mListView != null){
            mListView.setAdapter(mCourseListAdapter);
        }
        mCourseListAdapter.notifyDataSetChanged();
    }

    @Override
    public void toCourseDetail(Course course) {
        // The course id goes under "data" and EXAM_FROM_SRC is set to 1.
        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        intent.putExtra("data", course.getId());
        intent.putExtra(CourseDetailFragment.EXAM_FROM_SRC, 1);
        getActivity().startActivity(intent);
    }

    @Override
    public void refreshCourseListView(List<Course> courseList) {
        // If no adapter exists yet, the refreshed page is shown as a first load and the refresh
        // spinner is stopped.
        if (mCourseListAdapter == null) {
            showCourseListView(courseList);
            mMaterialRefreshLayout.finishRefresh();
            return;
        }
        mLastCourse = courseList != null && courseList.size() > 0 ? courseList.get(courseList.size() - 1) : new Course();
        // A null result leaves the current rows unchanged. Otherwise the rows are replaced inside
        // the adapter's own list, so an empty page clears them.
        if (courseList != null) {
            mCourseListAdapter.getmCourseList().clear();
            mCourseListAdapter.getmCourseList().addAll(courseList);
            mCourseListAdapter.notifyDataSetChanged();
        }
        mMaterialRefreshLayout.finishRefresh();
    }

    @Override
    public void getMoreCourseListView(List<Course> courseList) {
        if (courseList == null || courseList.size() == 0) {
            Toast.makeText(mContext, "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
        // Unlike refresh, an empty page keeps the previous cursor, so the next load-more asks
        // again from the same point.
        mLastCourse = courseList != null && courseList.size() > 0 ? courseList.get(courseList.size() - 1) : mLastCourse ;
        if (courseList != null) {
            mCourseListAdapter.getmCourseList().addAll(courseList);
            mCourseListAdapter.notifyDataSetChanged();
        }
        // Stops the load-more spinner in every case, including a null or empty page.
        mMaterialRefreshLayout.finishRefreshLoadMore();
    }



    @OnItemClick(R.id.lv_course_list)
    void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // The clicked course is read by position from the list's current adapter and handed to the
        // presenter.
        mPresenter.loadDetailCourse((Course) mListView.getAdapter().getItem(position));
    }

    /**
     * Both handlers post their work 3000 ms later on the layout's handler, which runs it on the
     * main thread.
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener(){

        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    // Refresh asks for the first page again with null cursors.
                    mPresenter.refreshCourseList(null,null, Constant.LISTVIEW_PAGESIZE, mTreeObject.getId(), null, Constants.COURSE_CATEGORY_QB);
                }
            }, 3000);
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Load-more stops its spinner without a request when the view is gone or
                    // mLastCourse is still unset.
                    if (getView() == null || mLastCourse == null) {
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    // The last course's creation time string and learn count are sent as the
                    // cursor for the next page.
                    mPresenter.loadMoreCourseList(mLastCourse.getCreateTimeStr(), mLastCourse.getLearnCount(), Constant.LISTVIEW_PAGESIZE, mTreeObject.getId(), null, Constants.COURSE_CATEGORY_QB);
                }
            }, 3000);
        }

    };

}
