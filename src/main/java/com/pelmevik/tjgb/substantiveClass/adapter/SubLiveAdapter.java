/*
 * Feeds a list of Live items to an Android list view, one row per item. It inflates the item_live
 * layout only when no recycled row is offered, and keeps that row's views in a ViewHolder stored
 * as the row's tag. Each bind rewrites the row's texts and a status tag image chosen from the
 * item's status. It also loads the teacher photo through Glide and sets a click listener on the
 * sign label that hands the item to the presenter.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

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
import com.pelmevik.tjgb.substantiveClass.bean.Live;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.ArrayList;
import java.util.List;

public class SubLiveAdapter extends BaseAdapter {

    /**
     * Held as passed in. getCount, getItem and getView read it directly with no null check, so it
     * must be set before the list is shown.
     */
    private List<Live> mLiveList;
    private SubstantivePresenter mPresenter;

    public SubLiveAdapter(List<Live> liveList, SubstantivePresenter substantivePresenter) {
        this.mLiveList = liveList;
        mPresenter = substantivePresenter;
    }

    public List<Live> getLiveList() {
        // For a null list this returns a new empty list that the adapter does not hold, so items
        // added to it never appear.
        return mLiveList==null?new ArrayList<Live>():mLiveList;
    }


    @Override
    public int getCount() {
        return mLiveList.size();
    }

    @Override
    public Object getItem(int position) {
        return mLiveList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Live live = mLiveList.get(position);
        holder.name.setText(live.getName());
        holder.time.setText(live.getDate()+"   "+live.getTime());
        // Status 0 and 1 differ only in the tag image and share the same label, while status 2
        // shows the replay label.
        if(live.getStatus()==0){
            holder.sign.setVisibility(View.VISIBLE);
            holder.sign.setText("前往观看");
            holder.status.setImageResource(R.drawable.taglive_2);
        }else if(live.getStatus()==1){
            holder.status.setImageResource(R.drawable.taglive_1);
            holder.sign.setVisibility(View.VISIBLE);
            holder.sign.setText("前往观看");
        }else if(live.getStatus()==2){
            holder.status.setImageResource(R.drawable.taglive_3);
            // Made visible before the video check because a recycled row may still be hidden from
            // an earlier item.
            holder.sign.setVisibility(View.VISIBLE);
            holder.sign.setText("观看回放");
            if(live.getHasVideo()==0){
                holder.sign.setVisibility(View.GONE);
            }
        }
        holder.teaName.setText(live.getTeacher());
        holder.tPost.setText(live.getGetTeacherPostExt());
        // Shows the placeholder until the teacher photo loads, then crops the photo and makes it
        // circular.
        Glide.with(convertView.getContext())
                .load(live.getTeacherPhoto())
                .centerCrop()
                .placeholder(R.drawable.noimage_circle)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new GlideCircleTransform())
                .into(holder.photo);

        holder.sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the item up again at click time by the captured position, rather than
                // using the live variable bound above.
                mPresenter.toSubLiveDetail(mLiveList.get(position));
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tv_status)
        ImageView status;
        @BindView(R.id.tv_sign)
        TextView sign;
        @BindView(R.id.tea_photo)
        ImageView photo;
        @BindView(R.id.tv_teaname)
        TextView teaName;
        @BindView(R.id.tv_post)
        TextView tPost;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
