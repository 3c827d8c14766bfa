/*
 * Binds the exam fragment's list and no-data image through ButterKnife and throws if either id is
 * missing; unbind clears both fields once and throws on a second call.
 */
package com.pelmevik.tjgb.online.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class OnlineExamFragment_ViewBinding implements Unbinder {
  private OnlineExamFragment target;

  public OnlineExamFragment_ViewBinding(OnlineExamFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_exam_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_exam_list_nodata, "field 'mNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnlineExamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the destroyed views while the fragment itself lives on.
    target.mListView = null;
    target.mNoData = null;
  }
}
