/*
 * Binds one HomeCourse to a RecyclerView row, looking up its four views once in the constructor
 * and refilling them on each update call. The row shows order, name, a type, teacher and memo
 * line, and a status icon.
 */
package com.pelmevik.tjgb.home.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.home.bean.HomeCourse;

public class MemberViewHolder extends RecyclerView.ViewHolder {
    private final ImageView status;
    private final TextView order;
    private final TextView name;
    private final TextView detail;

    public MemberViewHolder(View itemView){
        super(itemView);
        name=itemView.findViewById(R.id.tv_name);
        order = itemView.findViewById(R.id.tv_order);
        detail = itemView.findViewById(R.id.tv_detail);
        status = itemView.findViewById(R.id.iv_status);
    }

    public void update(HomeCourse homeCourse){
        order.setText(homeCourse.getOrder()+". ");
        name.setText(homeCourse.getName());
        detail.setText(homeCourse.getcType()+":"+homeCourse.getTeacher()+"     "+homeCourse.getMemo());
        // GONE is set explicitly so a recycled row does not keep the icon of an earlier finished
        // course.
        status.setVisibility(homeCourse.getOver()==1?View.VISIBLE:View.GONE);
    }

}
