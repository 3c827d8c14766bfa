/*
 * Connects PersonalFeedbackFragment to its layout. The constructor fills eleven fields: four type
 * texts, three edit fields, a counter text, the image grid and two plain views. Taps on the close
 * view go to click(). Only the close view is remembered by the binding, because it is the only
 * view given a listener here.
 */
package com.pelmevik.tjgb.my.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GridViewWithoutScroll;

/**
 * Binds the type chips, the text fields, the image grid, the submit and add views and the close
 * click of PersonalFeedbackFragment. unbind clears them and may run only once.
 */
public class PersonalFeedbackFragment_ViewBinding implements Unbinder {
  private PersonalFeedbackFragment target;

  /**
   * Held just so unbind can remove its listener; the submit and add views get no listener from
   * this binding.
   */
  private View tvSubClassCloseView;

  public PersonalFeedbackFragment_ViewBinding(final PersonalFeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.contentEd = Utils.findRequiredViewAsType(source, R.id.et_leave_content, "field 'contentEd'", EditText.class);
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEd'", EditText.class);
    target.mailEd = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'mailEd'", EditText.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    // Looked up as GridViewWithoutScroll, so the layout must hold that class or a subclass at
    // leave_send_grid, or binding throws.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.leave_send_grid, "field 'mGridView'", GridViewWithoutScroll.class);
    // findRequiredView does no cast, so submitView and addView may be any view type; it still
    // throws if the id is absent.
    target.submitView = Utils.findRequiredView(source, R.id.submit, "field 'submitView'");
    target.addView = Utils.findRequiredView(source, R.id.add, "field 'addView'");
    view = Utils.findRequiredView(source, R.id.tv_sub_class_close, "method 'click'");
    tvSubClassCloseView = view;
    // The debouncing listener ignores further taps until the current one is handled, so click()
    // does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalFeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw at the check above instead of
    // clearing again.
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.contentEd = null;
    target.phoneEd = null;
    target.mailEd = null;
    target.countTv = null;
    target.mGridView = null;
    target.submitView = null;
    target.addView = null;

    // The listener is removed before the reference is dropped; reversing these two steps would
    // leave the old listener on the view.
    tvSubClassCloseView.setOnClickListener(null);
    tvSubClassCloseView = null;
  }
}
