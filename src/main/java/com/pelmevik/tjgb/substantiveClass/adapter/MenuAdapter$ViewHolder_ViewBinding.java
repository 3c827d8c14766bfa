/*
 * Fills the four view fields of a MenuAdapter row holder from a row view and later clears them.
 * The constructor looks each view up by id and type in source; unbind nulls the fields and can run
 * only once.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.pelmevik.tjgb.R;

public class MenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.ViewHolder target;

  public MenuAdapter$ViewHolder_ViewBinding(MenuAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or of that type; the quoted label
    // names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_item_substantive_menu, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_substantive_menu, "field 'title'", TextView.class);
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rlMenu'", BGABadgeLinearLayout.class);
    target.ivlLiveImage = Utils.findRequiredViewAsType(source, R.id.iv_live_ing, "field 'ivlLiveImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MenuAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;
    target.rlMenu = null;
    target.ivlLiveImage = null;
  }
}
