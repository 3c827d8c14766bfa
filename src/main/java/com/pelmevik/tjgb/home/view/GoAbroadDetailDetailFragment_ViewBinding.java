/*
 * Connects GoAbroadDetailDetailFragment's fields and its back handler to views in the inflated
 * layout, and clears them again in unbind. The constructor fails fast on any missing or mistyped
 * view. unbind may run once, after which the fragment's fields are null.
 */
package com.pelmevik.tjgb.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class GoAbroadDetailDetailFragment_ViewBinding implements Unbinder {
  private GoAbroadDetailDetailFragment target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View backView;

  public GoAbroadDetailDetailFragment_ViewBinding(final GoAbroadDetailDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has the wrong
    // type.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.timeType = Utils.findRequiredViewAsType(source, R.id.tv_timeType, "field 'timeType'", TextView.class);
    target.memo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'memo'", TextView.class);
    target.cdr = Utils.findRequiredViewAsType(source, R.id.tv_cd_r, "field 'cdr'", TextView.class);
    target.ztr = Utils.findRequiredViewAsType(source, R.id.tv_zt_r, "field 'ztr'", TextView.class);
    target.qjr = Utils.findRequiredViewAsType(source, R.id.tv_qj_r, "field 'qjr'", TextView.class);
    target.kkr = Utils.findRequiredViewAsType(source, R.id.tv_kkr, "field 'kkr'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_abroad_detail_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view, matching the handler's View parameter.
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoAbroadDetailDetailFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.timeType = null;
    target.memo = null;
    target.cdr = null;
    target.ztr = null;
    target.qjr = null;
    target.kkr = null;
    target.tag = null;

    // The listener is removed before the reference is dropped, so a later click cannot reach the
    // unbound fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
