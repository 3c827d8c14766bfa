package com.pelmevik.tjgb.home.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

/**
 * Butter Knife binding for NetWorkFragment: the finished and total hour labels, and the year
 * label, which is also the click target that opens the year picker.
 * Field and method share one view, tv_year.
 */
public class NetWorkFragment_ViewBinding implements Unbinder {
  private NetWorkFragment target;

  private View viewTvYear;

  public NetWorkFragment_ViewBinding(final NetWorkFragment target, View source) {
    this.target = target;

    View view;
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish_hours, "field 'tvFinish'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_hours, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'OnClick'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    viewTvYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NetWorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFinish = null;
    target.tvTotal = null;
    target.tvYear = null;

    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
  }
}
