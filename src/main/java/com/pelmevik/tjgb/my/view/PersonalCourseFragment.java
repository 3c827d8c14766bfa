/*
 * Shows the user's courses in a pull-to-refresh list, loaded through PersonalPresenter for a list
 * type taken from the fragment arguments. The presenter's results come back through the
 * MyCourseView callbacks. showMyCourseView builds a new adapter, refreshMyCourseView replaces its
 * rows and getMoreMyCourseView appends to them, and each one updates mLastCourse, the cursor whose
 * create time and learn count request the next page. Opening a course records its row and object.
 * For type 0 only, a broadcast receiver registered in onCreateView and removed in onDestroy then
 * updates that row's progress.
 */
package com.pelmevik.tjgb.my.view;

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
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.course.view.CourseDetailFragment;
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.my.adapter.MyCourseAdapter;
import com.pelmevik.tjgb.my.model.PersonalModel;
import com.pelmevik.tjgb.my.presenter.PersonalPresenter;

import java.util.List;

/**
 * 我的课程
 */
public class PersonalCourseFragment extends Fragment implements PersonalContract.MyCourseView{
    @BindView(R.id.lv_my_course_list)
    ListView mListView;

    @BindView(R.id.iv_my_course_nodata)
    ImageView mNoData;
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;

    private PersonalContract.PersonalPresenter mPresenter;
    private MyCourseAdapter mAdapter;
    private Unbinder unbinder;
    private ProgressLoadingDialog mProgress;
    private Course mCourse;
    /**
     * Row index of the course last opened through toCourseDetailView, which an ACTION_FROM_DETAIL
     * broadcast marks as complete; it starts at 0.
     */
    private int mPosition=0;
    /**
     * List type: 0 for the tab the host titles 未完成, 1 for 已完成. Only 0 listens for progress
     * broadcasts, and every presenter load is passed this value.
     */
    private int mType = 0;
    public static String ACTION_FROM_DETAIL="action_personal_from_detail";
    /**
     * Paging cursor holding the last course of the latest page. It becomes an empty Course after
     * an empty first load or refresh, and stays unchanged when a load-more returns nothing.
     */
    private Course mLastCourse;

    /**
     * Puts type into the arguments under "type", where onCreateView reads it back with 0 as the
     * default.
     */
    public static PersonalCourseFragment newInstance(int type){
        PersonalCourseFragment fragment = new PersonalCourseFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_course, container, false);
        unbinder = ButterKnife.bind(this, view);
        mListView.setEmptyView(mNoData);
        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);
        PersonalModel personalModel = new PersonalModel(getActivity());
        mPresenter = new PersonalPresenter(personalModel, this);
        // With no arguments, as when PersonalCourseActivity creates the fragment directly, mType
        // keeps its initial 0.
        mType = getArguments() != null ? getArguments().getInt("type",0) : mType;
        // The nulls stand where the create-time and learn-count cursor goes on a load-more
        // request.
        mPresenter.loadMyCourse(null,null, Constant.LISTVIEW_PAGESIZE,mType);
        //未完成列表监听课程详情页返回的学习进度
        if(mType == 0) {
            IntentFilter filter = new IntentFilter(ACTION_FROM_DETAIL);
            filter.addAction(Constants.ACTION_COURSE_INFO_PROGRESS);
            // The receiver is registered on the activity, so onDestroy repeats the same mType
            // check to unregister exactly what was registered here.
            getActivity().registerReceiver(mNotificationReceiver, filter);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view references are released here; the receiver stays registered until
        // onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mType == 0) {
            getActivity().unregisterReceiver(mNotificationReceiver);
        }
    }

    /**
     * Each call installs a new adapter over courseList, dropping any appended pages. For example,
     * a 20-course page makes course 19 the cursor.
     */
    @Override
    public void showMyCourseView(List<Course> courseList) {
        if(courseList!=null && courseList.size()>0) {
            mLastCourse = courseList.get(courseList.size() - 1);
        }else{
            // An empty Course keeps the cursor non-null, so a later load-more still calls the
            // presenter with whatever that Course's getters return.
            mLastCourse = new Course();
        }
        mAdapter = new MyCourseAdapter(courseList, mPresenter);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void refreshMyCourseView(List<Course> courseList) {
        // A pull-down that finishes before any first load has no adapter to fill, so it builds one
        // and still ends the refresh animation.
        if (mAdapter == null) {
            showMyCourseView(courseList);
            materialRefreshLayout.finishRefresh();
            return;
        }
        if(courseList!=null && courseList.size()>0) {
            mLastCourse = courseList.get(courseList.size() - 1);
        }else{
            mLastCourse = new Course();
        }
        // Refilling the adapter's own list keeps the same adapter instance; a null courseList
        // leaves the list empty.
        mAdapter.getCourseList().clear();
        if(courseList!=null) {
            mAdapter.getCourseList().addAll(courseList);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void getMoreMyCourseView(List<Course> courseList) {
        // An empty page shows the toast, yet the adapter is still notified and the load-more
        // spinner still stopped below.
        if(courseList==null || courseList.size() == 0){
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
        // On an empty page the cursor stays on the previous last course, so the next pull-up asks
        // for the same position again.
        if(courseList!=null && courseList.size()>0) {
            mLastCourse = courseList.get(courseList.size() - 1);
        }
        if(courseList!=null) {
            mAdapter.getCourseList().addAll(courseList);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    /**
     * ACTION_FROM_DETAIL sets the row at mPosition to progress 1.0. ACTION_COURSE_INFO_PROGRESS
     * copies the "progressPercent" extra (0.0 if absent) into mCourse, the course opened last, and
     * then redraws the list.
     */
    BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PersonalCourseFragment.ACTION_FROM_DETAIL.equals(intent.getAction())) {
                mAdapter.getCourseList().get(mPosition).setProgressPercent(1.0);
                mAdapter.notifyDataSetChanged();
            }else if(Constants.ACTION_COURSE_INFO_PROGRESS.equals(intent.getAction())) {
                Double value = intent.getDoubleExtra("progressPercent",0.0d);
                if(mCourse!=null) {
                    mCourse.setProgressPercent(value);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    };



    /**
     * Opens the course detail screen for the course's id with fixed extras (EXAM_FROM_SRC 1,
     * "from" 4). It stores position and course first so that progress broadcasts sent from that
     * screen land on this row.
     */
    @Override
    public void toCourseDetailView(Course course, int position) {
        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        intent.putExtra(CourseDetailFragment.EXAM_FROM_SRC,1);
        intent.putExtra("from", 4);
        intent.putExtra("data",course.getId());
        mPosition=position;
        mCourse=course;
        getActivity().startActivity(intent);
    }

    /**
     * Both callbacks wait 3000 ms before asking the presenter. The getView() check drops a request
     * if the view was destroyed in that time.
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) return;
                    mPresenter.refreshMyCourse(null, null, Constant.LISTVIEW_PAGESIZE,mType);
                }
            }, 3000);
        }

        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With no view or no cursor there is nothing to page from, so the spinner is
                    // stopped here instead of by getMoreMyCourseView.
                    if (getView() == null || mLastCourse == null) {
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    // The next page is requested after the last row's create time and learn count,
                    // for example the 20th course of a 20-course page.
                    mPresenter.getMoreMyCourse(mLastCourse.getCreateTimeStr(),
                            mLastCourse.getLearnCount(), Constant.LISTVIEW_PAGESIZE,mType);
                }
            }, 3000);
        }

    };

    @Override
    public void afterDeleteView(boolean flag, String msg) {
        // A successful delete reloads the first page instead of removing the row locally.
        if(flag) {
            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
            mPresenter.loadMyCourse(null,null, Constant.LISTVIEW_PAGESIZE,mType);
        }else{
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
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
        if(mProgress!=null) {
            mProgress.dismiss();
        }
    }

    /**
     * Reloads the first page for this list type; mPresenter exists only after onCreateView has
     * run.
     */
    public void refreshData(){
        mPresenter.loadMyCourse(null,null, Constant.LISTVIEW_PAGESIZE,mType);
    }
}
