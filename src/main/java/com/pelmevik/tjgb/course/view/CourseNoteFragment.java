/*
 * Shows the reading notes of one course in a pull-to-refresh list and keeps the list tied to the
 * ware being played. onCreateView reads the course and learning record from the arguments and
 * picks the current ware id: the learner's last ware if the record has one, otherwise the first
 * ware-type resource in the course tree. It then registers a receiver for ware changes and asks
 * the presenter for the first page. The presenter answers through the CourseNoteView callbacks.
 * showCourseNoteView builds the adapter, while the refresh and load-more callbacks reuse that
 * adapter's list, so they need it to have been built first. mLastCourseNote, the paging cursor, is
 * shared by all three callbacks and the load-more listener.
 */
package com.pelmevik.tjgb.course.view;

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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.adpter.CourseNoteAdapter;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.bean.CourseLearn;
import com.pelmevik.tjgb.course.bean.CourseNote;
import com.pelmevik.tjgb.course.bean.CourseStatic;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.course.model.CourseModel;
import com.pelmevik.tjgb.course.presenter.CourseNotePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读笔记模块
 *
 */

public class CourseNoteFragment extends Fragment implements CourseContract.CourseNoteView {

    /**
     * Set by the generated binding in onCreateView and set back to null by unbind in
     * onDestroyView. The delayed refresh runnables and showCourseNoteView test it for null to tell
     * whether the view still exists.
     */
    @BindView(R.id.lv_course_detail_note)
    ListView mListView;
    private List<CourseNote> mCourseNoteList;
    private CourseNoteAdapter mAdapter;
    private Course mCourse;
    /**
     * Ware handed to each new adapter. It is the first ware-type resource, one rebuilt from the
     * learning record, or the one sent by the ware-note broadcast.
     */
    private CourseWare mCourseWare;
    private CourseLearn mCourseLearn;
    /**
     * Id of the ware whose notes are listed, passed to every load, refresh and paging call. It
     * stays null when the record has no last ware and the tree has no ware-type resource.
     */
    private Integer mLastWareId;
    private String mCourseWareName;
    private Unbinder unbinder;
    private CourseNotePresenter mPresenter;
    private Context mContext;
    private ProgressLoadingDialog mProgress;
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.iv_note_list_nodata)
    ImageView mNoDataView;

    private CourseNote mLastCourseNote;

    /**
     * Both objects go into the arguments as Serializable values, under the keys that onCreateView
     * reads back.
     */
    public static CourseNoteFragment newInstance(CourseStatic courseStatic, CourseLearn courseLearn) {
        Bundle args = new Bundle();
        args.putSerializable("courseStatic",courseStatic);
        args.putSerializable("courseLearn",courseLearn);
        CourseNoteFragment fragment = new CourseNoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_note, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The list shows mNoDataView in its place whenever the adapter is empty or not yet set.
        mListView.setEmptyView(mNoDataView);
        Bundle bundle = getArguments();
        CourseStatic courseStatic = (CourseStatic) bundle.getSerializable("courseStatic");
        if(courseStatic != null){
            mCourse = courseStatic.getProduct();
        }
        mCourseLearn = (CourseLearn) bundle.getSerializable("courseLearn");
        CourseWare courseWare = null;
        // Flattens the ware tree and takes its first ware-type resource as the default current
        // ware.
        if (courseStatic != null && courseStatic.getWare() != null && courseStatic.getWare().size() > 0) {
            List<CourseWare> list = new ArrayList<CourseWare>();
            recWareList(courseStatic.getWare(), list);
            if (list.size() > 0) {
                courseWare = list.get(0);
                mCourseWare = courseWare;
            }
        }
        // A non-zero last ware id in the learning record wins over the tree default. A CourseWare
        // is rebuilt from the record's fields because only those are known. For example, a
        // lastWareId of 0 falls to the else branch and uses the tree's first ware.
        if(mCourseLearn != null && mCourseLearn.getLastWareId() != 0){
            mLastWareId = mCourseLearn.getLastWareId();
            mCourseWareName = mCourseLearn.getLastWareName();

            mCourseWare = new CourseWare();
            mCourseWare.setDuration(mCourseLearn.getDuration());
            mCourseWare.setCourseId(mCourseLearn.getCourseId());
            mCourseWare.setWareType(mCourseLearn.getLastWareType());
            mCourseWare.setId(mCourseLearn.getLastWareId());
        }else{
            if (courseWare != null) {
                mLastWareId = courseWare.getId();
                mCourseWareName = courseWare.getName();
            }
        }
        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);
        mContext = getActivity();
        IntentFilter intentFilter = new IntentFilter(Constants.ACTION_WARE_NOTE);
        // Registered on the activity and unregistered only in onDestroy, so a broadcast can arrive
        // after onDestroyView. The resulting load then ends early in showCourseNoteView because
        // mListView is null.
        ContextCompat.registerReceiver(getActivity(), mNotificationReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        CourseModel courseModel = new CourseModel(getActivity());
        mPresenter = new CourseNotePresenter(courseModel, this);
        // The first page is requested with a null cursor.
        mPresenter.loadCourseNote(mCourse.getId(), mLastWareId, null, Constants.Course_ListView_PageSize);
        return view;
    }

    /**
     * Both callbacks wait 3000 ms before asking the presenter. They do nothing if the view was
     * unbound during that wait.
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mListView == null) {
                        return;
                    }
                    // A null cursor restarts paging from the top. The answer comes back in
                    // refreshCourseNoteView, which ends the refresh animation.
                    mPresenter.refreshCourseNote(mCourse.getId(),mLastWareId,null,Constants.Course_ListView_PageSize);
                }
            }, 3000);
        }

        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mListView == null) {
                        return;
                    }
                    // Paging uses the id of the last note shown as its cursor. Until a page has
                    // been shown there is no cursor, so the load-more is only stopped.
                    if (mLastCourseNote == null) {
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    mPresenter.getMoreCourseNote(mCourse.getId(),mLastWareId,mLastCourseNote.getId(),Constants.Course_ListView_PageSize);
                }
            }, 3000);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreateView.
        getActivity().unregisterReceiver(mNotificationReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound views, which the mListView null checks rely on.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds a fresh adapter on each full load, so a load after a delete or a ware change replaces
     * the whole list.
     */
    @Override
    public void showCourseNoteView(List<CourseNote> courseNotes) {
        if (mListView == null) {
            return;
        }
        // The last note becomes the paging cursor. An empty page stores a blank CourseNote, so once
        // a page has been shown the field is not null.
        if(courseNotes != null && courseNotes.size() > 0){
            mLastCourseNote = courseNotes.get(courseNotes.size()-1);
        }else{
            mLastCourseNote = new CourseNote();
        }
        this.mCourseNoteList = courseNotes;
        mAdapter = new CourseNoteAdapter(courseNotes, mCourseWareName, mCourseWare, mPresenter);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void refreshCourseNoteView(List<CourseNote> courseNotes) {
        if(courseNotes != null && courseNotes.size() > 0){
            mLastCourseNote = courseNotes.get(courseNotes.size()-1);
        }else{
            mLastCourseNote = new CourseNote();
        }
        List<CourseNote> list = mAdapter.getCourseNoteList();
        list.clear();
        if (courseNotes != null) {
            list.addAll(courseNotes);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void getMoreCourseNoteView(List<CourseNote> courseNotes) {
        if(courseNotes == null || courseNotes.size() == 0){
            Toast.makeText(mContext, "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
        if(courseNotes != null && courseNotes.size() > 0){
            mLastCourseNote = courseNotes.get(courseNotes.size()-1);
        }
        if (courseNotes != null) {
            mAdapter.getCourseNoteList().addAll(courseNotes);
        }
        mAdapter.notifyDataSetChanged();
        // The load-more animation is ended whether or not anything was added.
        materialRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void afterDeleteCourseNote(boolean b) {
        if (b) {
            mPresenter.loadCourseNote(mCourse.getId(), mLastWareId, null, Constants.Course_ListView_PageSize);
        }
        Toast.makeText(mContext, b ? "删除成功" : "删除失败", Toast.LENGTH_SHORT).show();
    }



    @Override
    public void showLoading() {
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(mContext);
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

    /**
     * Switches the list to the ware carried in the "data" extra and loads that ware's first page.
     */
    BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mCourseWare = (CourseWare) intent.getSerializableExtra("data");
            mLastWareId = mCourseWare.getId();
            mPresenter.loadCourseNote(mCourse.getId(), mLastWareId, null, Constant.LISTVIEW_PAGESIZE);
        }
    };


    /**
     * Reloads the first page for the current ware. Unlike pull-to-refresh, it goes through
     * showCourseNoteView and so rebuilds the adapter.
     */
    public void updateData() {
        mPresenter.loadCourseNote(mCourse.getId(), mLastWareId, null, Constants.Course_ListView_PageSize);
    }


    // Collects the ware-type resources of the tree, descending into children of other nodes
    private void recWareList(List<CourseWare> lists, List<CourseWare> waresList) {
        if (lists != null && lists.size() > 0) {
            for (CourseWare courseWare : lists) {
                // For example, a chapter node with two ware children and one non-ware leaf yields
                // the two wares in tree order. The children of a ware node are never visited.
                if (Constants.RESOURCE_TYPE_WARE == courseWare.getResourceType().intValue()) {
                    waresList.add(courseWare);
                } else if (courseWare.getChildren() != null && courseWare.getChildren().size() > 0) {
                    recWareList(courseWare.getChildren(), waresList);
                }
            }
        }
    }
}
