/*
 * Binds SchduleTypeFragment's list field and sends clicks on tv_abroad_back to back(). unbind
 * nulls the field and detaches the listener, and it throws if called again.
 */
package com.pelmevik.tjgb.home.view;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

/**
 * Butter Knife binding for SchduleTypeFragment: the type list and the back click.
 */
public class SchduleTypeFragment_ViewBinding implements Unbinder {
  private SchduleTypeFragment target;

  private View tvAbroadBackView;

  public SchduleTypeFragment_ViewBinding(final SchduleTypeFragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_type_list, "field 'mListView'", ListView.class);
    // tv_abroad_back is required even though only its click is used, so a layout that lacks it
    // fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.tv_abroad_back, "method 'back'");
    tvAbroadBackView = view;
    // The debouncing listener keeps a rapid double tap from calling back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SchduleTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    // Detaching the listener releases the anonymous class, which holds a reference to target.
    tvAbroadBackView.setOnClickListener(null);
    tvAbroadBackView = null;
  }
}
