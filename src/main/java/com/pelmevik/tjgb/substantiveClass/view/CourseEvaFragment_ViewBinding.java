/*
 * Connects CourseEvaFragment to its layout. The constructor looks up each required view in source
 * by id, casts it, and stores it in the matching fragment field. It then gives rl_sjsj and
 * tv_eva_back click listeners that forward to the fragment's OnClick. Those two views are kept so
 * that unbind can detach their listeners.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class CourseEvaFragment_ViewBinding implements Unbinder {
  private CourseEvaFragment target;

  private View viewRlSjsj;

  private View viewTvEvaBack;

  /**
   * Each lookup throws IllegalStateException, quoting the field or method text, if the id is
   * missing or has the wrong type, so the layout must contain all eleven ids.
   */
  public CourseEvaFragment_ViewBinding(final CourseEvaFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_eva_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_eva_nodata, "field 'mNoData'", ImageView.class);
    target.mTvSksj = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'mTvSksj'", TextView.class);
    target.mListViewNo = Utils.findRequiredViewAsType(source, R.id.lv_eva_list_no, "field 'mListViewNo'", ListView.class);
    target.mNoDataNo = Utils.findRequiredViewAsType(source, R.id.iv_eva_nodata_no, "field 'mNoDataNo'", ImageView.class);
    target.mPjCount = Utils.findRequiredViewAsType(source, R.id.tv_pj_count, "field 'mPjCount'", TextView.class);
    target.mLHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'mLHistory'", LinearLayout.class);
    target.mLHistoryNo = Utils.findRequiredViewAsType(source, R.id.ll_no_list, "field 'mLHistoryNo'", LinearLayout.class);
    target.mLPj = Utils.findRequiredViewAsType(source, R.id.ll_pj, "field 'mLPj'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_sjsj, "method 'OnClick'");
    viewRlSjsj = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to OnClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eva_back, "method 'OnClick'");
    viewTvEvaBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseEvaFragment target = this.target;
    // Nulling target first makes a second unbind fail fast instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoData = null;
    target.mTvSksj = null;
    target.mListViewNo = null;
    target.mNoDataNo = null;
    target.mPjCount = null;
    target.mLHistory = null;
    target.mLHistoryNo = null;
    target.mLPj = null;

    // Listeners are removed so that the views no longer hold references back to the fragment.
    viewRlSjsj.setOnClickListener(null);
    viewRlSjsj = null;
    viewTvEvaBack.setOnClickListener(null);
    viewTvEvaBack = null;
  }
}
