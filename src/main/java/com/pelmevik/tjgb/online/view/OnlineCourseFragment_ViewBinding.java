/*
 * ButterKnife binding for OnlineCourseFragment. The constructor looks up the list and the
 * empty-state image by id inside source and writes them into the fragment. unbind nulls both
 * fields and drops target, so a repeated unbind throws IllegalStateException.
 */
package com.pelmevik.tjgb.online.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class OnlineCourseFragment_ViewBinding implements Unbinder {
    private OnlineCourseFragment target;

    public OnlineCourseFragment_ViewBinding(OnlineCourseFragment target, View source) {
        this.target = target;

        // The lookup throws if the id is absent from the inflated layout or the view has a
        // different type. The quoted field name appears in that message.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_course_list, "field 'mListView'", ListView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_course_list_nodata, "field 'mNoData'", ImageView.class);
    }

    @Override
    public void unbind() {
        OnlineCourseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After target is nulled, the null check above rejects any later unbind call.
        this.target = null;

        target.mListView = null;
        target.mNoData = null;
    }
}
