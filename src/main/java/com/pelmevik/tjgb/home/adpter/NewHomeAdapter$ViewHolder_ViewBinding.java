/*
 * Wires a home course row's name, order, detail and status views into a NewHomeAdapter.ViewHolder
 * for ButterKnife, and clears them again on unbind. It holds no listeners, only the four field
 * assignments.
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

public class NewHomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewHomeAdapter.ViewHolder target;

  @UiThread
  public NewHomeAdapter$ViewHolder_ViewBinding(NewHomeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type, so item_home_course must
    // contain all four.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'order'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'detail'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.order = null;
    target.detail = null;
    target.status = null;
  }
}
