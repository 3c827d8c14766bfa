/*
 * Binds the seven widget fields of a LiveAdapter.ViewHolder to views inside a live-session row,
 * and clears them again. Each field is looked up once by id in the constructor. unbind may run
 * only once, because it empties target first and a second call throws.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class LiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveAdapter.ViewHolder target;

  public LiveAdapter$ViewHolder_ViewBinding(LiveAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another class, naming
    // the field in the message.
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
    LiveAdapter.ViewHolder target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
