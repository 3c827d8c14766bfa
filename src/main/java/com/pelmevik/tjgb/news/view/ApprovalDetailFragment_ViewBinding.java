/*
 * Performs the ButterKnife binding for ApprovalDetailFragment. The constructor looks up each
 * annotated view in the inflated layout, stores it in the fragment's fields, and attaches
 * debouncing click listeners. Those listeners forward the refuse, agree, attachment-row and back
 * views to the fragment's OnClick. unbind reverses this: it clears the fragment's fields, detaches
 * the four listeners, and can run only once.
 */
package com.pelmevik.tjgb.news.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class ApprovalDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the bindings are already
   * cleared.
   */
  private ApprovalDetailFragment target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View refuseClickView;
  private View agreeClickView;
  private View attrClickView;
  private View backClickView;

  public ApprovalDetailFragment_ViewBinding(final ApprovalDetailFragment target, View source) {
    this.target = target;

    View refuse;
    View agree;
    View attr;
    View back;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error, and castView checks the view's type.
    refuse = Utils.findRequiredView(source, R.id.tv_approval_refuse, "field 'mRefuse' and method 'OnClick'");
    target.mRefuse = Utils.castView(refuse, R.id.tv_approval_refuse, "field 'mRefuse'", TextView.class);
    refuseClickView = refuse;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start the apply screen twice.
    refuse.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    agree = Utils.findRequiredView(source, R.id.tv_approval_agree, "field 'mAgree' and method 'OnClick'");
    target.mAgree = Utils.castView(agree, R.id.tv_approval_agree, "field 'mAgree'", TextView.class);
    agreeClickView = agree;
    agree.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Display-only views are looked up and type-checked in one step and get no listener.
    target.mApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'mApplyName'", TextView.class);
    target.mApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mApplyTime'", TextView.class);
    target.mApplyDeptOut = Utils.findRequiredViewAsType(source, R.id.tv_apply_dept, "field 'mApplyDeptOut'", TextView.class);
    target.mApplyDeptIn = Utils.findRequiredViewAsType(source, R.id.tv_apply_dept_in, "field 'mApplyDeptIn'", TextView.class);
    target.mApplyReason = Utils.findRequiredViewAsType(source, R.id.tv_apply_dept_reason, "field 'mApplyReason'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    attr = Utils.findRequiredView(source, R.id.rl_attr, "field 'mRlAttr' and method 'OnClick'");
    target.mRlAttr = Utils.castView(attr, R.id.rl_attr, "field 'mRlAttr'", RelativeLayout.class);
    attrClickView = attr;
    attr.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mApprovalTime = Utils.findRequiredViewAsType(source, R.id.tv_approval_time, "field 'mApprovalTime'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_approval_list_center, "field 'mListView'", ListView.class);
    target.mAttechUrl = Utils.findRequiredViewAsType(source, R.id.iv_apply_att, "field 'mAttechUrl'", ImageView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_approval_bottom, "field 'mLlBottom'",
            LinearLayout.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_approval_user_name, "field 'mUserName'", TextView.class);
    // The divider is stored as a plain View, so no type check is done.
    target.mSplit = Utils.findRequiredView(source, R.id.v_split, "field 'mSplit'");
    // The back view has no field and is kept only to attach and later remove its click listener.
    back = Utils.findRequiredView(source, R.id.tv_approval_detail_back, "method 'OnClick'");
    backClickView = back;
    back.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApprovalDetailFragment target = this.target;
    // Reading and nulling target first makes any repeated unbind fail here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefuse = null;
    target.mAgree = null;
    target.mApplyName = null;
    target.mApplyTime = null;
    target.mApplyDeptOut = null;
    target.mApplyDeptIn = null;
    target.mApplyReason = null;
    target.mIvStatus = null;
    target.mRlAttr = null;
    target.mApprovalTime = null;
    target.mListView = null;
    target.mAttechUrl = null;
    target.mLlBottom = null;
    target.mUserName=null;
    target.mSplit=null;

    // The listeners are detached after the fields are cleared, so the views no longer hold
    // anonymous listeners that reference the fragment.
    refuseClickView.setOnClickListener(null);
    refuseClickView = null;
    agreeClickView.setOnClickListener(null);
    agreeClickView = null;
    attrClickView.setOnClickListener(null);
    attrClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
