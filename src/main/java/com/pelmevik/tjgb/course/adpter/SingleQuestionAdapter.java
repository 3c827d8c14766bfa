/*
 * Supplies a list view with one row per answer option of a QuestionPro, a checkbox and HTML text
 * per row. It mirrors the multiple-choice adapter but inflates the single-choice row layout and
 * its ids. A ViewHolder in each row's tag avoids repeated lookups, and every bind sets the
 * checkbox from the answer's isChecked flag. Nothing here clears other options when one is
 * checked, so any single-choice rule must be kept in the model.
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

public class SingleQuestionAdapter extends BaseAdapter {

    private Context mContext;
    private QuestionPro mModel;

    public SingleQuestionAdapter(QuestionPro mModel, Context mContext) {
        this.mModel=mModel;
        this.mContext = mContext;
    }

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
        // The position doubles as the id, so ids are not stable if the answer list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder=null;
        if (view==null){
            view= LayoutInflater.from(mContext).inflate(R.layout.item_question_single,viewGroup,false);
            holder=new ViewHolder();
            holder.checkBox=view.findViewById(R.id.course_exam_single_checkedBox);
            holder.textView=view.findViewById(R.id.course_exam_single_listAnswer);
            view.setTag(holder);
        }else {
            holder=(ViewHolder)view.getTag();
        }
        // Reads the answer straight from the model list, which gives the same object getItem would
        // return for this position.
        QuestionAnswerPro itemModel=mModel.getAnswers().get(i);
        // Always reset, since a recycled row keeps the checkbox state of whatever option it showed
        // before.
        holder.checkBox.setChecked(itemModel.isChecked());
        // option letter: A, B, C ...
        char c=(char)(i+65);
        // For position 0 the label is "A、" plus the text, for position 3 it is "D、"; the result is
        // passed on as HTML.
        String html = c + "、" + itemModel.getText();
        ExamUtil.setHtmlText(holder.textView,html);
        return view;
    }

    private class ViewHolder{
        CheckBox checkBox;
        TextView textView;
    }
}
