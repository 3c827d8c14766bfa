/*
 * Shows one numbered cell per ResQuestion in a result grid, marked by whether that answer was
 * right. getView reuses cells by storing the TextView itself as the tag of the inflated view.
 * Questions of the EXAM_TYPE_ASK type get no background, and every other question gets a right or
 * a wrong one based on getIsRight.
 */
package com.pelmevik.tjgb.exercise.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exercise.base.ExerciseDetailFactory;

import java.util.List;

public class ExerciseResultAdapter extends BaseAdapter {

    private Context mContext;
    private List<ResQuestion> mModels;

    public ExerciseResultAdapter(Context context, List<ResQuestion> list) {
        mContext = context;
        mModels= list;
    }

    @Override
    public int getCount() {
        return mModels.size();
    }

    @Override
    public Object getItem(int position) {
        return mModels.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows its row only while the list order stays
        // the same.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TextView mView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_course_exam_result, viewGroup, false);
            mView = view.findViewById(R.id.course_exam_result_gridText);
            view.setTag(mView);
        } else {
            mView = (TextView) view.getTag();
        }

        // Cells are numbered from one, so position 0 shows "1".
        mView.setText(String.valueOf(position + 1));
        // Question type 5 is not marked as right or wrong
        if(ExerciseDetailFactory.EXAM_TYPE_ASK!=mModels.get(position).getQuestionType()){
            // Only a value of 1 counts as right, and any other value, for example 0, draws the
            // wrong background.
            if (mModels.get(position).getIsRight() == 1) {
                mView.setBackgroundResource(R.drawable.practice_journal_round_right);
            } else {
                mView.setBackgroundResource(R.drawable.practice_journal_round_wrong);
            }
        } else {
            // Resetting to 0 removes a right or wrong background left over when this cell was
            // recycled.
            mView.setBackgroundResource(0);
        }

        return view;
    }
}
