/*
 * Binds the date label and the nested history list of one day row into EveryDayAdapter.ViewHolder
 * and releases them on unbind.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ListViewWithoutScroll;

public class EveryDayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EveryDayAdapter.ViewHolder target;

  /**
   * Both lookups throw if source lacks the id or holds another view type there.
   */
  public EveryDayAdapter$ViewHolder_ViewBinding(EveryDayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.tv_ass_time, "field 'time'", TextView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'history'", ListViewWithoutScroll.class);
  }

  @Override
  public void unbind() {
    EveryDayAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.history = null;
  }
}
