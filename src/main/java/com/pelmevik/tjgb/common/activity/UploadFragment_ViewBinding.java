/*
 * Wires UploadFragment's ButterKnife fields and click handlers to its layout. The constructor
 * looks up each view by id, assigns it to the fragment's field and attaches debouncing click
 * listeners. The type, class and submit views route to OnClick, and the close view routes to
 * close. unbind reverses this once, nulling the fields and removing the listeners.
 */
package com.pelmevik.tjgb.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class UploadFragment_ViewBinding implements Unbinder {
  private UploadFragment target;

  private View mTypeView;
  private View mClassView;
  private View mCloseView;
  private View mSubmitView;

  public UploadFragment_ViewBinding(final UploadFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description when the id is missing from the inflated
    // layout.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContent'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mSuffix = Utils.findRequiredViewAsType(source, R.id.tv_suffix, "field 'mSuffix'", TextView.class);
    // The type and class views are both a bound field and a click source, so the same view is cast
    // into the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mType' and method 'OnClick'");
    target.mType = Utils.castView(view, R.id.tv_type, "field 'mType'", TextView.class);
    mTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class, "field 'mClass' and method 'OnClick'");
    target.mClass = Utils.castView(view, R.id.tv_class, "field 'mClass'", TextView.class);
    mClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mFileSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'close'");
    mCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    mSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mName = null;
    target.mSuffix = null;
    target.mType = null;
    target.mClass = null;
    target.mFileSize = null;

    // Removing the listeners drops their references to the fragment as well as the view references
    // held here.
    mTypeView.setOnClickListener(null);
    mTypeView = null;
    mClassView.setOnClickListener(null);
    mClassView = null;
    mCloseView.setOnClickListener(null);
    mCloseView = null;
    mSubmitView.setOnClickListener(null);
    mSubmitView = null;
  }
}
