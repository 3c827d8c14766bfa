/*
 * Single-choice question type: each model answer is a row with a check box and a lettered label. A
 * row click checks only the tapped answer, unchecks all the others, marks the model done and
 * refreshes the list through mAdapter. getView copies each answer's checked flag into its check
 * box on every bind.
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
 * 单选(其实只有答案不一样而已)
 */
public class ExamDetailSingleFragment extends ExamDetailTypeBase {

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
                    v = LayoutInflater.from(getActivity()).inflate(R.layout.item_course_exam_single, viewGroup, false);
                    // The holder keeps the two child views, so recycled rows skip findViewById.
                    holder.checkBox = v.findViewById(R.id.course_exam_single_checkedBox);
                    holder.textView = v.findViewById(R.id.course_exam_single_listAnswer);
                    v.setTag(holder);
                } else {
                    holder = (ViewHolder) v.getTag();
                }
                ResQuestionAnswer answer = mModel.getAnswers().get(position);
                // Set on every bind, so a recycled row shows this answer's state and not the state
                // of the row it came from.
                holder.checkBox.setChecked(answer.isChecked());
                // The letter comes from position: 0 gives 'A' and 1 gives 'B', so the second label
                // is "B、" followed by the answer text, which ExamUtil renders as HTML.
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
            // The loop finds each answer's position with indexOf. It relies on the answers being
            // distinct under equals, because indexOf returns the first match, so a duplicate later
            // in the list would never be checked.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //单选一定要注意列表中其它内容要设置不选
                for (ResQuestionAnswer answer : mModel.getAnswers())
                    answer.setChecked(mModel.getAnswers().indexOf(answer) == position);
                // Tapping the already checked answer again leaves it checked, so the choice can be
                // moved to another answer but not cleared.
                mModel.setDone(true);
                mAdapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    protected void hideSoftInput() {

    }
}
