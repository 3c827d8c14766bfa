/*
 * Binds the list, empty-state image and refresh layout of PersonalSubClassFragment. Clicks on the
 * close, unresolved and resolved buttons all go to the fragment's single onClick(View), which
 * switches on the view id. The three button views are kept in fields so unbind can clear their
 * listeners. Unbind also nulls the fragment's view fields and throws if it is called twice.
 */
package com.pelmevik.tjgb.my.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

public class PersonalSubClassFragment_ViewBinding implements Unbinder {
  private PersonalSubClassFragment target;

  private View mCloseView;

  private View mUnResolveView;

  private View mResolvedView;

  @UiThread
  public PersonalSubClassFragment_ViewBinding(final PersonalSubClassFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_my_sub_class_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_my_sub_class_nodata, "field 'mNoData'", ImageView.class);
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    View view;
    // The buttons have no field in the fragment, so they are only looked up; a missing id throws,
    // and the message names the method.
    view = Utils.findRequiredView(source, R.id.tv_my_sub_class_close, "method 'onClick'");
    mCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick can tell the three buttons apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_leave_teacher_unResolve, "method 'onClick'");
    mUnResolveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_leave_teacher_resolved, "method 'onClick'");
    mResolvedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalSubClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoData = null;
    target.materialRefreshLayout = null;

    // Listeners are removed because each anonymous listener holds a reference to the fragment.
    mCloseView.setOnClickListener(null);
    mCloseView = null;
    mUnResolveView.setOnClickListener(null);
    mUnResolveView = null;
    mResolvedView.setOnClickListener(null);
    mResolvedView = null;
  }
}
