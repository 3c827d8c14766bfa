/*
 * Wires a schedule type row's dot, label and selection icon into a SchduleTypeAdapter.ViewHolder
 * for ButterKnife and clears them on unbind.
 */
package com.pelmevik.tjgb.home.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SchduleTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchduleTypeAdapter.ViewHolder target;

  @UiThread
  public SchduleTypeAdapter$ViewHolder_ViewBinding(SchduleTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws when a required id is missing or is not of the named type.
    target.round = Utils.findRequiredViewAsType(source, R.id.iv_round, "field 'round'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'type'", TextView.class);
    // The select field is bound to iv_arrow, so the selection image is drawn in that view.
    target.select = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchduleTypeAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.round = null;
    target.type = null;
    target.select = null;
  }
}
