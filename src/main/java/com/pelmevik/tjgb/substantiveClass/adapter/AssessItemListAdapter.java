package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.substantiveClass.bean.AssessItem;

import java.util.List;

/**
 * The assessment items recorded for one student on one day. Rows use the picker's item layout
 * with the check mark hidden; a long press on a row deletes the item in AssessmentDetailFragment.
 */
public class AssessItemListAdapter extends BaseAdapter {
    private List<AssessItem> mItemList;

    public AssessItemListAdapter(List<AssessItem> itemList) {
        mItemList = itemList;
    }

    @Override
    public int getCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_assess_item, parent, false);
            view.findViewById(R.id.iv_check).setVisibility(View.GONE);
        }
        AssessItem item = mItemList.get(position);
        TextView name = view.findViewById(R.id.tv_name);
        name.setText(item.getName() == null ? "" : item.getName());
        return view;
    }
}
