/*
 * Connects EvaluationFragment to its layout. The constructor finds each required view by id and
 * stores it in the matching fragment field. It gives the search bar, the close button and the save
 * button click listeners that forward to the fragment's onClick, and keeps those three views so
 * that unbind can detach their listeners. A missing id or a wrong view type throws
 * IllegalStateException quoting the description text.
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

public class EvaluationFragment_ViewBinding implements Unbinder {
  private EvaluationFragment target;

  private View viewSearchLinear;

  private View viewClose;

  private View viewSave;

  public EvaluationFragment_ViewBinding(final EvaluationFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_evaluation_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_evaluation_nodata, "field 'mNoData'", ImageView.class);
    View view;
    // The search bar is both a field and a click target, so it is found once, then cast with
    // castView and given its listener.
    view = Utils.findRequiredView(source, R.id.evaluation_search_search_linear, "field 'mSearchLinear' and method 'onClick'");
    target.mSearchLinear = Utils.castView(view, R.id.evaluation_search_search_linear, "field 'mSearchLinear'", LinearLayout.class);
    viewSearchLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.evaluation_search_search_text, "field 'mSearchText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_evaluation_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewSave = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on save opens one
    // confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoData = null;
    target.mSearchLinear = null;
    target.mSearchText = null;

    // Each listener is removed before its view reference is dropped, so no view keeps calling into
    // the fragment.
    viewSearchLinear.setOnClickListener(null);
    viewSearchLinear = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
