/*
 * Fills each view field of a MakeUpSchedulAdapter.ViewHolderChild from an inflated child row, and
 * clears those fields again on unbind. The constructor looks up twenty views by resource id in the
 * source view. Seventeen of them are cast to TextView, ImageView or RelativeLayout, and the three
 * split views stay plain Views. The instance keeps the holder in target, so unbind works once and
 * a later call throws.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class MakeUpSchedulAdapter$ViewHolderChild_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this instance writes. It is set to null when unbind runs, which is how a
   * repeated unbind is detected.
   */
  private MakeUpSchedulAdapter.ViewHolderChild target;

  public MakeUpSchedulAdapter$ViewHolderChild_ViewBinding(MakeUpSchedulAdapter.ViewHolderChild target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id, or if the view is not of the
    // requested type. The quoted text names the field in the error message.
    target.childSkDate = Utils.findRequiredViewAsType(source, R.id.tv_sk_date, "field 'childSkDate'", TextView.class);
    target.childSkDkDate = Utils.findRequiredViewAsType(source, R.id.tv_sk_dk_date, "field 'childSkDkDate'", TextView.class);
    target.childSkDkStatus = Utils.findRequiredViewAsType(source, R.id.iv_sk_dk_status, "field 'childSkDkStatus'", ImageView.class);
    target.childSkDkAddress = Utils.findRequiredViewAsType(source, R.id.tv_sk_dk_address, "field 'childSkDkAddress'", TextView.class);
    target.childSkDkDone = Utils.findRequiredViewAsType(source, R.id.rl_sk_dk_done, "field 'childSkDkDone'", RelativeLayout.class);
    // The split views are kept as plain View, so findRequiredView is used and no cast is made.
    target.childchildSplitSk = Utils.findRequiredView(source, R.id.v_child_splite_sk, "field 'childchildSplitSk'");
    target.childXkDate = Utils.findRequiredViewAsType(source, R.id.tv_xk_date, "field 'childXkDate'", TextView.class);
    target.childXkDkDate = Utils.findRequiredViewAsType(source, R.id.tv_xk_dk_date, "field 'childXkDkDate'", TextView.class);
    target.childXkDkStatus = Utils.findRequiredViewAsType(source, R.id.iv_xk_dk_status, "field 'childXkDkStatus'", ImageView.class);
    target.childXkDkAddress = Utils.findRequiredViewAsType(source, R.id.tv_xk_dk_address, "field 'childXkDkAddress'", TextView.class);
    target.childXkDkDone = Utils.findRequiredViewAsType(source, R.id.rl_xk_dk_done, "field 'childXkDkDone'", RelativeLayout.class);
    target.childchildSplitXk = Utils.findRequiredView(source, R.id.v_child_splite_xk, "field 'childchildSplitXk'");
    target.childDate2 = Utils.findRequiredViewAsType(source, R.id.tv_sk_date_2, "field 'childDate2'", TextView.class);
    target.childDkBg = Utils.findRequiredViewAsType(source, R.id.iv_sk_bg, "field 'childDkBg'", ImageView.class);
    target.childTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'childTvType'", TextView.class);
    target.childTimeNow = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'childTimeNow'", TextView.class);
    target.childAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_2, "field 'childAddress'", TextView.class);
    target.childAddressAgain = Utils.findRequiredViewAsType(source, R.id.tv_address_again, "field 'childAddressAgain'", TextView.class);
    target.childDkUndo = Utils.findRequiredViewAsType(source, R.id.rl_dk_undo, "field 'childDkUndo'", RelativeLayout.class);
    target.childSplit = Utils.findRequiredView(source, R.id.v_split, "field 'childSplit'");
  }

  @Override
  public void unbind() {
    MakeUpSchedulAdapter.ViewHolderChild target = this.target;
    // The holder is read into a local and the field is nulled before the fields are cleared. A
    // second unbind therefore stops at this check and does not touch the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every view field of the holder is null, so adapter code that reads them
    // would throw NullPointerException until the holder is bound again.
    target.childSkDate = null;
    target.childSkDkDate = null;
    target.childSkDkStatus = null;
    target.childSkDkAddress = null;
    target.childSkDkDone = null;
    target.childchildSplitSk = null;
    target.childXkDate = null;
    target.childXkDkDate = null;
    target.childXkDkStatus = null;
    target.childXkDkAddress = null;
    target.childXkDkDone = null;
    target.childchildSplitXk = null;
    target.childDate2 = null;
    target.childDkBg = null;
    target.childTvType = null;
    target.childTimeNow = null;
    target.childAddress = null;
    target.childAddressAgain = null;
    target.childDkUndo = null;
    target.childSplit = null;
  }
}
