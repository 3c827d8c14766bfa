/*
 * Connects the seven view fields of SubLiveAdapter.ViewHolder to the children of a row view by
 * resource id, and sets them back to null on unbind. The constructor does every lookup at once.
 * Unbind may run only once, because the cleared target reference is what marks it as already done.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SubLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets it to null, after which a second unbind throws.
   */
  private SubLiveAdapter.ViewHolder target;

  public SubLiveAdapter$ViewHolder_ViewBinding(SubLiveAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", ImageView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'sign'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.tea_photo, "field 'photo'", ImageView.class);
    target.teaName = Utils.findRequiredViewAsType(source, R.id.tv_teaname, "field 'teaName'", TextView.class);
    target.tPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tPost'", TextView.class);
  }

  @Override
  public void unbind() {
    SubLiveAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so the state check above catches any repeat call.
    this.target = null;

    target.name = null;
    target.time = null;
    target.status = null;
    target.sign = null;
    target.photo = null;
    target.teaName = null;
    target.tPost = null;
  }
}
