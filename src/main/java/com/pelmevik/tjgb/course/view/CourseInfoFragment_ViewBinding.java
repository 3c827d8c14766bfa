/*
 * Connects CourseInfoFragment's annotated view fields to the views of its inflated layout and
 * later clears them. The constructor runs when the fragment calls ButterKnife.bind and looks up
 * each id in the source view. unbind, called from the fragment's onDestroyView, sets every field
 * back to null so the fragment no longer references the destroyed views.
 */
package com.pelmevik.tjgb.course.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.FlowLayout;

public class CourseInfoFragment_ViewBinding implements Unbinder {
  private CourseInfoFragment target;

  public CourseInfoFragment_ViewBinding(CourseInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted field name goes into that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_info_title, "field 'mTitle'", TextView.class);
    target.mTagFlow = Utils.findRequiredViewAsType(source, R.id.fl_tags, "field 'mTagFlow'", FlowLayout.class);
    target.mHour = Utils.findRequiredViewAsType(source, R.id.tv_course_info_hour, "field 'mHour'", TextView.class);
    target.mPeople = Utils.findRequiredViewAsType(source, R.id.tv_course_info_people, "field 'mPeople'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_course_pj, "field 'mRatingBar'", RatingBar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_course_study_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.tv_course_study_progress, "field 'mProgressText'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_course_info_content, "field 'mContent'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.tv_course_score, "field 'mScore'", TextView.class);
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher_name, "field 'mTeacherName'", TextView.class);
    target.mTeacherInfo = Utils.findRequiredViewAsType(source, R.id.tv_course_info_teacher, "field 'mTeacherInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseInfoFragment target = this.target;
    // A second unbind throws rather than passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTagFlow = null;
    target.mHour = null;
    target.mPeople = null;
    target.mRatingBar = null;
    target.mProgressBar = null;
    target.mProgressText = null;
    target.mContent = null;
    target.mScore = null;
    target.mTeacherName = null;
    target.mTeacherInfo = null;
  }
}
