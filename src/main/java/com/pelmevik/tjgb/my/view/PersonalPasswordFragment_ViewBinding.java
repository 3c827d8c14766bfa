/*
 * Connects PersonalPasswordFragment to its inflated layout. The constructor looks up the three
 * password fields and the two clickable views, and routes both clicks to the fragment's onClick.
 * unbind undoes this by nulling the fragment's fields and detaching the listeners, and it may run
 * only once per binding.
 */
package com.pelmevik.tjgb.my.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.PasswordToggleEditText;

public class PersonalPasswordFragment_ViewBinding implements Unbinder {
    private PersonalPasswordFragment target;
    private View view2131363451;
    private View view2131363450;

    @UiThread
    public PersonalPasswordFragment_ViewBinding(final PersonalPasswordFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.preEdit = Utils.findRequiredViewAsType(source, R.id.personal_password_pre, "field 'preEdit'", PasswordToggleEditText.class);
        target.nowEdit = Utils.findRequiredViewAsType(source, R.id.personal_password_new, "field 'nowEdit'", PasswordToggleEditText.class);
        target.againEdit = Utils.findRequiredViewAsType(source, R.id.personal_password_again, "field 'againEdit'", PasswordToggleEditText.class);
        view = Utils.findRequiredView(source,R.id.personal_password_button,"method 'onClick'");
        view2131363451 = view;
        // The debouncing listener drops extra clicks that arrive before the main thread's next
        // pass, so a fast double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source,R.id.personal_password_back,"method 'onClick'");
        view2131363450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalPasswordFragment target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preEdit = null;
        target.nowEdit = null;
        target.againEdit = null;

        // Each listener is removed so the views no longer reach the fragment through it.
        view2131363451.setOnClickListener(null);
        view2131363451 = null;
        view2131363450.setOnClickListener(null);
        view2131363450 = null;
    }
}
