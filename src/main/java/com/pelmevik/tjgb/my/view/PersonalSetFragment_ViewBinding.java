/*
 * Connects PersonalSetFragment to its inflated layout. The constructor fills the fragment's size
 * label, two switches and version label, and makes five views forward their clicks to the
 * fragment's onClick. The size label is both a field and a click target, so it is found once and
 * then cast. Each click view is kept in its own field so that unbind can detach its listener;
 * unbind also nulls the fragment's fields and may run only once.
 */
package com.pelmevik.tjgb.my.view;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class PersonalSetFragment_ViewBinding implements Unbinder {
    private PersonalSetFragment target;
    private View view2131363456;
    private View view2131363454;
    private View view2131363455;
    private View view2131363458;
    private View view2131363661;

    @UiThread
    public PersonalSetFragment_ViewBinding(final PersonalSetFragment target, View source) {
        this.target = target;

        View view;
        // The quoted text names both uses of the view in the error thrown if the id is missing.
        view = Utils.findRequiredView(source, R.id.personal_set_clearText, "field 'mClearText' and method 'onClick'");
        // castView throws if the found view is not a TextView.
        target.mClearText = Utils.castView(view,R.id.personal_set_clearText,"field 'mClearText'", TextView.class);
        view2131363456 = view;
        // The debouncing listener drops extra clicks that arrive before the main thread's next
        // pass, so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // findRequiredViewAsType throws on a missing id or a view of the wrong type.
        target.downloadSwitch = Utils.findRequiredViewAsType(source, R.id.personal_set_downloadSwitch, "field 'downloadSwitch'", Switch.class);
        target.videoSwitch = Utils.findRequiredViewAsType(source, R.id.personal_set_videoSwitch, "field 'videoSwitch'", Switch.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.personal_set_version, "field 'tvVersion'", TextView.class);

        view = Utils.findRequiredView(source,R.id.personal_set_back,"method 'onClick'");
        view2131363454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source,R.id.personal_set_clearLinear,"method 'onClick'");
        view2131363455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source,R.id.personal_set_exitLinear,"method 'onClick'");
        view2131363458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The push row forwards to the same onClick, where its case opens PersonalPushActivity.
        view = Utils.findRequiredView(source, R.id.rl_personal_system_push, "method 'onClick'");
        view2131363661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalSetFragment target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields leaves the fragment holding no views after onDestroyView.
        target.mClearText = null;
        target.downloadSwitch = null;
        target.videoSwitch = null;
        target.tvVersion = null;

        // Each listener is removed so the views no longer reach the fragment through it.
        view2131363456.setOnClickListener(null);
        view2131363456 = null;
        view2131363454.setOnClickListener(null);
        view2131363454 = null;
        view2131363455.setOnClickListener(null);
        view2131363455 = null;
        view2131363458.setOnClickListener(null);
        view2131363458 = null;
        view2131363661.setOnClickListener(null);
        view2131363661 = null;
    }
}
