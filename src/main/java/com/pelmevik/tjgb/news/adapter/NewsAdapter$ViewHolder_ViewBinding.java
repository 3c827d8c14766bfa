/*
 * Finds each view of a photo-or-text news row by its id inside the given root view and stores it
 * in the matching ViewHolder field, then clears those same fields on unbind. The constructor does
 * every lookup at once and fails as soon as an id is missing or the view has a different type.
 * Each binding may be unbound once.
 */
package com.pelmevik.tjgb.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.pelmevik.tjgb.R;

public class NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null so that a second unbind call can be detected.
   */
  private NewsAdapter.ViewHolder target;

  public NewsAdapter$ViewHolder_ViewBinding(NewsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", ImageView.class);
    // The title is looked up as a badge text view, so the adapter can hide its unread dot when the
    // row is clicked.
    target.context = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'context'", BGABadgeTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_new_time, "field 'time'", TextView.class);
    target.people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'people'", TextView.class);
    target.context2 = Utils.findRequiredViewAsType(source, R.id.tv_news_title_2, "field 'context2'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.tv_new_time_2, "field 'time2'", TextView.class);
    target.people2 = Utils.findRequiredViewAsType(source, R.id.tv_people_2, "field 'people2'", TextView.class);
    target.llNewsPhoto = Utils.findRequiredViewAsType(source, R.id.ll_news_photo, "field 'llNewsPhoto'", LinearLayout.class);
    target.rlNewsPhoto = Utils.findRequiredViewAsType(source, R.id.rl_news_photo, "field 'rlNewsPhoto'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.context = null;
    target.time = null;
    target.people = null;
    target.context2 = null;
    target.time2 = null;
    target.people2 = null;
    target.llNewsPhoto = null;
    target.rlNewsPhoto = null;
  }
}
