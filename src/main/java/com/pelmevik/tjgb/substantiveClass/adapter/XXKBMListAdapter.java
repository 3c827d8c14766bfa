package com.pelmevik.tjgb.substantiveClass.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.events.HomeEvent;
import com.pelmevik.tjgb.substantiveClass.bean.XXKBMItemBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 选修课报名列表. Each row shows one option with its time, teacher and places, and a button that
 * signs up for it or, once signed up, withdraws. The choice is confirmed first and then posted as a
 * HomeEvent, which XXKBMFragment turns into the sign-up (flag 111) or withdraw (flag 112) request
 * for the option id.
 */
public class XXKBMListAdapter extends BaseAdapter {
    /**
     * Flags of the posted HomeEvent. HomeMainFragment also receives HomeEvents and opens pages for
     * flags 0 to 8, so these stay outside that range.
     */
    public static final int FLAG_SIGN = 111;
    public static final int FLAG_REVOKE = 112;

    private List<XXKBMItemBean> mItemList;

    public XXKBMListAdapter(List<XXKBMItemBean> itemList) {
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
    public View getView(int position, View view, final ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xxkbm, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final XXKBMItemBean item = mItemList.get(position);
        holder.name.setText(item.getName() == null ? "" : item.getName());
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(item.getTime())) {
            info.append(item.getTime());
        }
        if (!TextUtils.isEmpty(item.getTeacher())) {
            if (info.length() > 0) {
                info.append("   ");
            }
            info.append(item.getTeacher());
        }
        holder.info.setText(info.toString());
        // Places read "已报名 n/max", or just "已报名 n" when the option has no limit.
        int signCount = item.getSignCount() == null ? 0 : item.getSignCount();
        holder.count.setText(item.getMaxCount() == null
                ? String.format("已报名 %d", signCount)
                : String.format("已报名 %d/%d", signCount, item.getMaxCount()));
        final boolean signed = item.getIsSign() == 1;
        holder.action.setText(signed ? "撤销报名" : "报名");
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(parent.getContext())
                        .setTitle("提示")
                        .setMessage(signed ? "确定撤销报名“" + item.getName() + "”吗？" : "确定报名“" + item.getName() + "”吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(HomeEvent.getInstance("", signed ? FLAG_REVOKE : FLAG_SIGN, item.getId()));
                            }
                        })
                        .show();
            }
        });
        return view;
    }

    static class ViewHolder {
        TextView name;
        TextView info;
        TextView count;
        TextView action;

        ViewHolder(View view) {
            name = view.findViewById(R.id.tv_xxkbm_name);
            info = view.findViewById(R.id.tv_xxkbm_info);
            count = view.findViewById(R.id.tv_xxkbm_count);
            action = view.findViewById(R.id.tv_xxkbm_action);
        }
    }
}
