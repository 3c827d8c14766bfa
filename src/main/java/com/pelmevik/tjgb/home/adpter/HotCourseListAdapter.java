/*
 * Feeds a list view with course rows: getView reuses or inflates a row, then fills name, enrolment
 * count, duration, hours, a progress marker and a cover image from one HotCourse. Durations go
 * through stringForTime, which reuses one StringBuilder and Formatter held by the adapter, and
 * hours go through formatDouble. A stored preference flag decides whether the cover is loaded in
 * grayscale.
 */
package com.pelmevik.tjgb.home.adpter;

import android.content.Context;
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
import com.bumptech.glide.request.RequestOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.GrayscaleTransformation;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.home.bean.HotCourse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class HotCourseListAdapter extends BaseAdapter {
    private List<HotCourse> mCourseList;

    public List<HotCourse> getmCourseList() {
        // A null list yields a fresh empty list, so items added to that result never reach the
        // adapter.
        return mCourseList==null?new ArrayList<HotCourse>():mCourseList;
    }

    public HotCourseListAdapter(List<HotCourse> courseList) {
        mCourseList=courseList;
    }

    @Override
    public int getCount() {
        return mCourseList==null?0:mCourseList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCourseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder as a tag; only new rows are inflated and
        // bound.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HotCourse course=mCourseList.get(position);
        holder.name.setText(UtilFunction.getString(course.getName()));
        // A null enrolment count is shown as 0 rather than left blank.
        holder.people.setText(String.format("选课量: %d",course.getLearnCount()==null?0:course.getLearnCount()));
        // Seconds become mm:ss, e.g. 125 gives 02:05; null or 0 leaves the field empty.
        holder.time.setText(course.getLearnDuration()==null?"":stringForTime(course.getLearnDuration()));
        // Any non-null progress, even 0, shows the selected marker.
        holder.select.setImageResource(course.getProgressPercent()==null?R.drawable.home_tab_unselected:R.drawable.home_tab_selected);
        holder.hour.setText(String.format("学时: %s",formatDouble(course.getLearnHours())));

        // The flag defaults to 0 when unset, so only a stored 1 loads the cover with
        // GrayscaleTransformation; both branches share the same placeholder and cross-fade.
        if(convertView.getContext().getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE).getInt("tj_start_config",0)==1){
            Glide.with(parent.getContext())
                    .load(course.getPicUrl())
                    .centerCrop()
                    .placeholder(R.drawable.noimage)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.bitmapTransform(new GrayscaleTransformation()))
                    .into(holder.photo);
        }else {
            Glide.with(parent.getContext())
                    .load(course.getPicUrl())
                    .centerCrop()
                    .placeholder(R.drawable.noimage)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.photo);

        }


        return convertView;
    }

    public static String formatDouble(Double val) {
        if (val==null)return "";
        try {
            // Keeps up to two decimals and drops trailing zeros: 3.0 gives 3 and 1.456 gives 1.46;
            // the decimal sign follows the default locale.
            DecimalFormat df = new DecimalFormat("#.##");
            return df.format(val);
        } catch (Exception e) {
            e.printStackTrace();
            return "" + val;
        }
    }

    /**
     * Shared by every stringForTime call; toString copies the text out before the next call clears
     * the builder.
     */
    private StringBuilder mFormatBuilder=new StringBuilder();;
    private Formatter mFormatter=new Formatter(mFormatBuilder, Locale.getDefault());
    public String stringForTime(int totalSeconds) {
        if (totalSeconds==0)return "";

        int seconds = totalSeconds % 60;
        // Minutes are not capped at 60: 3725 seconds gives 62:05.
        int minutes = (int) (Math.floor(totalSeconds / 60));

        // Without clearing, each call would append to the previous result.
        mFormatBuilder.setLength(0);
        return mFormatter.format("%02d:%02d", minutes,seconds).toString();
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

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
