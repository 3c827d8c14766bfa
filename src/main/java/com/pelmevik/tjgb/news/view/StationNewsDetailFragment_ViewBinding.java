/*
 * Finds StationNewsDetailFragment's photo, name, time and content views by id, checks each one's
 * type, and stores them in the fragment's fields. Clicks on the back view are sent to the
 * fragment's OnClick together with the clicked view. unbind sets every field the constructor
 * filled back to null and detaches the click listener. It clears target first, so a second call
 * throws IllegalStateException.
 */
package com.pelmevik.tjgb.news.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

/**
 * Binds the sender photo, name, time and content views and the back click of
 * StationNewsDetailFragment. unbind clears them and may run only once.
 */
public class StationNewsDetailFragment_ViewBinding implements Unbinder {
  private StationNewsDetailFragment target;

  private View tvStationNewsDetailBackView;

  public StationNewsDetailFragment_ViewBinding(final StationNewsDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type. The descriptions such
    // as "field 'mPhoto'" name the member in that error.
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.iv_station_news_detail_photo, "field 'mPhoto'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_station_news_detail_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_station_news_detail_time, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_station_news_detail_content, "field 'mContent'", TextView.class);
    // findRequiredView only checks that the view exists, because the listener accepts any View.
    view = Utils.findRequiredView(source, R.id.tv_station_news_detail_back, "method 'OnClick'");
    tvStationNewsDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the back view that was clicked, passed on unchanged.
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StationNewsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind throw instead of reaching fields that
    // were already cleared.
    this.target = null;

    target.mPhoto = null;
    target.mName = null;
    target.mTime = null;
    target.mContent = null;

    // Without this, the anonymous listener would keep calling OnClick on the fragment after
    // unbinding.
    tvStationNewsDetailBackView.setOnClickListener(null);
    tvStationNewsDetailBackView = null;
  }
}
