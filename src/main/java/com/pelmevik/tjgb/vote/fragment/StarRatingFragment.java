/*
 * Renders a star-rating question in the survey detail, using the question model and mode flags
 * inherited from VoteDetailTypeBase (mModel, mIsShowAnswer, mIsSpecial, mFlag). getListAdapter
 * first restores the special reason checkboxes from saved answer text when answers are being
 * shown. It then returns an adapter whose row holds the user's rating bar, a read-only score bar,
 * a comment field and, for special questions, three reason checkboxes. mIsShowAnswer, mIsSpecial
 * and mFlag choose which widgets are visible. Listeners write the rating, comment and checkbox
 * states straight back into mModel, and item clicks are not handled.
 */
package com.pelmevik.tjgb.vote.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.vote.bean.QuestionOption;
import com.pelmevik.tjgb.vote.other.VoteDetailTypeBase;

/**
 * @DESCRIPTION: 评星
 */

public class StarRatingFragment extends VoteDetailTypeBase {
    @Override
    protected BaseAdapter getListAdapter() {
        // Only in answer-viewing mode for special questions: the checked reasons are recovered
        // here from the saved answer content by phrase matching.
        if (mIsShowAnswer && mIsSpecial == 1) {
            String answer = mModel.getuAnswerContent();
            if (!TextUtils.isEmpty(answer)) {
                // Nine phrases fall into three groups of three, and within each group the phrases
                // map in order to options 0, 1 and 2. For example, content containing the second
                // phrase of any group checks option 1. Boxes are only set to true here, never
                // cleared, and getSpecialOption must hold at least three entries.
                if (answer.contains("语言表达不准确不规范")) {
                    mModel.getSpecialOption().get(0).setChecked(true);
                }
                if (answer.contains("课件制作粗糙或与授课内容不符")) {
                    mModel.getSpecialOption().get(1).setChecked(true);
                }
                if (answer.contains("教风教态不严肃")) {
                    mModel.getSpecialOption().get(2).setChecked(true);
                }
                if (answer.contains("理论阐释不能体现中央和市委最新精神")) {
                    mModel.getSpecialOption().get(0).setChecked(true);
                }
                if (answer.contains("没有学理框架，用文件解释文件，用事实解释事实，简单的引用经典")) {
                    mModel.getSpecialOption().get(1).setChecked(true);
                }
                if (answer.contains("逻辑混乱")) {
                    mModel.getSpecialOption().get(2).setChecked(true);
                }
                if (answer.contains("学员想不到或想不清楚的问题，你没有解释清楚")) {
                    mModel.getSpecialOption().get(0).setChecked(true);
                }
                if (answer.contains("学员想到了但想错了的问题，你没有解释明白")) {
                    mModel.getSpecialOption().get(1).setChecked(true);
                }
                if (answer.contains("学员想到了也想对了但不会表达的问题，你也没有明确表达出来")) {
                    mModel.getSpecialOption().get(2).setChecked(true);
                }
            }
        }
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return 0;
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
                    // The views and the rating and text listeners are set up only when a row is
                    // inflated; a recycled row keeps them.
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_star_rating, parent, false);
                    holder.rb_vote = convertView.findViewById(R.id.rb_vote);
                    holder.rb_vote_result = convertView.findViewById(R.id.rb_vote_result);
                    holder.rb_vote.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        @Override
                        public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                            mModel.setuAnswer(String.valueOf(v));
                        }
                    });
                    holder.rb_ask = convertView.findViewById(R.id.rb_ask_edit);
                    holder.rb_ask.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Every keystroke in the comment field overwrites uAnswerContent with
                            // the field's full text.
                            mModel.setuAnswerContent(s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    holder.ll_ly = convertView.findViewById(R.id.ll_ly);
                    holder.cb_a = convertView.findViewById(R.id.a_checkedBox);
                    holder.cb_b = convertView.findViewById(R.id.b_checkedBox);
                    holder.cb_c = convertView.findViewById(R.id.c_checkedBox);
                    holder.tv_a = convertView.findViewById(R.id.tv_a_checkedBox);
                    holder.tv_b = convertView.findViewById(R.id.tv_b_checkedBox);
                    holder.tv_c = convertView.findViewById(R.id.tv_c_checkedBox);
                    // ll_s is looked up only for special questions, and every later use of it sits
                    // inside an mIsSpecial == 1 branch.
                    if (mIsSpecial == 1) {
                        holder.ll_s = convertView.findViewById(R.id.ll_s);
                    }

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Three display modes: answer view for special questions, answer view for other
                // questions (split again on mFlag), and the editable form.
                if (mIsShowAnswer) {
                    if (mIsSpecial == 1) {
                        holder.rb_ask.setVisibility(View.GONE);
                        holder.rb_vote_result.setVisibility(View.GONE);
                        holder.rb_vote.setVisibility(View.VISIBLE);
                        holder.rb_vote.setIsIndicator(true);
                        holder.rb_vote.setRating(mModel.getScore().floatValue());
                        holder.rb_vote.setVisibility(View.VISIBLE);
                        holder.ll_s.setVisibility(View.GONE);
                        // Example: a saved rating of "2" gives 2.0 <= 2 and shows the reason
                        // block, while "3" hides it. A non-numeric saved answer makes
                        // Double.valueOf throw NumberFormatException.
                        if (!TextUtils.isEmpty(mModel.getuAnswer())&&Double.valueOf(mModel.getuAnswer())<=2) {
                            holder.ll_ly.setVisibility(View.VISIBLE);
                        } else {
                            holder.ll_ly.setVisibility(View.GONE);
                        }
                        // An empty reason string overrides the rating check, showing ll_s and
                        // hiding ll_ly whatever the rating.
                        if (mModel.getReasonStr().length() == 0) {
                            holder.ll_s.setVisibility(View.VISIBLE);
                            holder.ll_ly.setVisibility(View.GONE);
                        }
                    } else {
                        // With mFlag 999, the read-only bar shows the score and the reason block
                        // stays visible. The user's own bar is hidden but still set from uAnswer,
                        // which Float.parseFloat rejects if it is null or not a number.
                        if (mFlag == 999) {
                            holder.rb_vote.setIsIndicator(true);
                            holder.rb_vote_result.setIsIndicator(true);
                            holder.rb_vote_result.setVisibility(View.VISIBLE);
                            holder.rb_vote.setVisibility(View.GONE);
                            holder.rb_ask.setVisibility(View.GONE);
                            holder.rb_vote_result.setRating(mModel.getScore().floatValue());
                            holder.ll_ly.setVisibility(View.VISIBLE);
                            holder.rb_ask.setText(mModel.getuAnswerContent());
                            holder.rb_vote.setRating(Float.parseFloat(mModel.getuAnswer()));
                        } else {
                            // For any other mFlag, only the score is shown: both bars are
                            // indicators and the reason block is hidden.
                            holder.rb_vote.setIsIndicator(true);
                            holder.rb_vote_result.setIsIndicator(true);
                            holder.rb_vote_result.setVisibility(View.VISIBLE);
                            holder.rb_vote.setVisibility(View.GONE);
                            holder.rb_ask.setVisibility(View.GONE);
                            holder.rb_vote_result.setRating(mModel.getScore().floatValue());
                            holder.ll_ly.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (mIsSpecial == 1) {
                        holder.rb_vote.setVisibility(View.VISIBLE);
                        holder.rb_ask.setVisibility(View.GONE);
                        holder.rb_vote_result.setVisibility(View.GONE);
                        // In the form the threshold is 60, not 2. For example, a saved answer of
                        // "45" shows the reason block and makes the three checkboxes clickable,
                        // while "80" hides it.
                        if (!TextUtils.isEmpty(mModel.getuAnswer())&&Double.valueOf(mModel.getuAnswer())<60) {
                            holder.ll_ly.setVisibility(View.VISIBLE);
                            holder.cb_a.setClickable(true);
                            holder.cb_b.setClickable(true);
                            holder.cb_c.setClickable(true);
                        } else {
                            holder.ll_ly.setVisibility(View.GONE);
                        }
                        if (mModel.getReasonStr().length() == 0) {
                            holder.ll_s.setVisibility(View.VISIBLE);
                            holder.ll_ly.setVisibility(View.GONE);
                        }
                    } else {
                        // Non-special questions in the form show both the rating bar and the
                        // comment field, with no reason block.
                        holder.rb_vote.setVisibility(View.VISIBLE);
                        holder.rb_ask.setVisibility(View.VISIBLE);
                        holder.rb_vote_result.setVisibility(View.GONE);
                        holder.ll_ly.setVisibility(View.GONE);
                    }
                }

                // Bound again on each bind, replacing the listener set at inflation. It stores
                // only the whole-number part of the rating, so 3.5 stars become "3".
                holder.rb_vote.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                        mModel.setuAnswer(String.valueOf(new Double(v).intValue()));
                        if (mIsSpecial == 1) {
                            // Here a rating of 2 or less shows the reason block: 2.0 shows it and
                            // 2.5 hides it. An empty reason string again forces ll_s on and ll_ly
                            // off.
                            holder.ll_ly.setVisibility(v > 2 ? View.GONE : View.VISIBLE);
                            if (mModel.getReasonStr().length() == 0) {
                                holder.ll_s.setVisibility(View.VISIBLE);
                                holder.ll_ly.setVisibility(View.GONE);
                            }
                        } else {
                            // Changing the rating on a non-special question clears the stored
                            // comment, while the text in the field stays as typed.
                            mModel.setuAnswerContent("");
                        }

                    }
                });

                // These listeners are attached before the boxes are set from the model below, so
                // setChecked fires them with the value just read and writes it straight back
                // unchanged.
                holder.cb_a.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mModel.getSpecialOption().get(0).setChecked(b);
                    }
                });
                holder.cb_b.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mModel.getSpecialOption().get(1).setChecked(b);
                    }
                });
                holder.cb_c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mModel.getSpecialOption().get(2).setChecked(b);
                    }
                });
                // Checkbox states and labels come from the first three special options, so there
                // must be at least three of them.
                if (mIsSpecial == 1) {
                    holder.cb_a.setChecked(mModel.getSpecialOption().get(0).isChecked());
                    holder.cb_b.setChecked(mModel.getSpecialOption().get(1).isChecked());
                    holder.cb_c.setChecked(mModel.getSpecialOption().get(2).isChecked());
                    holder.tv_a.setText(mModel.getSpecialOption().get(0).getAnswer());
                    holder.tv_b.setText(mModel.getSpecialOption().get(1).getAnswer());
                    holder.tv_c.setText(mModel.getSpecialOption().get(2).getAnswer());
                }


                return convertView;
            }
        };
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemListener() {
        // No item click handling; all input arrives through the row widgets' own listeners.
        return null;
    }


    /**
     * Caches one row's widgets. rb_vote takes the user's rating and rb_vote_result only displays
     * the score; ll_s stays null unless the question is special.
     */
    private class ViewHolder {
        RatingBar rb_vote;
        RatingBar rb_vote_result;
        EditText rb_ask;
        LinearLayout ll_s;
        LinearLayout ll_ly;
        CheckBox cb_a;
        CheckBox cb_b;
        CheckBox cb_c;
        TextView tv_a;
        TextView tv_b;
        TextView tv_c;

    }
}
