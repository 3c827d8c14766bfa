/*
 * Backs a ListView of downloaded course lessons (CourseWareDownload items): each row shows the
 * lesson name, either a PieProgressbar or a selection image, and a progress percentage. The list
 * given to the constructor is held by reference, and every helper reads or changes those same
 * lesson objects. The bulk setters flip per-lesson flags, the status queries build filtered lists,
 * and getView redraws each row from those flags and the numeric status. Tapping a row toggles
 * selection when selection mode is shown. Otherwise it moves the lesson between status values and
 * asks the presenter to start or stop it, or, for status 4, opens PersonalDownloadPlayActivity.
 * The bulk setters do not notify the list, so rows keep their old look until getView runs again.
 */
package com.pelmevik.tjgb.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.PieProgressbar;
import com.pelmevik.tjgb.course.bean.CourseChapter;
import com.pelmevik.tjgb.course.bean.Coursefile;
import com.pelmevik.tjgb.greendao.bean.CourseFileDownload;
import com.pelmevik.tjgb.greendao.bean.CourseWareDownload;
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.my.view.PersonalDownloadPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class PersonalDownloadDetailAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, and may be null; then getCount returns 0 and every helper
     * returns an empty result or does nothing.
     */
    private List<CourseWareDownload> mDownloadlessonList;
    private PersonalContract.PersonalPresenter mPresenter;
    private Context mContext;

    public PersonalDownloadDetailAdapter(List<CourseWareDownload> downloadlessons, PersonalContract.PersonalPresenter presenter) {
        mDownloadlessonList = downloadlessons;
        mPresenter = presenter;
    }

    /**
     * Returns a new empty list when the field is null, so additions to that result never reach the
     * adapter.
     */
    public List<CourseWareDownload> getDownloadlessonList() {
        if (mDownloadlessonList == null) {
            return new ArrayList<>();
        }
        return mDownloadlessonList;
    }

    /**
     * Sets only the per-lesson flag; the selection images change on the next getView.
     */
    public void setSelectedAll() {
        if (mDownloadlessonList != null && mDownloadlessonList.size() > 0) {
            for (CourseWareDownload chapter : mDownloadlessonList) {
                chapter.setSelected(true);
            }
        }
    }

    /**
     * getView reads this flag to choose between showing the selection image and the progress pie
     * for each row.
     */
    public void setShowSelect(boolean flag) {
        if (mDownloadlessonList != null && mDownloadlessonList.size() > 0) {
            for (CourseWareDownload chapter : mDownloadlessonList) {
                chapter.setShowSelect(flag);
            }
        }
    }

    public void setSelectNone() {
        if (mDownloadlessonList != null && mDownloadlessonList.size() > 0) {
            for (CourseWareDownload chapter : mDownloadlessonList) {
                chapter.setSelected(false);
            }
        }
    }

    // status: 1 waiting, 2 paused, 3 downloading, 4 finished
    public List<CourseWareDownload> getPauseDownloadlessonList() {
        // Collects lessons with status 2 and replaces each one's own file list with only its
        // status-2 files, so the adapter's items change too. For example, a lesson whose files
        // have statuses 4, 2, 2 keeps just the two status-2 files.
        List<CourseWareDownload> lessons = new ArrayList<>();
        if (mDownloadlessonList != null && mDownloadlessonList.size() > 0) {
            for (CourseWareDownload lesson : mDownloadlessonList) {
                if (2 == lesson.getStatus()) {
                    List<CourseFileDownload> coursefiles = new ArrayList<>();
                    if (lesson.getFileDownloads() != null && lesson.getFileDownloads().size() > 0) {
                        for (CourseFileDownload coursefile : lesson.getFileDownloads()) {
                            if (2 == coursefile.getStatus()) {
                                coursefiles.add(coursefile);
                            }
                        }
                    }
                    lesson.setFileDownloads(coursefiles);
                    lessons.add(lesson);
                }
            }
        }
        return lessons;
    }

    public List<CourseWareDownload> getWaitDownloadlessonList() {
        // Gathers status-1 and status-3 lessons. Each match has its file list replaced by a new
        // ArrayList holding the same files, and a null file list becomes empty.
        List<CourseWareDownload> lessons = new ArrayList<>();
        if (mDownloadlessonList != null && mDownloadlessonList.size() > 0) {
            List<CourseWareDownload> lessonDownloading = new ArrayList<>();
            for (CourseWareDownload lesson : mDownloadlessonList) {
                if (1 == lesson.getStatus()) {
                    List<CourseFileDownload> coursefiles = new ArrayList<>();
                    if (lesson.getFileDownloads() != null && lesson.getFileDownloads().size() > 0) {
                        for (CourseFileDownload coursefile : lesson.getFileDownloads()) {
                            coursefiles.add(coursefile);
                        }
                    }
                    lesson.setFileDownloads(coursefiles);
                    lessons.add(lesson);
                }
                if (3 == lesson.getStatus()) {
                    List<CourseFileDownload> coursefiles = new ArrayList<>();
                    if (lesson.getFileDownloads() != null && lesson.getFileDownloads().size() > 0) {
                        for (CourseFileDownload coursefile : lesson.getFileDownloads()) {
                            coursefiles.add(coursefile);
                        }
                    }
                    lesson.setFileDownloads(coursefiles);
                    lessonDownloading.add(lesson);
                }
            }
            // Inserting at index 0 puts status-3 lessons first while keeping each group's order:
            // lessons A, B, C with statuses 1, 3, 1 come back as B, A, C.
            lessons.addAll(0, lessonDownloading);
        }
        return lessons;
    }

    /**
     * Returns the first lesson with status 3 in list order, or null when there is none or the list
     * is empty.
     */
    public CourseWareDownload getDownloadingCourseLesson() {
        if (mDownloadlessonList != null && mDownloadlessonList.size() > 0) {
            for (CourseWareDownload lesson : mDownloadlessonList) {
                if (lesson.getStatus() == 3) {
                    return lesson;
                }
            }
        }
        return null;
    }

    /**
     * Result follows list order; the lessons keep their selection flag after this call.
     */
    public List<CourseWareDownload> getSelectDownloadlessonList() {
        List<CourseWareDownload> lessons = new ArrayList<>();
        if (mDownloadlessonList != null && mDownloadlessonList.size() > 0) {
            for (CourseWareDownload chapter : mDownloadlessonList) {
                if (chapter.isSelected()) {
                    lessons.add(chapter);
                }
            }
        }
        return lessons;
    }

    @Override
    public int getCount() {
        return mDownloadlessonList == null ? 0 : mDownloadlessonList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDownloadlessonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the row position, not the lesson.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Captured only when a row is first inflated. The status-4 click branch uses it to
            // start the play screen, so it stays null until getView has inflated a row.
            mContext = parent.getContext();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_download_detail, parent, false);
            holder.itemOne = convertView.findViewById(R.id.rl_item_download_one);
            holder.itemOneTitle = convertView.findViewById(R.id.tv_item_download_one_title);
            holder.itemOneSelect = convertView.findViewById(R.id.pp_item_download_one_left);
            holder.ivItemOneSelect = convertView.findViewById(R.id.iv_item_download_one_left);
            holder.tvItemOneDownload = convertView.findViewById(R.id.tv_item_download_one_downloaded);
            // The tag carries the holder so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.itemOneTitle.setText(mDownloadlessonList.get(position).getName());
        // Set on every bind because a recycled row must act on the lesson now at this position.
        setSelectOnClickListener(holder.itemOne, holder.ivItemOneSelect, holder.itemOneSelect,mDownloadlessonList.get(position));
        // Selection mode shows the image and hides the pie, otherwise the reverse, so exactly one
        // of the two is visible.
        holder.ivItemOneSelect.setVisibility(mDownloadlessonList.get(position).isShowSelect() ? View.VISIBLE : View.GONE);
        holder.itemOneSelect.setVisibility(mDownloadlessonList.get(position).isShowSelect() ? View.GONE : View.VISIBLE);
        setImageBackground(holder.itemOneSelect, holder.ivItemOneSelect, mDownloadlessonList.get(position));
        setDownloadCount(holder.tvItemOneDownload, mDownloadlessonList.get(position));
        return convertView;
    }

    /**
     * In selection mode only the image is updated and the hidden pie is left as it was. Otherwise
     * the pie type follows the status, and a status outside 1 to 4 leaves the pie unchanged.
     */
    private void setImageBackground(final PieProgressbar pieProgressbar, final ImageView select, final CourseWareDownload courselesson) {
        if(courselesson.isShowSelect()) {
            select.setImageResource(courselesson.isSelected() ? R.drawable.item_personal_download_selected : R.drawable.item_personal_select);
        } else {
            switch (courselesson.getStatus()) {
                case 4:
                    pieProgressbar.setType(4);
                    break;
                case 3:
                    pieProgressbar.setType(3);
                    // The progress is a string parsed to a float: "42.5" gives 42.5, and null is
                    // treated as "0.00".
                    pieProgressbar.setProgress(new Float(courselesson.getProgress() == null ? "0.00" : courselesson.getProgress()));
                    break;
                case 2:
                    pieProgressbar.setType(2);
                    break;
                case 1:
                    pieProgressbar.setType(1);
                    break;

            }
        }
    }

    /**
     * Each tap reads the lesson's current state, so the change made by one tap decides what the
     * next tap does.
     */
    private void setSelectOnClickListener(final RelativeLayout item, final ImageView imageView, final PieProgressbar pieProgressbar,final CourseWareDownload courselesson) {
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (courselesson.isShowSelect()) {
                    // The icon is picked from the old flag before it is flipped: a selected lesson
                    // shows item_personal_select and becomes unselected.
                    imageView.setImageResource(courselesson.isSelected() ? R.drawable.item_personal_select : R.drawable.item_personal_download_selected);
                    courselesson.setSelected(!courselesson.isSelected());
                } else {
                    // Statuses 1 and 3 both move to 2 and ask the presenter to stop, passing the
                    // old status; status 2 moves to 1 and asks it to start. The pie and the file
                    // statuses are updated before the presenter call.
                    switch (courselesson.getStatus()) {
                        case 1:
                            pieProgressbar.setType(2);
                            courselesson.setStatus(2);
                            setCourseFileStatus(courselesson,2);
                            mPresenter.stopDownloadCourseLesson(courselesson,1);
                            break;
                        case 2:
                            pieProgressbar.setType(1);
                            courselesson.setStatus(1);
                            setCourseFileStatus(courselesson,1);
                            mPresenter.startDownloadCourseLesson(courselesson);
                            break;
                        case 3:
                            pieProgressbar.setType(2);
                            courselesson.setStatus(2);
                            setCourseFileStatus(courselesson,2);
                            mPresenter.stopDownloadCourseLesson(courselesson,3);
                            break;
                        case 4:
                            // Builds a CourseChapter from the lesson's downloaded files and hands
                            // it to the play screen under the "data" key.
                            CourseChapter chapter = new CourseChapter();
                            chapter.setName(courselesson.getName());

                            List<Coursefile> coursefiles = new ArrayList<>();
                            for (CourseFileDownload fileDownload : courselesson.getFileDownloads()) {
                                Coursefile courseFile = new Coursefile();
                                courseFile.setId(fileDownload.getId().toString());
                                courseFile.setFileType(fileDownload.getType());
                                courseFile.setLessonId(fileDownload.getWareId());
                                // Each file is found by its name inside a fixed course directory
                                // under the app's data directory.
                                courseFile.setFileUrl("/data/data/com.pelmevik.tjgb/course/" +fileDownload.getName());
                                courseFile.setCourseId(fileDownload.getCourseId());
                                courseFile.setFileName(fileDownload.getName());
                                coursefiles.add(courseFile);
                            }
                            chapter.setCourseFiles(coursefiles);
                            Intent it = new Intent(mContext, PersonalDownloadPlayActivity.class);
                            it.putExtra("data", chapter);
                            mContext.startActivity(it);
                            break;

                    }
                }
            }
        });
    }

    private void setDownloadCount(TextView downloadCount, CourseWareDownload courseChapter) {
        // Shows the progress string with a percent sign, for example "42.5%", or "0.00%" when
        // progress is null.
        downloadCount.setText(String.format("%s", (courseChapter.getProgress() == null ? "0.00" : courseChapter.getProgress()) + "%"));
    }

    // Finished files keep their status
    private void setCourseFileStatus(CourseWareDownload courseChapter,int status) {
        // A null lesson or a null file list makes this a no-op.
        if(courseChapter == null || courseChapter.getFileDownloads() == null)
            return;

        for(CourseFileDownload courseFileDownload : courseChapter.getFileDownloads()) {
            if (4 != courseFileDownload.getStatus()) {
                courseFileDownload.setStatus(status);
            }
        }
    }


    /**
     * Caches the row views; itemOneSelect is the progress pie and ivItemOneSelect the selection
     * image, as found in getView.
     */
    private class ViewHolder {
        RelativeLayout itemOne;
        TextView itemOneTitle;
        PieProgressbar itemOneSelect;
        ImageView ivItemOneSelect;
        TextView tvItemOneDownload;
    }

}
