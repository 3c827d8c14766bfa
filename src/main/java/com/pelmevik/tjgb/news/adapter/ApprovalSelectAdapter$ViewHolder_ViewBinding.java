/*
 * Binds the five views of one selectable sign-user row into ApprovalSelectAdapter.ViewHolder.
 * Those are the row container, the title, the selection icon, the status text and the arrow icon.
 * It clears them all on unbind.
 */
package com.pelmevik.tjgb.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class ApprovalSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApprovalSelectAdapter.ViewHolder target;

  public ApprovalSelectAdapter$ViewHolder_ViewBinding(ApprovalSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The container must be a RelativeLayout and the two icons ImageViews. A mismatch or missing
    // id makes Butter Knife throw IllegalStateException naming the field.
    target.itemOne = Utils.findRequiredViewAsType(source, R.id.rl_item_course_download_select_one, "field 'itemOne'", RelativeLayout.class);
    target.itemOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_course_download_select_one_title, "field 'itemOneTitle'", TextView.class);
    target.itemOneSelect = Utils.findRequiredViewAsType(source, R.id.iv_item_course_download_select_one_left, "field 'itemOneSelect'", ImageView.class);
    target.itemOneDownload = Utils.findRequiredViewAsType(source, R.id.tv_item_course_download_select_one_downloaded, "field 'itemOneDownload'", TextView.class);
    target.itemOneArrow = Utils.findRequiredViewAsType(source, R.id.iv_one_arrow, "field 'itemOneArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApprovalSelectAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so only the first unbind succeeds and later calls
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOne = null;
    target.itemOneTitle = null;
    target.itemOneSelect = null;
    target.itemOneDownload = null;
    target.itemOneArrow = null;
  }
}
