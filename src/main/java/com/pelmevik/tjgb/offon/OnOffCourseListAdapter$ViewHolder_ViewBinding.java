/*
 * Fills the seven view fields of one OnOffCourseListAdapter row holder from that row's view, each
 * found by id and checked against its expected class; unbind sets all seven back to null. The
 * holder's constructor calls ButterKnife.bind, which reaches this class, so every row inflated
 * from item_offon must contain all seven ids or binding throws, naming the missing field.
 */
package com.pelmevik.tjgb.offon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class OnOffCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OnOffCourseListAdapter.ViewHolder target;

  public OnOffCourseListAdapter$ViewHolder_ViewBinding(OnOffCourseListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", ImageView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'select'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.tv_hour_class, "field 'hour'", TextView.class);
    target.people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'people'", TextView.class);
    target.courseTime = Utils.findRequiredViewAsType(source, R.id.tv_time_course, "field 'courseTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OnOffCourseListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.select = null;
    target.name = null;
    target.time = null;
    target.hour = null;
    target.people = null;
    target.courseTime = null;
  }
}
