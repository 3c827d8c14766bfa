/*
 * Turns a list of course resources into list rows. Each row shows the name, enrolment count,
 * duration, optional or compulsory badge, study hours, progress and a cover image. getView reuses
 * a recycled row by reading its holder from the view tag, and otherwise inflates a new row and
 * binds a fresh holder. Durations are formatted by stringForTime through one shared builder and
 * formatter, so formatting calls must not overlap.
 */
package com.pelmevik.tjgb.specialClass.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.specialClass.bean.SpClassResource;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class SpCourseListAdapter extends BaseAdapter {

    private List<SpClassResource> mCourseList;
    /**
     * Reused buffer behind mFormatter; stringForTime clears it before each use.
     */
    private StringBuilder mFormatBuilder = new StringBuilder();
    private Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

    public SpCourseListAdapter(List<SpClassResource> courseList) {
        mCourseList = courseList;
    }

    public List<SpClassResource> getmCourseList(){
        // Returns a new empty list when none was given, so callers can iterate without a null
        // check. The adapter's own methods read the field directly.
        return mCourseList==null?new ArrayList<>():mCourseList;
    }

    @Override
    public int getCount() {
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

        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_sp, parent, false);
            holder = new ViewHolder(convertView);
            // Storing the holder as the row's tag means a recycled row, received later as
            // convertView, gets its bound views back without another lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SpClassResource item = mCourseList.get(position);
        holder.name.setText(UtilFunction.getString(item.getCourseName()));
        holder.people.setText(String.format("选课人数: %d", item.getCourseLearnCount()));
        // A null duration leaves the field blank; otherwise the seconds go through stringForTime.
        holder.time.setText(item.getCourseLearnDuration() == null ? "" : stringForTime(item.getCourseLearnDuration()));
        // Only a flag equal to 1 shows the optional badge; any other value shows the compulsory
        // one.
        holder.select.setImageResource(item.getIsOptional() == 1 ? R.drawable.class_tab_optional : R.drawable.class_tab_compulsory);
        holder.hour.setText(String.format("学时: %s", item.getLearnHours() != null ? item.getLearnHours().toString() : ""));

        // The percent is multiplied by ten and truncated, so 45.67 sets the bar to 456; a null
        // percent sets 0.
        holder.progressBar.setProgress(item.getProgressPercent() == null ? 0 : new Double(item.getProgressPercent() * 10).intValue());
        holder.progressText.setText( item == null || item.getProgressPercent() == null ? "0%" : UtilFunction.getString(item.getProgressPercent(), 1) + "%");

        Glide.with(parent.getContext())
                .load(item.getCoursePicUrl())
                .centerCrop()
                .placeholder(R.drawable.noimage)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.photo);
        return convertView;
    }

    public String stringForTime(int totalSeconds) {
        // Zero seconds gives an empty string, the same result as a missing duration.
        if (totalSeconds==0)return "";

        // For 125 seconds this gives 2 minutes and 5 seconds, shown as "02:05". Minutes are not
        // capped, so 3725 seconds gives "62:05".
        int minutes = (int) Math.floor(totalSeconds / 60);
        int seconds =  totalSeconds %60;
        // Clearing the shared buffer first keeps text from the previous call out of the result.
        mFormatBuilder.setLength(0);
        return mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    class ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView photo;
        @BindView(R.id.tv_course_name)
        TextView name;
        @BindView(R.id.iv_select)
        ImageView select;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_hour_class)
        TextView hour;
        @BindView(R.id.tv_people)
        TextView people;

        @BindView(R.id.pb_course_study_progress)
        ProgressBar progressBar;

        @BindView(R.id.tv_course_study_progress)
        TextView progressText;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
