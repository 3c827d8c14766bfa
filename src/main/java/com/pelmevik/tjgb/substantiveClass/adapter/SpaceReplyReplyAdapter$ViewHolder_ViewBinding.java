/*
 * Binds the name and content views of one nested-reply row to SpaceReplyReplyAdapter.ViewHolder
 * and clears them again. Each lookup fails at once if its id is missing from the row, and unbind
 * may run only once.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SpaceReplyReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpaceReplyReplyAdapter.ViewHolder target;

  public SpaceReplyReplyAdapter$ViewHolder_ViewBinding(SpaceReplyReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    SpaceReplyReplyAdapter.ViewHolder target = this.target;
    // After the first unbind target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.content = null;
  }
}
