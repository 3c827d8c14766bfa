/*
 * Connects an AbroadDetailAdapter.ViewHolder to a row view: the constructor finds the tag
 * ImageView and the type, timeType and memo TextViews by id and stores them in the holder, and
 * unbind clears all four.
 */
package com.pelmevik.tjgb.home.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class AbroadDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AbroadDetailAdapter.ViewHolder target;

  public AbroadDetailAdapter$ViewHolder_ViewBinding(AbroadDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tag'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.timeType = Utils.findRequiredViewAsType(source, R.id.tv_timeType, "field 'timeType'", TextView.class);
    target.memo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'memo'", TextView.class);
  }

  @Override
  public void unbind() {
    AbroadDetailAdapter.ViewHolder target = this.target;
    // Unbinding may happen only once; a second call sees the cleared target and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
    target.type = null;
    target.timeType = null;
    target.memo = null;
  }
}
