/*
 * Connects CoursewareFragment's views to its fields when constructed and undoes this in unbind.
 * The constructor looks up two required views in the source layout and sets an item-click listener
 * that forwards to the fragment. unbind clears the same fields and the listener, and it can
 * succeed only once.
 */
package com.pelmevik.tjgb.course.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

/**
 * Binds the ware list of the course catalogue tab, its empty-list image, and the list's item
 * clicks (onItemClick).
 */
public class CoursewareFragment_ViewBinding implements Unbinder {
  private CoursewareFragment target;

  /**
   * Kept so unbind can remove the item-click listener after the fragment's field has been cleared.
   */
  private View lessonListView;

  public CoursewareFragment_ViewBinding(final CoursewareFragment target, View source) {
    this.target = target;

    // This lookup is required, so a layout without this id makes the binding fail instead of
    // leaving the field null.
    View lessonList = Utils.findRequiredView(source, R.id.lv_course_detail_lesson, "field 'mLessonListView' and method 'onItemClick'");
    target.mLessonListView = Utils.castView(lessonList, R.id.lv_course_detail_lesson, "field 'mLessonListView'", ListView.class);
    lessonListView = lessonList;
    ((AdapterView<?>) lessonList).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // All four arguments are passed through unchanged, so the fragment gets the position
        // exactly as the list reports it.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mWareListNoData = Utils.findRequiredViewAsType(source, R.id.iv_ware_list_nodata, "field 'mWareListNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    CoursewareFragment target = this.target;
    // The first call sets target to null, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLessonListView = null;
    target.mWareListNoData = null;

    ((AdapterView<?>) lessonListView).setOnItemClickListener(null);
    lessonListView = null;
  }
}
