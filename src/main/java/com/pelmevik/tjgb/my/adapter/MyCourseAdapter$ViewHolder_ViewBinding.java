/*
 * Binds the views of one MyCourseAdapter.ViewHolder. The constructor fills each field from the row
 * view by ID, and unbind clears the fields again.
 */
package com.pelmevik.tjgb.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class MyCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyCourseAdapter.ViewHolder target;

    /**
     * Each lookup is required, so a row layout that lacks one of these IDs, or holds another view
     * type there, fails here at binding time rather than later at use.
     */
    public MyCourseAdapter$ViewHolder_ViewBinding(MyCourseAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'imageView'", ImageView.class);
        target.select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'select'", ImageView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_my_course_title, "field 'title'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_my_course_study_progress, "field 'progressBar'", ProgressBar.class);
        target.studyProgress = Utils.findRequiredViewAsType(source, R.id.tv_my_course_study_progress, "field 'studyProgress'", TextView.class);
    }

    @Override
    public void unbind() {
        MyCourseAdapter.ViewHolder target = this.target;
        // A second unbind call is rejected, because the first call clears target before nulling
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.select = null;
        target.time = null;
        target.title = null;
        target.progressBar = null;
        target.studyProgress = null;
    }
}
