/*
 * Binds the five view fields of a MakeUpSchedulAdapter.ViewHolderGroup to the views of a group
 * row, and clears them again, in the same way as the child binding. The constructor looks each
 * field up by id and throws if a view is missing or of the wrong type. unbind nulls the fields
 * once and throws if it is called again.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class MakeUpSchedulAdapter$ViewHolderGroup_ViewBinding implements Unbinder {
  private MakeUpSchedulAdapter.ViewHolderGroup target;

  public MakeUpSchedulAdapter$ViewHolderGroup_ViewBinding(MakeUpSchedulAdapter.ViewHolderGroup target,
      View source) {
    this.target = target;

    target.groupDate = Utils.findRequiredViewAsType(source, R.id.tv_group_date, "field 'groupDate'", TextView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.tv_group_cour_name, "field 'groupName'", TextView.class);
    target.groupArrow = Utils.findRequiredViewAsType(source, R.id.iv_group_arrow, "field 'groupArrow'", ImageView.class);
    target.groupPoint = Utils.findRequiredViewAsType(source, R.id.rl_point, "field 'groupPoint'", RelativeLayout.class);
    // The split is bound as a plain View because the adapter only changes its visibility.
    target.groupSplit = Utils.findRequiredView(source, R.id.v_split, "field 'groupSplit'");
  }

  @Override
  public void unbind() {
    MakeUpSchedulAdapter.ViewHolderGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupDate = null;
    target.groupName = null;
    target.groupArrow = null;
    target.groupPoint = null;
    target.groupSplit = null;
  }
}
