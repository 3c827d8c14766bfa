/*
 * Backs the list of course wares for a lesson, showing each ware's name, a type icon and a length
 * label, and highlighting the selected one. wareType decides both the icon and how getHowLong is
 * formatted: a page count, an h:m:s clock from secToTime, an m:s clock from minToTime, or a
 * chapter count. A click either asks the presenter to play the ware or shows a message, then moves
 * the selection flag and refreshes. Selection is stored on each PlayCourseWare in the list shared
 * with the caller and can also be set from outside through setCurPlayLesson.
 */
package com.elleza.coursewareplayer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elleza.coursewareplayer.PlayerContract;
import com.elleza.coursewareplayer.R;
import com.elleza.coursewareplayer.bean.PlayCourseWare;

import java.util.List;

public class CourseWareAdapter extends BaseAdapter {
    private List<PlayCourseWare> mCourseWares;
    private PlayerContract.PlayerPresenter mPlayerPresenter;

    public CourseWareAdapter(List<PlayCourseWare> courseWares, PlayerContract.PlayerPresenter playerPresenter) {
        mCourseWares = courseWares;
        mPlayerPresenter = playerPresenter;
    }

    /**
     * Returns the same list instance the adapter reads from, not a copy.
     */
    public List<PlayCourseWare> getCourseWares() {
        return mCourseWares;
    }

    /**
     * Public so callers can clear every highlight before choosing a new one.
     */
    public void setSelectNon() {
        if (mCourseWares != null && mCourseWares.size() > 0) {
            for (PlayCourseWare cw : mCourseWares) {
                cw.setSelected(false);
            }
        }
    }

    /**
     * Selects the ware whose id equals lessonId and clears all others. Comparing intValue()
     * compares the numbers rather than the Integer objects. A null lessonId sets only the first
     * ware as selected and leaves the others' flags unchanged.
     */
    public void setCurPlayLesson(Integer lessonId) {
        if (lessonId == null) {
            mCourseWares.get(0).setSelected(true);
        } else {
            if (mCourseWares != null && mCourseWares.size() > 0) {
                for (PlayCourseWare cw : mCourseWares) {
                    if (cw.getId().intValue() == lessonId.intValue()) {
                        cw.setSelected(true);
                    } else {
                        cw.setSelected(false);
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mCourseWares == null ? 0 : mCourseWares.size();
    }

    @Override
    public Object getItem(int i) {
        return mCourseWares.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_course_ware, parent, false);
            holder = new ViewHolder();
            holder.wareName = convertView.findViewById(R.id.tv_ware_name);
            holder.wareStatus = convertView.findViewById(R.id.iv_ware_status);
            holder.wareTime = convertView.findViewById(R.id.tv_ware_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Types 0 and 4 show getHowLong as a count with a page or chapter suffix, type 1 uses
        // secToTime, and types 2 and 3 use minToTime.
        switch (mCourseWares.get(position).getWareType()) {
            case 0:
                holder.wareStatus.setImageResource(R.drawable.course_ware_document);
                holder.wareTime.setText(String.format("%d页", mCourseWares.get(position).getHowLong()));
                break;
            case 1:
                holder.wareStatus.setImageResource(R.drawable.course_ware_video);
                holder.wareTime.setText(secToTime(mCourseWares.get(position).getHowLong()));
                break;
            case 2:
                holder.wareStatus.setImageResource(R.drawable.course_ware_test);
                holder.wareTime.setText(minToTime(mCourseWares.get(position).getHowLong()));
                break;
            case 3:
                holder.wareStatus.setImageResource(R.drawable.course_ware_exam);
                holder.wareTime.setText(minToTime(mCourseWares.get(position).getHowLong()));
                break;
            case 4:
                holder.wareStatus.setImageResource(R.drawable.course_ware_scorm);
                holder.wareTime.setText(String.format("%d章", mCourseWares.get(position).getHowLong()));
                break;
            default:
        }

        // Name and time share one colour: title_textColor when selected, item_chapter_content
        // otherwise.
        if (mCourseWares.get(position).isSelected()) {
            holder.wareName.setTextColor(parent.getContext().getResources().getColor(R.color.title_textColor));
            holder.wareTime.setTextColor(parent.getContext().getResources().getColor(R.color.title_textColor));
        } else {
            holder.wareTime.setTextColor(parent.getContext().getResources().getColor(R.color.item_chapter_content));
            holder.wareName.setTextColor(parent.getContext().getResources().getColor(R.color.item_chapter_content));
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 0, 1 and 4 are handed to the presenter with their type. Every other type
                // shows the message sending the user to the catalogue list to take the exam.
                if ((mCourseWares.get(position).getWareType() == 0)
                        || (1 == mCourseWares.get(position).getWareType())
                        || (4 == mCourseWares.get(position).getWareType())) {
                    mPlayerPresenter.playCourseLesson(mCourseWares.get(position), mCourseWares.get(position).getWareType());
                } else {
                    Toast.makeText(parent.getContext(), "请到目录列表画面考试。", Toast.LENGTH_LONG).show();

                }
                // After either branch the tapped ware becomes the only selected one and the list
                // is redrawn.
                setSelectNon();
                mCourseWares.get(position).setSelected(true);
                notifyDataSetChanged();
            }
        });
        holder.wareName.setText(mCourseWares.get(position).getName());
        return convertView;
    }


    class ViewHolder {
        ImageView wareStatus;
        TextView wareName;
        TextView wareTime;

    }

    /**
     * Turns a count into mm:ss, or hh:mm:ss once minutes reach 60. For example, 125 gives 2
     * minutes and 5 left over, so "02:05", and 3725 gives hour 1, minute 2 and second 3725 − 3600
     * − 120 = 5, so "01:02:05". Values of zero or below return "00:00", and 360000 or more, where
     * the hour would exceed 99, return "99:59:59".
     */
    private String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0–9 to two digits, so 5 becomes "05"; 10 and above, and negatives, are printed
     * unchanged.
     */
    private String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * Splits the value by 60 into two fields, so 90 gives "01:30". Zero or below returns "00:00",
     * and 6000 or more, where the first field would exceed 99, returns "99:59".
     */
    private String minToTime(int time) {
        String timeStr = "00:00";
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return timeStr;
        else {
            minute = time / 60;
            if (minute > 99)
                return "99:59";
            second = time - minute * 60;
            timeStr = unitFormat(minute) + ":" + unitFormat(second);
        }
        return timeStr;
    }
}
