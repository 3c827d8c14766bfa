/*
 * Wires OtherHoursFragment's views in the constructor and releases them in unbind. The constructor
 * fills the target's five TextView fields from source and sends tv_year's clicks to OnClick.
 * unbind nulls those fields and removes the listener, and it may run only once per binding.
 */
package com.pelmevik.tjgb.home.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

/**
 * Butter Knife binding for OtherHoursFragment: the four hour labels, and the year label, which is
 * also the click target that opens the year picker.
 * Field and method share one view, tv_year.
 */
public class OtherHoursFragment_ViewBinding implements Unbinder {
  private OtherHoursFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view that received it.
   */
  private View viewTvYear;

  public OtherHoursFragment_ViewBinding(final OtherHoursFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // layout without tv_one fails at bind time rather than later.
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    // tv_year is looked up once and serves as both the field and the click target, so it is cast
    // after a plain lookup instead of being found twice.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'OnClick'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    viewTvYear = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap opens the year picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtherHoursFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.tvYear = null;

    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
  }
}
