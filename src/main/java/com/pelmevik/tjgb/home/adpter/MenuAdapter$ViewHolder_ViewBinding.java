/*
 * Wires the menu row's label and icon into a MenuAdapter.ViewHolder and routes icon clicks to the
 * holder's onClick. ButterKnife.bind in the holder's constructor runs this constructor; unbind
 * undoes both the field assignments and the listener.
 */
package com.pelmevik.tjgb.home.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class MenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.ViewHolder target;

  private View iconView;

  @UiThread
  public MenuAdapter$ViewHolder_ViewBinding(final MenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onClick'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", ImageView.class);
    // The icon view is kept so unbind can detach the listener after target is cleared.
    iconView = view;
    // DebouncingOnClickListener drops further clicks until a posted runnable re-enables them, so a
    // double tap triggers one loadMenu call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenu = null;
    target.icon = null;

    // Removing the listener lets the icon stop calling into the released holder.
    iconView.setOnClickListener(null);
    iconView = null;
  }
}
