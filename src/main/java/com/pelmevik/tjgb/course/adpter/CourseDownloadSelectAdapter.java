/*
 * Lists course wares for download selection. Each row has a title, an already-downloaded marker
 * and a check icon. A ware counts as selectable only when its status is 0 and its ware type is at
 * most 1. The selected flag is stored on each CourseWare through setSelectedDownload, so the
 * adapter keeps no selection state of its own. The query methods read the flags back from the
 * list. selectedAll and selectNone only change flags, so icons change only when getView runs again
 * for those rows.
 */
package com.pelmevik.tjgb.course.adpter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.course.bean.CourseWare;

import java.util.ArrayList;
import java.util.List;

public class CourseDownloadSelectAdapter extends BaseAdapter {

    private List<CourseWare> mCourseChapterList;


    public CourseDownloadSelectAdapter(List<CourseWare> mCourseChapterList) {
        this.mCourseChapterList = mCourseChapterList;
    }

    public List<CourseWare> getCourselessonList() {
        // A null list yields a new empty list that is not stored.
        return mCourseChapterList == null ? new ArrayList<>() : mCourseChapterList;
    }

    public List<CourseWare> getSelectedCourseLessonList() {
        List<CourseWare> list = new ArrayList<>();
        if (mCourseChapterList != null && mCourseChapterList.size() > 0) {
            for (CourseWare lesson : mCourseChapterList) {
                // Only selected wares that are still selectable are returned. For example, a
                // selected ware with status 0 and type 1 is included, but a selected ware with
                // status 1 is left out.
                if (lesson.isSelectedDownload() && lesson.getStatus() == 0 && lesson.getWareType() <= 1) {
                    list.add(lesson);
                }
            }
        }
        return list;
    }

    public List<CourseWare> getSelectableCourseLessonList() {
        List<CourseWare> list = new ArrayList<>();
        if (mCourseChapterList != null && mCourseChapterList.size() > 0) {
            for (CourseWare lesson : mCourseChapterList) {
                // Returns the same wares selectedAll would mark, whatever their current flag.
                if (lesson.getStatus() == 0 && lesson.getWareType() <= 1) {
                    list.add(lesson);
                }
            }
        }
        return list;
    }

    public void selectedAll() {
        if (mCourseChapterList != null && mCourseChapterList.size() > 0) {
            for (CourseWare lesson : mCourseChapterList) {
                // Ineligible wares keep whatever flag they already had.
                if (lesson.getStatus() == 0 && lesson.getWareType() <= 1) {
                    lesson.setSelectedDownload(true);
                }
            }
        }
    }

    public void selectNone() {
        if (mCourseChapterList != null && mCourseChapterList.size() > 0)
            for (CourseWare lesson : mCourseChapterList) {
                // Clears the flag for every ware with status 0, whatever its ware type, whereas
                // selectedAll also requires a type of at most 1.
                if (lesson.getStatus() == 0) {
                    lesson.setSelectedDownload(false);
                }
            }
    }

    @Override
    public int getCount() {
        if (null == mCourseChapterList) {
            return 0;
        }
        return mCourseChapterList.size();
    }

    @Override
    public Object getItem(int position) {
        if (null == mCourseChapterList) {
            return null;
        }
        return mCourseChapterList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Row views are looked up once per inflated row and reused through the view's tag.
     */
    private class ViewHolder {
        TextView itemOneTitle;
        TextView itemOneDownload;
        RelativeLayout itemOne;
        ImageView itemOneSelect;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_download_select, parent, false);
            mViewHolder.itemOne = convertView.findViewById(R.id.rl_item_course_download_select_one);
            // The row's original background is kept under the row id as a tag key.
            // setOnClickListener can then restore it when a recycled row that had been greyed out
            // becomes selectable again.
            mViewHolder.itemOne.setTag(R.id.rl_item_course_download_select_one, mViewHolder.itemOne.getBackground());
            mViewHolder.itemOneTitle = convertView.findViewById(R.id.tv_item_course_download_select_one_title);
            mViewHolder.itemOneSelect = convertView.findViewById(R.id.iv_item_course_download_select_one_left);
            mViewHolder.itemOneDownload = convertView.findViewById(R.id.tv_item_course_download_select_one_downloaded);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // With a null or empty list, the row is returned unfilled.
        if (null != mCourseChapterList && mCourseChapterList.size() > 0) {
            mViewHolder.itemOneTitle.setText(mCourseChapterList.get(position).getName());

            // The downloaded marker is shown whenever status is not 0.
            mViewHolder.itemOneDownload.setVisibility(mCourseChapterList.get(position).getStatus() == 0 ? View.GONE : View.VISIBLE);

            //点击事件
            setOnClickListener(parent.getContext(), mViewHolder.itemOne, null, mViewHolder.itemOneSelect, mCourseChapterList.get(position));
            // The icon is reset on every bind, because a recycled row may still show another
            // ware's state. itemRight is passed as null above, so only the row's own background
            // changes.
            setImageBackground(mViewHolder.itemOneSelect, mCourseChapterList.get(position));

        }
        return convertView;
    }


    private void setImageBackground(final ImageView imageview, final CourseWare courselesson) {
        // select2 marks a selected ware and select an unselected one, the same pairing the click
        // listener uses.
        imageview.setImageResource(courselesson.isSelectedDownload() ? R.drawable.select2 : R.drawable.select);
    }


    private void setOnClickListener(final Context context, final RelativeLayout item, final RelativeLayout itemRight, final ImageView select, final CourseWare courselesson) {
        // Both branches enable the row, so ineligible rows stay clickable and can show why they
        // cannot be chosen.
        if (courselesson.getStatus() == 0 && courselesson.getWareType() <= 1) {
            item.setEnabled(true);
            item.setBackground((Drawable) item.getTag(R.id.rl_item_course_download_select_one));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon is set from the flag before the flag is flipped. A selected ware
                    // therefore switches to select, and then its flag becomes false, which keeps
                    // icon and flag in step.
                    select.setImageResource(courselesson.isSelectedDownload() ? R.drawable.select : R.drawable.select2);
                    courselesson.setSelectedDownload(!courselesson.isSelectedDownload());
                }
            });
        } else {
            item.setEnabled(true);
            if (itemRight != null) {
                itemRight.setBackgroundResource(R.color.bg_color);
            }
            // Ineligible rows get the flat bg_color background in place of the stored original.
            item.setBackgroundResource(R.color.bg_color);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status is checked first, so a downloaded exam or exercise shows the
                    // already-downloaded message rather than the cannot-download one.
                    if (courselesson.getStatus() != 0) {
                        Toast.makeText(context, "课件已下载", Toast.LENGTH_SHORT).show();
                    } else if (courselesson.getWareType() > 1) {
                        Toast.makeText(context, "考试或练习不能下载", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
