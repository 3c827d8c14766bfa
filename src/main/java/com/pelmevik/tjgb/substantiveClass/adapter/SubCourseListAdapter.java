/*
 * Shows a list of courses, each row with a cover picture, the name, the total duration as minutes
 * and seconds, the credit hours and the number of learners. getView fills a recycled row from the
 * SubCourse at that position, formatting the duration with stringForTime and the hours with
 * formatDouble. stringForTime shares one StringBuilder and Formatter across calls, clearing the
 * builder before each use.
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
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.substantiveClass.bean.SubCourse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class SubCourseListAdapter extends BaseAdapter {

    /**
     * The builder and formatter are shared by all calls of stringForTime. Each call clears the
     * builder, so only the latest result is in it.
     */
    private StringBuilder mFormatBuilder = new StringBuilder();
    private Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

    private List<SubCourse> mCourseList;

    public SubCourseListAdapter(List<SubCourse> courseList) {
        mCourseList = courseList;
    }

    public List<SubCourse> getmCourseList() {
        return mCourseList == null ? new ArrayList<SubCourse>() : mCourseList;
    }

    @Override
    public int getCount() {
        // Requires a non-null list; there is no null fallback here, unlike getmCourseList.
        return mCourseList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCourseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        SubCourse course = mCourseList.get(position);
        holder.name.setText(UtilFunction.getString(course.getName()));
        // A null learner count is shown as 0, e.g. "选课量: 0".
        holder.people.setText(String.format("选课量: %d",course.getLearnCount() == null ? 0 : course.getLearnCount()));
        // A null duration shows empty text, and so does 0 through stringForTime.
        holder.time.setText(course.getLearnDuration() == null ? "" : stringForTime(course.getLearnDuration()));
        holder.hour.setText(String.format("学时: %s", formatDouble(course.getLearnHours())));
        // The selection mark is hidden on every row, including recycled ones.
        holder.select.setVisibility(View.GONE);

        Glide.with(parent.getContext())
                .load(course.getPicUrl())
                .centerCrop()
                .placeholder(R.drawable.noimage)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.photo);
        return convertView;
    }

    /**
     * The minutes are not capped at 60, so there is no hour part: 125 gives "02:05" and 3725 gives
     * "62:05".
     */
    public String stringForTime(int totalSeconds) {
        if (totalSeconds == 0){
            return "";
        }

        int minutes = (int) Math.floor(totalSeconds/60);
        int seconds = totalSeconds % 60;

        // The builder must be cleared before formatting, otherwise the text would be appended to
        // the previous call's result.
        mFormatBuilder.setLength(0);
        // toString copies the text out of the builder, so the returned string is unaffected by the
        // next call clearing it.
        return mFormatter.format("%02d:%02d", minutes,seconds).toString();
    }

    /**
     * Prints at most two decimals and drops trailing zeros, using the default locale's symbols:
     * 2.0 gives "2", 1.5 gives "1.5" and 1.234 gives "1.23". A null value gives an empty string.
     */
    public static String formatDouble(Double d) {
        if (d==null){
            return "";
        }
        try {
            DecimalFormat df = new DecimalFormat("#.##");
            return df.format(d);//最多保留两位小数
        } catch (Exception e) {
            e.printStackTrace();
            // If formatting throws, the plain Double text is returned instead, e.g. "1.234".
            return d+"";
        }


    }

    /**
     * Holds one course row's views, filled by ButterKnife from item_course.
     */
    class ViewHolder{
        @BindView(R.id.iv_photo)
        ImageView photo;
        @BindView(R.id.iv_select)
        ImageView select;
        @BindView(R.id.tv_course_name)
        TextView name;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_hour_class)
        TextView hour;
        @BindView(R.id.tv_people)
        TextView people;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
