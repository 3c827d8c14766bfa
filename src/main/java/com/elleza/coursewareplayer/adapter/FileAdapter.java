/*
 * Backs the list of playable files in the current ware, painting each row's background by its
 * selection flag and its icon by file type. setCurPlayFile selects a row from an outside
 * zero-based position by matching it against each item's one-based orderIndex. A click clears all
 * flags, selects the tapped item and passes it to the presenter's playCourseFile.
 */
package com.elleza.coursewareplayer.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elleza.coursewareplayer.PlayerContract;
import com.elleza.coursewareplayer.R;
import com.elleza.coursewareplayer.bean.PlayerItem;

import java.util.List;

public class FileAdapter extends BaseAdapter {
    private PlayerContract.PlayerPresenter mPlayerPresenter;
    private List<PlayerItem> mPlayerItems;

    public FileAdapter(List<PlayerItem> playerItems, PlayerContract.PlayerPresenter playerPresenter) {
        mPlayerPresenter = playerPresenter;
        mPlayerItems = playerItems;
    }

    /**
     * Position and orderIndex differ by one, so position 2 selects the item whose orderIndex is 3.
     * A null position leaves all flags as they are.
     */
    public void setCurPlayFile(Integer curItemPostion) {
        if (null == curItemPostion) return;
        if (mPlayerItems != null && mPlayerItems.size() > 0) {
            for (PlayerItem lf : mPlayerItems) {
                if (lf.getOrderIndex() == curItemPostion + 1) {
                    lf.setSelected(true);
                } else {
                    lf.setSelected(false);
                }
            }
        }
    }

    private void setSelectNon() {
        if (mPlayerItems != null && mPlayerItems.size() > 0) {
            for (PlayerItem lf : mPlayerItems) {
                lf.setSelected(false);
            }
        }
    }

    @Override
    public int getCount() {
        return mPlayerItems == null ? 0 : mPlayerItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mPlayerItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_file, viewGroup, false);
            holder.name = v.findViewById(R.id.tv_player_item_file_name);
            holder.type = v.findViewById(R.id.iv_player_item_file);
            v.setTag(holder);
            view = v;
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // This handler requests no refresh, so row backgrounds change only when the list is next
        // redrawn.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectNon();
                mPlayerItems.get(position).setSelected(true);
                mPlayerPresenter.playCourseFile(mPlayerItems.get(position));
            }
        });

        // The background is #d43c33 for the selected item and #696969 for all others.
        view.setBackgroundColor(Color.parseColor(mPlayerItems.get(position).isSelected() ? "#d43c33" : "#696969"));
        holder.name.setText(mPlayerItems.get(position).getName() == null ? "" : mPlayerItems.get(position).getName());
        // Type 0 uses page_pic, type 5 uses page_audio, and every other type falls back to
        // page_video.
        holder.type.setBackgroundResource(mPlayerItems.get(position).getType() == 0 ? R.drawable.page_pic : (mPlayerItems.get(position).getType() == 5 ? R.drawable.page_audio : R.drawable.page_video));

        return view;
    }

    private class ViewHolder {
        TextView name;
        ImageView type;
    }
}
