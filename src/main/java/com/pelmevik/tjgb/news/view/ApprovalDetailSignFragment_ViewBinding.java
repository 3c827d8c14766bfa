/*
 * Performs the ButterKnife binding for ApprovalDetailSignFragment. The constructor finds the two
 * lists, the name label, the bottom bar, the divider and the select label, and stores them in the
 * fragment. Debouncing click listeners on the select, back, refuse and agree views forward to the
 * fragment's OnClick. unbind clears those fields, removes the four listeners, and throws if called
 * a second time.
 */
package com.pelmevik.tjgb.news.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class ApprovalDetailSignFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null value marks the bindings as already cleared.
   */
  private ApprovalDetailSignFragment target;

  /**
   * Kept only so that unbind can detach each view's click listener.
   */
  private View selectClickView;
  private View backClickView;
  private View refuseClickView;
  private View agreeClickView;

  public ApprovalDetailSignFragment_ViewBinding(final ApprovalDetailSignFragment target,
      View source) {
    this.target = target;

    View select;
    View back;
    View refuse;
    View agree;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The
    // description string names the field in that error.
    target.mUserList = Utils.findRequiredViewAsType(source, R.id.lv_approval_list_top, "field 'mUserList'", ListView.class);
    target.mApprovalUserList = Utils.findRequiredViewAsType(source, R.id.lv_approval_list_center, "field 'mApprovalUserList'", ListView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_approval_user_name, "field 'mUserName'", TextView.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.ll_approval_bottom, "field 'mBottom'", LinearLayout.class);
    // The divider is looked up as a plain View with no type check.
    target.mSplit = Utils.findRequiredView(source, R.id.v_split_2,"field 'mSplit'");
    // The select label is both a field and a click target, so it is found once, cast, and given a
    // listener.
    select = Utils.findRequiredView(source, R.id.tv_approval_select, "field 'mSelect' and method 'OnClick'");
    target.mSelect = Utils.castView(select, R.id.tv_approval_select, "field 'mSelect'", TextView.class);
    selectClickView = select;
    // Debouncing drops rapid repeat taps, so one tap toggles the selection only once.
    select.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    back = Utils.findRequiredView(source, R.id.tv_approval_detail_back, "method 'OnClick'");
    backClickView = back;
    back.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Refuse and agree have no fields in this fragment. They are found only to forward clicks, and
    // OnClick checks the selection before acting.
    refuse = Utils.findRequiredView(source, R.id.tv_approval_refuse, "method 'OnClick'");
    refuseClickView = refuse;
    refuse.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    agree = Utils.findRequiredView(source, R.id.tv_approval_agree, "method 'OnClick'");
    agreeClickView = agree;
    agree.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApprovalDetailSignFragment target = this.target;
    // Nulling target first means a repeated unbind fails here instead of touching already-cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserList = null;
    target.mApprovalUserList = null;
    target.mUserName = null;
    target.mBottom = null;
    target.mSplit=null;
    target.mSelect = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    selectClickView.setOnClickListener(null);
    selectClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    refuseClickView.setOnClickListener(null);
    refuseClickView = null;
    agreeClickView.setOnClickListener(null);
    agreeClickView = null;
  }
}
