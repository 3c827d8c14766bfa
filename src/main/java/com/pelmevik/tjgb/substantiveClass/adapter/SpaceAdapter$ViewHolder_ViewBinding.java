/*
 * Connects the six view fields of a SpaceAdapter row holder to the matching views of a row and
 * releases them on unbind. The constructor resolves each field by resource id and class. Unbind
 * nulls them all and drops the holder reference, after which a further unbind fails.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SpaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpaceAdapter.ViewHolder target;

  public SpaceAdapter$ViewHolder_ViewBinding(SpaceAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // label identifies the field.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_space_name, "field 'name'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_space_photo, "field 'photo'", ImageView.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.iv_space_user_photo, "field 'userPhoto'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_space_time, "field 'date'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_space_title, "field 'title'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.tv_space_reply_count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    SpaceAdapter.ViewHolder target = this.target;
    // Target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.photo = null;
    target.userPhoto = null;
    target.date = null;
    target.title = null;
    target.count = null;
  }
}
