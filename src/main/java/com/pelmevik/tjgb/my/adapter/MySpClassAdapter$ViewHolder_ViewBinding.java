/*
 * Connects the five view fields of MySpClassAdapter.ViewHolder to the views with matching ids
 * inside one row view, and clears them again on unbind. The constructor does every lookup at once,
 * so a row layout that lacks one of these ids fails when the row is bound rather than on first
 * use.
 */
package com.pelmevik.tjgb.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class MySpClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MySpClassAdapter.ViewHolder target;

  public MySpClassAdapter$ViewHolder_ViewBinding(MySpClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'imageView'", ImageView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'select'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_my_sub_class_title, "field 'title'", TextView.class);
    target.learnHours = Utils.findRequiredViewAsType(source, R.id.tv_my_sub_class_learnHours, "field 'learnHours'", TextView.class);
    target.subClassCourse = Utils.findRequiredViewAsType(source, R.id.tv_my_sub_class_course, "field 'subClassCourse'", TextView.class);
  }

  @Override
  public void unbind() {
    MySpClassAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.select = null;
    target.title = null;
    target.learnHours = null;
    target.subClassCourse = null;
  }
}
