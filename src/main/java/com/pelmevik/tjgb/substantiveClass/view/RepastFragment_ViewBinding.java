/*
 * Wires RepastFragment's annotated views and back-click handler to a given root view, and undoes
 * that wiring in unbind.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class RepastFragment_ViewBinding implements Unbinder {
    private RepastFragment target;

    private View backView;

    @UiThread
    public RepastFragment_ViewBinding(final RepastFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_abroad_list, "field 'mListView'", ListView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_abroad_nodata, "field 'mNoData'", ImageView.class);

        View view;
        // The back view is kept in a field so unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.tv_abroad_back, "method 'back'");
        backView = view;
        // The debouncing listener drops rapid repeated taps, so back() is not triggered several
        // times in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });


    }

    @Override
    public void unbind() {
        RepastFragment target = this.target;
        // A second unbind finds target already null and throws, which marks a double unbind as an
        // error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mListView = null;
        target.mNoData = null;

        // Removing the listener drops the anonymous class's reference to the fragment once the
        // views are released.
        backView.setOnClickListener(null);
        backView = null;
    }
}
