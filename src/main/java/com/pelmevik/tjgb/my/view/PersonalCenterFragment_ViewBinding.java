/*
 * Wires four views in a fragment's layout so that a click on any of them calls the fragment's
 * OnClick with the clicked view, and undoes that wiring on unbind. The constructor looks up each
 * view by id, keeps a reference to it and attaches a debouncing listener. unbind removes those
 * listeners and drops the references. It may run only once, because a second call finds target
 * already null and throws.
 */
package com.pelmevik.tjgb.my.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  private PersonalCenterFragment target;

  /**
   * These views are held only so that unbind can detach the click listeners set on them.
   */
  private View rlMyInfoView;
  private View rlMyAccountView;
  private View rlMySystemView;
  private View tvPersonalCenterCloseView;

  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so all four ids must exist in the
    // inflated layout.
    view = Utils.findRequiredView(source, R.id.rl_my_info, "method 'OnClick'");
      rlMyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_account, "method 'OnClick'");
      rlMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_system, "method 'OnClick'");
      rlMySystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_center_close, "method 'OnClick'");
      tvPersonalCenterCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

      // Detaching the listeners stops later clicks from reaching a fragment whose views have been
      // torn down.
      rlMyInfoView.setOnClickListener(null);
      rlMyInfoView = null;
      rlMyAccountView.setOnClickListener(null);
      rlMyAccountView = null;
      rlMySystemView.setOnClickListener(null);
      rlMySystemView = null;
      tvPersonalCenterCloseView.setOnClickListener(null);
      tvPersonalCenterCloseView = null;

  }
}
