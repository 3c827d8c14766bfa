/*
 * Lists the available video quality labels as plain text rows. Tapping a row passes that label
 * string to the presenter's changeVideoQuality. This adapter keeps no selection state.
 */
package com.elleza.coursewareplayer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elleza.coursewareplayer.PlayerContract;
import com.elleza.coursewareplayer.R;

import java.util.List;

public class VideoQualityAdapter extends BaseAdapter {
    private List<String> mVideos;
    private PlayerContract.PlayerPresenter mPlayerPresenter;

    public VideoQualityAdapter(List<String> videos, PlayerContract.PlayerPresenter playerPresenter) {
        mVideos = videos;
        mPlayerPresenter = playerPresenter;
    }

    @Override
    public int getCount() {
        return mVideos == null ? 0 : mVideos.size();
    }

    @Override
    public Object getItem(int i) {
        return mVideos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View v;
        // A new row inflates item_video and caches its text view in the tag; a recycled row reads
        // the holder back from its tag.
        if (view == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, viewGroup, false);
            holder.name = v.findViewById(R.id.tv_player_item_quality_name);
            v.setTag(holder);
        } else {
            v = view;
            holder = (ViewHolder) v.getTag();
        }

        holder.name.setText(mVideos.get(position));

        // The listener is attached again on each bind, so a recycled row reports the label at its
        // current position.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayerPresenter.changeVideoQuality(mVideos.get(position));
            }
        });

        return v;
    }

    private class ViewHolder {
        TextView name;
    }
}
