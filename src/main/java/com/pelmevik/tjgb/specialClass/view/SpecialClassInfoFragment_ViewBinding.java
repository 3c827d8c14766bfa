/*
 * Binds and releases the views of SpecialClassInfoFragment. The constructor looks up the view of
 * each annotated field by id in the inflated layout and assigns it to the fragment, and unbind
 * clears the same fields again. ButterKnife.bind in onCreateView creates this binding and
 * onDestroyView calls unbind, so the fields hold views only between those two calls.
 */
package com.pelmevik.tjgb.specialClass.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.FlowLayout;
import com.pelmevik.tjgb.common.ui.ListViewWithoutScroll;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Holds the fragment only while bound; a null target marks the bindings as already cleared.
 */
public class SpecialClassInfoFragment_ViewBinding implements Unbinder {
  private SpecialClassInfoFragment target;

  @UiThread
  public SpecialClassInfoFragment_ViewBinding(SpecialClassInfoFragment target, View source) {
    this.target = target;

    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_sp_class_name, "field 'mTvClassName'", TextView.class);
    target.mTvClassHour = Utils.findRequiredViewAsType(source, R.id.tv_sp_class_hour, "field 'mTvClassHour'", TextView.class);
    target.mTvClassCourse = Utils.findRequiredViewAsType(source, R.id.tv_sp_class_course, "field 'mTvClassCourse'", TextView.class);
    target.mTvClassSign = Utils.findRequiredViewAsType(source, R.id.tv_sp_class_sign, "field 'mTvClassSign'", TextView.class);
    target.mTvRequired = Utils.findRequiredViewAsType(source, R.id.tv_required, "field 'mTvRequired'", TextView.class);
    target.mTvRequiredCount = Utils.findRequiredViewAsType(source, R.id.tv_required_count, "field 'mTvRequiredCount'", TextView.class);
    target.mTvElectiveCount = Utils.findRequiredViewAsType(source, R.id.tv_elective_count, "field 'mTvElectiveCount'", TextView.class);
    target.mTvHoursCount = Utils.findRequiredViewAsType(source, R.id.tv_hours_count, "field 'mTvHoursCount'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_tags, "field 'mFlowLayout'", FlowLayout.class);
    target.mTvClassCrowd = Utils.findRequiredViewAsType(source, R.id.tv_special_class_crowd, "field 'mTvClassCrowd'", TextView.class);
    target.mTvClassContent = Utils.findRequiredViewAsType(source, R.id.tv_special_class_content, "field 'mTvClassContent'", TextView.class);
    target.mTvClassNo = Utils.findRequiredViewAsType(source, R.id.tv_special_class_no, "field 'mTvClassNo'", TextView.class);
    // mSplitOne is declared as a plain View, so only the presence of the id is checked, not its
    // type.
    target.mSplitOne = Utils.findRequiredView(source, R.id.v_split_one, "field 'mSplitOne'");
    target.bx = Utils.findRequiredViewAsType(source, R.id.cpb_bx, "field 'bx'", CircularProgressBar.class);
    target.xx = Utils.findRequiredViewAsType(source, R.id.cpb_xx, "field 'xx'", CircularProgressBar.class);
    target.cs = Utils.findRequiredViewAsType(source, R.id.cpb_cs, "field 'cs'", CircularProgressBar.class);
    target.xxp = Utils.findRequiredViewAsType(source, R.id.tv_xx_p, "field 'xxp'", TextView.class);
    target.bxp = Utils.findRequiredViewAsType(source, R.id.tv_bx_p, "field 'bxp'", TextView.class);
    target.csp = Utils.findRequiredViewAsType(source, R.id.tv_cs_p, "field 'csp'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_teacher_list, "field 'listView'", ListViewWithoutScroll.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.tv_special_class_note, "field 'note'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialClassInfoFragment target = this.target;
    // target is copied to a local and cleared first, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the destroyed view hierarchy be garbage collected while the fragment
    // instance itself lives on, for example on the back stack.
    target.mTvClassName = null;
    target.mTvClassHour = null;
    target.mTvClassCourse = null;
    target.mTvClassSign = null;
    target.mTvRequired = null;
    target.mTvRequiredCount = null;
    target.mTvElectiveCount = null;
    target.mTvHoursCount = null;
    target.mFlowLayout = null;
    target.mTvClassCrowd = null;
    target.mTvClassContent = null;
    target.mTvClassNo = null;
    target.mSplitOne = null;
    target.bx = null;
    target.xx = null;
    target.cs = null;
    target.xxp = null;
    target.bxp = null;
    target.csp = null;
    target.listView = null;
    target.note = null;
  }
}
