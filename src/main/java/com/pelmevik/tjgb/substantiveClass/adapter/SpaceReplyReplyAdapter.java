/*
 * Lists the replies to one topic reply, each row showing the author's name followed by a colon and
 * the reply text. Rows are recycled through a ViewHolder stored in the row's tag. getReplyRes lets
 * callers reach the backing list, and getCount treats a null list as empty.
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
import com.pelmevik.tjgb.substantiveClass.bean.TopicReplyRe;

import java.util.ArrayList;
import java.util.List;

public class SpaceReplyReplyAdapter extends BaseAdapter {

    List<TopicReplyRe> mReplyRes;

    public SpaceReplyReplyAdapter(List<TopicReplyRe> replyRes) {
        mReplyRes = replyRes;
    }

    public List<TopicReplyRe> getReplyRes() {
        // A null list yields a new empty list that is not stored, so entries added to it are not
        // shown.
        return mReplyRes == null ?  new ArrayList<TopicReplyRe>() : mReplyRes;
    }

    @Override
    public int getCount() {
        return mReplyRes == null ? 0 : mReplyRes.size();
    }

    @Override
    public Object getItem(int position) {
        // Called only for positions below getCount, so the null list never reaches here through
        // the list view.
        return mReplyRes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply_reply,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        TopicReplyRe reRe = mReplyRes.get(position);
        // The full-width colon is appended only to a non-null name. A null name shows as empty
        // text with no colon, e.g. "Li" becomes "Li：".
        holder.name.setText(reRe.getName() == null ? "" : reRe.getName()+"：");
        holder.content.setText(reRe.getContent() != null ? reRe.getContent() : "");
        return convertView;
    }

    /**
     * Holds the two views of a nested-reply row, filled by the generated binding class.
     */
    class ViewHolder{
        @BindView(R.id.tv_user_name)
        TextView name;
        @BindView(R.id.tv_content)
        TextView content;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
