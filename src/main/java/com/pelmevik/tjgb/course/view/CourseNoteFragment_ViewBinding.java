/*
 * Generated ButterKnife binding that fills the three @BindView fields of CourseNoteFragment from
 * the inflated layout and clears them again. The constructor looks up each view by id and casts
 * it. unbind sets the fields back to null, which the fragment's null checks depend on.
 */
package com.pelmevik.tjgb.course.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

public class CourseNoteFragment_ViewBinding implements Unbinder {
    private CourseNoteFragment target;

    public CourseNoteFragment_ViewBinding(CourseNoteFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_course_detail_note, "field 'mListView'", ListView.class);
        target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.iv_note_list_nodata, "field 'mNoDataView'", ImageView.class);
        target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CourseNoteFragment target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mNoDataView = null;
        target.materialRefreshLayout = null;
    }
}
