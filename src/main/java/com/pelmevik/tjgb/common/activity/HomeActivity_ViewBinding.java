/*
 * Binds HomeActivity's views from a root view, by default the window's decor view. It assigns the
 * radio group, home button and course button fields, and gives all five tab radio buttons a
 * debounced click listener that calls switchFragment with the clicked view cast to RadioButton.
 * unbind reverses all of this once and clears every field and listener it set.
 */
package com.pelmevik.tjgb.common.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.pelmevik.tjgb.R;

/**
 * HomeActivity的ViewBinding
 */
public class HomeActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private HomeActivity target;

    private View homeRadioView;
    private View courseRadioView;
    private View specialRadioView;
    private View subRadioView;
    private View myRadioView;

    public HomeActivity_ViewBinding(HomeActivity target) {
        // Uses the decor view as the root, so the views can be found only after setContentView has
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has the wrong type; the string it
        // is given names the field in that error.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.activity_home_radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.activity_home_radio_home, "field 'mHomeRadioButton' and method 'switchFragment'");
        target.mHomeRadioButton = Utils.castView(view, R.id.activity_home_radio_home, "field 'mHomeRadioButton'", BGABadgeRadioButton.class);
        homeRadioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam converts the clicked View to RadioButton for switchFragment; the
                // string and index arguments only label the cast in error messages.
                target.switchFragment(Utils.<RadioButton>castParam(p0, "doClick", 0, "switchFragment", 0, RadioButton.class));
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_home_radio_course, "field 'mCourseRadioButton' and method 'switchFragment'");
        target.mCourseRadioButton = Utils.castView(view, R.id.activity_home_radio_course, "field 'mCourseRadioButton'", RadioButton.class);
        courseRadioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchFragment(Utils.<RadioButton>castParam(p0, "doClick", 0, "switchFragment", 0, RadioButton.class));
            }
        });

        // The special, substantive and personal buttons get only a listener; no field is assigned
        // for them.
        view = Utils.findRequiredView(source, R.id.activity_home_radio_spe, "method 'switchFragment'");
        specialRadioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchFragment(Utils.<RadioButton>castParam(p0, "doClick", 0, "switchFragment", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_home_radio_sub, "method 'switchFragment'");
        subRadioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchFragment(Utils.<RadioButton>castParam(p0, "doClick", 0, "switchFragment", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_home_radio_my, "method 'switchFragment'");
        myRadioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchFragment(Utils.<RadioButton>castParam(p0, "doClick", 0, "switchFragment", 0, RadioButton.class));
            }
        });
    }
    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind throws, because target was set to null the first time.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mRadioGroup = null;
        target.mHomeRadioButton = null;
        target.mCourseRadioButton = null;

        // Listeners are removed so the views no longer hold a reference to the activity through
        // the anonymous listener classes.
        homeRadioView.setOnClickListener(null);
        homeRadioView = null;
        courseRadioView.setOnClickListener(null);
        courseRadioView = null;
        specialRadioView.setOnClickListener(null);
        specialRadioView = null;
        subRadioView.setOnClickListener(null);
        subRadioView = null;
        myRadioView.setOnClickListener(null);
        myRadioView = null;
    }
}
