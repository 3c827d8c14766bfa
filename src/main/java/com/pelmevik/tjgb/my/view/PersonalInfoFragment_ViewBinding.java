/*
 * Connects a PersonalInfoFragment to its inflated layout. The constructor finds nine required
 * TextViews by resource id and stores them in the fragment's fields. It also attaches a debounced
 * click listener on the close view that calls the fragment's no-argument OnClick(). unbind()
 * reverses both steps, and it may succeed only once, because it clears the stored target first.
 */
package com.pelmevik.tjgb.my.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set back to null by unbind(), which is how a repeated unbind is
   * detected.
   */
  private PersonalInfoFragment target;

  /**
   * Keeps the close view so unbind() can detach the listener attached to it.
   */
  private View view7f0a09af;

  public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent or the view is not a TextView; the quoted description names the
    // field in that error.
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_name, "field 'mRealName'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_personal_user_name, "field 'mUserName'", TextView.class);
    target.mSexName = Utils.findRequiredViewAsType(source, R.id.tv_personal_sex_no, "field 'mSexName'", TextView.class);
    target.mUserCode = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_no, "field 'mUserCode'", TextView.class);
    target.mBirth = Utils.findRequiredViewAsType(source, R.id.tv_personal_birth, "field 'mBirth'", TextView.class);
    target.mPolitical = Utils.findRequiredViewAsType(source, R.id.tv_personal_political, "field 'mPolitical'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_phone, "field 'mPhone'", TextView.class);
    target.mDept = Utils.findRequiredViewAsType(source, R.id.tv_personal_company, "field 'mDept'", TextView.class);
    target.mNation = Utils.findRequiredViewAsType(source, R.id.tv_personal_nation, "field 'mNation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_personal_info_close, "method 'OnClick'");
    view7f0a09af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls OnClick() without the view, because the fragment's close handler takes no
        // arguments.
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoFragment target = this.target;
    // A second unbind() finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRealName = null;
    target.mUserName = null;
    target.mSexName = null;
    target.mUserCode = null;
    target.mBirth = null;
    target.mPolitical = null;
    target.mPhone = null;
    target.mDept = null;
    target.mNation = null;

    // Detaching the listener stops taps from reaching a fragment whose fields are now null.
    view7f0a09af.setOnClickListener(null);
    view7f0a09af = null;
  }
}
