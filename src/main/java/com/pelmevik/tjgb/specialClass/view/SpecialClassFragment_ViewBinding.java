/*
 * Connects SpecialClassFragment's fields and tab clicks to the views in its layout for
 * ButterKnife. ButterKnife.bind in onCreateView builds it, and unbind, called from onDestroyView,
 * reverses it. Both tabs send clicks to the fragment's onClick through DebouncingOnClickListener,
 * which ignores rapid repeat clicks.
 */
package com.pelmevik.tjgb.specialClass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

public class SpecialClassFragment_ViewBinding implements Unbinder {
  private SpecialClassFragment target;

  /**
   * The two tab views are kept so that unbind can remove their click listeners.
   */
  private View antiefView;

  private View natiefView;

  public SpecialClassFragment_ViewBinding(final SpecialClassFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id, with a message that names the field
    // and method.
    view = Utils.findRequiredView(source, R.id.tv_sts_zx, "field 'mStsZX' and method 'onClick'");
    target.mStsZX = Utils.castView(view, R.id.tv_sts_zx, "field 'mStsZX'", TextView.class);
    antiefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sts_zr, "field 'mStsZr' and method 'onClick'");
    target.mStsZr = Utils.castView(view, R.id.tv_sts_zr, "field 'mStsZr'", TextView.class);
    natiefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_sp_class_list, "field 'mListView'", ListView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.iv_sp_class_list_nodata, "field 'mNoDataView'", ImageView.class);
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SpecialClassFragment target = this.target;
    // A second unbind throws, because target is null once the bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStsZX = null;
    target.mStsZr = null;
    target.mListView = null;
    target.mNoDataView = null;
    target.materialRefreshLayout = null;

    antiefView.setOnClickListener(null);
    antiefView = null;
    natiefView.setOnClickListener(null);
    natiefView = null;
  }
}
