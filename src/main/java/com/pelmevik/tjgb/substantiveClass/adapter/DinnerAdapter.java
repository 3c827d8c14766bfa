/*
 * Shows a list of Dinner items, one item_dinner row each. getView reuses the ViewHolder kept in a
 * recycled row's tag, fills in the name, and shows the iv_point marker only when the item's isJoin
 * is not 1. A tap on the row hands that Dinner to the presenter's toDinner. A null list counts as
 * empty in getCount and getDinnerList.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.Dinner;

import java.util.ArrayList;
import java.util.List;

public class DinnerAdapter extends BaseAdapter {
    private List<Dinner> mDinnerList;
    private SubstantiveContract.Presenter mPresenter;

    public DinnerAdapter(List<Dinner> dinnerList, SubstantiveContract.Presenter mPresenter) {
        this.mDinnerList = dinnerList;
        this.mPresenter = mPresenter;
    }

    /**
     * Returns a new empty list when none was given, so callers can iterate without a null check;
     * anything added to that empty list is not kept.
     */
    public List<Dinner> getDinnerList() {
        return mDinnerList == null ? new ArrayList<>() : mDinnerList;
    }

    @Override
    public int getCount() {
        return mDinnerList == null ? 0 : mDinnerList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDinnerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A null view means there is no row to recycle, so one is inflated and its holder is
        // stored in the tag to skip the view lookups next time.
        if (null == view) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dinner, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final Dinner dinner = mDinnerList.get(position);
        // A null name is shown as an empty string, so a recycled row never keeps the previous
        // item's text.
        holder.name.setText(dinner.getName() == null ? "" : dinner.getName());
        if (dinner.getIsJoin()==1){
            holder.point.setVisibility(View.INVISIBLE);
        }else {
            holder.point.setVisibility(View.VISIBLE);
        }
        // The click listener is set again on every bind, so a recycled row opens the Dinner now at
        // this position and not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toDinner(dinner);
            }
        });
        return view;

    }

    class ViewHolder {
        @BindView(R.id.tv_content)
        TextView name;
        @BindView(R.id.iv_point)
        ImageView point;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
