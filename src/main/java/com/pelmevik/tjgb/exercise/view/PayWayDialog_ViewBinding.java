/*
 * Binds the dialog's annotated fields to views in its layout, routes clicks on four of them to
 * PayWayDialog.onClick, and undoes all of this in unbind. The one-argument constructor takes the
 * views from the window's decor view, so the dialog's content view must already be set. Each
 * clickable view is kept in a field so that unbind can remove its listener.
 */
package com.pelmevik.tjgb.exercise.view;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class PayWayDialog_ViewBinding implements Unbinder {
  private PayWayDialog target;

  private View collectView;

  private View totalView;

  private View falseView;

  private View correctView;

  public PayWayDialog_ViewBinding(PayWayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayWayDialog_ViewBinding(final PayWayDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    collectView = view;
    // The debouncing listener ignores a click that follows too closely on one already handled, so
    // a double tap sends one collect request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvTotal' and method 'onClick'");
    target.tvTotal = Utils.castView(view, R.id.tv_right, "field 'tvTotal'", TextView.class);
    totalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_false, "field 'tvFalse' and method 'onClick'");
    target.tvFalse = Utils.castView(view, R.id.tv_false, "field 'tvFalse'", TextView.class);
    falseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_correct, "field 'tvCorrect' and method 'onClick'");
    target.tvCorrect = Utils.castView(view, R.id.tv_correct, "field 'tvCorrect'", TextView.class);
    correctView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid gets no listener, so unbind only nulls its field.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_graduation, "field 'mGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    PayWayDialog target = this.target;
    // A second call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCollect = null;
    target.tvTotal = null;
    target.tvFalse = null;
    target.tvCorrect = null;
    target.mGridView = null;

    // Listeners are removed through the stored views because the target's fields were already
    // nulled above.
    collectView.setOnClickListener(null);
    collectView = null;
    totalView.setOnClickListener(null);
    totalView = null;
    falseView.setOnClickListener(null);
    falseView = null;
    correctView.setOnClickListener(null);
    correctView = null;
  }
}
