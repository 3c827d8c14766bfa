/*
 * Binds the four text views of a course note row holder to views found by id in the row, and
 * clears them on unbind. Each lookup needs the view to exist and be a TextView, otherwise the
 * exception names the field.
 */
package com.pelmevik.tjgb.course.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class CourseNoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseNoteAdapter.ViewHolder target;

  public CourseNoteAdapter$ViewHolder_ViewBinding(CourseNoteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemCourseNoteContent = Utils.findRequiredViewAsType(source, R.id.tv_item_course_note_content, "field 'itemCourseNoteContent'", TextView.class);
    target.itemCourseNoteFrom = Utils.findRequiredViewAsType(source, R.id.tv_item_course_note_from, "field 'itemCourseNoteFrom'", TextView.class);
    // The chapter-sum field is bound to the page-number view id.
    target.itemCourseNoteChapterSum = Utils.findRequiredViewAsType(source, R.id.tv_item_course_note_page_num, "field 'itemCourseNoteChapterSum'", TextView.class);
    target.itemDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'itemDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseNoteAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCourseNoteContent = null;
    target.itemCourseNoteFrom = null;
    target.itemCourseNoteChapterSum = null;
    target.itemDelete = null;
  }
}
