/*
 * Binds the photo, name and memo views of a teacher row holder to children of the given row, and
 * clears them on unbind. A missing id or wrong view type makes the lookup fail.
 */
package com.pelmevik.tjgb.specialClass.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SpTeacherListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpTeacherListAdapter.ViewHolder target;

  public SpTeacherListAdapter$ViewHolder_ViewBinding(SpTeacherListAdapter.ViewHolder target,
      View source) {
    // Kept only so that unbind can reach the holder again.
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.memo = Utils.findRequiredViewAsType(source, R.id.tv_poster, "field 'memo'", TextView.class);
  }

  @Override
  public void unbind() {
    SpTeacherListAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.memo = null;
  }
}
