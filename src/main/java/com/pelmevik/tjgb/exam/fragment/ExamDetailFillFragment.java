/*
 * Fill-in-the-blank question type with one EditText row for each model answer. Text typed into
 * each blank is kept in the adapter by row position, so a recycled row is refilled with its own
 * text and not the previous row's. Any edit marks the model done. mShowAnswer from
 * ExamDetailTypeBase disables the fields.
 */
package com.pelmevik.tjgb.exam.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.exam.base.ExamDetailTypeBase;

/**
 * 填空
 */
public class ExamDetailFillFragment extends ExamDetailTypeBase {

    @Override
    protected BaseAdapter getListAdapter() {
        return new BaseAdapter() {
            // Text typed into each blank, by position.
            private final SparseArray<String> mTexts = new SparseArray<>();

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
            public View getView(final int position, View v, ViewGroup viewGroup) {
                EditText editText;
                if (v == null) {
                    v = LayoutInflater.from(getActivity()).inflate(R.layout.item_course_exam_fill, viewGroup, false);
                    editText = v.findViewById(R.id.course_exam_fill_edit);
                    final EditText edit = editText;
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The position tag names the blank this field currently shows; it is
                            // null while getView rebinds, and then the change is ignored.
                            Object pos = edit.getTag(R.id.course_exam_fill_edit);
                            if (pos == null) {
                                return;
                            }
                            mTexts.put((Integer) pos, s.toString());
                            // Set to true on any change, even when a blank is cleared back to
                            // empty.
                            mModel.setDone(true);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    v.setTag(editText);
                } else {
                    editText = (EditText) v.getTag();
                }
                // The order matters. Clearing the tag makes the listener ignore the following
                // setText, and tagging afterwards sends later typing to the right entry. For
                // example, if a view recycled from row 0 to row 5 kept tag 0, row 5's stored text
                // would be saved under 0 and the model marked done.
                editText.setTag(R.id.course_exam_fill_edit, null);
                // Returns null for a blank that has never been typed into; setText(null) shows an
                // empty field.
                editText.setText(mTexts.get(position));
                editText.setTag(R.id.course_exam_fill_edit, position);
                if (mShowAnswer) {
                    editText.setEnabled(false);
                }
                return v;
            }
        };
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemListener() {
        return null;
    }

    @Override
    protected void hideSoftInput() {

    }
}
