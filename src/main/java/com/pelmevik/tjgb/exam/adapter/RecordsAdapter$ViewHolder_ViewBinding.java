/*
 * Binds the three TextViews of a RecordsAdapter row for ButterKnife: num goes to userName, info1
 * to reason and info2 to time. Each is looked up as required, so a missing view throws.
 */
package com.pelmevik.tjgb.exam.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class RecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordsAdapter.ViewHolder target;

  public RecordsAdapter$ViewHolder_ViewBinding(RecordsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.num, "field 'userName'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.info1, "field 'reason'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.info2, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call; the fields are then
    // nulled so the holder keeps no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.reason = null;
    target.time = null;
  }
}
