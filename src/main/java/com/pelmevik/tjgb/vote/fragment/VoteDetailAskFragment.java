/*
 * Renders a question-and-answer item in the survey detail as a single-row adapter over the
 * inherited mModel. In the form, the row is an edit field whose watcher copies typed text into
 * uAnswer. In answer mode with mFlag 999, the field shows the user's own score or impression as
 * disabled text. Otherwise the field is hidden and a nested list shows replies, built with
 * VoteAnswerAdapter from user answers or from vote answer options. Item clicks are not handled.
 */
package com.pelmevik.tjgb.vote.fragment;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.math.BigInteger;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.vote.adapter.VoteAnswerAdapter;
import com.pelmevik.tjgb.vote.bean.QuestionOption;
import com.pelmevik.tjgb.vote.bean.UserAnswer;
import com.pelmevik.tjgb.vote.other.VoteDetailTypeBase;

/**
 * @DESCRIPTION: 问答
 */

public class VoteDetailAskFragment extends VoteDetailTypeBase {
    @Override
    protected BaseAdapter getListAdapter() {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                // Always exactly one row, holding either the edit field or the reply list for the
                // current question.
                return 1;
            }

            @Override
            public Object getItem(int position) {
                // Returns the first vote answer regardless of position.
                return mModel.getVoteanswers().get(0);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_vote_ask, parent, false);
                    holder.editText = convertView.findViewById(R.id.course_exam_ask_edit);
                    //给打分题设置输入类型为数字
                    if(mModel.getScoreFlag() !=null&&mModel.getCheckBox()==2){
                        // The number input type is applied only at inflation, and only when
                        // checkBox is 2 and scoreFlag is 1.
                        if(mModel.getScoreFlag()==1) holder.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    holder.answerList = convertView.findViewById(R.id.lv_answer);
                    holder.editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Skipped when mFlag is 999 because that mode fills the field with
                            // display text such as a score label, which must not be written back
                            // into uAnswer.
                            if (mFlag != 999) {
                                mModel.setuAnswer(s.toString());
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                if (mIsShowAnswer) {

                    if (mFlag == 999) {
                        holder.editText.setVisibility(View.VISIBLE);
                        // Cleared first so the text built below replaces anything left from a
                        // recycled row.
                        holder.editText.setText("");
                        // BigInteger compares digit strings of any length without overflow. For
                        // example, "85" shows only the score, and "45" adds the reason from
                        // uAnswerContent on a new line. A non-digit answer is shown as
                        // course-impression text instead.
                        if(!TextUtils.isEmpty(mModel.getuAnswer()) && TextUtils.isDigitsOnly(mModel.getuAnswer())){
                            if(new BigInteger(mModel.getuAnswer()).compareTo(BigInteger.valueOf(60))>=0){
                                holder.editText.setText("打分：" + mModel.getuAnswer());
                            }else{
                                holder.editText.setText("打分：" + mModel.getuAnswer() + " \n理由：" + mModel.getuAnswerContent());
                            }
                        }else{
                            holder.editText.setText("课程印象：" + mModel.getuAnswer());
                        }


                        // The field is disabled so this display text cannot be edited.
                        holder.editText.setEnabled(false);
                    } else {
                        holder.editText.setVisibility(View.GONE);
                        // A fresh adapter is filled on each bind, so replies never pile up across
                        // rebinds of the same row.
                        VoteAnswerAdapter adapter = new VoteAnswerAdapter();
                        // isSpace picks the source: user answers formatted as name, department and
                        // answer, otherwise the answer text of each vote option. A null or empty
                        // source hides the list.
                        if (mModel.isSpace()) {
                            if (mModel.getUserAnswers() != null && mModel.getUserAnswers().size() > 0) {
                                for (UserAnswer o : mModel.getUserAnswers()) {
                                    adapter.getReplyAnswers().add(o.getRealName() + "(" + o.getDeptName() + ") 回答：" + o.getAnswer());
                                }
                                holder.answerList.setAdapter(adapter);
                                holder.answerList.setVisibility(View.VISIBLE);
                            } else {
                                holder.answerList.setVisibility(View.GONE);
                            }
                        } else {
                            if (mModel.getVoteanswers() != null && mModel.getVoteanswers().size() > 0) {
                                for (QuestionOption o : mModel.getVoteanswers()) {
                                    adapter.getReplyAnswers().add(o.getAnswer());
                                }
                                holder.answerList.setAdapter(adapter);
                                holder.answerList.setVisibility(View.VISIBLE);
                            } else {
                                holder.answerList.setVisibility(View.GONE);
                            }
                        }

                    }
                } else {
                    // Form mode restores the saved answer; setText fires the watcher, which writes
                    // the same text back into uAnswer.
                    holder.editText.setText(mModel.getuAnswer());
                    holder.editText.setVisibility(View.VISIBLE);
                }
                return convertView;
            }
        };
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemListener() {
        // No item click handling; the single row's edit field and nested list manage their own
        // input.
        return null;
    }


    private class ViewHolder {
        EditText editText;
        ListView answerList;

    }
}
