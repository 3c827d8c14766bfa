/*
 * Finds the three views that StationNewsFragment marks with @BindView by their ids in the given
 * layout and assigns them to its fields; unbind sets those fields back to null.
 * findRequiredViewAsType throws if an id is absent or names a view of another class, naming the
 * field in the message.
 */
package com.pelmevik.tjgb.news.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

public class StationNewsFragment_ViewBinding implements Unbinder {
  private StationNewsFragment target;

  public StationNewsFragment_ViewBinding(StationNewsFragment target, View source) {
    this.target = target;

    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_station_news_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_station_news_nodata, "field 'mNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    StationNewsFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialRefreshLayout = null;
    target.mListView = null;
    target.mNoData = null;
  }
}
