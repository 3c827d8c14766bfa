/*
 * Lists ScheduleCourse entries for course evaluation, one item_eva row each, showing time, name,
 * teacher and address plus two action views whose visibility depends on the entry's paper id,
 * class-over flag and done flag. Tapping evaluation asks the presenter to open the evaluation
 * detail for the entry; tapping evaluation2 starts VoteDetailActivity with the entry's paper id
 * and id. Both listeners are reattached on every bind, so a recycled row acts on its current
 * position.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.MyApplication;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.ScheduleCourse;
import com.pelmevik.tjgb.vote.activity.VoteDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CourseEvaAdapter extends BaseAdapter {
    private List<ScheduleCourse> mArrangementList;
    private SubstantiveContract.Presenter mPresenter;
    private int mStatus;

    public CourseEvaAdapter(List<ScheduleCourse> scheduleCourses,
                            SubstantiveContract.Presenter presenter, int status) {
        mArrangementList = scheduleCourses;
        mPresenter = presenter;
        mStatus = status;
    }

    public List<ScheduleCourse> getArrangementList() {
        return mArrangementList == null ? new ArrayList<>() : mArrangementList;
    }

    @Override
    public int getCount() {
        return mArrangementList == null ? 0 : mArrangementList.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrangementList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_eva, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.time.setText(mArrangementList.get(position).getTime() == null ? "" :
                mArrangementList.get(position).getTime());
        holder.title.setText(mArrangementList.get(position).getName() == null ? "" :
                mArrangementList.get(position).getName());
        holder.teacher.setText(mArrangementList.get(position).getTeacher() == null ? "" :
                String.format("%s", mArrangementList.get(position).getTeacher()));
        holder.address.setText(mArrangementList.get(position).getAddress() != null ?
                mArrangementList.get(position).getAddress() : "");
        holder.evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is re-read at click time, and nothing happens unless its paper id is
                // set and positive.
                if (mArrangementList.get(position).getPaperId() != null && mArrangementList.get(position).getPaperId() > 0) {
                    mPresenter.toCourseEvaDetail(mArrangementList.get(position));
                }
            }
        });
        // The row view is captured in a final local so the listener can start the activity from
        // its Context; the Intent itself is built on the application instance.
        final View finalConvertView = convertView;
        holder.evaluation2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScheduleCourse data = mArrangementList.get(position);
                // surveyId carries the paper id and subId the entry id; isMe, type and flag are
                // passed as fixed values, and isShowAnswer is true.
                Intent intent = new Intent(MyApplication.getInstances(), VoteDetailActivity.class);
                intent.putExtra("surveyId", data.getPaperId());
                intent.putExtra("subId", data.getId());
                intent.putExtra("isMe", 1);
                intent.putExtra("type", 1);
                intent.putExtra("isShowAnswer", true);
                intent.putExtra("flag", 999);
                finalConvertView.getContext().startActivity(intent);
            }
        });
        // With no positive paper id both views are hidden. With one and isClassOver 1, evaluation
        // is hidden and evaluation2 shows only when done is 1. With one and the class not over,
        // evaluation shows 修改 when done is 1 and 评价 otherwise, and evaluation2 again shows only
        // when done is 1.
        if (mArrangementList.get(position).getPaperId() != null && mArrangementList.get(position).getPaperId() > 0) {
            // evaluation2 is reset to GONE first so a recycled row does not keep it visible; the
            // branches below only turn it on.
            holder.evaluation2.setVisibility(View.GONE);
            if (mArrangementList.get(position).getIsClassOver()==1) {
                holder.evaluation.setVisibility(View.GONE);
                if(mArrangementList.get(position).getDone()==1){
                    holder.evaluation2.setVisibility(View.VISIBLE);
                }
            } else {
                holder.evaluation.setVisibility(View.VISIBLE);
                holder.evaluation.setText(mArrangementList.get(position).getDone()==1 ? "修改" : "评价");
                if(mArrangementList.get(position).getDone()==1){
                    holder.evaluation2.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.evaluation.setVisibility(View.GONE);
            holder.evaluation2.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_arrangement_title)
        TextView title;
        @BindView(R.id.tv_arrangement_teacher)
        TextView teacher;
        @BindView(R.id.tv_evaluation)
        TextView evaluation;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_address)
        TextView address;
        @BindView(R.id.tv_evaluation2)
        TextView evaluation2;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
