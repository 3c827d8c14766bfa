/*
 * Connects VoteSpecialFragment's bound fields and click handlers to views in its inflated layout,
 * then undoes that on unbind. The constructor looks up each view by id and throws if the view is
 * missing or of the wrong type. It also wires the submit and back views to submit() and back()
 * through debounced click listeners. The two clickable views are kept so unbind can remove their
 * listeners after nulling the fragment's fields.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class VoteSpecialFragment_ViewBinding implements Unbinder {
  private VoteSpecialFragment target;

  /**
   * Kept only so unbind can detach the submit click listener.
   */
  private View view2131362442;

  /**
   * Kept only so unbind can detach the back click listener.
   */
  private View view2131362420;

  public VoteSpecialFragment_ViewBinding(final VoteSpecialFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.course_exam_submit_text, "field 'mSubmitText' and method 'submit'");
    target.mSubmitText = Utils.castView(view, R.id.course_exam_submit_text, "field 'mSubmitText'", TextView.class);
    view2131362442 = view;
    // The debouncing listener ignores a click that arrives before the previous one is re-enabled
    // on the main thread, so a quick double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mEdit1 = Utils.findRequiredViewAsType(source, R.id.course_exam_ask_edit1, "field 'mEdit1'", EditText.class);
    target.mAsk1 = Utils.findRequiredViewAsType(source, R.id.tv_ask1, "field 'mAsk1'", TextView.class);
    target.mEdit2 = Utils.findRequiredViewAsType(source, R.id.course_exam_ask_edit2, "field 'mEdit2'", EditText.class);
    target.mAsk2 = Utils.findRequiredViewAsType(source, R.id.tv_ask2, "field 'mAsk2'", TextView.class);
    target.mEdit3 = Utils.findRequiredViewAsType(source, R.id.course_exam_ask_edit3, "field 'mEdit3'", EditText.class);
    target.mAsk3 = Utils.findRequiredViewAsType(source, R.id.tv_ask3, "field 'mAsk3'", TextView.class);
    target.mCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count1, "field 'mCount1'", TextView.class);
    target.mCount2 = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'mCount2'", TextView.class);
    target.mCount3 = Utils.findRequiredViewAsType(source, R.id.tv_count3, "field 'mCount3'", TextView.class);
    // The back view has no field in the fragment; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.course_exam_back_text, "method 'back'");
    view2131362420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    VoteSpecialFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitText = null;
    target.mEdit1 = null;
    target.mAsk1 = null;
    target.mEdit2 = null;
    target.mAsk2 = null;
    target.mEdit3 = null;
    target.mAsk3 = null;
    target.mCount1 = null;
    target.mCount2 = null;
    target.mCount3 = null;

    // Removing the listeners stops clicks from reaching a fragment whose view fields are now null.
    view2131362442.setOnClickListener(null);
    view2131362442 = null;
    view2131362420.setOnClickListener(null);
    view2131362420 = null;
  }
}
