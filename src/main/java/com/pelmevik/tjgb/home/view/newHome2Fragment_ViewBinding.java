/*
 * Connects a newHome2Fragment to its layout. The constructor stores the list and the empty-state
 * image in the fragment's fields and puts a debounced listener on the back view. That listener
 * calls target.onClick with no argument, because the fragment's handler takes no view. unbind()
 * clears the fields and the listener, and a repeated call throws IllegalStateException.
 */
package com.pelmevik.tjgb.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class newHome2Fragment_ViewBinding implements Unbinder {
  private newHome2Fragment target;

  /**
   * Holds the back view so that unbind() can remove its listener.
   */
  private View view2131363945;

  @UiThread
  public newHome2Fragment_ViewBinding(final newHome2Fragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_new_course_list, "field 'mListView'", ListView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'mNoDataView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_abroad_back, "method 'onClick'");
    view2131363945 = view;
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
    newHome2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoDataView = null;

    view2131363945.setOnClickListener(null);
    view2131363945 = null;
  }
}
