/*
 * Shows one multiple-choice question as a checkable list of its answers, where any number of
 * answers can be ticked at once. The adapter builds each row from the answers of the inherited
 * mModel, and the click listener toggles that answer's flag and refreshes the inherited mAdapter.
 * The list is therefore always redrawn from the model's checked flags, never from the check boxes'
 * own state.
 */
package com.pelmevik.tjgb.exercise.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.exam.base.ExamUtil;
import com.pelmevik.tjgb.exam.bean.ResQuestionAnswer;
import com.pelmevik.tjgb.exercise.base.ExerciseDetailTypeBase;

public class ExerciseDetailMultipleFragment extends ExerciseDetailTypeBase {
    @Override
    protected void hideSoftInput() {

    }

    @Override
    protected BaseAdapter getListAdapter() {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return mModel.getAnswers().size();
            }

            @Override
            public Object getItem(int position) {
                return mModel.getAnswers().get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = null;
                // Only a new row is inflated and given a ViewHolder tag; a recycled row reuses its
                // holder, so findViewById runs once per row view.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_course_exam_multiple, parent, false);
                    holder = new ViewHolder();
                    holder.checkBox = convertView.findViewById(R.id.course_exam_multiple_checkedBox);
                    holder.textView = convertView.findViewById(R.id.course_exam_multiple_listAnswer);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                ResQuestionAnswer answer = (ResQuestionAnswer) getItem(position);
                // The check state is set on every bind, so a recycled row never keeps the tick of
                // the answer it showed before.
                holder.checkBox.setChecked(answer.isChecked());
                // The letter label comes from the position, so position 0 gives "A、" and position
                // 2 gives "C、". The combined string is rendered through ExamUtil.setHtmlText.
                String text = (char) (position + 'A') + "、" + answer.getText();
                ExamUtil.setHtmlText(holder.textView, text);

                return convertView;
            }

        };
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ResQuestionAnswer answer = mModel.getAnswers().get(position);
                // Only the clicked answer flips; the others keep their state. notifyDataSetChanged
                // then redraws every row from the model.
                answer.setChecked(!answer.isChecked());
                mAdapter.notifyDataSetChanged();
            }
        };
    }

    private class ViewHolder {
        CheckBox checkBox;
        TextView textView;
    }

}
