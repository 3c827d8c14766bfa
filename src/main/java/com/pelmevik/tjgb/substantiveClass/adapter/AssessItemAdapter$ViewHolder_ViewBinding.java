/*
 * Looks up the check ImageView and name TextView of an AssessItemAdapter.ViewHolder in a row view
 * by id, and nulls both on unbind. A missing id or wrong view type makes the constructor throw,
 * and a second unbind throws IllegalStateException.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class AssessItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AssessItemAdapter.ViewHolder target;

  public AssessItemAdapter$ViewHolder_ViewBinding(AssessItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'check'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'userName'", TextView.class);
  }

  @Override
  public void unbind() {
    AssessItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check = null;
    target.userName = null;
  }
}
