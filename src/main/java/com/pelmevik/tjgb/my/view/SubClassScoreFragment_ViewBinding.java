/*
 * Connects SubClassScoreFragment's bound fields and close click to views in its layout. The
 * constructor looks up the required views and wires the close view to onClick(). unbind clears
 * those references and the listener.
 */
package com.pelmevik.tjgb.my.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SubClassScoreFragment_ViewBinding implements Unbinder {
  private SubClassScoreFragment target;

  /**
   * The close view is kept so that unbind can remove its listener.
   */
  private View view7f0a0a38;

  @UiThread
  public SubClassScoreFragment_ViewBinding(final SubClassScoreFragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_evaluation_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_evaluation_nodata, "field 'mNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sub_class_close, "method 'onClick'");
    view7f0a0a38 = view;
    // ButterKnife's DebouncingOnClickListener forwards the click to target.onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubClassScoreFragment target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoData = null;

    view7f0a0a38.setOnClickListener(null);
    view7f0a0a38 = null;
  }
}
