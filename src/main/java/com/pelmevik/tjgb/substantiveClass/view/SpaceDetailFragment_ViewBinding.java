/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes clicks on
 * the back, emoji and photo buttons to the fragment's OnClick method. The constructor assigns
 * every field at once. Each lookup requires the view to exist with the stated type and fails with
 * the given description otherwise. The three clickable views are also kept here so unbind can
 * detach their listeners. unbind nulls every field and may be called only once.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.SoftInputLayout;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class SpaceDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target means the bindings were already released.
   */
  private SpaceDetailFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View emojiView;
  private View photoView;
  private View backView;

  public SpaceDetailFragment_ViewBinding(final SpaceDetailFragment target, View source) {
    this.target = target;

    target.mUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'mUserPhoto'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.mSpaceTime = Utils.findRequiredViewAsType(source, R.id.tv_space_time, "field 'mSpaceTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_space_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_space_content, "field 'mContent'", TextView.class);
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_space_comment, "field 'mCommentCount'", TextView.class);
    target.editEmojicon = Utils.findRequiredViewAsType(source, R.id.eet_content, "field 'editEmojicon'", EmojiconEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'mEmoji' and method 'OnClick'");
    target.mEmoji = Utils.castView(view, R.id.iv_emoji, "field 'mEmoji'", ImageView.class);
    emojiView = view;
    // The debouncing listener drops rapid repeat taps before calling the fragment; all three
    // buttons share the same OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'mPhoto' and method 'OnClick'");
    target.mPhoto = Utils.castView(view, R.id.iv_photo, "field 'mPhoto'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mSoftInputLayout = Utils.findRequiredViewAsType(source, R.id.softinput_layout, "field 'mSoftInputLayout'", SoftInputLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_reply_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_reply_nodata, "field 'mNoData'", ImageView.class);
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
    // The back button has no field, so its view is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_space_detail_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpaceDetailFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserPhoto = null;
    target.mUserName = null;
    target.mSpaceTime = null;
    target.mTitle = null;
    target.mContent = null;
    target.mCommentCount = null;
    target.editEmojicon = null;
    target.mEmoji = null;
    target.mPhoto = null;
    target.mSoftInputLayout = null;
    target.mListView = null;
    target.mNoData = null;
    target.materialRefreshLayout = null;
    target.rlCenter = null;

    // Removing the listeners drops their references to the fragment.
    emojiView.setOnClickListener(null);
    emojiView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
