/*
 * Connects PreviewFragment's fields and handlers to views in its layout. The constructor looks up
 * each required view, assigns the fields, and attaches a click listener and an item-click
 * listener. It keeps both listener views so that unbind can detach them and clear the fields.
 * unbind works once; a second call throws.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

/**
 * Binds the course list, its empty-state image, the refresh layout and the back button to
 * PreviewFragment, and clears them again in unbind. Written by hand in the form of the other
 * bindings in the tree (the build runs no annotation processor).
 */
public class PreviewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private PreviewFragment target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View view_tv_training_reg_detail_back;
  private View view_lv_substantive_class_list;

  public PreviewFragment_ViewBinding(final PreviewFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the view is missing or has
    // another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_substantive_class_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_substantive_class_nodata, "field 'mNoData'", ImageView.class);
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_training_reg_detail_back, "method 'onClick'");
    view_tv_training_reg_detail_back = view;
    // The debouncing listener ignores rapid repeat taps, so the back handler runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // This is the same list view bound to mListView, looked up again to attach item clicks; the
    // cast holds because a ListView is an AdapterView.
    view = Utils.findRequiredView(source, R.id.lv_substantive_class_list, "method 'onItemClick'");
    view_lv_substantive_class_list = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewFragment target = this.target;
    // A second unbind fails fast here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoData = null;
    target.materialRefreshLayout = null;

    // Removing the listeners drops the views' references to the fragment.
    view_tv_training_reg_detail_back.setOnClickListener(null);
    view_tv_training_reg_detail_back = null;
    ((AdapterView<?>) view_lv_substantive_class_list).setOnItemClickListener(null);
    view_lv_substantive_class_list = null;
  }
}
