/*
 * Connects SubDengJiFragment's @BindView fields and its close handler to the inflated layout, and
 * undoes both on unbind. The constructor does the binding and keeps the target and close view so
 * that unbind can clear them. unbind may run once only.
 */
package com.pelmevik.tjgb.substantiveClass.view.kaohe;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SubDengJiFragment_ViewBinding implements Unbinder {
    private SubDengJiFragment target;

    private View tvCloseView;

    /**
     * Each lookup fails at once if the layout lacks the id or the view has the wrong type. The
     * close view gets a debouncing listener, so rapid repeated taps don't run Onclick more than
     * once.
     */
    public SubDengJiFragment_ViewBinding(final SubDengJiFragment target, View source) {
        this.target = target;

        View view;

        target.layout1 = Utils.findRequiredView(source, R.id.layout1, "field 'layout1'");
        target.layout2 = Utils.findRequiredView(source, R.id.layout2, "field 'layout2'");
        target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.check1, "field 'checkBox1'", CheckBox.class);
        target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.check2, "field 'checkBox2'", CheckBox.class);
        target.signPic2 = Utils.findRequiredViewAsType(source, R.id.my_op_pic2, "field 'signPic2'", ImageView.class);
        target.previewView = Utils.findRequiredView(source, R.id.kaohe_preview, "field 'previewView'");
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'Onclick'");
        tvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick();
            }
        });
    }

    /**
     * Clearing the target first makes a second call throw. The views found with findViewById in
     * the fragment are not touched here.
     */
    @Override
    public void unbind() {
        SubDengJiFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layout1 = null;
        target.layout2 = null;
        target.checkBox1 = null;
        target.checkBox2 = null;
        target.signPic2 = null;
        target.previewView = null;

        // The close view is kept in a field only so that its listener can be removed here.
        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
    }
}
