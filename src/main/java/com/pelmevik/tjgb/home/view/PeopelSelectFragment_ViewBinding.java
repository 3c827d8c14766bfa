/*
 * Binds PeopelSelectFragment's list and title fields and routes the save and back views to its
 * save() and back() in the constructor. unbind undoes both steps and may be called once.
 */
package com.pelmevik.tjgb.home.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

/**
 * Butter Knife binding for PeopelSelectFragment: the people list, the title, and the save and
 * back clicks.
 */
public class PeopelSelectFragment_ViewBinding implements Unbinder {
  private PeopelSelectFragment target;

  /**
   * The two click views are kept only so that unbind can detach their listeners; the fragment gets
   * no field for either of them.
   */
  private View tvSaveView;
  private View ivAbroadPlanBackView;

  public PeopelSelectFragment_ViewBinding(final PeopelSelectFragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_type_list, "field 'mListView'", ListView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // A method-only binding: the view must exist in the layout, but no field on the target
    // receives it.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    tvSaveView = view;
    // The debouncing listener stops a quick double tap from running save() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_abroad_plan_back, "method 'back'");
    ivAbroadPlanBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    PeopelSelectFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTvTitle = null;

    // Removing the listeners drops the anonymous classes' hold on target, which the views would
    // otherwise keep after unbind.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivAbroadPlanBackView.setOnClickListener(null);
    ivAbroadPlanBackView = null;
  }
}
