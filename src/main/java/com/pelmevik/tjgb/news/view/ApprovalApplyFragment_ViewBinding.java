/*
 * Connects ApprovalApplyFragment's four view fields and its onClick method to views in an inflated
 * layout, and undoes that link. The constructor looks up each required id in source and casts it
 * to the field's type. It also attaches debouncing click listeners to the submit and back views,
 * both forwarding to target.onClick, and keeps those two views so unbind can detach them. unbind
 * clears target, the four fields and both listeners, and may run only once.
 */
package com.pelmevik.tjgb.news.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class ApprovalApplyFragment_ViewBinding implements Unbinder {
  private ApprovalApplyFragment target;

  private View view2131363994;

  private View view2131363985;

  @UiThread
  public ApprovalApplyFragment_ViewBinding(final ApprovalApplyFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails with an exception naming the field.
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.et_approval_reason, "field 'mTvReason'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.sw_approval_sj, "field 'mSwitch'", Switch.class);
    target.mRlSwitch = Utils.findRequiredViewAsType(source, R.id.rl_approval_sj, "field 'mRlSwitch'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_approval_apply_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_approval_submit, "method 'onClick'");
    view2131363994 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables
    // clicking after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approval_apply_back, "method 'onClick'");
    view2131363985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApprovalApplyFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReason = null;
    target.mSwitch = null;
    target.mRlSwitch = null;
    target.mTvTitle = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the fragment.
    view2131363994.setOnClickListener(null);
    view2131363994 = null;
    view2131363985.setOnClickListener(null);
    view2131363985 = null;
  }
}
