/*
 * Binds and releases the single photo field of a SpacePhotoAdapter row holder. The constructor
 * fails if the row lacks an ImageView with that id, and unbind works only once, guarded by the
 * null check on target.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SpacePhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpacePhotoAdapter.ViewHolder target;

  public SpacePhotoAdapter$ViewHolder_ViewBinding(SpacePhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_space_photo, "field 'photo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpacePhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
  }
}
