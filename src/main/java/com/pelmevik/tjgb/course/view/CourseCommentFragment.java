/*
 * Lists the comments of one course, passed in through newInstance's arguments, in a
 * pull-to-refresh list backed by a CourseCommentPresenter. onCreateView asks for the first page.
 * Replies come through showCommentView, refreshCourseCommentListView and
 * getMoreCourseCommentListView, which keep mLastCourseComment as the id cursor for load-more. When
 * the course's havePing is 0 the list stays empty: loaded pages are dropped and load-more adds
 * nothing. Refresh and load-more run 3 seconds after the gesture and stop if the fragment's view
 * is gone.
 */
package com.pelmevik.tjgb.course.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.adpter.CourseCommentAdapter;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.bean.CourseComment;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.course.model.CourseModel;
import com.pelmevik.tjgb.course.presenter.CourseCommentPresenter;

import java.util.List;

public class CourseCommentFragment extends Fragment implements CourseContract.CourseCommentView {
    private CourseContract.CourseCommentPresenter mPresenter;
    private ProgressLoadingDialog mProgress;
    /**
     * Each instance holds its own course, set from the arguments in onCreateView.
     */
    private Course mCourse;

    private Context mContext;
    private CourseCommentAdapter mCourseCommentAdapter;
    /**
     * Last comment of the latest non-empty page; its id is the load-more cursor. It is null until
     * a page arrives, and a blank CourseComment after an empty first load or refresh.
     */
    private CourseComment mLastCourseComment;
    @BindView(R.id.lv_course_comment_list)
    ListView mListView;
    @BindView(R.id.iv_comment_list_nodata)
    ImageView mCommentListNoData;
    @BindView(R.id.refresh)
    MaterialRefreshLayout mMaterialRefreshLayout;
    private Unbinder unbinder;
    /**
     * Request code that onActivityResult matches before reloading.
     */
    private static final int COURSE_COMMENT_FRAGMENT = 1;
    /**
     * The course is stored as a Serializable argument under "data", so it comes back when the
     * fragment is recreated.
     */
    public static CourseCommentFragment newInstance(Course course) {
        CourseCommentFragment fragment = new CourseCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", course);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_comment, container, false);
        unbinder = ButterKnife.bind(this, view);
        mMaterialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);
        Bundle bundle = getArguments();
        mContext = getActivity();
        // mCourse is null without arguments, and its id is read below, so the fragment must be
        // built through newInstance.
        mCourse = bundle == null ? null : (Course) bundle.getSerializable("data");
        mListView.setEmptyView(mCommentListNoData);
        CourseModel courseModel = new CourseModel(getActivity());
        mPresenter = new CourseCommentPresenter(courseModel, this);
        // First page: a null cursor and Constants.Course_ListView_PageSize rows.
        mPresenter.loadCourseComment(mCourse.getId(), null, Constants.Course_ListView_PageSize);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener(){

        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the request if the view was destroyed during the 3000 ms wait.
                    if (getView() == null) {
                        return;
                    }
                    // Refresh restarts from the first page with a null cursor.
                    mPresenter.refreshCourseCommentList(mCourse.getId(), null, Constants.Course_ListView_PageSize);
                }
            }, 3000);
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    // Until a first page has arrived there is no cursor, so the load-more is only
                    // stopped.
                    if (mLastCourseComment == null) {
                        mMaterialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    // The last received comment's id is the cursor for the next page.
                    mPresenter.loadMoreCourseCommentList(mCourse.getId(), mLastCourseComment.getId(), Constants.Course_ListView_PageSize);
                }
            }, 3000);
        }

    };
    /**
     * No dialog is shown while comments load, so both loading callbacks do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCommentView(List<CourseComment> courseCommentList) {
        // With comments [x, y] the cursor becomes y; with null or empty it becomes a blank
        // CourseComment. It is taken before any clearing, so with havePing 0 it still points at
        // the last fetched comment.
        mLastCourseComment = courseCommentList != null && courseCommentList.size() > 0 ? courseCommentList.get(courseCommentList.size() - 1) : new CourseComment();
        // havePing 0 hides every comment by emptying the fetched list before it reaches the
        // adapter.
        if(mCourse.getHavePing().intValue() == 0){
            courseCommentList.clear();
        }
        mCourseCommentAdapter = new CourseCommentAdapter(courseCommentList);
        // A new adapter is set on each first load, replacing any earlier one.
        mListView.setAdapter(mCourseCommentAdapter);
    }

    @Override
    public void refreshCourseCommentListView(List<CourseComment> courseCommentList) {
        // A refresh before any first load is handled as a first load.
        if (mCourseCommentAdapter == null) {
            showCommentView(courseCommentList);
            mMaterialRefreshLayout.finishRefresh();
            return;
        }
        mLastCourseComment = courseCommentList != null && courseCommentList.size() > 0 ? courseCommentList.get(courseCommentList.size() - 1) : new CourseComment();
        // The rows are always cleared, then refilled only when havePing is not 0 and the page is
        // not null. A null page therefore empties the list.
        mCourseCommentAdapter.getCourseCommentList().clear();
        if(mCourse.getHavePing().intValue() != 0 && courseCommentList != null){
            mCourseCommentAdapter.getCourseCommentList().addAll(courseCommentList);
        }
        mCourseCommentAdapter.notifyDataSetChanged();
        mMaterialRefreshLayout.finishRefresh();
    }

    @Override
    public void getMoreCourseCommentListView(List<CourseComment> courseCommentList) {
        // With havePing 0 nothing is appended, and the method calls finishRefreshLoadMore
        // before returning.
        if(mCourse.getHavePing().intValue() == 0){
            mMaterialRefreshLayout.finishRefreshLoadMore();
            return;
        }
        // The toast does not end the method; the spinner is still stopped below.
        if (courseCommentList == null || courseCommentList.size() == 0) {
            Toast.makeText(mContext, "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
        // An empty page keeps the previous cursor, so the next load-more asks again from the same
        // point.
        mLastCourseComment = courseCommentList != null && courseCommentList.size() > 0 ? courseCommentList.get(courseCommentList.size() - 1) : mLastCourseComment ;
        // Forces the list visible and hides the empty image, even when no rows are added.
        mListView.setVisibility(View.VISIBLE);
        mCommentListNoData.setVisibility(View.GONE);
        if (courseCommentList != null) {
            mCourseCommentAdapter.getCourseCommentList().addAll(courseCommentList);
        }
        mCourseCommentAdapter.notifyDataSetChanged();
        mMaterialRefreshLayout.finishRefreshLoadMore();
    }

    public void updateData(){
        // Reloads the first page with a null cursor; the reply goes to
        // refreshCourseCommentListView.
        mPresenter.refreshCourseCommentList(mCourse.getId(), null, Constants.Course_ListView_PageSize);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == COURSE_COMMENT_FRAGMENT && resultCode == Activity.RESULT_OK){
            // After a RESULT_OK return with this request code, loads again using the last comment
            // id received as the cursor, or from the start when no page has arrived.
            mPresenter.loadCourseComment(mCourse.getId(), mLastCourseComment == null ? null : mLastCourseComment.getId(), Constants.Course_ListView_PageSize);
        }
    }
}
