/*
 * Connects the name, time and sign fields of SubLiveOldAdapter.ViewHolder to child views of a row
 * by resource id, and nulls them on unbind. Unbind works once, because the cleared target
 * reference marks it as done.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SubLiveOldAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubLiveOldAdapter.ViewHolder target;

  public SubLiveOldAdapter$ViewHolder_ViewBinding(SubLiveOldAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_subclass_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_subclass_date, "field 'time'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'sign'", TextView.class);
  }

  @Override
  public void unbind() {
    SubLiveOldAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeat unbind fails at the check above.
    this.target = null;

    target.name = null;
    target.time = null;
    target.sign = null;
  }
}
