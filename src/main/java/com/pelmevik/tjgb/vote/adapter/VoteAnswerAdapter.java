/*
 * List adapter that shows one row per reply string, inflating item_vote_answer and reusing rows
 * through a view holder; callers fill the list it exposes before setting the adapter on a list
 * view.
 */
package com.pelmevik.tjgb.vote.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevik.tjgb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @DESCRIPTION: 问卷调查问答题回复列表适配器
 */

public class VoteAnswerAdapter extends BaseAdapter {
    private List<String> mReplyAnswers = new ArrayList<>();

    /**
     * Returns the live backing list, not a copy, so strings added here by callers are what the
     * rows display.
     */
    public List<String> getReplyAnswers() {
        return mReplyAnswers;
    }

    @Override
    public int getCount() {
        // Guards against null, though the field starts as an empty list and has no setter, so it
        // normally reports the list size.
        return mReplyAnswers == null ? 0 : mReplyAnswers.size();
    }

    @Override
    public Object getItem(int i) {
        return mReplyAnswers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vote_answer, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.tv_answer_name);
            holder.answer = convertView.findViewById(R.id.tv_answer_str);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the answer text is set on each bind; the row shows the reply string at this
        // position.
        holder.answer.setText(mReplyAnswers.get(i));
        return convertView;
    }

    private class ViewHolder {
        TextView name, answer;
    }
}
