/*
 * Connects an AbroadPeopleAdapter.ViewHolder to a row view: the constructor finds the round
 * ImageView, the type TextView and the select ImageView by id, and unbind clears them.
 */
package com.pelmevik.tjgb.home.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class AbroadPeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AbroadPeopleAdapter.ViewHolder target;

  public AbroadPeopleAdapter$ViewHolder_ViewBinding(AbroadPeopleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.round = Utils.findRequiredViewAsType(source, R.id.iv_round, "field 'round'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'type'", TextView.class);
    // The field named select is bound to the view with id iv_arrow.
    target.select = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'select'", ImageView.class);
  }

  @Override
  public void unbind() {
    AbroadPeopleAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.round = null;
    target.type = null;
    target.select = null;
  }
}
