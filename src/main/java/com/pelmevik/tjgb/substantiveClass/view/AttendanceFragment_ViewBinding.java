/*
 * Connects AttendanceFragment to its layout: the constructor finds each required view by id, casts
 * it to the field's type and stores it. Clicks on the begin-time label and the close button are
 * routed into the fragment's OnClick through debouncing listeners. unbind reverses this by
 * clearing the fields and both listeners, and it may run only once per binding.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class AttendanceFragment_ViewBinding implements Unbinder {
  private AttendanceFragment target;

  private View viewBeginTime;

  private View viewAssessmentClose;

  public AttendanceFragment_ViewBinding(final AttendanceFragment target, View source) {
    this.target = target;

    View view;
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.elv_atten, "field 'expandableListView'", ExpandableListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_assessment_nodata, "field 'mNoData'", ImageView.class);
    // The begin-time view is looked up once and serves both as the field and as a click source;
    // castView checks its type.
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'mBeginTime' and method 'OnClick'");
    target.mBeginTime = Utils.castView(view, R.id.tv_begin_time, "field 'mBeginTime'", TextView.class);
    viewBeginTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'className'", TextView.class);
    target.mLyLocPermissionTips = Utils.findRequiredViewAsType(source, R.id.ly_locationPermissionTips, "field 'mLyLocPermissionTips'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_assessment_close, "method 'OnClick'");
    viewAssessmentClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
    target.mNoData = null;
    target.mBeginTime = null;
    target.photo = null;
    target.name = null;
    target.className = null;
    target.mLyLocPermissionTips = null;

    // Clearing the listeners drops their references to the fragment.
    viewBeginTime.setOnClickListener(null);
    viewBeginTime = null;
    viewAssessmentClose.setOnClickListener(null);
    viewAssessmentClose = null;
  }
}
