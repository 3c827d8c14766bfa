/*
 * Supplies ListView rows for a list of JianDingItem records, showing name, department and two
 * status labels per row. getView reuses recycled rows through a ViewHolder kept in the view tag,
 * so the four lookups happen only when a row is first inflated.
 */
package com.pelmevik.tjgb.substantiveClass.view.kaohe;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.substantiveClass.view.kaohe.bean.JianDingItem;

import java.util.List;

/**
 * 考核鉴定名单. Each row shows a student with the state of their personal summary (personFlag) and
 * of the teacher's appraisal (masterFlag); 0 means not yet done.
 */
public class JianDingAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports 0, so the list never asks for a row.
     */
    private List<JianDingItem> mItemList;

    public JianDingAdapter(List<JianDingItem> itemList) {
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
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when the list has none to recycle; its holder is stored in
        // the tag for later binds.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jianding, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        JianDingItem item = mItemList.get(position);
        // Null names and departments show as empty text, so a recycled row never keeps the
        // previous student's value.
        holder.name.setText(item.getRealName() == null ? "" : item.getRealName());
        holder.dept.setText(item.getDeptName() == null ? "" : item.getDeptName());
        // Both texts and colours are set on every bind, because rows are recycled.
        boolean summaryDone = item.getPersonFlag() != 0;
        holder.person.setText(summaryDone ? "已提交总结" : "未提交总结");
        holder.person.setTextColor(summaryDone ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        // The same rule applies to masterFlag: nonzero shows 已鉴定 in green, and 0 shows 未鉴定 in red.
        boolean appraised = item.getMasterFlag() != 0;
        holder.master.setText(appraised ? "已鉴定" : "未鉴定");
        holder.master.setTextColor(appraised ? Color.parseColor("#4caf50") : Color.parseColor("#d43c33"));
        return view;
    }

    static class ViewHolder {
        TextView name;
        TextView dept;
        TextView person;
        TextView master;

        ViewHolder(View view) {
            name = view.findViewById(R.id.tv_jianding_name);
            dept = view.findViewById(R.id.tv_jianding_dept);
            person = view.findViewById(R.id.tv_jianding_person);
            master = view.findViewById(R.id.tv_jianding_master);
        }
    }
}
