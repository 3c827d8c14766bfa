/*
 * Binds a DinnerDetailAdapter.ViewHolder to one row view. The constructor finds the title text and
 * the six yes/no check boxes by id and stores each in its holder field, failing if a view is
 * missing or has another type. unbind clears all seven fields and the stored target, so it works
 * once; calling it again throws IllegalStateException.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class DinnerDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DinnerDetailAdapter.ViewHolder target;

  public DinnerDetailAdapter$ViewHolder_ViewBinding(DinnerDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'name'", TextView.class);
    target.moring = Utils.findRequiredViewAsType(source, R.id.ck_moring_yes, "field 'moring'", CheckBox.class);
    target.moringno = Utils.findRequiredViewAsType(source, R.id.ck_moring_no, "field 'moringno'", CheckBox.class);
    target.launch = Utils.findRequiredViewAsType(source, R.id.ck_launch_yes, "field 'launch'", CheckBox.class);
    target.launchno = Utils.findRequiredViewAsType(source, R.id.ck_launch_no, "field 'launchno'", CheckBox.class);
    // The dinner pair is looked up no before yes; each lookup stands alone, so the field names,
    // not the order, decide which box is which.
    target.dinnerno = Utils.findRequiredViewAsType(source, R.id.ck_dinner_no, "field 'dinnerno'", CheckBox.class);
    target.dinner = Utils.findRequiredViewAsType(source, R.id.ck_dinner_yes, "field 'dinner'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DinnerDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.moring = null;
    target.moringno = null;
    target.launch = null;
    target.launchno = null;
    target.dinnerno = null;
    target.dinner = null;
  }
}
