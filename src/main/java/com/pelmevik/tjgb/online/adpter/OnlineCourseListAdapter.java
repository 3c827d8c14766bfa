/*
 * Shows a list of SpClassResource courses, one item_course_online row each. A row holds the name,
 * enrolment count, formatted duration, study hours, a Glide-loaded cover picture and a start-end
 * time. getView recycles rows through a ViewHolder kept in the view's tag. stringForTime turns a
 * second count into minutes and seconds using one StringBuilder and Formatter shared by the whole
 * adapter.
 */
package com.pelmevik.tjgb.online.adpter;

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
import com.pelmevik.tjgb.specialClass.bean.SpClassResource;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class OnlineCourseListAdapter extends BaseAdapter {

    private List<SpClassResource> mCourseList;
    /**
     * The builder is the Formatter's output, so stringForTime must clear it before each format or
     * the results would pile up.
     */
    private StringBuilder mFormatBuilder = new StringBuilder();
    private Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

    public OnlineCourseListAdapter(List<SpClassResource> courseList) {
        this.mCourseList = courseList;
    }

    public List<SpClassResource> getmCourseList() {
        return mCourseList == null ? new ArrayList<>() : mCourseList;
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
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_online, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SpClassResource courseResource = mCourseList.get(position);
        holder.name.setText(UtilFunction.getString(courseResource.getCourseName()));
        holder.people.setText(String.format("选课人数: %d", courseResource.getCourseLearnCount()));
        // A null duration shows empty text, and a duration of 0 also gives empty text through
        // stringForTime.
        holder.time.setText(courseResource.getCourseLearnDuration() == null ? "" : stringForTime(courseResource.getCourseLearnDuration()));
        // The selection icon is never shown in this list.
        holder.select.setVisibility(View.GONE);
        // Uses one decimal in the default locale; for example, 2.5 hours gives "学时: 2.5".
        String learnH = String.format("%.1f", courseResource.getLearnHours());
        holder.hour.setText(String.format("学时: %s", learnH));
        // Glide shows the noimage placeholder until the picture arrives, then crossfades it in,
        // center-cropped.
        Glide.with(parent.getContext()).load(courseResource.getCoursePicUrl()).centerCrop()
                .placeholder(R.drawable.noimage).transition(DrawableTransitionOptions.withCrossFade()).into(holder.photo);
        holder.courseTime.setText("学习时间:"+courseResource.getStime()+"-"+courseResource.getEtime());
        return convertView;
    }

    /**
     * Minutes are not wrapped into hours: 125 gives "02:05" and 3725 gives "62:05", while 0 gives
     * an empty string. The returned String is separate from the shared builder, so later calls
     * don't change it.
     */
    public String stringForTime(int totalSeconds) {
        if(totalSeconds==0){
            return "";
        }
        int minutes = (totalSeconds /60);
        int seconds = totalSeconds % 60;
        mFormatBuilder.setLength(0);
        return mFormatter.format("%02d:%02d", minutes, seconds).toString();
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
        @BindView(R.id.tv_time_course)
        TextView courseTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
