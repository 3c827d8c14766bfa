/*
 * Connects an AbroadAdapter.ViewHolder to a row view: the constructor finds the name and time
 * TextViews by id and stores them in the holder, and unbind clears them.
 */
package com.pelmevik.tjgb.home.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class AbroadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AbroadAdapter.ViewHolder target;

  public AbroadAdapter$ViewHolder_ViewBinding(AbroadAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_aborad_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_abroad_time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    AbroadAdapter.ViewHolder target = this.target;
    // Unbinding may happen only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.time = null;
  }
}
