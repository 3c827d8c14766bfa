/*
 * Lists the courseware items of a course, marks one as selected, and draws each row according to
 * its ware type. Selection lives in each item's own selected flag. setCurCourseWare sets the flag
 * from an id, setSelectNon clears it, and getSelectedCourseWare finds the first flagged item and
 * records its index. getView picks an icon and a secondary text by type. It shows progress for
 * content types, and pass state plus remaining attempts for tests and exams. It then colours the
 * row by selection.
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

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.course.bean.CourseWare;

import java.util.List;

public class CourseWareAdapter extends BaseAdapter {
    /**
     * Holds the items and their selection flags. May be null, which gives zero rows.
     */
    private List<CourseWare> mCourseWares;

    public CourseWareAdapter(List<CourseWare> courseWares) {
        mCourseWares = courseWares;
    }

    /**
     * Returns the list itself, so flag changes made through it show in the rows.
     */
    public List<CourseWare> getCourseWares() {
        return mCourseWares;
    }

    /**
     * Clears every item's flag, and does nothing for a null or empty list.
     */
    public void setSelectNon() {
        if (mCourseWares != null && mCourseWares.size() > 0) {
            for (CourseWare courseWare : mCourseWares) {
                courseWare.setSelected(false);
            }
        }
    }

    /**
     * A null id flags the first item without clearing the others, and needs a non-empty list.
     * Otherwise each item whose id equals courseWareId is flagged and every other item is cleared,
     * so no match leaves nothing selected. Item ids must not be null.
     */
    public void setCurCourseWare(Integer courseWareId) {
        if (courseWareId == null) {
            mCourseWares.get(0).setSelected(true);
        } else if (mCourseWares != null && mCourseWares.size() > 0) {
            for (CourseWare courseWare : mCourseWares) {
                if (courseWare.getId().intValue() == courseWareId.intValue()) {
                    courseWare.setSelected(true);
                } else {
                    courseWare.setSelected(false);
                }
            }
        }
    }

    /**
     * Returns the first flagged item with its index stored in it. With no flagged item it returns
     * a new empty CourseWare whose position is the list size. For example, three unflagged items
     * give position 3, and a null list gives 0.
     */
    public CourseWare getSelectedCourseWare() {
        CourseWare courseWare = new CourseWare();
        int i = 0;
        if (mCourseWares != null && mCourseWares.size() > 0) {
            for (CourseWare cw : mCourseWares) {
                if (cw.isSelected()) {
                    courseWare = cw;
                    break;
                }
                ++i;
            }
        }
        // When a flagged item was found, this writes the index into that list item itself.
        courseWare.setPosition(i);
        return courseWare;
    }

    @Override
    public int getCount() {
        return mCourseWares == null ? 0 : mCourseWares.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects position to be below getCount().
        return mCourseWares.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // With no recycled row, inflate one and keep its holder in the tag so reuse skips the
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_ware,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        boolean isSelected = mCourseWares.get(position).isSelected();
        //0:文档，1:视频，2:测试，3:考试，4:scorm，5: mp3 ,6:Html5
        String progress = mCourseWares.get(position).getProgressPercent() == null
                ? "已学进度：0%" :
                "已学进度：" + UtilFunction.getString(mCourseWares.get(position).getProgressPercent(), 1) + "%";
        // Unboxed to int, so the ware type must not be null. Values outside 0 to 6 skip the switch
        // and get only the colouring and name below.
        int wareType = mCourseWares.get(position).getWareType();
        switch (wareType) {
            case 0://文档
                holder.wareStatus.setImageResource(isSelected ? R.drawable.course_document_dwn :
                        R.drawable.course_document);
                // howLong is shown as a page count, so 12 shows 12页.
                holder.wareTime.setText(String.format("%d页", mCourseWares.get(position).getHowLong()));
                holder.progress.setText(progress);
                holder.leaveTime.setVisibility(View.INVISIBLE);
                break;
            case 1://视频
                holder.wareStatus.setImageResource(isSelected ? R.drawable.course_video_dwn :
                        R.drawable.course_video);
                holder.wareTime.setText(UtilFunction.secToTime(mCourseWares.get(position).getHowLong()));
                holder.progress.setText(progress);
                holder.leaveTime.setVisibility(View.INVISIBLE);
                break;
            case 2://测试
                holder.wareStatus.setImageResource(isSelected ? R.drawable.course_tsst_dwn :
                        R.drawable.course_tsst);
                // For tests the score is held in duration, and a null score shows 0.
                holder.wareTime.setText("得分：" + (mCourseWares.get(position).getDuration() == null
                        ? "0" : mCourseWares.get(position).getDuration()));
                // The test is passed when the score is at least examScore times limitedPassPercent
                // over 100. For example, examScore 100 at 60 percent needs 60, so a score of 59
                // leaves a margin of -1 and shows 未通过.
                double passScore = (mCourseWares.get(position).getDuration() == null ? 0 :
                        mCourseWares.get(position).getDuration()) - mCourseWares.get(position).getExamScore()
                                * mCourseWares.get(position).getLimitedPassPercent() / 100;
                holder.progress.setText(passScore >= 0 ? "已通过" : "未通过");
                holder.leaveTime.setVisibility(View.VISIBLE);
                // If either count is missing, the limit itself is shown, which may be null.
                // Otherwise it shows the limit minus the used count, so 3 allowed and 1 used
                // leaves 2. A null result shows 0.
                Integer remainingCount = mCourseWares.get(position).getUsageCount() == null || mCourseWares.get(position).getLimitedUsageCount() == null ? mCourseWares.get(position).getLimitedUsageCount() :
                        Integer.valueOf(mCourseWares.get(position).getLimitedUsageCount() - mCourseWares.get(position).getUsageCount());
                holder.leaveTime.setText("剩余次数：" + (remainingCount == null ? "0" : remainingCount.toString()));
                break;
            // Exams use the same score, pass and remaining-count logic as tests, with their own
            // icon.
            case 3://考试
                holder.wareStatus.setImageResource(isSelected ? R.drawable.course_exam_dwn :
                        R.drawable.course_exam);
                holder.wareTime.setText("得分：" + (mCourseWares.get(position).getDuration() == null
                        ? "0" : mCourseWares.get(position).getDuration()));
                passScore = (mCourseWares.get(position).getDuration() == null ? 0 :
                        mCourseWares.get(position).getDuration()) - mCourseWares.get(position).getExamScore()
                                * mCourseWares.get(position).getLimitedPassPercent() / 100;
                holder.progress.setText(passScore >= 0 ? "已通过" : "未通过");
                holder.leaveTime.setVisibility(View.VISIBLE);
                remainingCount = mCourseWares.get(position).getUsageCount() == null || mCourseWares.get(position).getLimitedUsageCount() == null ? mCourseWares.get(position).getLimitedUsageCount() :
                        Integer.valueOf(mCourseWares.get(position).getLimitedUsageCount() - mCourseWares.get(position).getUsageCount());
                holder.leaveTime.setText("剩余次数：" + (remainingCount == null ? "0" : remainingCount.toString()));
                break;
            case 4://scorm
                holder.wareStatus.setImageResource(isSelected ? R.drawable.course_scorm_dwn :
                        R.drawable.course_scorm);
                // For scorm items howLong is shown as a chapter count.
                holder.wareTime.setText(String.format("%d章", mCourseWares.get(position).getHowLong()));
                holder.progress.setText(progress);
                holder.leaveTime.setVisibility(View.INVISIBLE);
                break;
            case 5://mp3
                holder.wareStatus.setImageResource(isSelected ? R.drawable.course_mp3_dwn :
                        R.drawable.course_mp3);
                holder.wareTime.setText(UtilFunction.secToTime(mCourseWares.get(position).getHowLong()));
                holder.progress.setText(progress);
                holder.leaveTime.setVisibility(View.INVISIBLE);
                break;
            case 6://html5
                holder.wareStatus.setImageResource(isSelected ? R.drawable.course_h5_dwn :
                        R.drawable.course_h5);
                holder.progress.setText(progress);
                // HTML5 items clear the length text that a recycled row may still hold.
                holder.wareTime.setText("");
                holder.leaveTime.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        // Both branches set the background and every text colour, because a recycled row may carry
        // the other state's colours.
        if (mCourseWares.get(position).isSelected()) {
            convertView.setBackgroundResource(R.color.ware_selected_bg);
            holder.wareName.setTextColor(parent.getContext().getResources().getColor(R.color.title_textColor));
            holder.wareTime.setTextColor(parent.getContext().getResources().getColor(R.color.title_textColor));
            holder.progress.setTextColor(parent.getContext().getResources().getColor(R.color.title_textColor));
            holder.leaveTime.setTextColor(parent.getContext().getResources().getColor(R.color.title_textColor));
        } else {
            convertView.setBackgroundResource(R.color.white);
            holder.wareName.setTextColor(parent.getContext().getResources().getColor(R.color.dark_black));
            holder.progress.setTextColor(parent.getContext().getResources().getColor(R.color.dark_black));
            holder.wareTime.setTextColor(parent.getContext().getResources().getColor(R.color.dark_black));
            holder.leaveTime.setTextColor(parent.getContext().getResources().getColor(R.color.dark_black));
        }
        // The name is set for every row, whatever its type.
        holder.wareName.setText(mCourseWares.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_ware_status)
        ImageView wareStatus;
        @BindView(R.id.tv_ware_name)
        TextView wareName;
        @BindView(R.id.tv_ware_time)
        TextView wareTime;
        @BindView(R.id.tv_progress)
        TextView progress;
        @BindView(R.id.tv_leaveTime)
        TextView leaveTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
