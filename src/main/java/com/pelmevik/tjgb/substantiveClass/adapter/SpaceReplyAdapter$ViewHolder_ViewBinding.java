/*
 * Binds the views of one reply row, built from the item_topic_reply layout, to the fields of
 * SpaceReplyAdapter.ViewHolder and later clears them. The constructor looks up each field by its
 * view id with Utils.findRequiredViewAsType, which fails at once if a required id is missing or
 * has another view type. unbind nulls the same seven fields, and may run only once per binding.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SpaceReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, which is how a second unbind is detected.
   */
  private SpaceReplyAdapter.ViewHolder target;

  public SpaceReplyAdapter$ViewHolder_ViewBinding(SpaceReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches under the given source row view. The quoted field name only serves the
    // error message when the lookup fails.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'name'", TextView.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'userPhoto'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'content'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_topic_time, "field 'date'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.gv_topic_photo, "field 'photo'", GridView.class);
    target.doReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'doReply'", TextView.class);
    target.replyList = Utils.findRequiredViewAsType(source, R.id.lv_reply_reply, "field 'replyList'", ListView.class);
  }

  @Override
  public void unbind() {
    SpaceReplyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.userPhoto = null;
    target.content = null;
    target.date = null;
    target.photo = null;
    target.doReply = null;
    target.replyList = null;
  }
}
