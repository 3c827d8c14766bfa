/*
 * Binds a CourseDownloadSelectFragment's three text buttons, chapter list and no-data image, and
 * sends clicks on the close, select-all and ok buttons to target.onClick. The three clicked views
 * are also kept here so unbind can clear their listeners after nulling the fragment's fields.
 * unbind may run only once.
 */
package com.pelmevik.tjgb.course.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class CourseDownloadSelectFragment_ViewBinding implements Unbinder {
  private CourseDownloadSelectFragment target;

  private View mTvCloseView;
  private View mTvSelectView;
  private View mTvDownloadView;

  public CourseDownloadSelectFragment_ViewBinding(final CourseDownloadSelectFragment target,
      View source) {
    this.target = target;

    View view;
    // Each button is found as a View, cast to TextView for the field, and wrapped in a
    // DebouncingOnClickListener, so rapid repeat taps are dropped before onClick. A missing id or
    // a wrong view type throws an exception naming the field.
    view = Utils.findRequiredView(source, R.id.tv_course_download_select_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_course_download_select_close, "field 'tvClose'", TextView.class);
    mTvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_download_select_select_all, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_course_download_select_select_all, "field 'tvSelect'", TextView.class);
    mTvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_download_select_ok, "field 'tvDownload' and method 'onClick'");
    target.tvDownload = Utils.castView(view, R.id.tv_course_download_select_ok, "field 'tvDownload'", TextView.class);
    mTvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and image get no listeners, so they are not kept for unbind.
    target.lvChapter = Utils.findRequiredViewAsType(source, R.id.lv_course_download_select, "field 'lvChapter'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_course_download_select_nodata, "field 'mNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseDownloadSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.tvSelect = null;
    target.tvDownload = null;
    target.lvChapter = null;
    target.mNoData = null;

    // Listeners are cleared through the stored views because the fragment's fields were just set
    // to null.
    mTvCloseView.setOnClickListener(null);
    mTvCloseView = null;
    mTvSelectView.setOnClickListener(null);
    mTvSelectView = null;
    mTvDownloadView.setOnClickListener(null);
    mTvDownloadView = null;
  }
}
