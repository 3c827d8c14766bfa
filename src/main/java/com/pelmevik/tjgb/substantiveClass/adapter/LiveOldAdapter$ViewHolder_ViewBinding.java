/*
 * Binds the three TextView fields of a LiveOldAdapter.ViewHolder to views in a past-session row,
 * and nulls them in unbind. A second unbind on the same binding throws, because target is cleared
 * first.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class LiveOldAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveOldAdapter.ViewHolder target;

  public LiveOldAdapter$ViewHolder_ViewBinding(LiveOldAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, naming the field.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_subclass_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_subclass_date, "field 'time'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'sign'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveOldAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.time = null;
    target.sign = null;
  }
}
