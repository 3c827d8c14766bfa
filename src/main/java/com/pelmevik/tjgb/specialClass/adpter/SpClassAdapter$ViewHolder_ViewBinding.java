/*
 * Binds the seven views of a special-class list row into the fields of SpClassAdapter.ViewHolder
 * and clears them again. The constructor performs the lookups, and unbind reverses them only once.
 */
package com.pelmevik.tjgb.specialClass.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SpClassAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SpClassAdapter.ViewHolder target;

    /**
     * Each view is found by its id inside the row and cast to the field's type. The quoted field
     * name is used only in the error raised when a view is missing or has a different type.
     */
    public SpClassAdapter$ViewHolder_ViewBinding(SpClassAdapter.ViewHolder target, View source) {
        this.target = target;

        target.photo = Utils.findRequiredViewAsType(source, R.id.iv_sp_class_photo, "field 'photo'", ImageView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.iv_sp_class_status, "field 'status'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_sp_class_name, "field 'name'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.tv_sp_class_content, "field 'content'", TextView.class);
        target.beginTime = Utils.findRequiredViewAsType(source, R.id.tv_sp_class_begin_time, "field 'beginTime'", TextView.class);
        target.learnCount = Utils.findRequiredViewAsType(source, R.id.tv_sp_class_learn_count, "field 'learnCount'", TextView.class);
        target.courseCount = Utils.findRequiredViewAsType(source, R.id.tv_sp_class_course_count, "field 'courseCount'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target before nulling the fields means a second unbind finds null and throws,
        // instead of running twice.
        SpClassAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photo = null;
        target.status = null;
        target.name = null;
        target.content = null;
        target.beginTime = null;
        target.learnCount = null;
        target.courseCount = null;
    }
}
