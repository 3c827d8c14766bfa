/*
 * Binds the sender photo, sender name, content, time and badge layout of a station message row by
 * id into the ViewHolder, and nulls them again on unbind. A missing id or wrong view type fails
 * during construction.
 */
package com.pelmevik.tjgb.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;
import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.pelmevik.tjgb.R;

public class StationNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind so that a repeated call can be detected.
   */
  private StationNewsAdapter.ViewHolder target;

  public StationNewsAdapter$ViewHolder_ViewBinding(StationNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_news_user_photo, "field 'photo'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    // The content is a badge text view so the adapter can show or hide an unread dot on it.
    target.context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'context'", BGABadgeTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'time'", TextView.class);
    target.bga = Utils.findRequiredViewAsType(source, R.id.bgaRl, "field 'bga'", BGABadgeRelativeLayout.class);
  }

  @Override
  public void unbind() {
    StationNewsAdapter.ViewHolder target = this.target;
    // Unbinding twice throws rather than clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.userName = null;
    target.context = null;
    target.time = null;
    target.bga = null;
  }
}
