/*
 * ButterKnife binding for OnlineCommentFragment. The constructor finds both views by id inside
 * source and assigns them to the fragment's fields. unbind nulls those fields and clears target,
 * so a second unbind throws IllegalStateException.
 */
package com.pelmevik.tjgb.online.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class OnlineCommentFragment_ViewBinding implements Unbinder {
    private OnlineCommentFragment target;

    public OnlineCommentFragment_ViewBinding(OnlineCommentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is of the
        // wrong type. The quoted text names the field in that error.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_course_list, "field 'mListView'", ListView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_course_list_nodata, "field 'mNoData'", ImageView.class);
    }

    @Override
    public void unbind() {
        OnlineCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what marks the binding as spent for the check above.
        this.target = null;

        target.mListView = null;
        target.mNoData = null;
    }
}
