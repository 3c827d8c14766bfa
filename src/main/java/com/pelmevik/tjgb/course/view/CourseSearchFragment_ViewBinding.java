/*
 * Wires CourseSearchFragment's annotated fields and its onClick method to views found under the
 * given root view. Each required lookup fails, naming the quoted field or method, if its id is
 * missing. Three clickable views pass debounced clicks to target.onClick, which switches on the
 * view id. unbind undoes this by clearing the fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.pelmevik.tjgb.course.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.FlowLayout;

public class CourseSearchFragment_ViewBinding implements Unbinder {
  private CourseSearchFragment target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View searchLinearView;
  private View cancelView;
  private View historyClearView;

  public CourseSearchFragment_ViewBinding(final CourseSearchFragment target, View source) {
    this.target = target;

    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.course_search_search_text, "field 'mSearchText'", TextView.class);
    View view;
    // One lookup serves both the mSearchLinear field and the click binding, which is why the
    // message names both.
    view = Utils.findRequiredView(source, R.id.course_search_search_linear, "field 'mSearchLinear' and method 'onClick'");
    target.mSearchLinear = Utils.castView(view, R.id.course_search_search_linear, "field 'mSearchLinear'", LinearLayout.class);
    searchLinearView = view;
    // The debouncing listener drops clicks that come in too fast, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHistoryFlow = Utils.findRequiredViewAsType(source, R.id.course_search_history_flow, "field 'mHistoryFlow'", FlowLayout.class);
    target.mScrollViewSearch = Utils.findRequiredViewAsType(source, R.id.sv_search_result, "field 'mScrollViewSearch'", ScrollView.class);
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'mRefreshListView'", ListView.class);
    target.mSearchNoData = Utils.findRequiredViewAsType(source, R.id.iv_course_search_nodata, "field 'mSearchNoData'", ImageView.class);
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    target.mHotFlow = Utils.findRequiredViewAsType(source, R.id.course_search_hot_flow, "field 'mHotFlow'", FlowLayout.class);
    // iv_cancel has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_search_history_clear, "method 'onClick'");
    historyClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseSearchFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's view fields are cleared; its other state stays as it is.
    target.mSearchText = null;
    target.mSearchLinear = null;
    target.mHistoryFlow = null;
    target.mScrollViewSearch = null;
    target.mRefreshListView = null;
    target.mSearchNoData = null;
    target.materialRefreshLayout = null;
    target.mHotFlow = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbind.
    searchLinearView.setOnClickListener(null);
    searchLinearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    historyClearView.setOnClickListener(null);
    historyClearView = null;
  }
}
