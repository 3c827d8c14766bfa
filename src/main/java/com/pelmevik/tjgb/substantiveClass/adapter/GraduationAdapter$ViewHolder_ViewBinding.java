/*
 * Binds the score badge, name and total-score labels of one graduation row into
 * GraduationAdapter.ViewHolder and clears them on unbind.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class GraduationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GraduationAdapter.ViewHolder target;

  /**
   * A missing id or a view that isn't a TextView makes the lookup throw, naming the field.
   */
  public GraduationAdapter$ViewHolder_ViewBinding(GraduationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.myGrad = Utils.findRequiredViewAsType(source, R.id.tv_report_my, "field 'myGrad'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_gar_name, "field 'title'", TextView.class);
    target.report = Utils.findRequiredViewAsType(source, R.id.tv_gra_report, "field 'report'", TextView.class);
  }

  @Override
  public void unbind() {
    GraduationAdapter.ViewHolder target = this.target;
    // target is cleared next, so only the first unbind succeeds and later calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myGrad = null;
    target.title = null;
    target.report = null;
  }
}
