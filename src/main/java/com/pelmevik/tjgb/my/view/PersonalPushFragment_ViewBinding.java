/*
 * Fills the three Switch fields of PersonalPushFragment from its layout and sends taps on the back
 * view to onClick().
 */
package com.pelmevik.tjgb.my.view;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

/**
 * Binds the three push switches and the back click of PersonalPushFragment. unbind clears them
 * and may run only once.
 */
public class PersonalPushFragment_ViewBinding implements Unbinder {
  private PersonalPushFragment target;

  /**
   * Kept only so unbind can detach the back listener before dropping the reference.
   */
  private View tvPersonalPushBackView;

  public PersonalPushFragment_ViewBinding(final PersonalPushFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view is not a Switch; the
    // fragment sets the switches only after this constructor has run.
    target.messageSwitch = Utils.findRequiredViewAsType(source, R.id.sw_personal_push_message, "field 'messageSwitch'", Switch.class);
    target.noiseSwitch = Utils.findRequiredViewAsType(source, R.id.sw_personal_push_noise, "field 'noiseSwitch'", Switch.class);
    target.vibrationSwitch = Utils.findRequiredViewAsType(source, R.id.sw_personal_push_vibration, "field 'vibrationSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_personal_push_back, "method 'onClick'");
    tvPersonalPushBackView = view;
    // The debouncing listener drops further taps until the current one is handled, so onClick()
    // runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalPushFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail at the check above.
    this.target = null;

    target.messageSwitch = null;
    target.noiseSwitch = null;
    target.vibrationSwitch = null;

    tvPersonalPushBackView.setOnClickListener(null);
    tvPersonalPushBackView = null;
  }
}
