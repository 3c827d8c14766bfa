/*
 * Wires a CourseDetailFragment's views from an inflated layout: the tab layout, pager, player
 * view, bottom bar and four click targets. Page selection on the pager goes to
 * target.onPageSelected, and the four clicks go to target.onClick. The views that got listeners
 * are kept in fields so unbind can detach the listeners after it nulls the fragment's fields.
 * Construct one binding per inflated view and call unbind exactly once.
 */
package com.pelmevik.tjgb.course.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.elleza.coursewareplayer.view.PlayerView;

public class CourseDetailFragment_ViewBinding implements Unbinder {
  private CourseDetailFragment target;

  /**
   * These views are kept only so unbind can remove the listeners set on them. The pager listener
   * is kept too, because removeOnPageChangeListener needs the same instance.
   */
  private View mViewPagerView;
  private ViewPager.OnPageChangeListener mPageChangeListener;
  private View mDownloadView;
  private View mNoteView;
  private View mCommentView;
  private View mChooseView;

  public CourseDetailFragment_ViewBinding(final CourseDetailFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_course_detail, "field 'mTabLayout'", TabLayout.class);
    View view;
    // The description string appears in the exception thrown when the id is absent. The pager is
    // looked up as a plain View first so the same object can be cast for the field and also stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.vp_course_detail, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = Utils.castView(view, R.id.vp_course_detail, "field 'mViewPager'", ViewPager.class);
    mViewPagerView = view;
    // Only page selection is forwarded; the scroll and scroll-state callbacks are left empty.
    mPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageScrollStateChanged(int arg0) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(mPageChangeListener);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.pv_course_detail_play, "field 'mPlayerView'", PlayerView.class);
    view = Utils.findRequiredView(source, R.id.iv_course_download, "field 'mCourseDownload' and method 'onClick'");
    target.mCourseDownload = Utils.castView(view, R.id.iv_course_download, "field 'mCourseDownload'", ImageView.class);
    mDownloadView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
    // forwarding. All four click targets share target.onClick and pass the clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_note, "field 'mCourseNote' and method 'onClick'");
    target.mCourseNote = Utils.castView(view, R.id.iv_course_note, "field 'mCourseNote'", ImageView.class);
    mNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_comment, "field 'mCourseComment' and method 'onClick'");
    target.mCourseComment = Utils.castView(view, R.id.iv_course_comment, "field 'mCourseComment'", ImageView.class);
    mCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_course_detail_bottom, "field 'mRlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_course_select, "field 'mCourseChoose' and method 'onClick'");
    target.mCourseChoose = Utils.castView(view, R.id.btn_course_select, "field 'mCourseChoose'", TextView.class);
    mChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailFragment target = this.target;
    // Calling unbind a second time finds target null and throws instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first. The listeners are then detached through the stored
    // views, because the fragment fields no longer point at them.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mPlayerView = null;
    target.mCourseDownload = null;
    target.mCourseNote = null;
    target.mCourseComment = null;
    target.mRlBottom = null;
    target.mCourseChoose = null;

    ((ViewPager) mViewPagerView).removeOnPageChangeListener(mPageChangeListener);
    mPageChangeListener = null;
    mViewPagerView = null;
    mDownloadView.setOnClickListener(null);
    mDownloadView = null;
    mNoteView.setOnClickListener(null);
    mNoteView = null;
    mCommentView.setOnClickListener(null);
    mCommentView = null;
    mChooseView.setOnClickListener(null);
    mChooseView = null;
  }
}
