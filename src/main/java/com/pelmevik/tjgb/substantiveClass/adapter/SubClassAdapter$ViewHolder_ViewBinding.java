/*
 * Binds the picture, name and start-time views of one course-class row to
 * SubClassAdapter.ViewHolder and clears them again. Each lookup requires its id to be present in
 * the row with the expected view type, and unbind nulls all three fields. A second unbind throws.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SubClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private SubClassAdapter.ViewHolder target;

  public SubClassAdapter$ViewHolder_ViewBinding(SubClassAdapter.ViewHolder target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_subclass_photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_subclass_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_subclass_date, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    SubClassAdapter.ViewHolder target = this.target;
    // Rejects a repeated unbind instead of clearing fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.time = null;
  }
}
