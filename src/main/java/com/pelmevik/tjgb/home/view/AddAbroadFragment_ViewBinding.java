/*
 * Connects AddAbroadFragment's annotated fields and click handlers to views in the inflated
 * layout. The constructor looks up each id in source and assigns the fragment's fields. It also
 * gives each clickable view a debounced listener that calls the matching fragment method, and
 * keeps those views so unbind can detach them. unbind reverses all of this and may run only once
 * per binding.
 */
package com.pelmevik.tjgb.home.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class AddAbroadFragment_ViewBinding implements Unbinder {
  private AddAbroadFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View submitView;
  private View closeView;
  private View rcView;
  private View sdView;
  private View rqView;
  private View cdView;
  private View ztView;
  private View qjView;
  private View kkView;

  public AddAbroadFragment_ViewBinding(final AddAbroadFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type throws with the quoted field
    // name, so the layout and the field declarations must stay in step.
    target.mBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'mBeginTime'", TextView.class);
    // The tv_end_time view feeds mTvType, the label that shows the chosen schedule type.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvType'", TextView.class);
    target.mTvCd = Utils.findRequiredViewAsType(source, R.id.tv_cd, "field 'mTvCd'", TextView.class);
    target.mTvZt = Utils.findRequiredViewAsType(source, R.id.tv_zt, "field 'mTvZt'", TextView.class);
    target.mTvQj = Utils.findRequiredViewAsType(source, R.id.tv_qj, "field 'mTvQj'", TextView.class);
    target.mTvKk = Utils.findRequiredViewAsType(source, R.id.tv_kk, "field 'mTvKk'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mName'", EditText.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.et_leave_content, "field 'mContent'", EditText.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.iv_round, "field 'tag'", ImageView.class);
    target.sd = Utils.findRequiredViewAsType(source, R.id.tv_sd, "field 'sd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_leave_submit, "method 'add'");
    submitView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been re-enabled, so a rapid repeat does not call add() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_close, "method 'back'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rc, "method 'selectRc'");
    rcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRc();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sd, "method 'sd'");
    sdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sd();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rq, "method 'selectRq'");
    rqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRq();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cd, "method 'cdr'");
    cdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cdr();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zt, "method 'ztr'");
    ztView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ztr();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qj, "method 'qjr'");
    qjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qjr();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kk, "method 'kkr'");
    kkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kkr();
      }
    });
  }

  @Override
  public void unbind() {
    AddAbroadFragment target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    // Nulling the fragment's view fields releases the views, so the fragment does not hold them
    // after its view hierarchy is destroyed.
    target.mBeginTime = null;
    target.mTvType = null;
    target.mTvCd = null;
    target.mTvZt = null;
    target.mTvQj = null;
    target.mTvKk = null;
    target.mName = null;
    target.mContent = null;
    target.tag = null;
    target.sd = null;

    // Listeners are removed before the references are dropped, so no click can reach the fragment
    // after unbind.
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    rcView.setOnClickListener(null);
    rcView = null;
    sdView.setOnClickListener(null);
    sdView = null;
    rqView.setOnClickListener(null);
    rqView = null;
    cdView.setOnClickListener(null);
    cdView = null;
    ztView.setOnClickListener(null);
    ztView = null;
    qjView.setOnClickListener(null);
    qjView = null;
    kkView.setOnClickListener(null);
    kkView = null;
  }
}
