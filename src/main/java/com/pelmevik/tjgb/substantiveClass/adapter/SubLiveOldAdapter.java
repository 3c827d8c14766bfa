/*
 * Lists older Live items, one item_live_old row each, reusing recycled rows through a ViewHolder
 * kept in the view tag. Each row shows the item name and its view count. A tap anywhere on the row
 * passes the item to the presenter's old-live detail path.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.substantiveClass.bean.Live;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.ArrayList;
import java.util.List;

public class SubLiveOldAdapter extends BaseAdapter {

    /**
     * Stored without copying and read without null checks, so it must be non-null whenever the
     * list view asks for rows.
     */
    private List<Live> mLiveList;
    private SubstantivePresenter mPresenter;

    public SubLiveOldAdapter(List<Live> liveList, SubstantivePresenter substantivePresenter) {
        this.mLiveList = liveList;
        mPresenter = substantivePresenter;
    }

    public List<Live> getLiveList() {
        return mLiveList==null?new ArrayList<Live>():mLiveList;
    }


    @Override
    public int getCount() {
        return mLiveList.size();
    }

    @Override
    public Object getItem(int position) {
        return mLiveList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_old, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the listener can capture the item bound at this moment. Rebinding the row
        // installs a new listener.
        final Live live = mLiveList.get(position);
        holder.name.setText(live.getName());
        // The time field is reused to show the view count, not a date.
        holder.time.setText("观看次数："+live.getLookCount());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toSubLiveOldDetail(live);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_subclass_name)
        TextView name;
        @BindView(R.id.tv_subclass_date)
        TextView time;
        @BindView(R.id.tv_sign)
        TextView sign;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
