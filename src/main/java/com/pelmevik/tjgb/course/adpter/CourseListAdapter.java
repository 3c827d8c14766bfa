/*
 * Feeds a list of courses into a list widget, one row per course. getView reuses a recycled row
 * when it is given one, reading the holder back from the view tag. Otherwise it inflates the row
 * layout and binds a new holder. It then fills the name, learner count, duration, hour count,
 * selection icon, picture and finish marker from the course at that position. Missing numbers show
 * as zero or blank. stringForTime reuses one builder and formatter, clearing the builder before
 * each call.
 */
package com.pelmevik.tjgb.course.adpter;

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
import com.pelmevik.tjgb.course.bean.Course;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class CourseListAdapter extends BaseAdapter {
    /**
     * May be null, and getCount then reports zero rows.
     */
    private List<Course> mCourseList;

    public CourseListAdapter(List<Course> courseList) {
        mCourseList = courseList;
    }

    /**
     * A null list gives a new empty list each time, so adding to that list does not reach the
     * adapter.
     */
    public List<Course> getmCourseList() {
        if (mCourseList == null) {
            return new ArrayList<>();
        } else {
            return mCourseList;
        }
    }

    @Override
    public int getCount() {
        return mCourseList == null ? 0 : mCourseList.size();
    }

    @Override
    public Object getItem(int i) {
        // Expects i to be below getCount().
        return mCourseList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means there is no row to recycle. The holder is stored in the tag so
        // recycled rows skip the view lookups.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course, viewGroup,
                    false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Course course = mCourseList.get(i);
        viewHolder.name.setText(UtilFunction.getString(course.getName()));
        viewHolder.people.setText(String.format("选课量: %d", course.getLearnCount() == null ?
                0 : course.getLearnCount()));
        viewHolder.time.setText(course.getLearnDuration() == null ?
                "" : stringForTime(course.getLearnDuration()));
        // Any non-null progress percent, even zero, shows the selected icon.
        viewHolder.select.setImageResource(course.getProgressPercent() == null ?
                R.drawable.home_tab_unselected : R.drawable.home_tab_selected);
        viewHolder.hour.setText(String.format("学时: %.2f", course.getLearnHours() == null ?
                0 : course.getLearnHours()));
        // Glide loads the picture asynchronously into the row's ImageView and shows the
        // placeholder until it arrives.
        Glide.with(viewGroup.getContext()).load(course.getPicUrl()).centerCrop()
                .placeholder(R.drawable.noimage).transition(DrawableTransitionOptions.withCrossFade())
                .into(viewHolder.photo);
        // INVISIBLE keeps the marker's space in the layout. The marker shows only for a non-null,
        // non-zero learned-hour value.
        viewHolder.finish.setVisibility(
                course.getGetLearnHour() == null || course.getGetLearnHour() == 0 ?
                        View.INVISIBLE : View.VISIBLE);
        return view;
    }

    class ViewHolder {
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
        @BindView(R.id.iv_finish)
        ImageView finish;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * mFormatter writes into this builder, which both share with stringForTime.
     */
    private StringBuilder mFormatBuilder = new StringBuilder();
    private Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

    // The value is split into "mm:ss" by 60, so it is treated as seconds
    public String stringForTime(int totalSeconds) {
        // Zero returns blank rather than 00:00. For example, 125 gives 2 minutes and 5 seconds,
        // "02:05". Minutes are not capped, so 3725 gives "62:05".
        if (totalSeconds == 0) {
            return "";
        }
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        // The formatter appends to the builder, so the previous result must be cleared first.
        mFormatBuilder.setLength(0);
        return mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
