/*
 * Connects a MoniExerciseInfoFragment to its inflated layout. It looks up twelve views into the
 * fragment's fields and attaches debouncing click listeners to the leave-back and start buttons,
 * both of which call the fragment's OnClick. unbind reverses this once: it nulls the fragment's
 * fields, detaches both listeners and drops its own view references, and a second call throws.
 */
package com.pelmevik.tjgb.exercise.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class MoniExerciseInfoFragment_ViewBinding implements Unbinder {
    private MoniExerciseInfoFragment target;

    /**
     * Kept here only so unbind can detach the listeners, since the fragment has no fields for
     * these two buttons.
     */
    private View leaveBackView;
    private View startView;

    public MoniExerciseInfoFragment_ViewBinding(final MoniExerciseInfoFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view is not of the requested
        // class, so a layout mismatch surfaces at bind time instead of on first use.
        target.mScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mScore'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
        target.mTestTime = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'mTestTime'", TextView.class);
        target.mPassScore = Utils.findRequiredViewAsType(source, R.id.tv_pass_score, "field 'mPassScore'", TextView.class);
        target.mPhotoImage = Utils.findRequiredViewAsType(source, R.id.personal_user_photo, "field 'mPhotoImage'", ImageView.class);
        target.memo = Utils.findRequiredViewAsType(source, R.id.memo, "field 'memo'", TextView.class);
        target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", TextView.class);
        target.info2 = Utils.findRequiredViewAsType(source, R.id.info2, "field 'info2'", TextView.class);
        // layout1 and layout2 need no cast because the fragment only toggles their visibility as
        // plain Views.
        target.layout1 = Utils.findRequiredView(source, R.id.layout1, "field 'layout1'");
        target.layout2 = Utils.findRequiredView(source, R.id.layout2, "field 'layout2'");
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.tv_test_type, "field 'typeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_leave_back, "method 'OnClick'");
        leaveBackView = view;
        // Both listeners forward to the same OnClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start, "method 'OnClick'");
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MoniExerciseInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind fail at the check above.
        this.target = null;

        target.mScore = null;
        target.mTime = null;
        target.mTestTime = null;
        target.mPassScore = null;
        target.mPhotoImage = null;
        target.memo = null;
        target.info1 = null;
        target.info2 = null;
        target.layout1 = null;
        target.layout2 = null;
        target.titleTv = null;
        target.typeTv = null;

        // The listeners capture the fragment, so they are removed before the view references are
        // dropped.
        leaveBackView.setOnClickListener(null);
        leaveBackView = null;
        startView.setOnClickListener(null);
        startView = null;
    }
}
