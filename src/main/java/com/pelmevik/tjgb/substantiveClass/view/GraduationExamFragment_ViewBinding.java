/*
 * Fills the view fields of a GraduationExamFragment from its inflated layout and sends clicks on
 * the admission-notice close view to the fragment's onClick(). The constructor must run after the
 * layout exists, because each lookup goes through the source view by id. Every lookup is
 * "required", so a missing view or a view of the wrong class fails at bind time, and the quoted
 * string names the field or method in that failure message. unbind() undoes the work by nulling
 * the fragment's fields and detaching the click listener, and it may be called only once.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GridViewWithoutScroll;

public class GraduationExamFragment_ViewBinding implements Unbinder {
  private GraduationExamFragment target;

  /**
   * Kept only so unbind() can remove the click listener from this view later.
   */
  private View tvAdmissionNoticeCloseView;

  public GraduationExamFragment_ViewBinding(final GraduationExamFragment target, View source) {
    this.target = target;

    // A single holder that is reused for the one view that needs both a lookup and a listener.
    View view;
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_graduation_nodata, "field 'mNoData'", ImageView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_graduation, "field 'mGridView'", GridViewWithoutScroll.class);
    target.mTvReportMy = Utils.findRequiredViewAsType(source, R.id.tv_report_my, "field 'mTvReportMy'", TextView.class);
    target.mTvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'mTvReport'", TextView.class);
    target.mTvReportDateMy = Utils.findRequiredViewAsType(source, R.id.tv_report_date_my, "field 'mTvReportDateMy'", TextView.class);
    target.mTvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'mTvReportDate'", TextView.class);
    target.mTvClassEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_class_evaluation, "field 'mTvClassEvaluation'", TextView.class);
    target.mTvStudyEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_study_evaluation, "field 'mTvStudyEvaluation'", TextView.class);
    target.mTvMaxEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_max_evaluation, "field 'mTvMaxEvaluation'", TextView.class);
    target.mTvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'mTvGroup'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNum'", TextView.class);
    target.mTvAcademicUpload = Utils.findRequiredViewAsType(source, R.id.tv_academicUpload, "field 'mTvAcademicUpload'", TextView.class);
    target.mLyAcademicUpload = Utils.findRequiredViewAsType(source, R.id.ly_academicUpload, "field 'mLyAcademicUpload'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_admission_notice_close, "method 'onClick'");
    tvAdmissionNoticeCloseView = view;
    // The debouncing wrapper keeps a fast double tap from calling target.onClick() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    GraduationExamFragment target = this.target;
    // A null target marks that the bindings were already cleared, so a second unbind() call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the fragment no longer keeps references to views from a layout
    // that has been torn down.
    target.mTvGrade = null;
    target.mTvLevel = null;
    target.mNoData = null;
    target.mGridView = null;
    target.mTvReportMy = null;
    target.mTvReport = null;
    target.mTvReportDateMy = null;
    target.mTvReportDate = null;
    target.mTvClassEvaluation = null;
    target.mTvStudyEvaluation = null;
    target.mTvMaxEvaluation = null;
    target.mTvGroup = null;
    target.mTvNum = null;
    target.mTvAcademicUpload = null;
    target.mLyAcademicUpload = null;

    // The listener is an anonymous class that captures target, so it is detached before the view
    // reference is dropped.
    tvAdmissionNoticeCloseView.setOnClickListener(null);
    tvAdmissionNoticeCloseView = null;
  }
}
