/*
 * Feeds a list of ScheduleCourse entries to a ListView, one item_arrangement row per entry.
 * getView reuses recycled rows through a ViewHolder kept in the row's tag, fills time, name,
 * teacher, address and theme name, and hides both evaluation views. The list is held by reference,
 * so changes the caller makes to it appear once the list view redraws.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.ScheduleCourse;

import java.util.ArrayList;
import java.util.List;

public class ArrangementAdapter extends BaseAdapter {
    private List<ScheduleCourse> mArrangementList;
    private SubstantiveContract.Presenter mPresenter;

    public ArrangementAdapter(List<ScheduleCourse> scheduleCourses,
                              SubstantiveContract.Presenter presenter) {
        mArrangementList = scheduleCourses;
        mPresenter = presenter;
    }

    /**
     * Returns a fresh empty list when none was given, so callers can iterate without a null check;
     * adding to that empty list does not reach the adapter.
     */
    public List<ScheduleCourse> getArrangementList() {
        return mArrangementList == null ? new ArrayList<>() : mArrangementList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView requests no rows and getItem and
        // getView are not reached with a null list.
        return mArrangementList == null ? 0 : mArrangementList.size();
    }

    @Override
    public Object getItem(int position) {
        // No null guard here, unlike getCount; it relies on only positions below getCount being
        // requested.
        return mArrangementList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A ViewHolder is created and bound only when a row is freshly inflated; a recycled row
        // reuses the holder saved in its tag, so every row must come from this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_arrangement, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Null fields become empty strings, so a recycled row does not keep text from the entry it
        // showed before.
        holder.time.setText(mArrangementList.get(position).getTime() == null ? "" :
                mArrangementList.get(position).getTime());
        holder.title.setText(mArrangementList.get(position).getName() == null ? "" :
                mArrangementList.get(position).getName());
        holder.teacher.setText(mArrangementList.get(position).getTeacher() == null ? "" :
                String.format("%s", mArrangementList.get(position).getTeacher()));
        holder.address.setText(mArrangementList.get(position).getAddress() != null ?
                mArrangementList.get(position).getAddress() : "");
        // Both evaluation views are hidden on every row of this list.
        holder.evaluationDone.setVisibility(View.GONE);
        holder.evaluation.setVisibility(View.GONE);
        // Unlike the fields above, the theme name is set without a null fallback.
        holder.theam.setText(mArrangementList.get(position).getThemeName());
        return convertView;
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields from the inflated row by
     * id.
     */
    class ViewHolder {
        @BindView(R.id.tv_arrangement_title)
        TextView title;
        @BindView(R.id.tv_arrangement_teacher)
        TextView teacher;
        @BindView(R.id.tv_evaluation)
        TextView evaluation;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_evaluation_done)
        TextView evaluationDone;
        @BindView(R.id.tv_address)
        TextView address;
        @BindView(R.id.tv_arrangement_theam)
        TextView theam;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
