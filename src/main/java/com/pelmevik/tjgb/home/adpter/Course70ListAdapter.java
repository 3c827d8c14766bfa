/*
 * Shows a list of CourseSeven courses, each with a photo loaded through Glide, the name, a 主讲
 * teacher line, a 学时 hours line and a mark that appears when over equals 1. Tapping a row starts
 * CourseDetailActivity with the course id and fixed source extras. Recycled views keep their
 * ViewHolder in the view tag, so the layout is inflated only for new rows.
 */
package com.pelmevik.tjgb.home.adpter;

import android.content.Intent;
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
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.course.view.CourseDetailFragment;
import com.pelmevik.tjgb.home.bean.CourseSeven;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class Course70ListAdapter extends BaseAdapter {
    /**
     * Held by reference and may be null; getCount then reports 0 rows.
     */
    private List<CourseSeven> mCourseList;
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;


    public Course70ListAdapter(List<CourseSeven> courseList) {
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mCourseList = courseList;
    }

    public List<CourseSeven> getmCourseList() {
        // Returns a new empty list when there is none, so writes to that result do not reach the
        // adapter.
        return mCourseList == null ? new ArrayList<>() : mCourseList;
    }

    @Override
    public int getCount() {
        return mCourseList == null ? 0 : mCourseList.size();
    }

    @Override
    public Object getItem(int i) {
        return mCourseList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position.
        return i;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course70, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final CourseSeven course = mCourseList.get(i);
        viewHolder.name.setText(UtilFunction.getString(course.getName()));
        // A null teacher leaves the text as "主讲: " with nothing after the label.
        viewHolder.people.setText(String.format("主讲: %s", course.getTeacher() == null ? "" : course.getTeacher()));
        // Any over value other than 1 hides the mark; INVISIBLE keeps its space, so the row layout
        // does not shift between courses.
        viewHolder.select.setVisibility(course.getOver() == 1 ? View.VISIBLE : View.INVISIBLE);
        // A null length gives "学时: "; otherwise the number's toString follows the label.
        viewHolder.hour.setText(String.format("学时: %s", course.getLength() == null ? "" : course.getLength().toString()));
        // The picture is cropped to fill the photo view; noimage shows while it loads and the
        // image then fades in. Loading into the holder's photo view lets the new request take over
        // when the view is recycled for another course.
        Glide.with(viewGroup.getContext()).load(course.getPicUrl()).centerCrop()
                .placeholder(R.drawable.noimage)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(viewHolder.photo);
        // A new listener is set on each bind, so a recycled view always opens the course of the
        // row it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(viewGroup.getContext(), CourseDetailActivity.class);
                // Passes the course id as "data", and 1 for both "from" and
                // CourseDetailFragment.EXAM_FROM_SRC.
                intent.putExtra("data", course.getId());
                intent.putExtra("from", 1);
                intent.putExtra(CourseDetailFragment.EXAM_FROM_SRC, 1);
                viewGroup.getContext().startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView photo;
        @BindView(R.id.iv_select)
        ImageView select;
        @BindView(R.id.tv_course_name)
        TextView name;
        @BindView(R.id.tv_hour_class)
        TextView hour;
        @BindView(R.id.tv_people)
        TextView people;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
