/*
 * Lists exam records as numbered rows showing time and score, with a ButterKnife view holder
 * cached in each row's tag. A null list yields a count of 0, so a ListView never asks getView or
 * getItem for a row.
 */
package com.pelmevik.tjgb.exam.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.exam.bean.ExamRecordItem;

import java.util.ArrayList;
import java.util.List;

public class RecordsAdapter extends BaseAdapter {
    private List<ExamRecordItem> mApprovals;

    public RecordsAdapter(List<ExamRecordItem> beans) {
        mApprovals = beans;
    }

    public List<ExamRecordItem> getApprovals() {
        // For a null list a new empty list is returned and not stored, so adding to it does not
        // change what the adapter shows.
        return mApprovals == null ? new ArrayList<>() : mApprovals;
    }

    @Override
    public int getCount() {
        return mApprovals == null ? 0 : mApprovals.size();
    }

    @Override
    public Object getItem(int i) {
        return mApprovals.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_records, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        ExamRecordItem m = mApprovals.get(position);
        // Rows are numbered from 1; for example, position 2 shows "3、".
        holder.userName.setText((position + 1) + "、");
        holder.reason.setText("考试时间：" + m.getTime());
        holder.time.setText("用时：" + m.getTime() + "  得分：" + m.getScore() + "分");
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.num)
        TextView userName;
        @BindView(R.id.info1)
        TextView reason;
        @BindView(R.id.info2)
        TextView time;


        public ViewHolder(View view) {
            // ButterKnife.bind fills the three @BindView fields through
            // RecordsAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }

    }

}
