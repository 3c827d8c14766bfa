/*
 * Copies views from the fragment's inflated layout into fields of a HomeMainFragment and routes
 * clicks on four of them to the fragment's single onClick(View). The constructor looks up every id
 * in source and fails at once if a required view is missing or has the wrong type. The four
 * clickable views are kept in this object so that unbind can detach their listeners after clearing
 * the fragment's fields. Bind once per view creation and unbind exactly once, because a second
 * unbind throws.
 */
package com.pelmevik.tjgb.home.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GridViewWithoutScroll;
import com.youth.banner.Banner;

public class HomeMainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in; setting it to null is what marks the binding as cleared.
   */
  private HomeMainFragment target;

  /**
   * This and the next three fields keep the clickable views so that unbind can remove their
   * listeners, even for a view that has no fragment field.
   */
  private View messageClickView;

  private View searchClickView;

  private View courseMoreClickView;

  private View qrClickView;

  public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
    this.target = target;

    View view;
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_menus, "field 'mGridView'", GridViewWithoutScroll.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_course_list, "field 'mListView'", ListView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_list_nodata, "field 'mImageView'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", Banner.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses of it.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mMessageView' and method 'onClick'");
    target.mMessageView = Utils.castView(view, R.id.iv_message, "field 'mMessageView'", BGABadgeImageView.class);
    messageClickView = view;
    // All four listeners call the same onClick and pass the clicked view, so the fragment has to
    // tell the sources apart from that view; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAdvertLayout = Utils.findRequiredViewAsType(source, R.id.rl_advert, "field 'mAdvertLayout'", RelativeLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.course_search_search_linear, "field 'searchLayout' and method 'onClick'");
    target.searchLayout = Utils.castView(view, R.id.course_search_search_linear, "field 'searchLayout'", LinearLayout.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.course_search_search_text, "field 'mSearchText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_course_more, "field 'mCourseMoreView' and method 'onClick'");
    target.mCourseMoreView = Utils.castView(view, R.id.tv_home_course_more, "field 'mCourseMoreView'", TextView.class);
    courseMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPeopleTag = Utils.findRequiredViewAsType(source, R.id.tv_people_tag, "field 'mPeopleTag'", TextView.class);
    target.mLyCameraPermissionTips = Utils.findRequiredViewAsType(source, R.id.ly_cameraPermissionTips, "field 'mLyCameraPermissionTips'", ViewGroup.class);
    // This view is bound only for its click, so qrClickView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.iv_qr, "method 'onClick'");
    qrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMainFragment target = this.target;
    // Guards against a second unbind; the first call nulls target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mListView = null;
    target.mImageView = null;
    target.banner = null;
    target.banner2 = null;
    target.mMessageView = null;
    target.mAdvertLayout = null;
    target.topLayout = null;
    target.searchLayout = null;
    target.mSearchText = null;
    target.mCourseMoreView = null;
    target.mPeopleTag = null;
    target.mLyCameraPermissionTips = null;

    // Removing the listeners stops the views from calling into a fragment whose fields are now
    // null.
    messageClickView.setOnClickListener(null);
    messageClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    courseMoreClickView.setOnClickListener(null);
    courseMoreClickView = null;
    qrClickView.setOnClickListener(null);
    qrClickView = null;
  }
}
