/*
 * Looks up the exam fragment's list view and no-data image in the inflated source view and stores
 * them in its fields. unbind nulls both fields and throws IllegalStateException on a second call.
 * No listeners are attached, so no view references are kept.
 */
package com.pelmevik.tjgb.specialClass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SpecialClassExamFragment_ViewBinding implements Unbinder {
  private SpecialClassExamFragment target;

  public SpecialClassExamFragment_ViewBinding(SpecialClassExamFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_exam_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_exam_list_nodata, "field 'mNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpecialClassExamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoData = null;
  }
}
