/*
 * Binds LockScreenActivity's views from a root view, by default the decor view. It assigns the six
 * view fields and gives the play, pause, previous and next buttons a debounced click listener that
 * calls Onclick with the clicked view. unbind can run only once; it clears those fields, removes
 * the four listeners and drops the references it held.
 */
package com.pelmevik.tjgb.common.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

/**
 * LockScreenActivity的ViewBinding
 */
public class LockScreenActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private LockScreenActivity target;

    private View ibPlayView;
    private View ibPauseView;
    private View ibPreView;
    private View ibNextView;

    public LockScreenActivity_ViewBinding(LockScreenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LockScreenActivity_ViewBinding(final LockScreenActivity target, View source) {
        this.target = target;

        View view;
        // The play and pause buttons are both assigned to fields and given a click listener,
        // because the activity changes their visibility.
        view = Utils.findRequiredView(source, R.id.ib_play, "field 'ibPlay' and method 'Onclick'");
        target.ibPlay = Utils.castView(view, R.id.ib_play, "field 'ibPlay'", ImageButton.class);
        ibPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_pause, "field 'ibPause' and method 'Onclick'");
        target.ibPause = Utils.castView(view, R.id.ib_pause, "field 'ibPause'", ImageButton.class);
        ibPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });

        // These four text and clock views are only looked up and typed; they get no click
        // handling.
        target.tcTime = Utils.findRequiredViewAsType(source, R.id.tc_time, "field 'tcTime'", TextClock.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.tv_course_info_content, "field 'content'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'subTitle'", TextView.class);

        // The previous and next buttons get only a listener, and the view is kept here so unbind
        // can detach it.
        view = Utils.findRequiredView(source, R.id.ib_pre, "method 'Onclick'");
        ibPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_next, "method 'Onclick'");
        ibNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
    }
    @Override
    public void unbind() {
        LockScreenActivity target = this.target;
        // Throws if the bindings were already cleared, because the first unbind sets target to
        // null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.ibPlay = null;
        target.ibPause = null;
        target.tcTime = null;
        target.content = null;
        target.title = null;
        target.subTitle = null;

        // Removing each listener lets the views drop their reference to the activity.
        ibPlayView.setOnClickListener(null);
        ibPlayView = null;
        ibPauseView.setOnClickListener(null);
        ibPauseView = null;
        ibPreView.setOnClickListener(null);
        ibPreView = null;
        ibNextView.setOnClickListener(null);
        ibNextView = null;
    }
}
