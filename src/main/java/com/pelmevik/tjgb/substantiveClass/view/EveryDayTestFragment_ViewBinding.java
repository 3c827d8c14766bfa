/*
 * Binds EveryDayTestFragment's fields to its layout views and routes clicks on the close view to
 * the fragment's onclick through a debouncing listener. The constructor must run before the
 * fragment touches its views. unbind reverses each step, and a second call throws.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class EveryDayTestFragment_ViewBinding implements Unbinder {
  private EveryDayTestFragment target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View view7f0a091a;

  public EveryDayTestFragment_ViewBinding(final EveryDayTestFragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_everyday_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_everyday_nodata, "field 'mNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_everyday_close, "method 'onclick'");
    view7f0a091a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  public void unbind() {
    EveryDayTestFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoData = null;

    view7f0a091a.setOnClickListener(null);
    view7f0a091a = null;
  }
}
