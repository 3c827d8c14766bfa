/*
 * Binds a DinnerAdapter.ViewHolder to one row view. The constructor finds tv_content and iv_point
 * in the source view and stores them in the holder's name and point fields, failing if either is
 * missing or has another type. unbind clears both fields and the stored target, so it works once;
 * a second call throws IllegalStateException.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class DinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DinnerAdapter.ViewHolder target;

  public DinnerAdapter$ViewHolder_ViewBinding(DinnerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'name'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'point'", ImageView.class);
  }

  @Override
  public void unbind() {
    DinnerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.point = null;
  }
}
