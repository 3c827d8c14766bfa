/*
 * Links an OfficeLineFragment to its inflated view by finding the four labels by id and storing
 * them in its fields; a missing or wrongly typed view makes the constructor throw. unbind nulls
 * those fields and the target, so it works only once.
 */
package com.pelmevik.tjgb.home.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class OfficeLineFragment_ViewBinding implements Unbinder {
  private OfficeLineFragment target;

  @UiThread
  public OfficeLineFragment_ViewBinding(OfficeLineFragment target, View source) {
    this.target = target;

    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_rang_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficeLineFragment target = this.target;
    // A second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChange = null;
    target.mTvFinish = null;
    target.mTvTotal = null;
    target.mTvDate = null;
  }
}
