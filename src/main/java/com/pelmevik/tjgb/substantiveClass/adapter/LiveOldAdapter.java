/*
 * Feeds a ListView with past live sessions, showing each session's name and its view count. Rows
 * are recycled through a tagged ViewHolder. Tapping anywhere on a row hands that row's Live to the
 * presenter's toLiveOldDetail.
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

public class LiveOldAdapter extends BaseAdapter {
    private List<Live> mLiveList;
    private SubstantivePresenter mPresenter;

    public LiveOldAdapter(List<Live> liveList,SubstantivePresenter substantivePresenter) {
        mLiveList = liveList;
        mPresenter = substantivePresenter;
    }

    /**
     * Returns a new empty list when mLiveList is null rather than the adapter's own list.
     */
    public List<Live> getLiveList() {
        return mLiveList == null ? new ArrayList<Live>() : mLiveList;
    }

    @Override
    public int getCount() {
        // Does not guard against null, so mLiveList must be set before the ListView asks for its
        // count.
        return mLiveList.size();
    }

    @Override
    public Object getItem(int p) {
        return mLiveList.get(p);
    }

    @Override
    public long getItemId(int p) {
        return p;
    }

    @Override
    public View getView(int cur, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_old, parent, false);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        final Live live = mLiveList.get(cur);
        holder.name.setText(live.getName());
        // The count follows a fixed prefix, for example a look count of 12 shows "观看次数：12".
        holder.time.setText("观看次数："+live.getLookCount());
        // The whole row is clickable, and the listener is replaced on each bind so a recycled row
        // opens the session now shown.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toLiveOldDetail(live);
            }
        });
        return v;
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
