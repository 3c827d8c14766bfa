/*
 * Connects the info fragment's seven TextView fields to views found in the inflated layout, and
 * attaches a debounced click listener on the close label that calls the fragment's Onclick.
 * ButterKnife.bind creates this object from the fragment and its root view. unbind undoes the
 * work: it nulls every field, detaches the listener and refuses to run a second time.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SubstantiveClassInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as the sign that bindings were
   * already cleared.
   */
  private SubstantiveClassInfoFragment target;

  /**
   * The close view is kept separately so unbind can remove its listener after the fragment's
   * mClose field has been nulled.
   */
  private View closeView;

  public SubstantiveClassInfoFragment_ViewBinding(final SubstantiveClassInfoFragment target,
                                                  View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_substantive_class_info_close, "field 'mClose' and method 'Onclick'");
    target.mClose = Utils.castView(view, R.id.tv_substantive_class_info_close, "field 'mClose'", TextView.class);
    closeView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a double tap does not call Onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_substantive_class_info_sign_date, "field 'mDate'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_substantive_class_info_content, "field 'mContent'", TextView.class);
    target.mSignAddress = Utils.findRequiredViewAsType(source, R.id.tv_substantive_class_info_address, "field 'mSignAddress'", TextView.class);
    target.mCourseAddress = Utils.findRequiredViewAsType(source, R.id.tv_substantive_class_info_course_address, "field 'mCourseAddress'", TextView.class);
    target.mCourseObject = Utils.findRequiredViewAsType(source, R.id.tv_substantive_class_info_object, "field 'mCourseObject'", TextView.class);
    target.mCourseTarget = Utils.findRequiredViewAsType(source, R.id.tv_substantive_class_info_target, "field 'mCourseTarget'", TextView.class);
  }

  @Override
  public void unbind() {
    SubstantiveClassInfoFragment target = this.target;
    // Guards against a second unbind, which would otherwise touch a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mDate = null;
    target.mContent = null;
    target.mSignAddress = null;
    target.mCourseAddress = null;
    target.mCourseObject = null;
    target.mCourseTarget = null;

    // Removing the listener stops the view from keeping a reference to the fragment through the
    // anonymous class.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
