/*
 * Wires the six views of a course list row into a HotCourseListAdapter.ViewHolder and later
 * releases them. ButterKnife.bind, called from the holder's constructor, finds this class by its
 * name and runs this constructor once per inflated row; unbind clears the references again.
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

public class HotCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotCourseListAdapter.ViewHolder target;

  @UiThread
  public HotCourseListAdapter$ViewHolder_ViewBinding(HotCourseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type, so
    // item_course must contain all six ids.
    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", ImageView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'select'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.tv_hour_class, "field 'hour'", TextView.class);
    target.people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'people'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotCourseListAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.select = null;
    target.name = null;
    target.time = null;
    target.hour = null;
    target.people = null;
  }
}
