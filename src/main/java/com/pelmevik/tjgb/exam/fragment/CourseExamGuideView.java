/*
 * Shows a tutorial overlay on top of the activity's content once per install. showGuide reads a
 * boolean flag from private shared preferences. Only when the flag is unset does it inflate the
 * guide into the FrameLayout that holds the fragment container, and then it stores the flag so
 * later calls do nothing. Two arrow images on the overlay slide sideways in an endless loop until
 * a tap anywhere on it stops them and removes the overlay.
 */
package com.pelmevik.tjgb.exam.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelmevik.tjgb.R;

/**
 * 考试引导界面
 */
public class CourseExamGuideView {

    /**
     * Activity whose window hosts the overlay; when it is null, showGuide does nothing.
     */
    public Activity mActivity;

    public CourseExamGuideView(Activity activity) {
        mActivity = activity;
    }

    public void showGuide() {
        if (mActivity != null) {
            SharedPreferences sharedPreferences = mActivity.getSharedPreferences("com.lgx.ztc.noClear", Context.MODE_PRIVATE);
            // A missing key reads as false, so the guide is shown on the first call.
            boolean isShow = sharedPreferences.getBoolean("exam_guide", false);
            if (!isShow) {
                // apply writes to disk in the background, but it updates the in-memory value at
                // once, so a second showGuide call straight after this one already reads true.
                addGuideLayout();
                //开启只显示一次
                sharedPreferences.edit().putBoolean("exam_guide", true).apply();
            }
        }
    }

    private void addGuideLayout() {
        // Adds the overlay as a sibling of the fragment container so it draws over it; if that
        // parent is not a FrameLayout, no overlay is added.
        ViewParent decorView = mActivity.getWindow().getDecorView().findViewById(R.id.fragmentContainer).getParent();
        if (decorView instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) decorView;
            // attachToRoot is false so the parent's layout params apply, while the view itself is
            // added only at the end, after its listener is set.
            final View v = LayoutInflater.from(mActivity).inflate(R.layout.dialog_course_exam_guide, frameLayout, false);
            final ImageView preImage = v.findViewById(R.id.course_exam_guide_pre);
            preImage.startAnimation(getPreAnimation());
            final ImageView nextImage = v.findViewById(R.id.course_exam_guide_next);
            nextImage.startAnimation(getNextAnimation());
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both animations repeat forever, so they are cleared before the overlay is
                    // detached.
                    preImage.clearAnimation();
                    nextImage.clearAnimation();
                    frameLayout.removeView(v);
                }
            });
            frameLayout.addView(v);
        }
    }


    private TranslateAnimation getPreAnimation() {
        // Starts 100 pixels to the right and slides back to its laid-out place over 1.2 seconds,
        // then jumps back to the offset and repeats.
        TranslateAnimation tAnimation = new TranslateAnimation(100, 0, 0, 0);
        tAnimation.setDuration(1200);
        tAnimation.setRepeatMode(Animation.RESTART);
        tAnimation.setRepeatCount(Animation.INFINITE);
        return tAnimation;
    }

    private TranslateAnimation getNextAnimation() {
        // Mirror image of the previous animation: starts 100 pixels to the left.
        TranslateAnimation tAnimation = new TranslateAnimation(-100, 0, 0, 0);
        tAnimation.setDuration(1200);
        tAnimation.setRepeatMode(Animation.RESTART);
        tAnimation.setRepeatCount(Animation.INFINITE);
        return tAnimation;
    }
}
