/*
 * Connects a GroupExerciseFragment to its inflated layout. The constructor looks up fifteen views
 * by id and stores thirteen of them as TextView fields on the fragment. It gives each of the
 * fifteen a debouncing click listener that forwards to the fragment's single OnClick method. The
 * found views are also kept in this object's own fields, so unbind can later detach each listener
 * and drop each reference. The constructor runs once after the layout exists, and unbind may be
 * called at most once afterwards, since a second call finds the target already cleared and throws.
 */
package com.pelmevik.tjgb.exercise.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class GroupExerciseFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; set in the constructor and cleared by unbind, which uses null here
     * to detect a repeated call.
     */
    private GroupExerciseFragment target;

    /**
     * These fields hold each clickable view independently of the fragment's fields, so unbind can
     * remove listeners even from views the fragment never stores, such as the start and leave-back
     * buttons.
     */
    private View judgeView;
    private View allView;
    private View singleView;
    private View mulView;
    private View questionAllView;
    private View questionNanView;
    private View questionMidView;
    private View questionYiView;
    private View count5View;
    private View count10View;
    private View count15View;
    private View count20View;
    private View count30View;
    private View startView;
    private View leaveBackView;

    /**
     * source is the root of the inflated layout; every id below must exist in it, because a
     * missing view makes the lookup throw an IllegalStateException whose message names the field
     * and method given in the description string.
     */
    public GroupExerciseFragment_ViewBinding(final GroupExerciseFragment target, View source) {
        this.target = target;

        // One local is reused for each lookup in turn, so each block copies it into its own field
        // before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_type_judge, "field 'mTvJudge' and method 'OnClick'");
        // The cast checks that the found view is a TextView; a different widget type under this id
        // throws instead of storing a wrong object.
        target.mTvJudge = Utils.castView(view, R.id.tv_type_judge, "field 'mTvJudge'", TextView.class);
        judgeView = view;
        // The debouncing listener ignores clicks that arrive before its re-enable, which is posted
        // to the main thread after each accepted click, has run, so a quick double tap reaches
        // OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor forwards to the same method, so OnClick has
                // to tell the sources apart by the view's id.
                target.OnClick(p0);
            }
        });
        // The type options below follow the same find, cast, store and listen pattern; only the id
        // and the target field change.
        view = Utils.findRequiredView(source, R.id.tv_type_all, "field 'mTvAll' and method 'OnClick'");
        target.mTvAll = Utils.castView(view, R.id.tv_type_all, "field 'mTvAll'", TextView.class);
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_single, "field 'mTvSingle' and method 'OnClick'");
        target.mTvSingle = Utils.castView(view, R.id.tv_type_single, "field 'mTvSingle'", TextView.class);
        singleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_mul, "field 'mTvMul' and method 'OnClick'");
        target.mTvMul = Utils.castView(view, R.id.tv_type_mul, "field 'mTvMul'", TextView.class);
        mulView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Question options: the last three use tv_type_* ids while filling mTvQuestion* fields, so
        // ids and field names do not share a prefix here.
        view = Utils.findRequiredView(source, R.id.tv_question_all, "field 'mTvQuestionAll' and method 'OnClick'");
        target.mTvQuestionAll = Utils.castView(view, R.id.tv_question_all, "field 'mTvQuestionAll'", TextView.class);
        questionAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_nan, "field 'mTvQuestionNan' and method 'OnClick'");
        target.mTvQuestionNan = Utils.castView(view, R.id.tv_type_nan, "field 'mTvQuestionNan'", TextView.class);
        questionNanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_mid, "field 'mTvQuestionMid' and method 'OnClick'");
        target.mTvQuestionMid = Utils.castView(view, R.id.tv_type_mid, "field 'mTvQuestionMid'", TextView.class);
        questionMidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_yi, "field 'mTvQuestionYi' and method 'OnClick'");
        target.mTvQuestionYi = Utils.castView(view, R.id.tv_type_yi, "field 'mTvQuestionYi'", TextView.class);
        questionYiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Count options 5 through 30 each bind a TextView field and a listener, the same way as
        // above.
        view = Utils.findRequiredView(source, R.id.tv_count_5, "field 'mTvCount5' and method 'OnClick'");
        target.mTvCount5 = Utils.castView(view, R.id.tv_count_5, "field 'mTvCount5'", TextView.class);
        count5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_count_10, "field 'mTvCount10' and method 'OnClick'");
        target.mTvCount10 = Utils.castView(view, R.id.tv_count_10, "field 'mTvCount10'", TextView.class);
        count10View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_count_15, "field 'mTvCount15' and method 'OnClick'");
        target.mTvCount15 = Utils.castView(view, R.id.tv_count_15, "field 'mTvCount15'", TextView.class);
        count15View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_count_20, "field 'mTvCount20' and method 'OnClick'");
        target.mTvCount20 = Utils.castView(view, R.id.tv_count_20, "field 'mTvCount20'", TextView.class);
        count20View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_count_30, "field 'mTvCount30' and method 'OnClick'");
        target.mTvCount30 = Utils.castView(view, R.id.tv_count_30, "field 'mTvCount30'", TextView.class);
        count30View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The start and leave-back buttons only need a click handler, so no cast is done and the
        // fragment gets no field for them; only this object's own field keeps the view.
        view = Utils.findRequiredView(source, R.id.tv_start, "method 'OnClick'");
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_leave_back, "method 'OnClick'");
        leaveBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading the target into a local lets this.target be cleared first while the fields below
        // are still reachable.
        GroupExerciseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this.target before any other work means a second unbind throws instead of
        // touching the views again.
        this.target = null;

        // Clearing the fragment's fields lets the destroyed view tree be collected while the
        // fragment itself lives on.
        target.mTvJudge = null;
        target.mTvAll = null;
        target.mTvSingle = null;
        target.mTvMul = null;
        target.mTvQuestionAll = null;
        target.mTvQuestionNan = null;
        target.mTvQuestionMid = null;
        target.mTvQuestionYi = null;
        target.mTvCount5 = null;
        target.mTvCount10 = null;
        target.mTvCount15 = null;
        target.mTvCount20 = null;
        target.mTvCount30 = null;

        // Each listener is removed before the reference is dropped, since the anonymous listeners
        // capture the fragment and would otherwise keep it reachable from the views.
        judgeView.setOnClickListener(null);
        judgeView = null;
        allView.setOnClickListener(null);
        allView = null;
        singleView.setOnClickListener(null);
        singleView = null;
        mulView.setOnClickListener(null);
        mulView = null;
        questionAllView.setOnClickListener(null);
        questionAllView = null;
        questionNanView.setOnClickListener(null);
        questionNanView = null;
        questionMidView.setOnClickListener(null);
        questionMidView = null;
        questionYiView.setOnClickListener(null);
        questionYiView = null;
        count5View.setOnClickListener(null);
        count5View = null;
        count10View.setOnClickListener(null);
        count10View = null;
        count15View.setOnClickListener(null);
        count15View = null;
        count20View.setOnClickListener(null);
        count20View = null;
        count30View.setOnClickListener(null);
        count30View = null;
        startView.setOnClickListener(null);
        startView = null;
        leaveBackView.setOnClickListener(null);
        leaveBackView = null;
    }
}
