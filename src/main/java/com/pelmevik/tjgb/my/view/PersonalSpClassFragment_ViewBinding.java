/*
 * Connects PersonalSpClassFragment's three annotated view fields to their layout views when the
 * fragment calls ButterKnife.bind, and nulls them again in unbind. Each lookup throws if the id is
 * missing or the view has the wrong type, and names the quoted field in the message.
 */
package com.pelmevik.tjgb.my.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;

public class PersonalSpClassFragment_ViewBinding implements Unbinder {
  private PersonalSpClassFragment target;

  @UiThread
  public PersonalSpClassFragment_ViewBinding(PersonalSpClassFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_my_sp_class_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.iv_my_sp_class_nodata, "field 'mNoData'", ImageView.class);
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PersonalSpClassFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoData = null;
    target.materialRefreshLayout = null;
  }
}
