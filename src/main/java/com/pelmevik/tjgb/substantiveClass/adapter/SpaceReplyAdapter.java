/*
 * Shows the replies to a topic in a list, each row with the author's avatar, name, time, text, a
 * grid of attached pictures and a nested ListView of replies to that reply. getView fills a
 * recycled row from the TopicReply at that position, hands the nested replies to a
 * SpaceReplyReplyAdapter and records which nested ListView now shows which row in mListView. A tap
 * on the reply button passes the TopicReply and its row index to the presenter, and
 * getReplyReplyAdapter then maps a row index back to the adapter that holds its nested replies.
 * This lets the live nested adapter or, for a row off screen, a fresh one over the same list
 * receive the new entry.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GlideCircleTransform;
import com.pelmevik.tjgb.common.ui.showphoto.PreviewActivity;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.TopicReply;
import com.pelmevik.tjgb.substantiveClass.bean.TopicReplyRe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpaceReplyAdapter extends BaseAdapter {

    List<TopicReply> mTopicReply;
    SubstantiveContract.Presenter  mPresenter;

    /**
     * Indexed by row position: the nested ListView that currently shows that row's replies, or
     * null if no on-screen row view holds it. A ListView appears in at most one slot.
     */
    private List<ListView> mListView;

    public SpaceReplyAdapter(List<TopicReply> topicReply, SubstantiveContract.Presenter presenter) {
        mTopicReply = topicReply;
        mPresenter = presenter;
        mListView = new ArrayList<>();
    }

    public List<TopicReply> getTopicReply() {
        // A null list yields a fresh empty list that is not stored, so changes made to it never
        // reach this adapter.
        return mTopicReply == null ?  new ArrayList<TopicReply>() : mTopicReply;
    }

    @Override
    public int getCount() {
        return mTopicReply == null ? 0 : mTopicReply.size();
    }

    @Override
    public Object getItem(int position) {
        return mTopicReply.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated only when no view is recycled. Its holder is kept in the tag
            // so later calls skip the view lookups.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_reply,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TopicReply topicReply = mTopicReply.get(position);

        // Every field is set on each call, with null shown as empty text, so a recycled row never
        // keeps the previous reply's values.
        holder.date.setText(topicReply.getTime() == null ? "" : topicReply.getTime());
        holder.name.setText(topicReply.getName() == null ? "" : topicReply.getName());
        holder.content.setText(topicReply.getContent() == null ? "" : topicReply.getContent());

        final String urlStr = topicReply.getPicUrl();
        // Both the GONE and the VISIBLE branch are needed because the grid may come from a
        // recycled row that had the other state.
        if (TextUtils.isEmpty(urlStr)){
            holder.photo.setVisibility(View.GONE);
        }else {
            holder.photo.setVisibility(View.VISIBLE);
            // The picture field holds comma-separated URLs, e.g. "a.jpg,b.jpg" gives two grid
            // cells.
            final String[] urls = urlStr.split(",");
            holder.photo.setAdapter(new SpacePhotoAdapter(urls));
            holder.photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The inner position is the tapped cell, not the row. The preview gets it
                    // together with the full URL list, so tapping the second of two pictures opens
                    // at index 1.
                    ArrayList<String> paths = new ArrayList<>();
                    Collections.addAll(paths, urls);
                    Intent intent = new Intent(parent.getContext(), PreviewActivity.class);
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("paths", paths);
                    intent.putExtra("shouldDown", true);
                    parent.getContext().startActivity(intent);
                }
            });
        }

        // A missing avatar URL is loaded as an empty string. The circular placeholder stands in
        // while the image loads.
        String photo = topicReply.getPhoto() != null ? topicReply.getPhoto() : "";
        Glide.with(parent.getContext())
                .load(photo)
                .centerCrop()
                .placeholder(R.drawable.noimage_circle)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new GlideCircleTransform())
                .into(holder.userPhoto);

        //回复
        List<TopicReplyRe> reRes = topicReply.getList();
        // A new nested adapter is built on every call so a recycled ListView shows this row's
        // replies and not those of the row it last showed.
        holder.replyList.setAdapter(new SpaceReplyReplyAdapter(reRes));
        // Suppose a recycled ListView was stored at slot 2 and now shows row 9. Its old slot 2 is
        // set to null first, otherwise a later lookup for row 2 would return row 9's adapter.
        int oldPosition = mListView.indexOf(holder.replyList);
        if (oldPosition >= 0) {
            mListView.set(oldPosition, null);
        }
        // The list is padded with nulls up to the position. In the same example, a list of size 5
        // grows to 10 entries before slot 9 is set.
        while (mListView.size() <= position) {
            mListView.add(null);
        }
        mListView.set(position, holder.replyList);

        holder.doReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click captures this row's TopicReply and index. The listener is replaced on
                // every bind, so a recycled button never reports an older row.
                mPresenter.toReplyReply(topicReply,position);
            }
        });

        return convertView;
    }

    /**
     * Holds one row's views. They are filled by ButterKnife through the generated binding class.
     */
    class ViewHolder{
        @BindView(R.id.iv_user_photo)
        ImageView userPhoto;
        @BindView(R.id.tv_user_name)
        TextView name;
        @BindView(R.id.tv_topic_content)
        TextView content;
        @BindView(R.id.tv_topic_time)
        TextView date;
        @BindView(R.id.gv_topic_photo)
        GridView photo;
        @BindView(R.id.tv_reply)
        TextView doReply;
        @BindView(R.id.lv_reply_reply)
        ListView replyList;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Requires that getView has already run for this position or a later one; otherwise
     * mListView.get throws IndexOutOfBoundsException.
     */
    public SpaceReplyReplyAdapter getReplyReplyAdapter(int position){
        ListView listView = mListView.get(position);
        if (listView == null) {
            // The row is off screen: an adapter over the reply's own list stores the new entry.
            return new SpaceReplyReplyAdapter(mTopicReply.get(position).getList());
        }
        // The stored ListView's adapter is always a SpaceReplyReplyAdapter, because getView sets
        // only that type on it.
        return (SpaceReplyReplyAdapter) listView.getAdapter();
    }
}
