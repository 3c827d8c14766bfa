/*
 * Binds CourseMainFragment's view fields and routes their click events to its handler methods. The
 * constructor finds each view by id, assigns it to the fragment field and, for clickable views,
 * attaches a listener that forwards to onItemClick, onItemClick2 or onClick. Views that carry
 * listeners are also kept in this object's own fields. That way unbind, after nulling the
 * fragment's fields, can still detach those listeners. unbind may run only once.
 */
package com.pelmevik.tjgb.course.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;

public class CourseMainFragment_ViewBinding implements Unbinder {
  private CourseMainFragment target;

  /**
   * Kept only so that unbind can remove the item-click listener; the other View fields below do
   * the same for their listeners.
   */
  private View courseListView;

  private View courseListMyView;

  private View stsZxView;

  private View stsZrView;

  private View unResolveView;

  private View resolvedView;

  public CourseMainFragment_ViewBinding(final CourseMainFragment target, View source) {
    this.target = target;

    // The view is found once and then cast, because the same instance serves both as the typed
    // field and as the listener host.
    View courseList = Utils.findRequiredView(source, R.id.lv_course_list, "field 'mRefreshListView' and method 'onItemClick'");
    target.mRefreshListView = Utils.castView(courseList, R.id.lv_course_list, "field 'mRefreshListView'", ListView.class);
    courseListView = courseList;
    ((AdapterView<?>) courseList).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // Clicks on the second list go to onItemClick2, a handler separate from the first list's.
    View courseListMy = Utils.findRequiredView(source, R.id.lv_course_list_my, "field 'mRefreshListViewMy' and method 'onItemClick2'");
    target.mRefreshListViewMy = Utils.castView(courseListMy, R.id.lv_course_list_my, "field 'mRefreshListViewMy'", ListView.class);
    courseListMyView = courseListMy;
    ((AdapterView<?>) courseListMy).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick2(p0, p1, p2, p3);
      }
    });
    target.mTabCategory = Utils.findRequiredViewAsType(source, R.id.tl_course_category, "field 'mTabCategory'", TabLayout.class);
    target.mTabZhuanti = Utils.findRequiredViewAsType(source, R.id.tl_course_zhuanti, "field 'mTabZhuanti'", TabLayout.class);
    target.mTabCategoryChild = Utils.findRequiredViewAsType(source, R.id.tl_course_category_child, "field 'mTabCategoryChild'", TabLayout.class);
    target.mTabYear = Utils.findRequiredViewAsType(source, R.id.tl_course_year, "field 'mTabYear'", TabLayout.class);
    View stsZx = Utils.findRequiredView(source, R.id.tv_sts_zx, "field 'mTvStsZx' and method 'onClick'");
    target.mTvStsZx = Utils.castView(stsZx, R.id.tv_sts_zx, "field 'mTvStsZx'", TextView.class);
    stsZxView = stsZx;
    // DebouncingOnClickListener drops any click that arrives before its reset is posted back to
    // the main thread, and that flag is shared by all such listeners, so a quick double tap
    // reaches onClick once.
    stsZx.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the two radio buttons below also call onClick, which receives the clicked view
    // and must branch on it.
    View stsZr = Utils.findRequiredView(source, R.id.tv_sts_zr, "field 'mTvStsZR' and method 'onClick'");
    target.mTvStsZR = Utils.castView(stsZr, R.id.tv_sts_zr, "field 'mTvStsZR'", TextView.class);
    stsZrView = stsZr;
    stsZr.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookups without listeners are not kept in this object's fields, since unbind has nothing to
    // detach from them.
    target.mCourseListNoData = Utils.findRequiredViewAsType(source, R.id.iv_course_list_nodata, "field 'mCourseListNoData'", ImageView.class);
    target.mCourseListNoDataMy = Utils.findRequiredViewAsType(source, R.id.iv_course_list_nodata_my, "field 'mCourseListNoDataMy'", ImageView.class);
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    target.materialRefreshLayoutMy = Utils.findRequiredViewAsType(source, R.id.refresh_my, "field 'materialRefreshLayoutMy'", MaterialRefreshLayout.class);
    View unResolve = Utils.findRequiredView(source, R.id.school_leave_teacher_unResolve, "field 'mRbBX' and method 'onClick'");
    target.mRbBX = Utils.castView(unResolve, R.id.school_leave_teacher_unResolve, "field 'mRbBX'", RadioButton.class);
    unResolveView = unResolve;
    unResolve.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View resolved = Utils.findRequiredView(source, R.id.school_leave_teacher_resolved, "field 'mRbXX' and method 'onClick'");
    target.mRbXX = Utils.castView(resolved, R.id.school_leave_teacher_resolved, "field 'mRbXX'", RadioButton.class);
    resolvedView = resolved;
    resolved.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLLQb = Utils.findRequiredViewAsType(source, R.id.ll_qb, "field 'mLLQb'", CoordinatorLayout.class);
    target.mLLMy = Utils.findRequiredViewAsType(source, R.id.ll_course_my, "field 'mLLMy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseMainFragment target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first; the listener removal below uses this object's own
    // view references, which are still set.
    target.mRefreshListView = null;
    target.mRefreshListViewMy = null;
    target.mTabCategory = null;
    target.mTabZhuanti = null;
    target.mTabCategoryChild = null;
    target.mTabYear = null;
    target.mTvStsZx = null;
    target.mTvStsZR = null;
    target.mCourseListNoData = null;
    target.mCourseListNoDataMy = null;
    target.materialRefreshLayout = null;
    target.materialRefreshLayoutMy = null;
    target.mRbBX = null;
    target.mRbXX = null;
    target.mLLQb = null;
    target.mLLMy = null;

    ((AdapterView<?>) courseListView).setOnItemClickListener(null);
    courseListView = null;
    ((AdapterView<?>) courseListMyView).setOnItemClickListener(null);
    courseListMyView = null;
    stsZxView.setOnClickListener(null);
    stsZxView = null;
    stsZrView.setOnClickListener(null);
    stsZrView = null;
    unResolveView.setOnClickListener(null);
    unResolveView = null;
    resolvedView.setOnClickListener(null);
    resolvedView = null;
  }
}
