/*
 * Lists the user's courses as rows with cover image, name, formatted learning time and progress.
 * Row taps and confirmed long-press deletions go to the presenter. The list is the one passed in,
 * held by reference, and rows are recycled through a ButterKnife-bound ViewHolder stored in the
 * view tag.
 */
package com.pelmevik.tjgb.my.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.my.PersonalContract;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class MyCourseAdapter extends BaseAdapter {

    /**
     * Shares the caller's list object, so changes made to it show after notifyDataSetChanged; a
     * null list counts as empty.
     */
    private List<Course> mCourseList;

    private StringBuilder mFormatBuilder = new StringBuilder();
    private Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

    private PersonalContract.PersonalPresenter mPresenter;

    public MyCourseAdapter(List<Course> list, PersonalContract.PersonalPresenter presenter) {
        mCourseList = list;
        mPresenter = presenter;
    }

    public List<Course> getCourseList() {
        // For a null list this returns a fresh empty list, so adding to it does not reach the
        // adapter.
        return mCourseList == null ? new ArrayList<>() : mCourseList;
    }

    @Override
    public int getCount() {
        return mCourseList == null ? 0 :mCourseList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCourseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_course, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Course course = mCourseList.get(position);

        Glide.with(parent.getContext()).load(course.getPicUrl()).centerCrop()
                .placeholder(R.drawable.noimage)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(viewHolder.imageView);

        viewHolder.title.setText(course.getName() == null ? "" :course.getName());

        viewHolder.time.setText(course.getLearnDuration() != null ? stringForTime(course.getLearnDuration()) :"");

        // Any non-null progress, even 0, shows the selected icon.
        viewHolder.select.setImageResource(course.getProgressPercent() == null ? R.drawable.home_tab_unselected : R.drawable.home_tab_selected);

        // Scales the percentage by ten and truncates; for example, 45.57 becomes 455.7 and then
        // 455, and null gives 0.
        viewHolder.progressBar.setProgress(course.getProgressPercent() != null ? new Double(course.getProgressPercent() * 10).intValue() : 0);

        viewHolder.studyProgress.setText(course.getProgressPercent() == null ? "0%" : UtilFunction.getString(course.getProgressPercent(),1) + "%");

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when the row was bound and reads the list again at
                // tap time, so the list must not change between binding and tap without a redraw.
                mPresenter.toMyCourseDetail(mCourseList.get(position),position);
            }
        });

        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(parent.getContext())
                        .setCustomTitle(DialogCustomTitle.getCustomTitle(parent.getContext(),"确认"))
                        .setMessage("是否删除学习记录")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Looks the course up again when the dialog is confirmed, using
                                // the position captured when the row was bound.
                                Course c = mCourseList.get(position);
                                mPresenter.deleteMyCourse(c.getId());
                            }
                        }).show();

                // Returning true consumes the long press, so the view does not deliver its click
                // when the press ends.
                return true;
            }
        });
        return convertView;
    }

    /**
     * Takes whole seconds, and 0 gives an empty string. For 3725, seconds is 5 and minutes is 62,
     * giving "62:05", since minutes are not split into hours. Math.floor changes nothing because
     * the integer division has already truncated.
     */
    public String stringForTime(int totalSeconds) {
        if (totalSeconds == 0) {
            return "";
        }

        int seconds = totalSeconds % 60;
        int minutes = (int) Math.floor(totalSeconds / 60);

        // Clears the shared builder; the formatter appends to it, so earlier results would
        // otherwise be returned as well.
        mFormatBuilder.setLength(0);
        return mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Its fields are filled by MyCourseAdapter$ViewHolder_ViewBinding through ButterKnife.bind, so
     * they must stay non-private for that class to assign them.
     */
    class ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView imageView;

        @BindView(R.id.iv_select)
        ImageView select;

        @BindView(R.id.tv_time)
        TextView time;

        @BindView(R.id.tv_my_course_title)
        TextView title;

        @BindView(R.id.pb_my_course_study_progress)
        ProgressBar progressBar;

        @BindView(R.id.tv_my_course_study_progress)
        TextView studyProgress;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
