/*
 * Runs a course keyword search and shows the results. Hot tags from the presenter and saved
 * history keywords appear as clickable chips in two FlowLayouts. Tapping a chip, or getting a
 * keyword back from SearchCourseActivity, starts a first-page search through the presenter and
 * saves any non-empty keyword with GreenDaoHelper. The presenter answers through the
 * CourseSearchView callbacks: showSearchResult installs a new adapter and swaps the chip scroll
 * view for the refresh list, while refreshCourseListView and getMoreCourseListView replace or
 * append to the adapter's list. mLastCourse, the last course shown, is the paging cursor. A
 * receiver registered in onCreateView and unregistered in onDestroy updates the progress of the
 * course opened from the list.
 */
package com.pelmevik.tjgb.course.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.FlowLayout;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.adpter.CourseListAdapter;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.course.model.CourseModel;
import com.pelmevik.tjgb.course.presenter.CoursePresenter;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.CourseSearch;

import java.util.List;

public class CourseSearchFragment extends Fragment implements CourseContract.CourseSearchView{
    /**
     * Intent action that makes the receiver set progressPercent to 1.0 on the list item at
     * mPosition.
     */
    public static String ACTION_FROM_DETAIL = "action_search_from_detail";
    @BindView(R.id.course_search_search_text)
    TextView mSearchText;
    @BindView(R.id.course_search_search_linear)
    LinearLayout mSearchLinear;
    @BindView(R.id.course_search_history_flow)
    FlowLayout mHistoryFlow;
    @BindView(R.id.sv_search_result)
    ScrollView mScrollViewSearch;
    @BindView(R.id.rl_search_result)
    ListView mRefreshListView;
    @BindView(R.id.iv_course_search_nodata)
    ImageView mSearchNoData;
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.course_search_hot_flow)
    FlowLayout mHotFlow;
    private Context mContext;
    private Unbinder mBinder;
    /**
     * Keyword of the current search, null until the first one; refresh and load-more reuse it so
     * they page through the same query.
     */
    private String mSearchCondition;
    private CourseListAdapter mCourseListAdapter;		//课件内容adapter
    private CourseContract.Presenter mCourseSearchPresenter;
    /**
     * Last course of the shown list, used as the load-more cursor; after an empty page it becomes
     * a blank Course rather than null, so load-more still calls the presenter.
     */
    private Course mLastCourse;
    /**
     * Course last passed to toCourseDetail; it receives the progress carried by
     * ACTION_COURSE_INFO_PROGRESS.
     */
    private Course mCourse;
    private ProgressLoadingDialog mProgress;
    /**
     * Index of the list item last tapped, read by the receiver for ACTION_FROM_DETAIL.
     */
    private Integer mPosition;
    /**
     * Shared by every hot and history chip, so a tap on any chip searches for that chip's text.
     */
    private View.OnClickListener mFlowItemOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String value = ((TextView)v).getText().toString();
            mSearchCondition = value;
            // Null cursor values ask for the first page.
            mCourseSearchPresenter.searchCourseList(null,null, Constants.Course_ListView_PageSize,value);
            mSearchText.setText(value);  // 大的搜索框赋值
            // Only non-empty keywords are stored; unlike onActivityResult, no chip is added here,
            // so the history flow shows the entry only after showHistoryFlow runs again.
            if(mSearchCondition!=null && !"".equals(mSearchCondition)){
                //GreenDao数据库添加搜索记录
                GreenDaoHelper.insertCourseSearch(getActivity(),mSearchCondition );
            }
        }
    };
    /**
     * Both callbacks wait 3000 ms before calling the presenter, so the view may be gone by the
     * time they run.
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After onDestroyView the bound views are null, so the delayed call is dropped
                    // instead of letting the presenter call back into them.
                    if (getView() == null) {
                        return;
                    }
                    // A refresh starts again from the first page; refreshCourseListView then
                    // replaces the list and ends the refresh animation.
                    mCourseSearchPresenter.refreshSearchCourseList(null,null, Constants.Course_ListView_PageSize,mSearchCondition);
                }
            }, 3000);

        }

        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Before any result mLastCourse is null and there is no cursor, so the
                    // load-more animation is ended at once.
                    if (getView() == null || mLastCourse == null) {
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    // The cursor is the last item's creation time string and learn count; the next
                    // page comes back through getMoreCourseListView.
                    mCourseSearchPresenter.loadMoreSearchCourseList(mLastCourse.getCreateTimeStr(),
                            mLastCourse.getLearnCount(), Constants.Course_ListView_PageSize,mSearchCondition);
                }
            }, 3000);
        }

    };

    /**
     * 接收课程进度更新广播
     */
    BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_FROM_DETAIL.equals(intent.getAction())) {
                mCourseListAdapter.getmCourseList().get(mPosition).setProgressPercent(1.0);
                mCourseListAdapter.notifyDataSetChanged();
            } else if (Constants.ACTION_COURSE_INFO_PROGRESS.equals(intent.getAction())) {
                // A missing extra gives 0; the list redraw shows the new value only if mCourse is
                // the same object the adapter holds.
                Double progressPercent= intent.getDoubleExtra("progressPercent", 0);
                mCourse.setProgressPercent(progressPercent);
                mCourseListAdapter.notifyDataSetChanged();

            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_search, container, false);
        // Binding must come before any use of the @BindView fields below.
        mBinder = ButterKnife.bind(this, view);
        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);
        mRefreshListView.setEmptyView(mSearchNoData);
        // The result list stays hidden until showSearchResult; until then the hot and history
        // chips are shown.
        materialRefreshLayout.setVisibility(View.GONE);
        mContext =getActivity();
        CourseModel courseModel=new CourseModel(getActivity());
        // The presenter gets this fragment as its view and reports back through the
        // CourseSearchView methods below.
        mCourseSearchPresenter=new CoursePresenter(courseModel,this);
        //加载热点搜索
        mCourseSearchPresenter.loadHotTags();
        //加载搜索历史
        showHistoryFlow();
        mRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Saved so a later ACTION_FROM_DETAIL broadcast can find this row.
                mPosition = i;
                mCourseSearchPresenter.loadSearchDetailCourse(mCourseListAdapter.getmCourseList().get(i));
            }
        });
        IntentFilter intentFilter = new IntentFilter(ACTION_FROM_DETAIL);
        intentFilter.addAction(Constants.ACTION_COURSE_INFO_PROGRESS);
        // Registered on the activity; paired with the unregisterReceiver call in onDestroy.
        getActivity().registerReceiver(mNotificationReceiver, intentFilter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mNotificationReceiver);
    }

    /**
     * Rebuilds the history chips from the database; clearing first keeps repeated calls from
     * duplicating chips, and a null query result leaves the current chips as they are.
     */
    void showHistoryFlow(){
        List<CourseSearch> historys = GreenDaoHelper.queryCourseHistory(getActivity());
        if(historys!=null){
            mHistoryFlow.removeAllViews();
            for(CourseSearch history:historys){
                addTextView(history.getKeyWord(),mHistoryFlow);
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every @BindView field to null, which is why the delayed refresh callbacks
        // check getView first.
        mBinder.unbind();
    }


    @OnClick({R.id.course_search_search_linear, R.id.iv_cancel,R.id.course_search_history_clear})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                getActivity().finish();
                break;
            case R.id.course_search_search_linear:
                // The search bar is hidden while the search page is open; onActivityResult shows
                // it again whatever the result.
                mSearchLinear.setVisibility(View.GONE);
                Intent searchIntent = new Intent(getActivity(), SearchCourseActivity.class);//跳转到查询页面
                // The current keyword prefills the search page; request code 0 matches case 0 in
                // onActivityResult.
                searchIntent.putExtra(SearchCourseFragment.DATANAME,mSearchCondition);
                startActivityForResult(searchIntent, 0);
                break;
            case R.id.course_search_history_clear:
                mHistoryFlow.removeAllViews();
                //从数据库清空历史纪录
                GreenDaoHelper.clearCourseHistory(getActivity());
                break;

        }
    }

    // 搜索页面传递回数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Restored before the result check so a cancelled search also brings the bar back.
        mSearchLinear.setVisibility(View.VISIBLE);//搜索栏不隐藏
        // Only RESULT_CANCELED stops here; RESULT_NULL (-2) from an empty IME search goes on to
        // case 0 with "" and runs a search that is not saved to history.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 0:
                String value = data.getStringExtra(SearchCourseFragment.DATANAME);  //搜索页面传递回的数据
                mCourseSearchPresenter.searchCourseList(null,null, Constants.Course_ListView_PageSize,value);
                mSearchText.setText(value);  // 大的搜索框赋值
                mSearchCondition = value;
                // A non-empty keyword is saved to the database and appended as a chip right away.
                if(value!=null && !"".equals(value)){
                    //GreenDao数据库添加搜索记录
                    GreenDaoHelper.insertCourseSearch(getActivity(), value);
                    addTextView(value,mHistoryFlow);
                }
                break;

        }
    }
    /**
     * Builds one chip; padding is 12 raw pixels while the text size is 15 dip, and the click
     * listener turns the chip into a search trigger.
     */
    private void addTextView(String keyword, FlowLayout flowLayout) {
        TextView textView = new TextView(getActivity());
        textView.setBackgroundResource(R.drawable.stroke_around);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setPadding(12, 12, 12, 12);
        textView.setText(keyword);
        textView.setOnClickListener(mFlowItemOnclick);
        flowLayout.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void showSearchResult(List<Course> courseList) {
        materialRefreshLayout.setVisibility(View.VISIBLE);
        mScrollViewSearch.setVisibility(View.GONE);
        // Each new search gets a new adapter, so refresh and load-more afterwards change this
        // adapter's list.
        mCourseListAdapter=new CourseListAdapter(courseList);
        mRefreshListView.setAdapter(mCourseListAdapter);
        // For an empty or null result a blank Course is used, so load-more sends that course's
        // default getter values as its cursor.
        mLastCourse=courseList != null && courseList.size() > 0 ?  courseList.get(courseList.size() - 1) : new Course();
    }

    @Override
    public void toCourseDetail(Course course) {
        Intent intent=new Intent(getActivity(),CourseDetailActivity.class);
        intent.putExtra("from", 5);
        intent.putExtra("data",course.getId());
        intent.putExtra(CourseDetailFragment.EXAM_FROM_SRC, 1);
        // Kept so progress broadcasts from the detail screen can update this course.
        mCourse = course;


        getActivity().startActivity(intent);
    }

    @Override
    public void refreshCourseListView(List<Course> courseList) {
        // Changes the adapter's own list in place; it needs showSearchResult to have created
        // mCourseListAdapter first.
        mCourseListAdapter.getmCourseList().clear();
        if (courseList != null) {
            mCourseListAdapter.getmCourseList().addAll(courseList);
        }
        mCourseListAdapter.notifyDataSetChanged();
        mLastCourse=courseList != null && courseList.size() > 0 ?  courseList.get(courseList.size() - 1) : new Course();
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void getMoreCourseListView(List<Course> courseList) {
        // An empty page shows a toast but still ends the load-more animation and keeps the old
        // cursor, so the next load-more asks for the same page again.
        if (courseList == null || courseList.size() == 0) {

            Toast.makeText(getActivity(),"暂无更多数据",Toast.LENGTH_SHORT).show();
        }
        if (courseList != null) {
            mCourseListAdapter.getmCourseList().addAll(courseList);
        }
        mCourseListAdapter.notifyDataSetChanged();
        mLastCourse=courseList != null && courseList.size() > 0 ?  courseList.get(courseList.size() - 1) : mLastCourse;
        materialRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void showSearchView(List<String> includeHotTags) {
        // Chips are appended without clearing mHotFlow, so a second call adds the tags again.
        if(includeHotTags!=null && includeHotTags.size()!=0){
            for(String str:includeHotTags){
                addTextView(str,mHotFlow);
            }
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused; the back key closes it, but a touch outside does
        // not.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(mContext);
            mProgress.setCancelable(true);//点击返回键dismiss
            mProgress.setCanceledOnTouchOutside(false);//点击周围区域不dismiss
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading never ran.
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }
}
