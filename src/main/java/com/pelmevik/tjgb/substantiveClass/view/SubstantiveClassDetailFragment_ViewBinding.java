/*
 * Connects SubstantiveClassDetailFragment's annotated fields and handlers to the inflated layout.
 * The constructor finds each required view by id, casts it, stores it in the fragment's
 * package-visible field and attaches listeners that forward to the fragment's onItemClick or
 * onClick. unbind reverses all of this, and the views carrying listeners are kept here so it can
 * detach them.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GridViewWithoutScroll;

public class SubstantiveClassDetailFragment_ViewBinding implements Unbinder {
 /**
  * Cleared by unbind; null marks the bindings as released.
  */
 private SubstantiveClassDetailFragment target;

 private View gridMenusView;
 private View signInView;
 private View kaoqinView;
 private View admissionNoticeView;
 private View closeView;

 public SubstantiveClassDetailFragment_ViewBinding(final SubstantiveClassDetailFragment target, View source) {
  this.target = target;

  // findRequiredView fails with the quoted description if the layout lacks the id, so each id
  // looked up here must exist in the inflated layout.
  View view = Utils.findRequiredView(source, R.id.gv_substantive_menus, "field 'mGridMenus' and method 'onItemClick'");
  target.mGridMenus = Utils.castView(view, R.id.gv_substantive_menus, "field 'mGridMenus'", GridViewWithoutScroll.class);
  gridMenusView = view;
  ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
   @Override
   public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
    target.onItemClick(p0, p1, p2, p3);
   }
  });
  target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mImageView'", ImageView.class);
  target.mClassBegin = Utils.findRequiredViewAsType(source, R.id.tv_substantive_class_begin, "field 'mClassBegin'", TextView.class);
  target.mClassAddress = Utils.findRequiredViewAsType(source, R.id.tv_substantive_class_address, "field 'mClassAddress'", TextView.class);
  target.mClassName = Utils.findRequiredViewAsType(source, R.id.tv_substantive_class, "field 'mClassName'", TextView.class);
  target.mClassMaster = Utils.findRequiredViewAsType(source, R.id.tv_substantive_class_headmaster, "field 'mClassMaster'", TextView.class);
  target.mClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_substantive_class_title, "field 'mClassTitle'", TextView.class);
  target.mRlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'mRlScore'", RelativeLayout.class);
  target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
  view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'mBtnSignIn' and method 'onClick'");
  target.mBtnSignIn = Utils.castView(view, R.id.btn_sign_in, "field 'mBtnSignIn'", Button.class);
  signInView = view;
  // Button clicks go through ButterKnife's debouncing listener, while the grid uses a plain item
  // listener.
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.onClick(p0);
   }
  });
  view = Utils.findRequiredView(source, R.id.btn_kaoqin, "field 'mBtnKaoqin' and method 'onClick'");
  target.mBtnKaoqin = Utils.castView(view, R.id.btn_kaoqin, "field 'mBtnKaoqin'", Button.class);
  kaoqinView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.onClick(p0);
   }
  });
  // Bound only as a field; no listener is attached.
  target.mBtnKaoqinG = Utils.findRequiredViewAsType(source, R.id.btn_kaoqin_g, "field 'mBtnKaoqinG'", Button.class);
  // Bound for its click handler only, so the fragment keeps no field for this view.
  view = Utils.findRequiredView(source, R.id.btn_admission_notice, "method 'onClick'");
  admissionNoticeView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.onClick(p0);
   }
  });
  view = Utils.findRequiredView(source, R.id.tv_substantive_class_close, "method 'onClick'");
  closeView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.onClick(p0);
   }
  });
 }

 @Override
 public void unbind() {
  SubstantiveClassDetailFragment target = this.target;
  // A second unbind throws, so the fragment must call it once per binding.
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  // The fields are set to null so the fragment holds no views after its view is destroyed.
  target.mGridMenus = null;
  target.mImageView = null;
  target.mClassBegin = null;
  target.mClassAddress = null;
  target.mClassName = null;
  target.mClassMaster = null;
  target.mClassTitle = null;
  target.mRlScore = null;
  target.mTvScore = null;
  target.mBtnSignIn = null;
  target.mBtnKaoqin = null;
  target.mBtnKaoqinG = null;

  ((AdapterView<?>) gridMenusView).setOnItemClickListener(null);
  gridMenusView = null;
  // Listeners are removed so these views no longer reference the fragment.
  signInView.setOnClickListener(null);
  signInView = null;
  kaoqinView.setOnClickListener(null);
  kaoqinView = null;
  admissionNoticeView.setOnClickListener(null);
  admissionNoticeView = null;
  closeView.setOnClickListener(null);
  closeView = null;
 }
}
