/*
 * Shows the notes taken on one courseware item as list rows, and lets the user delete a note after
 * confirming in a dialog. Every row gets the same source label from the ware name. Each row also
 * gets a position label that depends on the ware type: a formatted duration for type 1, or a page
 * label for type 0. Deletion is handed to the presenter with the note's id, and this adapter does
 * not change its own list.
 */
package com.pelmevik.tjgb.course.adpter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.course.bean.CourseNote;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.course.presenter.CourseNotePresenter;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class CourseNoteAdapter extends BaseAdapter {
    private List<CourseNote> mCourseNoteList;
    private CourseWare mCourseWare;//用来标识此笔记的 文档或视频
    private String mWareName;//课件名称
    /**
     * Receives the delete requests from the rows' confirmation dialogs.
     */
    CourseNotePresenter mPresenter;

    public CourseNoteAdapter(List<CourseNote> courseNoteList, String wareName, CourseWare courseWare,
                             CourseNotePresenter presenter) {
        mCourseNoteList = courseNoteList;
        mCourseWare = courseWare;
        mWareName = wareName;
        mPresenter = presenter;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<CourseNote> getCourseNoteList() {
        return mCourseNoteList;
    }

    @Override
    public int getCount() {
        return mCourseNoteList == null ? 0 : mCourseNoteList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null when no list is set, and otherwise expects i to be below getCount().
        return mCourseNoteList == null ? null : mCourseNoteList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // With no recycled row, inflate one and keep its holder in the tag for later reuse.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course_note, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Stays empty for a null ware type or any type other than 0 and 1.
        String formerSumSpan = "" ;
        // For type 1 the label is the ware's total duration, which stringForTime reads as
        // milliseconds. Every row shows the same value, and a null duration gives blank.
        if (mCourseWare.getWareType() != null && 1 == mCourseWare.getWareType()) {
            formerSumSpan = stringForTime(mCourseWare.getDuration() !=null ? mCourseWare.getDuration().intValue() : 0);
        } else if (mCourseWare.getWareType() != null && mCourseWare.getWareType() == 0) {
            // For type 0 the note's own duration is the page number and the ware's howLong is the
            // page count, so 3 and 20 give 第3/20页. The note's duration must not be null here.
            formerSumSpan = String.format("第%s/%s页", mCourseNoteList.get(position).getDuration().intValue(),mCourseWare.getHowLong() != null ?  mCourseWare.getHowLong() : 0 );
        }
        viewHolder.itemCourseNoteChapterSum.setText(formerSumSpan);
        viewHolder.itemCourseNoteContent.setText(mCourseNoteList.get(position).getText() == null ?
                "" : mCourseNoteList.get(position).getText());
        // Without a ware name the source line is blank.
        viewHolder.itemCourseNoteFrom.setText(mWareName != null ? "来自 " + mWareName : "");
        // A new listener is set on each bind, so a recycled row deletes the note at its current
        // position.
        viewHolder.itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(viewGroup.getContext()).setCustomTitle(DialogCustomTitle.getCustomTitle(viewGroup.getContext(), "确认"))
                        .setMessage("是否删除笔记").setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Runs only on the positive button, and reads the note id from the
                                // list when the button is pressed.
                                mPresenter.deleteCourseNote(mCourseNoteList.get(position).getId());
                            }
                        }).show();
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.tv_item_course_note_content)
        TextView itemCourseNoteContent;
        @BindView(R.id.tv_item_course_note_from)
        TextView itemCourseNoteFrom;
        @BindView(R.id.tv_item_course_note_page_num)
        TextView itemCourseNoteChapterSum;
        @BindView(R.id.tv_delete)
        TextView itemDelete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * mFormatter writes into this builder, which stringForTime clears on each call.
     */
    private StringBuilder mFormatBuilder = new StringBuilder();
    private Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

    public String stringForTime(int timeMs) {
        // Zero gives blank. For example, 3725000 is 3725 seconds, which gives 1 hour, 2 minutes
        // and 5 seconds, "1:02:05". Any remainder under a second is dropped, and hours are not
        // capped.
        if (timeMs == 0) {
            return "";
        }
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // Clears the previous result, because the formatter appends.
        mFormatBuilder.setLength(0);
        return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
    }
}
