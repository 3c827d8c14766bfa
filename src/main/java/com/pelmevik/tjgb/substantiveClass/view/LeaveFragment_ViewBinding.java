/*
 * Connects LeaveFragment's layout to the fragment. It fills the four @BindView fields and sends
 * clicks on the begin-time, end-time, close and submit views to OnClick(View), passing along the
 * clicked view so the fragment can switch on its id. The begin and end views are both fields and
 * click targets, so each is found once and then cast. Every clickable view is kept in a field so
 * unbind() can remove its listener. unbind() also nulls the fragment's fields and may run only
 * once.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GridViewWithoutScroll;

public class LeaveFragment_ViewBinding implements Unbinder {
  private LeaveFragment target;

  private View beginTimeView;

  private View endTimeView;

  private View leaveCloseView;

  private View leaveSubmitView;

  public LeaveFragment_ViewBinding(final LeaveFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once. The cast fills the field, and the same view then gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'mBeginTime' and method 'OnClick'");
    target.mBeginTime = Utils.castView(view, R.id.tv_begin_time, "field 'mBeginTime'", TextView.class);
    beginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and OnClick chooses its branch from p0's id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mEndTime' and method 'OnClick'");
    target.mEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_leave_content, "field 'mEditText'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.leave_send_grid, "field 'mGridView'", GridViewWithoutScroll.class);
    view = Utils.findRequiredView(source, R.id.tv_leave_close, "method 'OnClick'");
    leaveCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_submit, "method 'OnClick'");
    leaveSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveFragment target = this.target;
    // A second unbind() call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBeginTime = null;
    target.mEndTime = null;
    target.mEditText = null;
    target.mGridView = null;

    // Each listener captures target, so every one is detached before its view reference is
    // cleared.
    beginTimeView.setOnClickListener(null);
    beginTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    leaveCloseView.setOnClickListener(null);
    leaveCloseView = null;
    leaveSubmitView.setOnClickListener(null);
    leaveSubmitView = null;
  }
}
