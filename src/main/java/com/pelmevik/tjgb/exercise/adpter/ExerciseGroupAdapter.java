/*
 * Shows one numbered cell per question in a group, styled by where the user stands on that
 * question, and reports taps by index. Cells reuse their ViewHolder through the view tag, and each
 * click passes the cell's position to the presenter's toExercise. The mPosition given at
 * construction marks the current question.
 */
package com.pelmevik.tjgb.exercise.adpter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exercise.ExerciseContract;
import com.pelmevik.tjgb.exercise.base.ExerciseUtil;

import java.util.ArrayList;
import java.util.List;

public class ExerciseGroupAdapter extends BaseAdapter {

    private List<ResQuestion> mQuestionList;

    private ExerciseContract.Presenter mPresenter;

    /**
     * Index of the current question; nothing reassigns it, so it stays fixed for the adapter's
     * lifetime.
     */
    private int mPosition;

    public ExerciseGroupAdapter(List<ResQuestion> questionList, ExerciseContract.Presenter presenter, int position) {
        mQuestionList = questionList;
        this.mPresenter = presenter;
        this.mPosition = position;
    }

    public List<ResQuestion> getQuestionList() {
        return mQuestionList == null ? new ArrayList<>() : mQuestionList;
    }

    @Override
    public int getCount() {
        return mQuestionList == null ? 0 : mQuestionList.size();
    }

    @Override
    public Object getItem(int position) {
        return mQuestionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercise_group, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ResQuestion question = mQuestionList.get(position);

        // Computed for every row, though it only matters once the current and not-done cases are
        // passed.
        int answerStatus = ExerciseUtil.checkAnswerIsRight(question);

        holder.name.setText("" + (position + 1));
        // The branches are checked in order. The current question always gets the current style
        // even if it has been answered, and a question not done is grey whatever its status. Among
        // done questions a status of 0 or 1 shows green and -1 shows red.
        if (mPosition == position) {//当前
            holder.group.setBackgroundResource(R.drawable.item_group_bg_2);
            holder.name.setTextColor(Color.parseColor("#666666"));
        } else if (!question.isDone()) {//无答案
            holder.group.setBackgroundResource(R.drawable.item_group_bg_3);
            holder.name.setTextColor(Color.parseColor("#666666"));
        } else if (answerStatus == 0 || answerStatus == 1) {//答案正确
            holder.group.setBackgroundResource(R.drawable.item_group_bg_1);
            holder.name.setTextColor(Color.parseColor("#39c786"));
        } else if (answerStatus == -1) {//答案错误
            holder.group.setBackgroundResource(R.drawable.item_group_bg);
            holder.name.setTextColor(Color.parseColor("#d43c33"));
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured per cell, so a tap on cell 3 passes index 2.
                mPresenter.toExercise(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.iv_group)
        ImageView group;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
