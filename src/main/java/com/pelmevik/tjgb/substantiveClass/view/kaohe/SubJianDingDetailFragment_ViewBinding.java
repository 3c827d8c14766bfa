/*
 * Connects SubJianDingDetailFragment to its inflated layout: the constructor looks up each
 * required view, assigns it to the fragment's fields, and routes clicks on the close view to
 * Onclick through a debouncing listener. unbind reverses this by nulling those fields and the
 * close listener, and a second unbind throws.
 */
package com.pelmevik.tjgb.substantiveClass.view.kaohe;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SubJianDingDetailFragment_ViewBinding implements Unbinder {
    private SubJianDingDetailFragment target;

    private View tvCloseView;

    public SubJianDingDetailFragment_ViewBinding(final SubJianDingDetailFragment target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw if the id is absent from the layout, and the quoted text
        // names the field or method the view was meant for.
        target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
        target.kaohe = Utils.findRequiredViewAsType(source, R.id.kaohe, "field 'kaohe'", EditText.class);
        target.signPic = Utils.findRequiredViewAsType(source, R.id.sign_pic, "field 'signPic'", ImageView.class);
        target.signView = Utils.findRequiredView(source, R.id.sign, "field 'signView'");
        target.submitView = Utils.findRequiredView(source, R.id.submit, "field 'submitView'");
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'Onclick'");
        tvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick();
            }
        });
    }

    @Override
    public void unbind() {
        SubJianDingDetailFragment target = this.target;
        // target is cleared on the first unbind, so this guard makes a repeated call fail instead
        // of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.person = null;
        target.kaohe = null;
        target.signPic = null;
        target.signView = null;
        target.submitView = null;

        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
    }
}
