/*
 * Assigns the photo, name and time fields of MySubClassAdapter.ViewHolder from the views with
 * matching ids in one row view, failing at construction if any is missing, and nulls them on
 * unbind.
 */
package com.pelmevik.tjgb.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class MySubClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MySubClassAdapter.ViewHolder target;

  public MySubClassAdapter$ViewHolder_ViewBinding(MySubClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_subclass_photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_subclass_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_subclass_date, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    MySubClassAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.time = null;
  }
}
