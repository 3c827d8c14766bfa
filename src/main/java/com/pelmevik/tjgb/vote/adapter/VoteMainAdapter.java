/*
 * Lists surveys, showing each one's title and whether the user has answered it. Tapping a row
 * hands that survey to the presenter passed to the constructor so it can open the survey detail.
 * Rows are recycled through a view holder, and callers fill the live list from getModels.
 */
package com.pelmevik.tjgb.vote.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.vote.VoteContract;
import com.pelmevik.tjgb.vote.bean.Survey;

import java.util.ArrayList;
import java.util.List;

/**
 * @DESCRIPTION: 问卷调查列表适配器
 */

public class VoteMainAdapter extends BaseAdapter {
    private List<Survey> mModels = new ArrayList<>();
    private VoteContract.VotePresenter mPresenter;

    public VoteMainAdapter(VoteContract.VotePresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Returns the live backing list; callers add surveys to it, and changes appear once the
     * adapter is notified.
     */
    public List<Survey> getModels() {
        return mModels;
    }

    @Override
    public int getCount() {
        return mModels.size();
    }

    @Override
    public Object getItem(int i) {
        return mModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vote_main, parent, false);
            holder = new ViewHolder();
            holder.titleText = convertView.findViewById(R.id.tv_vote_title);
            holder.statusText = convertView.findViewById(R.id.tv_vote_status);
            holder.relativeLayout = convertView.findViewById(R.id.rl_vote);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rebound on every call so a recycled row opens its current survey
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.toSurveyDetail(mModels.get(i));
            }
        });
        holder.titleText.setText(mModels.get(i).getTitle());
        // isJoin "0" labels the row as unanswered and "1" as answered; the value is compared as a
        // string, not a number.
        switch (mModels.get(i).getIsJoin()){
            case "0":
                holder.statusText.setText("未答");
                break;
            case "1":
                holder.statusText.setText("已答");
                break;
        }
        return convertView;
    }

    private class ViewHolder {
        TextView titleText, statusText;
        RelativeLayout relativeLayout;
    }
}
