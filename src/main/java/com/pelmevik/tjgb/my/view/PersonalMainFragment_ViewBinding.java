/*
 * Connects PersonalMainFragment to its layout. The constructor finds each bound view by id and
 * casts it to its field's type. For every clickable view it keeps the view in a field and attaches
 * a debounced listener that forwards the tapped view to OnClick(View), whose switch on the view id
 * picks the screen to open. unbind() nulls the target first, then clears the fragment's view
 * fields and removes every listener; a second call throws.
 */
package com.pelmevik.tjgb.my.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class PersonalMainFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; null after unbind(), which makes a repeated unbind throw.
     */
    private PersonalMainFragment target;

    private View view7f0a0687;
    private View view7f0a0567;
    private View view7f0a056a;
    private View view7f0a0568;
    private View view7f0a0569;
    private View view7f0a073f;
    private View view7f0a073e;
    private View view7f0a0743;
    private View view7f0a0745;
    private View view7f0a0744;
    private View view7f0a073d;
    private View view7f0a073c;
    private View view7f0a0740;
    private View view7f0a0741;
    private View view7f0a0747;

    public PersonalMainFragment_ViewBinding(final PersonalMainFragment target, View source) {
        this.target = target;

        // Reused for each clickable lookup before it is cast and stored.
        View view;
        target.networkHours = Utils.findRequiredViewAsType(source, R.id.tv_network_hours, "field 'networkHours'", TextView.class);
        target.offlineHours = Utils.findRequiredViewAsType(source, R.id.tv_offline_required_hours, "field 'offlineHours'", TextView.class);
        // One lookup serves both the field and the click handler; the description names both so a
        // missing view error points at each use.
        view = Utils.findRequiredView(source, R.id.personal_user_photo, "field 'mPhotoImage' and method 'OnClick'");
        target.mPhotoImage = Utils.castView(view, R.id.personal_user_photo, "field 'mPhotoImage'", ImageView.class);
        view7f0a0687 = view;
        // A debounced listener, so rapid repeated taps do not each launch a screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view on so the fragment's switch can read its id.
                target.OnClick(p0);
            }
        });
        // Display-only views are found directly and get no listener, so no view field is kept for
        // them.
        target.mNameText = Utils.findRequiredViewAsType(source, R.id.personal_user_name, "field 'mNameText'", TextView.class);
        // The course-hours summary; the fragment opens the course list from it, the same as the
        // course row.
        view = Utils.findRequiredView(source, R.id.ll_my_course_hours, "field 'mLLCourseHours' and method 'OnClick'");
        target.mLLCourseHours = Utils.castView(view, R.id.ll_my_course_hours, "field 'mLLCourseHours'", LinearLayout.class);
        view7f0a0567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The substantive-class summary; it opens the same screen as the rl_my_substantive_class
        // row.
        view = Utils.findRequiredView(source, R.id.ll_my_substantive_class, "field 'mLLSubstantiveClass' and method 'OnClick'");
        target.mLLSubstantiveClass = Utils.castView(view, R.id.ll_my_substantive_class, "field 'mLLSubstantiveClass'", LinearLayout.class);
        view7f0a056a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The hours summary; the fragment opens StudyHoursActivity, the same as the study row.
        view = Utils.findRequiredView(source, R.id.ll_my_hours, "field 'mLLMyHours' and method 'OnClick'");
        target.mLLMyHours = Utils.castView(view, R.id.ll_my_hours, "field 'mLLMyHours'", LinearLayout.class);
        view7f0a0568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The special-class summary; it shares its target screen with the rl_my_special_class row.
        view = Utils.findRequiredView(source, R.id.ll_my_special_class, "field 'mLLMySpecialClass' and method 'OnClick'");
        target.mLLMySpecialClass = Utils.castView(view, R.id.ll_my_special_class, "field 'mLLMySpecialClass'", LinearLayout.class);
        view7f0a0569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // These four TextViews receive the counts set in showPersonDataView.
        target.mTvMyCourseHours = Utils.findRequiredViewAsType(source, R.id.tv_my_course_hours, "field 'mTvMyCourseHours'", TextView.class);
        target.mTvMySubstantiveClass = Utils.findRequiredViewAsType(source, R.id.tv_my_substantive_class, "field 'mTvMySubstantiveClass'", TextView.class);
        target.mTvMyHours = Utils.findRequiredViewAsType(source, R.id.tv_my_hours, "field 'mTvMyHours'", TextView.class);
        target.mTvMySpecialClass = Utils.findRequiredViewAsType(source, R.id.tv_my_special_class, "field 'mTvMySpecialClass'", TextView.class);
        // The download row; the fragment opens PersonalDownloadActivity for it.
        view = Utils.findRequiredView(source, R.id.rl_my_download, "field 'mRLMyDownload' and method 'OnClick'");
        target.mRLMyDownload = Utils.castView(view, R.id.rl_my_download, "field 'mRLMyDownload'", RelativeLayout.class);
        view7f0a073f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The course row; opens PersonalCourseMainActivity.
        view = Utils.findRequiredView(source, R.id.rl_my_course, "field 'mRLMyCourse' and method 'OnClick'");
        target.mRLMyCourse = Utils.castView(view, R.id.rl_my_course, "field 'mRLMyCourse'", RelativeLayout.class);
        view7f0a073e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The special-class row; opens PersonalSpClassActivity.
        view = Utils.findRequiredView(source, R.id.rl_my_special_class, "field 'mRLMySpecialClass' and method 'OnClick'");
        target.mRLMySpecialClass = Utils.castView(view, R.id.rl_my_special_class, "field 'mRLMySpecialClass'", RelativeLayout.class);
        view7f0a0743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The substantive-class row; opens PersonalSubClassActivity.
        view = Utils.findRequiredView(source, R.id.rl_my_substantive_class, "field 'mRLSubstantiveClass' and method 'OnClick'");
        target.mRLSubstantiveClass = Utils.castView(view, R.id.rl_my_substantive_class, "field 'mRLSubstantiveClass'", RelativeLayout.class);
        view7f0a0745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The study row; opens StudyHoursActivity.
        view = Utils.findRequiredView(source, R.id.rl_my_study, "field 'mRLMyStudy' and method 'OnClick'");
        target.mRLMyStudy = Utils.castView(view, R.id.rl_my_study, "field 'mRLMyStudy'", RelativeLayout.class);
        view7f0a0744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The community row; the fragment's switch has a case for it that starts nothing.
        view = Utils.findRequiredView(source, R.id.rl_my_community, "field 'mRLMyCommunity' and method 'OnClick'");
        target.mRLMyCommunity = Utils.castView(view, R.id.rl_my_community, "field 'mRLMyCommunity'", RelativeLayout.class);
        view7f0a073d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The settings row; opens PersonalCenterActivity.
        view = Utils.findRequiredView(source, R.id.rl_my_center, "field 'mRLMyCenter' and method 'OnClick'");
        target.mRLMyCenter = Utils.castView(view, R.id.rl_my_center, "field 'mRLMyCenter'", RelativeLayout.class);
        view7f0a073c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The feedback row; opens PersonalFeedbackActivity.
        view = Utils.findRequiredView(source, R.id.rl_my_feedback, "field 'mRLMyFeedback' and method 'OnClick'");
        target.mRLMyFeedback = Utils.castView(view, R.id.rl_my_feedback, "field 'mRLMyFeedback'", RelativeLayout.class);
        view7f0a0740 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The fragment has no field for this view, so it is only looked up and given a listener,
        // with no cast.
        view = Utils.findRequiredView(source, R.id.rl_my_final, "method 'OnClick'");
        view7f0a0741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Same as the view above: a listener with no field, opening PrivacyActivity through the
        // fragment.
        view = Utils.findRequiredView(source, R.id.rl_my_userAgreement, "method 'OnClick'");
        view7f0a0747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalMainFragment target = this.target;
        // Clearing target before anything else means a second unbind() throws instead of touching
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields drops its references to the destroyed view hierarchy.
        target.networkHours = null;
        target.offlineHours = null;
        target.mPhotoImage = null;
        target.mNameText = null;
        target.mLLCourseHours = null;
        target.mLLSubstantiveClass = null;
        target.mLLMyHours = null;
        target.mLLMySpecialClass = null;
        target.mTvMyCourseHours = null;
        target.mTvMySubstantiveClass = null;
        target.mTvMyHours = null;
        target.mTvMySpecialClass = null;
        target.mRLMyDownload = null;
        target.mRLMyCourse = null;
        target.mRLMySpecialClass = null;
        target.mRLSubstantiveClass = null;
        target.mRLMyStudy = null;
        target.mRLMyCommunity = null;
        target.mRLMyCenter = null;
        target.mRLMyFeedback = null;

        // Each kept view has its listener removed so later taps cannot call into the fragment.
        view7f0a0687.setOnClickListener(null);
        view7f0a0687 = null;
        view7f0a0567.setOnClickListener(null);
        view7f0a0567 = null;
        view7f0a056a.setOnClickListener(null);
        view7f0a056a = null;
        view7f0a0568.setOnClickListener(null);
        view7f0a0568 = null;
        view7f0a0569.setOnClickListener(null);
        view7f0a0569 = null;
        view7f0a073f.setOnClickListener(null);
        view7f0a073f = null;
        view7f0a073e.setOnClickListener(null);
        view7f0a073e = null;
        view7f0a0743.setOnClickListener(null);
        view7f0a0743 = null;
        view7f0a0745.setOnClickListener(null);
        view7f0a0745 = null;
        view7f0a0744.setOnClickListener(null);
        view7f0a0744 = null;
        view7f0a073d.setOnClickListener(null);
        view7f0a073d = null;
        view7f0a073c.setOnClickListener(null);
        view7f0a073c = null;
        view7f0a0740.setOnClickListener(null);
        view7f0a0740 = null;
        view7f0a0741.setOnClickListener(null);
        view7f0a0741 = null;
        view7f0a0747.setOnClickListener(null);
        view7f0a0747 = null;
    }
}
