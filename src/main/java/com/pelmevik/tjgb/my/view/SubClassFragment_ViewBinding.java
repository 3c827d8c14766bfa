/*
 * Connects SubClassFragment's bound fields and close click to views in its layout. The constructor
 * looks up the required views and wires the close view to click(). unbind clears those references
 * and the listener.
 */
package com.pelmevik.tjgb.my.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SubClassFragment_ViewBinding implements Unbinder {
  private SubClassFragment target;

  /**
   * The close view is kept so that unbind can remove its listener.
   */
  private View view7f0a0a38;

  @UiThread
  public SubClassFragment_ViewBinding(final SubClassFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.lv_student_list, "field 'mRecycleView'", RecyclerView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_student_list_nodata, "field 'mNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sub_class_close, "method 'click'");
    view7f0a0a38 = view;
    // ButterKnife's DebouncingOnClickListener forwards the click to target.click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubClassFragment target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mNoData = null;

    view7f0a0a38.setOnClickListener(null);
    view7f0a0a38 = null;
  }
}
