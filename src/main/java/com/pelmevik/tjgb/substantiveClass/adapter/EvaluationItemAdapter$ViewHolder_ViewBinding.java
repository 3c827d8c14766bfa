/*
 * Looks up the photo, name, department and score views of one evaluation row and assigns them to
 * an EvaluationItemAdapter.ViewHolder, then nulls them on unbind so the holder no longer
 * references the row's views.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class EvaluationItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvaluationItemAdapter.ViewHolder target;

  /**
   * Each lookup searches source by id and casts to the given class; a view that is absent or of
   * another type makes it throw, naming the quoted field.
   */
  public EvaluationItemAdapter$ViewHolder_ViewBinding(EvaluationItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'userPhoto'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.userDept = Utils.findRequiredViewAsType(source, R.id.tv_user_dept, "field 'userDept'", TextView.class);
    target.etScore = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'etScore'", EditText.class);
  }

  @Override
  public void unbind() {
    EvaluationItemAdapter.ViewHolder target = this.target;
    // Unbinding works once: target is cleared on the next line, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoto = null;
    target.userName = null;
    target.userDept = null;
    target.etScore = null;
  }
}
