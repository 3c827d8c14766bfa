/*
 * Connects AcademicReportUploadFragment's views to its code. The constructor stores the pick-file
 * view in mBtnPickFile and gives the close, pick-file and submit views debounced click listeners,
 * and unbind undoes each step. Close calls close(), while pick-file and submit both call OnClick
 * with the tapped view. The source view tree must already be inflated, and unbind may run only
 * once.
 */
package com.pelmevik.tjgb.common.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

/**
 * Binds the file button and the close and submit buttons to AcademicReportUploadFragment, and
 * clears them again in unbind. Written by hand in the form of the other bindings in the tree (the
 * build runs no annotation processor).
 */
public class AcademicReportUploadFragment_ViewBinding implements Unbinder {
  private AcademicReportUploadFragment target;

  private View view_tv_close;
  private View view_btn_pickFile;
  private View view_tv_submit;

  public AcademicReportUploadFragment_ViewBinding(final AcademicReportUploadFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is absent from source, and the quoted description
    // names the field or method in that error.
    target.mBtnPickFile = Utils.findRequiredViewAsType(source, R.id.btn_pickFile, "field 'mBtnPickFile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'close'");
    view_tv_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // btn_pickFile is looked up a second time here, for its listener. It is the same view as
    // mBtnPickFile.
    view = Utils.findRequiredView(source, R.id.btn_pickFile, "method 'OnClick'");
    view_btn_pickFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    view_tv_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AcademicReportUploadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind hit the throw above.
    this.target = null;

    target.mBtnPickFile = null;

    // Removing the listeners drops their anonymous classes' hold on the fragment.
    view_tv_close.setOnClickListener(null);
    view_tv_close = null;
    view_btn_pickFile.setOnClickListener(null);
    view_btn_pickFile = null;
    view_tv_submit.setOnClickListener(null);
    view_tv_submit = null;
  }
}
