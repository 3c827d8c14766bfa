/*
 * Shows a paged course list in two modes, "all" and "my", each with its own container, ListView,
 * refresh layout and adapter, chosen by mIsAll. The category, child-category, year and topic tab
 * rows and the two sort buttons each set one filter field and then ask the presenter for a first
 * page using every filter field. The presenter is built with this fragment as its view, and the
 * View methods here build or update the adapter for the current mode. The last course received
 * gives the cursor values for load-more. A sticky CourseEvent or a broadcast can set the mode and
 * starting category from outside, and the listeners registered in onCreateView are released in
 * onDestroyView.
 */
package com.pelmevik.tjgb.course.view;

import static com.pelmevik.tjgb.course.model.Constants.COURSE_CATEGORY_MY;
import static com.pelmevik.tjgb.course.model.Constants.COURSE_CATEGORY_QB;
import static com.pelmevik.tjgb.course.model.Constants.COURSE_ORDER_INDEX_RQ;
import static com.pelmevik.tjgb.course.model.Constants.COURSE_ORDER_INDEX_ZX;
import static com.pelmevik.tjgb.course.model.Constants.Course_ListView_PageSize;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.events.CourseEvent;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.adpter.CourseCategoryAdapter;
import com.pelmevik.tjgb.course.adpter.CourseListAdapter;
import com.pelmevik.tjgb.course.bean.Category;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.bean.CourseCategory;
import com.pelmevik.tjgb.course.bean.CourseYear;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.course.model.CourseModel;
import com.pelmevik.tjgb.course.presenter.CoursePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseMainFragment extends Fragment implements CourseContract.View {

    /**
     * Set to the hosting activity in onCreateView and used for toasts, colors and the loading
     * dialog.
     */
    private Context mContext;
    private Unbinder mBinder;
    private CourseContract.Presenter mPresenter;
    /**
     * Adapter for the "all" list. It is null until the first page arrives in that mode and is
     * replaced on each later first page.
     */
    private CourseListAdapter mCourseListAdapter;
    /**
     * Adapter for the "my" list, with the same lifecycle as mCourseListAdapter.
     */
    private CourseListAdapter mCourseListAdapterMy;


    private CourseModel mModel;
    /**
     * Top-level category tabs; each tab's tag is its Category object.
     */
    @BindView(R.id.tl_course_category)
    TabLayout mTabCategory;
    /**
     * Child-category tabs. Each tag is a child Category, and the leading "全部" entry has no id.
     */
    @BindView(R.id.tl_course_category_child)
    TabLayout mTabCategoryChild;

    /**
     * Topic tabs; each tag is the id given in showZhuanti.
     */
    @BindView(R.id.tl_course_zhuanti)
    TabLayout mTabZhuanti;
    /**
     * Year tabs, tagged with the year name string or "全部". The year listener parses the tag as a
     * number.
     */
    @BindView(R.id.tl_course_year)
    TabLayout mTabYear;


    @BindView(R.id.lv_course_list)
    ListView mRefreshListView;
    @BindView(R.id.lv_course_list_my)
    ListView mRefreshListViewMy;

    @BindView(R.id.tv_sts_zx)
    TextView mTvStsZx;
    @BindView(R.id.tv_sts_zr)
    TextView mTvStsZR;
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.refresh_my)
    MaterialRefreshLayout materialRefreshLayoutMy;
    @BindView(R.id.iv_course_list_nodata)
    ImageView mCourseListNoData;
    @BindView(R.id.iv_course_list_nodata_my)
    ImageView mCourseListNoDataMy;

    /**
     * Checked in "all" mode (COURSE_CATEGORY_QB); mRbXX is checked in "my" mode.
     */
    @BindView(R.id.school_leave_teacher_unResolve)
    RadioButton mRbBX;
    @BindView(R.id.school_leave_teacher_resolved)
    RadioButton mRbXX;

    /**
     * Last item of the most recent non-empty page, used as the load-more cursor. A first page or
     * refresh with no items sets it to an empty Course, and it stays null until the first result.
     */
    private Course mLastCourse;
    /**
     * Filter fields passed in this order to every list request; a null value means that filter is
     * not applied.
     */
    private Integer mIsAll = COURSE_CATEGORY_QB;
    private Integer mCategoryId = null;
    private Integer mYear = null;
    private Integer mSrc = null;
    private Integer mZhuanti = null;
    private Integer mOrderIndex = COURSE_ORDER_INDEX_ZX;


    /**
     * Created on first showLoading and reused after that.
     */
    private ProgressLoadingDialog mPprogress;
    /** Hot categories and "更多" (all of them); a tap opens the category's courses. */
    private GridView mHotCategory;
    /**
     * Broadcast actions handled by mNotificationReceiver; the intent filter in onCreateView is
     * built from them.
     */
    public static String ACTION_FROM_HOME = "action_from_home";
    public static String ACTION_FROM_DETAIL = "action_main_from_detail";

    private Map<String, Category> map = new HashMap<>();
    private Map<String, CourseYear> yearMap = new HashMap<>();
    /**
     * Container for "all" mode; exactly one of mLLQb and mLLMy is visible at a time.
     */
    @BindView(R.id.ll_qb)
    CoordinatorLayout mLLQb;
    @BindView(R.id.ll_course_my)
    LinearLayout mLLMy;
    /**
     * Row last tapped in either list. The detail broadcast uses it as an index into the current
     * mode's adapter list.
     */
    private Integer mPosition;

    /**
     * Category id from the last CourseEvent or home broadcast, 0 by default. showCategoryView
     * preselects the top tab whose id matches it.
     */
    private int mCateId;

    /**
     * Order matters here: views are bound before any are touched, and the presenter is built
     * before EventBus registration. A sticky CourseEvent is delivered during register and calls
     * mPresenter.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_course_main, container, false);
        mBinder = ButterKnife.bind(CourseMainFragment.this, root);
        mContext = getActivity();

        // One listener serves both layouts; each callback works on the layout passed to it.
        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);
        materialRefreshLayoutMy.setMaterialRefreshListener(materialRefreshListener);

        // Lets the "all" list take part in the CoordinatorLayout's nested scrolling.
        ViewCompat.setNestedScrollingEnabled(mRefreshListView, true);

        mModel = new CourseModel(getActivity());
        mPresenter = new CoursePresenter(mModel, CourseMainFragment.this);

        // Highlights the "ZX" sort button to match the default mOrderIndex.
        mTvStsZx.setTextColor(ContextCompat.getColor(getActivity(), R.color.title_textColor));
        mTvStsZx.setBackgroundResource(R.drawable.course_tab2);

        mRefreshListView.setEmptyView(mCourseListNoData);
        mRefreshListViewMy.setEmptyView(mCourseListNoDataMy);

        // The tab listeners must exist before the tab rows are filled, because filling a row
        // triggers its listener.
        showContractView();

        IntentFilter filter = new IntentFilter(ACTION_FROM_HOME);
        filter.addAction(ACTION_FROM_DETAIL);
        // Intents with this action also reach onReceive, which acts only on ACTION_FROM_HOME and
        // ACTION_FROM_DETAIL.
        filter.addAction(Constants.ACTION_COURSE_INFO_PROGRESS);
        // Paired with unregisterReceiver in onDestroyView.
        getActivity().registerReceiver(mNotificationReceiver, filter);

        // A registered sticky CourseEvent is delivered to onGetMessage right away, so the mode can
        // change before the loads below are requested.
        EventBus.getDefault().register(this);

        mPresenter.loadCategory();
        mPresenter.loadZhuanti();
        // Looked up before loadCourseType, so showHotCategoryView can set its adapter even if the
        // reply comes back at once.
        mHotCategory = root.findViewById(R.id.gv_course_hot_category);
        mPresenter.loadCourseType();
        return root;

    }

    /**
     * Flag 1 selects "all" mode and any other value selects "my". The new mCateId takes effect
     * when the reloaded categories reach showCategoryView. The sticky event is not removed here,
     * so EventBus delivers it again on each later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(CourseEvent event) {
        int flag = event.flag;
        mCateId = event.cateId;
        if (flag == 1) {
            mIsAll = Constants.COURSE_CATEGORY_QB;
            mLLQb.setVisibility(View.VISIBLE);
            mLLMy.setVisibility(View.GONE);
            mRbBX.setChecked(true);
            mRbXX.setChecked(false);
        } else {
            mIsAll = Constants.COURSE_CATEGORY_MY;
            mLLQb.setVisibility(View.GONE);
            mLLMy.setVisibility(View.VISIBLE);
            mRbBX.setChecked(false);
            mRbXX.setChecked(true);
        }
        mPresenter.loadCategory();
    }

    /**
     * 控件事件
     */
    private void showContractView() {
        // On a top-level tab, the year and child rows are rebuilt for that category and mYear is
        // cleared. Adding the first tab to an empty TabLayout selects it, so the child and year
        // rows fire their own listeners, and each one requests a load of its own.
        mTabCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mTabYear.removeAllTabs();
                mYear = null;
                mTabCategoryChild.removeAllTabs();
                String tabTitle = tab.getText().toString().trim();
                Category category = (Category) tab.getTag();

                // A "全部" top tab removes the category filter; any other tab filters by its
                // category id.
                if (!"全部".equals(tabTitle)) {
                    mCategoryId = category.getId().intValue();
                } else {
                    mCategoryId = null;

                }
                List<Category> list = category.getChildren();
                // showCategoryView puts a "全部" child first, so a size above 1 means at least one
                // real child. For example, ["全部","A"] has size 2 and shows the row.
                if (list != null && list.size() > 1) {
                    mTabCategoryChild.setVisibility(View.VISIBLE);
                    mTabCategoryChild.removeAllTabs();
                    for (Category cate : list) {
                        mTabCategoryChild.addTab(mTabCategoryChild.newTab().setTag(cate).setText(cate.getName()));
                    }
                } else {
                    mTabCategoryChild.setVisibility(View.GONE);
                }

                // With no years, the row stays empty after the clear above and mYear stays null.
                List<CourseYear> yList = category.getYear();
                if (yList != null && yList.size() > 0) {
                    mTabYear.removeAllTabs();
                    mTabYear.addTab(mTabYear.newTab().setTag("全部").setText("全部"));
                    for (CourseYear year : yList) {
                        mTabYear.addTab(mTabYear.newTab().setTag(year.getName()).setText(year.getName()));
                    }
                }

                mPresenter.loadCourseList(null, null, Course_ListView_PageSize, mCategoryId, mOrderIndex, mIsAll, mYear, mSrc, mZhuanti);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Selecting the "全部" child leaves mCategoryId at the parent's id, because that entry has
        // no id of its own. A real child replaces it with the child's id.
        mTabCategoryChild.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String tabTitle = tab.getText().toString().trim();
                Category category = (Category) tab.getTag();

                if (!"全部".equals(tabTitle)) {
                    mCategoryId = category.getId().intValue();
                }

                // The year row is rebuilt only when the child has years; otherwise the parent's
                // year tabs remain.
                List<CourseYear> yList = category.getYear();
                if (yList != null && yList.size() > 0) {
                    mTabYear.removeAllTabs();
                    mTabYear.addTab(mTabYear.newTab().setTag("全部").setText("全部"));
                    for (CourseYear year : yList) {
                        mTabYear.addTab(mTabYear.newTab().setTag(year.getName()).setText(year.getName()));
                    }
                }

                mPresenter.loadCourseList(null, null, Course_ListView_PageSize, mCategoryId, mOrderIndex, mIsAll, mYear, mSrc, mZhuanti);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Year names must be numeric strings because Integer.valueOf parses them; for example, a
        // tag of "2020" sets mYear to 2020.
        mTabYear.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String tabYear = (String) tab.getTag();

                if (!"全部".equals(tabYear)) {
                    mYear = Integer.valueOf(tabYear);
                } else {
                    mYear = null;
                }

                mPresenter.loadCourseList(null, null, Course_ListView_PageSize, mCategoryId, mOrderIndex, mIsAll, mYear, mSrc, mZhuanti);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The topic filter is the tab's Integer tag, unless the title is "全部".
        mTabZhuanti.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String title = tab.getText().toString().trim();
                if (!"全部".equals(title)) {
                    int id = (Integer) tab.getTag();
                    mZhuanti = id;
                } else {
                    mZhuanti = null;
                }

                mPresenter.loadCourseList(null, null, Course_ListView_PageSize, mCategoryId, mOrderIndex, mIsAll, mYear, mSrc, mZhuanti);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }


    /**
     * Undoes each registration made in onCreateView. It calls getActivity, so the fragment must
     * still be attached.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinder.unbind();
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(mNotificationReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * First page for the current mode. For example, with 10 courses the tenth becomes the
     * load-more cursor. The adapter is swapped only if the list view is still bound.
     */
    @Override
    public void showCourseListView(List<Course> courseList) {

        if (courseList != null && courseList.size() > 0) {
            mLastCourse = courseList.get(courseList.size() - 1);
        } else {
            mLastCourse = new Course();
        }

        // A new adapter is built for each first page. Refresh, load-more and the detail broadcast
        // change the list of this adapter; a refresh before any first page in the current mode
        // comes here instead.
        if (COURSE_CATEGORY_QB == mIsAll) {
            mCourseListAdapter = new CourseListAdapter(courseList);
            if (mRefreshListView != null) {
                mRefreshListView.setAdapter(mCourseListAdapter);
            }
            mCourseListAdapter.notifyDataSetChanged();
        } else {
            mCourseListAdapterMy = new CourseListAdapter(courseList);
            if (mRefreshListViewMy != null) {
                mRefreshListViewMy.setAdapter(mCourseListAdapterMy);
            }
            mCourseListAdapterMy.notifyDataSetChanged();
        }
    }

    /**
     * If the current mode has no adapter yet, this falls back to the first-page path and stops the
     * spinner itself.
     */
    @Override
    public void refreshCourseListView(List<Course> courseList) {
        if ((COURSE_CATEGORY_QB == mIsAll ? mCourseListAdapter : mCourseListAdapterMy) == null) {
            showCourseListView(courseList);
            (COURSE_CATEGORY_QB == mIsAll ? materialRefreshLayout : materialRefreshLayoutMy).finishRefresh();
            return;
        }

        if (courseList != null && courseList.size() > 0) {
            mLastCourse = courseList.get(courseList.size() - 1);
        } else {
            mLastCourse = new Course();
        }

        if (COURSE_CATEGORY_QB == mIsAll) {
            // In "all" mode a null list keeps the old rows. The "my" branch clears first, so a
            // null list leaves that list empty.
            if (courseList != null) {
                mCourseListAdapter.getmCourseList().clear();
                mCourseListAdapter.getmCourseList().addAll(courseList);
                mCourseListAdapter.notifyDataSetChanged();
            }
            materialRefreshLayout.finishRefresh();
        } else {
            mCourseListAdapterMy.getmCourseList().clear();
            if (courseList != null) mCourseListAdapterMy.getmCourseList().addAll(courseList);
            mCourseListAdapterMy.notifyDataSetChanged();
            materialRefreshLayoutMy.finishRefresh();
        }

    }

    /**
     * An empty or null page shows a toast and keeps mLastCourse, so the next load-more sends the
     * same cursor. Rows are appended to the current mode's adapter, which must already exist.
     */
    @Override
    public void getMoreCourseListView(List<Course> courseList) {
        if (courseList == null || courseList.size() == 0) {
            Toast.makeText(mContext, "暂无更多数据", Toast.LENGTH_SHORT).show();
        }

        if (courseList != null && courseList.size() > 0) {
            mLastCourse = courseList.get(courseList.size() - 1);
        }

        if (COURSE_CATEGORY_QB == mIsAll) {
            if (courseList != null) mCourseListAdapter.getmCourseList().addAll(courseList);
            mCourseListAdapter.notifyDataSetChanged();
            materialRefreshLayout.finishRefreshLoadMore();
        } else {
            if (courseList != null) mCourseListAdapterMy.getmCourseList().addAll(courseList);
            mCourseListAdapterMy.notifyDataSetChanged();
            materialRefreshLayoutMy.finishRefreshLoadMore();
        }
    }

    @Override
    public void showHotCategoryView(List<CourseCategory> courseCategoryList) {
        // The adapter receives the presenter so that taps on hot categories go through it.
        mHotCategory.setAdapter(new CourseCategoryAdapter(courseCategoryList, mPresenter));
    }

    /**
     * An "all categories" entry opens the full category screen and any other entry opens that
     * category's detail. Both screens receive the entry and the current mode.
     */
    @Override
    public void toCourseCategoryDetail(CourseCategory courseCategory) {
        if (courseCategory == null) {
            return;
        }

        if (courseCategory.isAll()) {
            Intent intent = new Intent(getActivity(), CourseCategoryAllActivity.class);
            intent.putExtra("data", courseCategory);
            intent.putExtra("isCommon", mIsAll);
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), CourseCategoryDetailActivity.class);
            intent.putExtra("data", courseCategory);
            intent.putExtra("isCommon", mIsAll);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void toCourseDetail(Course course) {
        // Passes the course id, the current mode and a source marker of 1 under two keys.
        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        intent.putExtra("data", course.getId());
        intent.putExtra("isMust", mIsAll);
        intent.putExtra("from", 1);
        intent.putExtra(CourseDetailFragment.EXAM_FROM_SRC, 1);
        startActivity(intent);
    }

    /**
     * Rebuilds the category rows and preselects the tab whose id equals mCateId. For example, with
     * ids [5,8,9] and mCateId 8, indexCate ends at 1. With no match it ends at the list size.
     */
    @Override
    public void showCategoryView(List<Category> categoryList) {
        mTabCategory.removeAllTabs();
        mTabCategoryChild.removeAllTabs();
        mTabYear.removeAllTabs();

        Integer indexCate = 0;
        for (Category category : categoryList) {
            if (category.getId() == mCateId) {
                break;
            }
            indexCate++;
        }

        if (categoryList != null && categoryList.size() > 0) {
            map.clear();
            for (Category category : categoryList) {
                Category categoryAll = new Category();
                categoryAll.setName("全部");
                // The children list must be non-null. The inserted "全部" entry is what the child
                // listener treats as "no child filter".
                category.getChildren().add(0, categoryAll);
                mTabCategory.addTab(mTabCategory.newTab().setTag(category).setText(category.getName()));
            }

            // Years come from the first category, which is the tab auto-selected by the first
            // addTab.
            List<CourseYear> yearList = categoryList.get(0).getYear();
            if (yearList != null && yearList.size() > 0) {
                mTabYear.removeAllTabs();
                mTabYear.addTab(mTabYear.newTab().setTag("全部").setText("全部"));
                for (CourseYear year : yearList) {
                    mTabYear.addTab(mTabYear.newTab().setTag(year.getName()).setText(year.getName()));
                }
            }

            final Integer finalIndexCate = indexCate;
            // The delay runs after the auto-selection of tab 0. If the target is tab 0 itself,
            // select() only triggers the empty reselect callback, so no extra load is made.
            mTabCategory.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // no tab exists when mCateId matches no category
                    TabLayout.Tab tab = mTabCategory.getTabAt(finalIndexCate);
                    if (tab != null) {
                        tab.select();
                    }
                }
            }, 100);
        }
        // First-page load with the current tab filters. It goes out alongside
        // the loads fired by the tab listeners.
        mPresenter.loadCourseList(null, null, Course_ListView_PageSize, mCategoryId, mOrderIndex, mIsAll, mYear, mSrc, mZhuanti);

    }

    @Override
    public void showZhuanti(List<CourseCategory> courseCategoryList) {
        // Adding the first topic tab selects it and fires the topic listener, which requests a
        // load.
        mTabZhuanti.removeAllTabs();
        for (CourseCategory courseCategory : courseCategoryList) {
            mTabZhuanti.addTab(mTabZhuanti.newTab().setTag(courseCategory.getId()).setText(courseCategory.getName()));
        }
    }

    /**
     * The sort buttons swap highlight styles and set mOrderIndex. The mode buttons switch the
     * visible container. Every branch reloads the first page and keeps the other filters as they
     * are.
     */
    @OnClick({R.id.school_leave_teacher_resolved, R.id.school_leave_teacher_unResolve,
            R.id.tv_sts_zr, R.id.tv_sts_zx})
    void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_sts_zx:
                mTvStsZx.setTextColor(ContextCompat.getColor(mContext, R.color.title_textColor));
                mTvStsZx.setBackgroundResource(R.drawable.course_tab2);

                mTvStsZR.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                mTvStsZR.setBackgroundResource(R.drawable.course_tab);
                mOrderIndex = COURSE_ORDER_INDEX_ZX;
                mPresenter.loadCourseList(null, null, Course_ListView_PageSize, mCategoryId, mOrderIndex, mIsAll, mYear, mSrc, mZhuanti);

                break;
            case R.id.tv_sts_zr:
                mOrderIndex = COURSE_ORDER_INDEX_RQ;
                mTvStsZx.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                mTvStsZx.setBackgroundResource(R.drawable.course_tab);

                mTvStsZR.setTextColor(ContextCompat.getColor(mContext, R.color.title_textColor));
                mTvStsZR.setBackgroundResource(R.drawable.course_tab2);
                mPresenter.loadCourseList(null, null, Course_ListView_PageSize, mCategoryId, mOrderIndex, mIsAll, mYear, mSrc, mZhuanti);
                break;

            case R.id.school_leave_teacher_resolved:
                mIsAll = COURSE_CATEGORY_MY;
                mLLQb.setVisibility(View.GONE);
                mLLMy.setVisibility(View.VISIBLE);
                mPresenter.loadCourseList(null, null, Course_ListView_PageSize, mCategoryId, mOrderIndex, mIsAll, mYear, mSrc, mZhuanti);
                break;
            case R.id.school_leave_teacher_unResolve:
                mIsAll = COURSE_CATEGORY_QB;
                mLLQb.setVisibility(View.VISIBLE);
                mLLMy.setVisibility(View.GONE);
                mPresenter.loadCourseList(null, null, Course_ListView_PageSize, mCategoryId, mOrderIndex, mIsAll, mYear, mSrc, mZhuanti);
                break;
        }
    }

    /**
     * The dialog can be closed with back but not by touching outside it.
     */
    @Override
    public void showLoading() {
        if (mPprogress == null) {
            mPprogress = new ProgressLoadingDialog(mContext);
            mPprogress.setCancelable(true);
            mPprogress.setCanceledOnTouchOutside(false);
        }
        mPprogress.show();
    }

    @Override
    public void hideLoading() {
        if (mPprogress != null) {
            mPprogress.dismiss();
        }
    }

    /**
     * The course is read from the list's own adapter at the tapped position. The presenter decides
     * what happens next.
     */
    @OnItemClick(R.id.lv_course_list)
    void onItemClick(AdapterView<?> adapterViews, View view, int position, long id) {
        mPosition = position;
        Course course = (Course) mRefreshListView.getAdapter().getItem(position);
        mPresenter.loadDetailCourse(course);
    }

    @OnItemClick(R.id.lv_course_list_my)
    void onItemClick2(AdapterView<?> adapterViews, View view, int position, long id) {
        mPosition = position;
        Course course = (Course) mRefreshListViewMy.getAdapter().getItem(position);
        mPresenter.loadDetailCourse(course);
    }

    /**
     * Both actions wait 3 seconds before calling the presenter. The getView check stops a call
     * after the view has been destroyed in that time.
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    // Refresh sends null cursors, as a first page does, but its results go to
                    // refreshCourseListView.
                    mPresenter.refreshCourseList(null, null, Course_ListView_PageSize, mCategoryId, mOrderIndex, mIsAll, mYear, mSrc, mZhuanti);
                }
            }, 3000);
        }

        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Without a cursor there is nothing to page from, so only the spinner is
                    // stopped.
                    if (getView() == null || mLastCourse == null) {
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    // The cursor is the last course's creation time and learn count; which one the
                    // server uses depends on the sort order.
                    mPresenter.loadMoreCourseList(mLastCourse.getCreateTimeStr(), mLastCourse.getLearnCount(), Course_ListView_PageSize, mCategoryId, mOrderIndex, mIsAll, mYear, mSrc, mZhuanti);
                }
            }, 3000);
        }
    };

    BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //收到了首页的跳转
            if (ACTION_FROM_HOME.equals(intent.getAction())) {
                // A missing "flag" extra gives 0, which selects "my" mode. A missing "data" extra
                // sets mCateId to 0.
                int flag = intent.getIntExtra("flag", 0);
                mCateId = intent.getIntExtra("data", 0);
                if (flag == 1) {
                    mIsAll = COURSE_CATEGORY_QB;
                    mLLQb.setVisibility(View.VISIBLE);
                    mLLMy.setVisibility(View.GONE);
                    mRbBX.setChecked(true);
                    mRbXX.setChecked(false);
                } else {
                    mIsAll = COURSE_CATEGORY_MY;
                    mLLQb.setVisibility(View.GONE);
                    mLLMy.setVisibility(View.VISIBLE);
                    mRbBX.setChecked(false);
                    mRbXX.setChecked(true);

                }
                mPresenter.loadCategory();
            } else if (ACTION_FROM_DETAIL.equals(intent.getAction())) {

                // Marks the course at the last tapped row as fully done (1.0) in the current
                // mode's adapter. This assumes the row was tapped in this mode and the adapter
                // list has not changed since.
                if (COURSE_CATEGORY_QB == mIsAll) {
                    Course c = mCourseListAdapter.getmCourseList().get(mPosition);
                    c.setProgressPercent(1.0);
                    mCourseListAdapter.notifyDataSetChanged();
                } else {
                    Course c = mCourseListAdapterMy.getmCourseList().get(mPosition);
                    c.setProgressPercent(1.0);
                    mCourseListAdapterMy.notifyDataSetChanged();
                }


            }

        }
    };
}
