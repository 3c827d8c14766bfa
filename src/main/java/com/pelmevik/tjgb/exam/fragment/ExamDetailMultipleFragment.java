/*
 * Multiple-choice question type: each model answer is a row with a check box and a lettered label.
 * A row click flips that answer's checked flag, refreshes the list through mAdapter and marks the
 * model done. The check boxes only mirror the model, which getView reads again on every bind.
 */
package com.pelmevik.tjgb.exam.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.exam.base.ExamDetailTypeBase;
import com.pelmevik.tjgb.exam.base.ExamUtil;
import com.pelmevik.tjgb.exam.bean.ResQuestionAnswer;

/**
 * 多选(其实只有答案不一样而已)
 */
public class ExamDetailMultipleFragment extends ExamDetailTypeBase {

    @Override
    protected BaseAdapter getListAdapter() {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return mModel.getAnswers().size();
            }

            @Override
            public Object getItem(int i) {
                return mModel.getAnswers().get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int position, View v, ViewGroup viewGroup) {
                ViewHolder holder;
                if (v == null) {
                    holder = new ViewHolder();
                    v = LayoutInflater.from(getActivity()).inflate(R.layout.item_course_exam_multiple, viewGroup, false);
                    // The holder keeps the two child views, so recycled rows skip findViewById.
                    holder.checkBox = v.findViewById(R.id.course_exam_multiple_checkedBox);
                    holder.textView = v.findViewById(R.id.course_exam_multiple_listAnswer);
                    v.setTag(holder);
                } else {
                    holder = (ViewHolder) v.getTag();
                }
                ResQuestionAnswer answer = (ResQuestionAnswer) getItem(position);
                // Set on every bind, so a recycled row shows this answer's state and not the state
                // of the row it came from.
                holder.checkBox.setChecked(answer.isChecked());
                // The letter comes from position: 0 gives 'A' and 2 gives 'C', so the third label
                // is "C、" followed by the answer text, which ExamUtil renders as HTML.
                String s = (char) (position + 'A') + "、" + answer.getText();
                ExamUtil.setHtmlText(holder.textView, s);
                return v;
            }

            private class ViewHolder {
                CheckBox checkBox;
                TextView textView;
            }
        };
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //多选不用再单一一个一个设置不选
                ResQuestionAnswer answer = mModel.getAnswers().get(position);
                // Flipping allows any number of answers to be checked, and a second tap on an
                // answer unchecks it again.
                answer.setChecked(!answer.isChecked());
                mAdapter.notifyDataSetChanged();
                // Stays true even if every box has been unchecked again.
                mModel.setDone(true);
            }
        };
    }

    @Override
    protected void hideSoftInput() {

    }
}
