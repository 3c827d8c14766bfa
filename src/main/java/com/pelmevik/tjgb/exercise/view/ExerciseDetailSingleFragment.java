/*
 * Shows one single-choice question as a list of its answers, where a click leaves only the clicked
 * answer ticked. Rows are built from the answers of the inherited mModel, in the same way as the
 * multiple-choice variant. A click rewrites every answer's checked flag and redraws the list. It
 * then marks the question done on the model and broadcasts Constants.ACTION_EXERCISE_ANSWER
 * through the hosting activity, so receivers elsewhere learn that an answer was picked.
 */
package com.pelmevik.tjgb.exercise.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.exam.base.ExamUtil;
import com.pelmevik.tjgb.exam.bean.ResQuestionAnswer;
import com.pelmevik.tjgb.exercise.base.ExerciseDetailTypeBase;

public class ExerciseDetailSingleFragment extends ExerciseDetailTypeBase {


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

                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_course_exam_single, parent, false);

                    holder = new ViewHolder();
                    holder.checkBox = convertView.findViewById(R.id.course_exam_single_checkedBox);
                    holder.textView = convertView.findViewById(R.id.course_exam_single_listAnswer);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                ResQuestionAnswer answer = mModel.getAnswers().get(position);
                holder.checkBox.setChecked(answer.isChecked());
                // Position 0 is labelled "A、" and position 1 is labelled "B、", followed by the
                // answer text.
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
                // Each answer is checked only when its index equals the clicked position, so the
                // clicked answer is ticked and the rest are cleared. indexOf locates the answer
                // through its equals method.
                for (ResQuestionAnswer a : mModel.getAnswers()) {
                    a.setChecked(position == mModel.getAnswers().indexOf(a));
                }
                mAdapter.notifyDataSetChanged();
                // setDone and the broadcast run on every click, including a click on the answer
                // that is already chosen.
                mModel.setDone(true);
                // The intent carries only an action and no extras, so receivers learn that an
                // answer was chosen but not which one.
                Intent intent = new Intent(Constants.ACTION_EXERCISE_ANSWER);
                getActivity().sendBroadcast(intent);
            }
        };
    }

    @Override
    protected void hideSoftInput() {

    }

    private class ViewHolder {
        CheckBox checkBox;
        TextView textView;
    }
}
