/*
 * Shows one group member in a RecyclerView row: real name, department and optional tags for "is
 * me" and for having a job name. The avatar is either the member's photo, loaded as a circle by
 * Glide, or a coloured badge with part of the name. The constructor finds every view once and
 * builds the badge colour list. update must then be called for each bind with the member and the
 * row's position within its group. The position picks the badge background.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GlideCircleTransform;
import com.pelmevik.tjgb.substantiveClass.bean.UserGroup;

import java.util.ArrayList;
import java.util.List;

public class MemberUserViewHolder extends RecyclerView.ViewHolder {
    private final ImageView photo;
    private final TextView deptName;
    private final ImageView my;
    private final ImageView myGroup;
    private final TextView ivUserName;
    private final TextView tvUserName;
    /**
     * Seven badge drawables in a fixed order; setBackgroundRes cycles through them by position.
     */
    private List<Integer> badgeBackgrounds;
    private Context mContext;
    /**
     * The context is kept for Glide, which loads photos in update against this context.
     */
    public MemberUserViewHolder(View itemView, Context context) {
        super(itemView);
        ivUserName = itemView.findViewById(R.id.iv_user_name);
        tvUserName = itemView.findViewById(R.id.tv_username);
        my = itemView.findViewById(R.id.tv_my);
        myGroup = itemView.findViewById(R.id.tv_my_group);
        deptName = itemView.findViewById(R.id.tv_deptName);
        photo = itemView.findViewById(R.id.iv_user_phone);
        mContext = context;
        badgeBackgrounds = new ArrayList<>();
        badgeBackgrounds.add(R.drawable.graduation_exam_round3);
        badgeBackgrounds.add(R.drawable.graduation_exam_round4);
        badgeBackgrounds.add(R.drawable.graduation_exam_round5);
        badgeBackgrounds.add(R.drawable.graduation_exam_round6);
        badgeBackgrounds.add(R.drawable.graduation_exam_round7);
        badgeBackgrounds.add(R.drawable.graduation_exam_round2);
        badgeBackgrounds.add(R.drawable.graduation_exam_round1);
    }

    /**
     * Every view's text and visibility is set on each call, because a recycled holder still shows
     * the previous member.
     */
    public void update(UserGroup userGroup, int childPosition) {
        tvUserName.setText(userGroup.getRealName());
        ivUserName.setText(userGroup.getRealName());
        // Names longer than two characters show only the second and third characters in the badge;
        // for example "ABCD" gives "BC". Shorter names show whole.
        if (!TextUtils.isEmpty(userGroup.getRealName()) && userGroup.getRealName().length() > 2) {
            ivUserName.setText(userGroup.getRealName().substring(1, 3));
        }
        deptName.setText(userGroup.getDeptName());
        // The "me" tag shows only when isMe is exactly 1; any other value hides it.
        if (userGroup.getIsMe() == 1) {
            my.setImageResource(R.drawable.tag_01);
            my.setVisibility(View.VISIBLE);
        } else
            my.setVisibility(View.GONE);
        // A non-empty job name shows the group tag; null or empty hides it.
        if (!TextUtils.isEmpty(userGroup.getJobName())) {
            myGroup.setImageResource(R.drawable.tag_02);
            myGroup.setVisibility(View.VISIBLE);
        } else
            myGroup.setVisibility(View.GONE);
        // A photo URL switches the row to the circular photo and hides the name badge; without one
        // the badge shows instead, coloured by position.
        if (!TextUtils.isEmpty(userGroup.getPhoto())) {
            ivUserName.setVisibility(View.GONE);
            photo.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(userGroup.getPhoto())
                    .centerCrop()
                    .placeholder(R.drawable.noimage_circle)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(new GlideCircleTransform())
                    .into(photo);
        } else {
            ivUserName.setVisibility(View.VISIBLE);
            photo.setVisibility(View.GONE);
            setBackgroundRes(ivUserName, childPosition);
        }
    }
    private void setBackgroundRes(TextView textView, Integer position) {
        // position % 7 wraps the index into the seven drawables, for example position 9 gives
        // index 2 and the third entry. A negative position would give a negative index, so
        // positions are expected to be zero or more.
        textView.setBackgroundResource(badgeBackgrounds.get(position % 7));
    }
}
