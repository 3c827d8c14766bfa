/*
 * Renders a list of Topic posts, each row with name, time, title, reply count, an optional first
 * picture and an author photo, both loaded with Glide. getView reuses rows through a ViewHolder
 * stored in the view tag. It also attaches a click listener that hands the row's topic to the
 * presenter's toTopicDetail. The topic list is shared by reference with the caller and may be
 * null, which reads as an empty list.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GlideCircleTransform;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.Topic;

import java.util.ArrayList;
import java.util.List;

public class SpaceAdapter extends BaseAdapter {
    List<Topic> mTopic;
    SubstantiveContract.Presenter mPresenter;

    public SpaceAdapter(List<Topic> topics, SubstantiveContract.Presenter mPresenter) {
        this.mTopic = topics;
        this.mPresenter = mPresenter;
    }

    public List<Topic> getTopic() {
        // A null list yields a new empty list, so changes to that result are not seen by the
        // adapter.
        return mTopic == null ? new ArrayList<Topic>() : mTopic;
    }

    @Override
    public int getCount() {
        return mTopic == null ? 0 : mTopic.size();
    }

    @Override
    public Object getItem(int position) {
        return mTopic.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_space, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Topic topic = mTopic.get(position);
        holder.date.setText(topic.getTime());
        holder.name.setText(topic.getName());
        holder.title.setText(topic.getTitle());
        // picUrl holds comma-separated addresses and only the first is shown; for example
        // "a.jpg,b.jpg" loads a.jpg.
        String picUrl = topic.getPicUrl();
        // With no picture the image view is removed from layout, so the row takes less space.
        if (TextUtils.isEmpty(picUrl)) { //空
            holder.photo.setVisibility(View.GONE);
        } else {
            holder.photo.setVisibility(View.VISIBLE);
            String[] split = picUrl.split(",");
            // split drops trailing empty strings, so a value made only of commas gives a
            // zero-length array. In that case the view stays visible but no load is started.
            if (split != null && split.length > 0) {
                Glide.with(parent.getContext())
                        .load(split[0] == null ? "" : split[0])
                        .centerCrop()
                        .placeholder(R.drawable.noimage_circle)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.photo);
            }
        }
        // The author photo loads for every row, with a null address replaced by empty text. It is
        // center-cropped, then passed through GlideCircleTransform, and the placeholder shows
        // while loading.
        Glide.with(parent.getContext())
                .load(topic.getPhoto() == null ? "" : topic.getPhoto())
                .centerCrop()
                .placeholder(R.drawable.noimage_circle)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new GlideCircleTransform())
                .into(holder.userPhoto);
        // A null reply count shows as 0.
        holder.count.setText(topic.getReplyCount() == null ? "0" : topic.getReplyCount().toString());
        // The listener is replaced on each bind, so a recycled row opens the topic it currently
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.toTopicDetail(topic); //点击话题发帖，跳到页面
            }
        });
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.tv_space_name)
        TextView name;
        @BindView(R.id.iv_space_photo)
        ImageView photo;
        @BindView(R.id.iv_space_user_photo)
        ImageView userPhoto;
        @BindView(R.id.tv_space_time)
        TextView date;
        @BindView(R.id.tv_space_title)
        TextView title;
        @BindView(R.id.tv_space_reply_count)
        TextView count;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
