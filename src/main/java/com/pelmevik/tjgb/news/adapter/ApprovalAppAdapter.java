/*
 * Shows a read-only list of ApprovalDetail entries, one row each with time, real name, content
 * text and a round profile photo. Unlike the other adapters it has no presenter and sets no click
 * handling. The list passed in is used by reference.
 */
package com.pelmevik.tjgb.news.adapter;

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
import com.pelmevik.tjgb.news.bean.ApprovalDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核审批APP端列表适配器
 */

public class ApprovalAppAdapter extends BaseAdapter {

    private List<ApprovalDetail> mApprovals;

    public ApprovalAppAdapter(List<ApprovalDetail> approvals) {
        this.mApprovals = approvals;
    }

    /**
     * A null list yields a new empty list per call, so writes to the result are not kept.
     */
    public List<ApprovalDetail> getApprovals() {
        return mApprovals == null ? new ArrayList<ApprovalDetail>() : mApprovals;
    }

    @Override
    public int getCount() {
        return mApprovals == null ? 0 : mApprovals.size();
    }

    @Override
    public Object getItem(int position) {
        // Unguarded for a null list; reached only for positions under getCount, which is then 0.
        return mApprovals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ApprovalAppAdapter.ViewHolder holder;
        if (convertView == null) {
            // Inflates and tags a holder only for a fresh view; recycled views reuse the holder
            // kept in their tag.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_app, parent, false);
            holder = new ApprovalAppAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ApprovalAppAdapter.ViewHolder) convertView.getTag();
        }

        ApprovalDetail data = mApprovals.get(position);

        holder.time.setText(data.getTime());
        holder.userName.setText(data.getRealName());
        holder.reason.setText(data.getContent());

        // A null photo URL becomes an empty string, so Glide shows the round placeholder image
        // instead. Loaded images are center-cropped, cut to a circle by GlideCircleTransform and
        // faded in.
        Glide.with(parent.getContext())
                .load(data.getPhoto() == null ? "" : data.getPhoto())
                .centerCrop()
                .placeholder(R.drawable.noimage_circle)
                .transform(new GlideCircleTransform())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.photo);

        return convertView;
    }

    /**
     * Fields are filled by the generated ApprovalAppAdapter$ViewHolder_ViewBinding during
     * ButterKnife.bind.
     */
    class ViewHolder {

        @BindView(R.id.tv_approval_user_name)
        TextView userName;
        @BindView(R.id.tv_approval_reason)
        TextView reason;
        @BindView(R.id.tv_approval_time)
        TextView time;
        @BindView(R.id.iv_photo)
        ImageView photo;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }


}
