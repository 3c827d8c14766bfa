/*
 * Attaches AssessmentDetailFragment to its layout: it fills the list and no-data image fields,
 * sends list long presses to OnLongClick, and sends clicks on the back text and the add button to
 * OnClick. Each view that gets a listener is kept in a field, so unbind can detach that listener
 * and drop the reference. After unbind, the fragment's two view fields are null.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class AssessmentDetailFragment_ViewBinding implements Unbinder {
  private AssessmentDetailFragment target;

  private View assessmentItemListView;

  private View tvAssessmentBackView;

  private View btnAddAssessmentView;

  public AssessmentDetailFragment_ViewBinding(final AssessmentDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // The list is looked up once and used both as the fragment's field and as the source of long
    // presses.
    view = Utils.findRequiredView(source, R.id.lv_assessment_item, "field 'mListView' and method 'OnLongClick'");
    target.mListView = Utils.castView(view, R.id.lv_assessment_item, "field 'mListView'", ListView.class);
    assessmentItemListView = view;
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
        return target.OnLongClick(p0, p1, p2, p3);
      }
    });
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_assessment_nodata, "field 'mNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_assessment_back, "method 'OnClick'");
    tvAssessmentBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Both clickable views share one handler, and OnClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_add_assessment, "method 'OnClick'");
    btnAddAssessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssessmentDetailFragment target = this.target;
    // The target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoData = null;

    ((AdapterView<?>) assessmentItemListView).setOnItemLongClickListener(null);
    assessmentItemListView = null;
    tvAssessmentBackView.setOnClickListener(null);
    tvAssessmentBackView = null;
    btnAddAssessmentView.setOnClickListener(null);
    btnAddAssessmentView = null;
  }
}
