/*
 * Shows a list of SpClass entries as rows of item_my_sp_course, reusing recycled rows through the
 * ViewHolder kept in each row's tag. For each row, getView loads the picture with Glide and fills
 * the title, learning hours and a course count. It also picks one status badge from the entry's
 * enroll, opening and closing times, its approval state and its earned hours. A tap passes the
 * entry at that position to the presenter. stringForTime is a separate helper that formats seconds
 * as mm:ss through one buffer shared by every call.
 */
package com.pelmevik.tjgb.my.adapter;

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
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.specialClass.bean.SpClass;

import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class MySpClassAdapter extends BaseAdapter {

    private List<SpClass> mSpClassList;
    private PersonalContract.PersonalPresenter mPresenter;
    private StringBuilder mFormatBuilder = new StringBuilder();
    //格式化时间
    private Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

    public MySpClassAdapter(List<SpClass> spClassList, PersonalContract.PersonalPresenter presenter) {
        mSpClassList = spClassList;
        mPresenter = presenter;
    }

    public List<SpClass> getSpClassList() {
        // On null a fresh empty list is returned and not stored, so items added to it never reach
        // the adapter.
        return mSpClassList == null ? new ArrayList<>(): mSpClassList;
    }

    @Override
    public int getCount() {
        return mSpClassList == null ? 0 : mSpClassList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSpClassList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A null convertView means no recycled row is offered, so a new one is inflated and its
        // holder kept in the tag for reuse.
        if (null == convertView) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_sp_course, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final SpClass sc = mSpClassList.get(position);
        Glide.with(parent.getContext())
                .load(sc.getPicUrl())
                .centerCrop()
                .placeholder(R.drawable.noimage)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.imageView);
        holder.title.setText(sc.getName() == null ? "" : sc.getName());
        // Badge phases are tested in order against the current time: enrollment still ahead, then
        // opening still ahead, then closing time plus one day still ahead, and otherwise archived;
        // the first phase that matches decides the badge.
        if (sc.getEnrollTime().getTime() > new Date().getTime()) {
            holder.select.setImageResource(R.drawable.user_tab08);
        } else if (sc.getOpeningTime().getTime() > new Date().getTime()) {
            //未开学
            if (sc.getApprovalStatus() == null) {
                holder.select.setImageResource(R.drawable.user_tab07);
            } else {
                if (sc.getApprovalStatus() == 0 && sc.getNeedApproval() == 1) {
                    holder.select.setImageResource(R.drawable.user_tab10);
                } else if (1 == sc.getApprovalStatus() || (sc.getApprovalStatus() == 0 && sc.getNeedApproval() == 0)) {
                    holder.select.setImageResource(R.drawable.user_tab01);
                } else if (sc.getApprovalStatus() == 2) {
                    holder.select.setImageResource(R.drawable.user_tab11);
                }
            }
        } else if (sc.getClosingTime().getTime() + 24 * 3600 * 1000 > new Date().getTime()) {
            if (sc.getApprovalStatus() == null) {
                holder.select.setImageResource(R.drawable.user_tab09);
            } else {
                if (sc.getApprovalStatus() == 0 || sc.getApprovalStatus() == 1) {
                    if (sc.getGetLearnHour() == null || sc.getGetLearnHour() == 0) {
                        holder.select.setImageResource(R.drawable.tab06);
                    } else {
                        holder.select.setImageResource(R.drawable.tab03);
                    }
                } else if (sc.getApprovalStatus() == 2) {
                    holder.select.setImageResource(R.drawable.user_tab11);
                }
            }
        } else {//归档
            // Archived entries are split into status 0 or 1 versus any other status, null
            // included; the null check comes first so the numeric comparisons never unbox a null.
            if (sc.getApprovalStatus() != null && (sc.getApprovalStatus() == 0 || sc.getApprovalStatus() == 1)) {
                // Null or 0 learn hours gets user_tab04.
                if (sc.getGetLearnHour() == null || sc.getGetLearnHour() == 0) {
                    holder.select.setImageResource(R.drawable.user_tab04);
                } else {
                    holder.select.setImageResource(R.drawable.user_tab03);
                }
            } else {
                if (sc.getGetLearnHour() == null || sc.getGetLearnHour() == 0) {
                    holder.select.setImageResource(R.drawable.tab05);
                } else {
                    holder.select.setImageResource(R.drawable.tab03);
                }
            }
        }
        holder.learnHours.setText(String.format("%s个学时", sc.getLearnHours() == null ? 0 : sc.getLearnHours().toString()));
        // Each of the two counts is taken as 0 when null, so 3 and null give 3门课程.
        int courseCount = (sc.getResourceCount() == null ? 0 : sc.getResourceCount()) + (sc.getOptionalResourceCount() == null ? 0 : sc.getOptionalResourceCount());
        holder.subClassCourse.setText(String.format("%d门课程", courseCount));

        // A new listener replaces the old one on every bind; it reads the list at click time, so
        // it passes whatever entry sits at this position when tapped.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toMySpClassDetail(mSpClassList.get(position));
            }
        });
        return view;
    }


    /**
     * Returns an empty string for 0; otherwise 125 gives minutes 2 and seconds 5, formatted as
     * 02:05, and 3700 gives 61:40 because minutes are never folded into hours.
     */
    public String stringForTime(int totalSeconds) {
        if (totalSeconds == 0) {
            return "";
        }

        int seconds = totalSeconds % 60;
        int minutes = (int) Math.floor(totalSeconds / 60);

        // The formatter appends to the shared buffer, so without emptying it first each result
        // would carry all earlier ones.
        mFormatBuilder.setLength(0);

        return mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }


    /**
     * Fields are package-private so MySpClassAdapter$ViewHolder_ViewBinding can assign them;
     * ButterKnife.bind in the constructor routes to that class, which fills all five from the row
     * view.
     */
    class ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView imageView;
        @BindView(R.id.iv_select)
        ImageView select;
        @BindView(R.id.tv_my_sub_class_title)
        TextView title;
        @BindView(R.id.tv_my_sub_class_learnHours)
        TextView learnHours;
        @BindView(R.id.tv_my_sub_class_course)
        TextView subClassCourse;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
