/*
 * Looks up a teacher cell's photo and name views by id and stores them in the holder's fields.
 * unbind sets both back to null and throws IllegalStateException if it is called a second time.
 * There is no click listener to detach.
 */
package com.pelmevik.tjgb.online.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

/**
 * Binds a teacher cell's photo and name to the holder and clears them again on unbind.
 */
public class HorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HorizontalAdapter.ViewHolder target;

  public HorizontalAdapter$ViewHolder_ViewBinding(HorizontalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if item_online_teacher lacks either id or the view has another type.
    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_online_teacher_photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_online_teacher_name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.photo = null;
    target.name = null;
  }
}
