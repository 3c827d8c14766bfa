/*
 * Supplies a list view with one row per answer option of a single QuestionPro, each row a checkbox
 * plus HTML text. Rows are recycled through a ViewHolder kept in the view's tag, so the child
 * views are looked up only when a row is first inflated. Each bind copies the answer's isChecked
 * state into the checkbox and builds the label from a letter and the answer text. The adapter only
 * reads the model, so a row shows whatever the model holds when it is bound.
 */
package com.pelmevik.tjgb.course.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.course.bean.QuestionAnswerPro;
import com.pelmevik.tjgb.course.bean.QuestionPro;
import com.pelmevik.tjgb.exam.base.ExamUtil;

public class MultipleQuestionAdapter extends BaseAdapter {

    private Context mContext;
    private QuestionPro mModel;

    public MultipleQuestionAdapter(QuestionPro model, Context mContext) {
        this.mModel=model;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The row count follows the model's answer list directly, so an empty list gives an empty
        // view.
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A null view means nothing can be recycled, so a new row is inflated with attachToRoot
        // false; otherwise the holder stored on the recycled row is reused.
        ViewHolder holder=null;
        if (view==null){
            view= LayoutInflater.from(mContext).inflate(R.layout.item_question_multiple,viewGroup,false);
            holder=new ViewHolder();
            holder.checkBox=view.findViewById(R.id.course_exam_multiple_checkedBox);
            holder.textView=view.findViewById(R.id.course_exam_multiple_listAnswer);
            view.setTag(holder);
        }else {
            holder=(ViewHolder)view.getTag();
        }
        QuestionAnswerPro mQuestionAnswer=(QuestionAnswerPro)getItem(i);
        // The checked state is set on every bind, because a recycled row still carries the
        // previous option's state.
        holder.checkBox.setChecked(mQuestionAnswer.isChecked());
        // option letter: A, B, C ...
        char c=(char)(i+65);
        // Position 2 gives (char)(2+65) = 'C', so the label reads "C、" followed by the answer
        // text; past position 25 the codes run beyond 'Z'.
        String html = c + "、" + mQuestionAnswer.getText();
        ExamUtil.setHtmlText(holder.textView,html);
        return view;
    }

    /**
     * Caches the two child views of one row so binding skips repeated findViewById calls.
     */
    private class ViewHolder{
        CheckBox checkBox;
        TextView textView;
    }
}
