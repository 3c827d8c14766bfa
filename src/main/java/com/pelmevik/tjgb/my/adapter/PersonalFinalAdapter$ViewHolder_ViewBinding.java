/*
 * Fills the name, date and picture fields of one PersonalFinalAdapter row holder from a row view,
 * with no click handling; unbind nulls the three fields again.
 */
package com.pelmevik.tjgb.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

/**
 * Binds the row's views to the holder's fields and clears them again on unbind.
 */
public class PersonalFinalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalFinalAdapter.ViewHolder target;

  public PersonalFinalAdapter$ViewHolder_ViewBinding(PersonalFinalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the row layout lacks the id or holds another view
    // type there.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_subclass_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_subclass_date, "field 'time'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_subclass_photo, "field 'photo'", ImageView.class);
  }

  @Override
  public void unbind() {
    PersonalFinalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind fail at the null check
    // above.
    this.target = null;

    target.name = null;
    target.time = null;
    target.photo = null;
  }
}
