/*
 * Connects the fields of OnlineAdapter.ViewHolder to the views inside one inflated item_online
 * row, and later detaches them. The constructor looks up each field's view by id in the row and
 * casts it to the declared type. ButterKnife's findRequiredViewAsType fails with an exception
 * naming the field if the layout lacks that id or the view has another type. unbind drops the
 * holder reference before nulling the fields, so a second unbind throws IllegalStateException
 * instead of passing silently.
 */
package com.pelmevik.tjgb.online.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class OnlineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OnlineAdapter.ViewHolder target;

  public OnlineAdapter$ViewHolder_ViewBinding(OnlineAdapter.ViewHolder target, View source) {
    this.target = target;

    target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.rcvHorizontal = Utils.findRequiredViewAsType(source, R.id.recycler_teacher, "field 'rcvHorizontal'", RecyclerView.class);
    target.courseCount = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'courseCount'", TextView.class);
    target.days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'days'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.doaction = Utils.findRequiredViewAsType(source, R.id.doAction, "field 'doaction'", TextView.class);
  }

  @Override
  public void unbind() {
    OnlineAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.name = null;
    target.rcvHorizontal = null;
    target.courseCount = null;
    target.days = null;
    target.date = null;
    target.doaction = null;
  }
}
