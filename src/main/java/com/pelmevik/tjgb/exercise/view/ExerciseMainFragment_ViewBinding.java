/*
 * Hooks the six clickable views in ExerciseMainFragment's layout to the fragment's single OnClick
 * method. The constructor finds each id as a required view, so ButterKnife throws if the layout
 * lacks one. Each view is kept in its own field and given a debouncing listener that passes the
 * tapped view on, so OnClick can switch on its id. unbind clears target and removes all six
 * listeners, and it can run only once.
 */
package com.pelmevik.tjgb.exercise.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class ExerciseMainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null.
   */
  private ExerciseMainFragment target;

  private View viewSjlx;

  private View viewMncy;

  private View viewZxks;

  private View viewWdct;

  private View viewWdsc;

  private View viewAbroadBack;

  public ExerciseMainFragment_ViewBinding(final ExerciseMainFragment target, View source) {
    this.target = target;

    View view;
    // Every view uses the same pattern: look it up, keep the reference for unbind, then attach a
    // listener that forwards to target.OnClick.
    view = Utils.findRequiredView(source, R.id.tv_sjlx, "method 'OnClick'");
    viewSjlx = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a fast double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mncy, "method 'OnClick'");
    viewMncy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zxks, "method 'OnClick'");
    viewZxks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdct, "method 'OnClick'");
    viewWdct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdsc, "method 'OnClick'");
    viewWdsc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abroad_back, "method 'OnClick'");
    viewAbroadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExerciseMainFragment target = this.target;
    // Calling unbind twice throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed so the views stop holding a reference to the fragment through the
    // anonymous listeners.
    viewSjlx.setOnClickListener(null);
    viewSjlx = null;
    viewMncy.setOnClickListener(null);
    viewMncy = null;
    viewZxks.setOnClickListener(null);
    viewZxks = null;
    viewWdct.setOnClickListener(null);
    viewWdct = null;
    viewWdsc.setOnClickListener(null);
    viewWdsc = null;
    viewAbroadBack.setOnClickListener(null);
    viewAbroadBack = null;
  }
}
