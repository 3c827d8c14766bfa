/*
 * Feeds a list view with schedule type rows, each showing a coloured dot chosen by type, the
 * type's label and a selected or unselected icon. getView reuses or inflates a row and fills it
 * from one SchduleType through the ButterKnife-bound holder.
 */
package com.pelmevik.tjgb.home.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.home.bean.SchduleType;

import java.util.ArrayList;
import java.util.List;

public class SchduleTypeAdapter extends BaseAdapter {
    private List<SchduleType>mTypeList;

    public SchduleTypeAdapter(List<SchduleType> typeList) {
        mTypeList=typeList;
    }

    public List<SchduleType> getTypeList() {
        // A null list yields a new empty list that is not stored, so writes to it are lost.
        return mTypeList==null?new ArrayList<SchduleType>():mTypeList;
    }

    @Override
    public int getCount() {
        return mTypeList == null ? 0 : mTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All items share id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schdule_type, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SchduleType type=mTypeList.get(position);
        // A null label becomes empty text, clearing any label a recycled row held.
        holder.type.setText(type.getTypeStr()==null?"":type.getTypeStr());
        // Types map out of numeric order: 0 to point1, 2 to point2, 1 to point3, and any other
        // value to point4.
        if(type.getType()==0){
            holder.round.setImageResource(R.drawable.point1);
        }else if(type.getType()==2){
            holder.round.setImageResource(R.drawable.point2);
        }else if(type.getType()==1){
            holder.round.setImageResource(R.drawable.point3);
        }else {
            holder.round.setImageResource(R.drawable.point4);
        }

        // The icon is set on every bind, so recycled rows follow the current isSelected flag.
        holder.select.setImageResource(type.isSelected()?R.drawable.select2:R.drawable.select);

        return convertView;
    }
    class ViewHolder {
        @BindView(R.id.iv_arrow)
        ImageView select;
        @BindView(R.id.tv_type)
        TextView type;
        @BindView(R.id.iv_round)
        ImageView round;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
