/*
 * Question type answered with free text. The adapter always shows one row with an EditText. Each
 * edit marks the model done when the text is non-empty and not done when it is empty. mModel and
 * mShowAnswer come from ExamDetailTypeBase. While mShowAnswer is set the field is disabled, and
 * hideSoftInput closes the keyboard for this field.
 */
package com.pelmevik.tjgb.exam.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.exam.base.ExamDetailTypeBase;

/**
 * 问答
 */
public class ExamDetailAskFragment extends ExamDetailTypeBase {

    /**
     * The EditText most recently bound by getView; until the first row is created it is null and
     * hideSoftInput does nothing.
     */
    private EditText editText;

    @Override
    protected BaseAdapter getListAdapter() {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                // Always exactly one row, however many answers the model holds.
                return 1;
            }

            @Override
            public Object getItem(int position) {
                // Ignores position and needs the model to hold at least one answer, or get(0)
                // throws IndexOutOfBoundsException.
                return mModel.getAnswers().get(0);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View view, ViewGroup viewGroup) {
                if (view == null) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.item_course_exam_ask, viewGroup, false);
                    editText = view.findViewById(R.id.course_exam_ask_edit);
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The question is done only while the input box holds some text.
                            mModel.setDone(s.length() > 0);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    // The field is kept as the row's tag, so a recycled row reuses the same
                    // EditText and its single listener.
                    view.setTag(editText);
                } else {
                    editText = (EditText) view.getTag();
                }
                // This only ever disables the field; nothing here enables it again.
                if (mShowAnswer) {
                    editText.setEnabled(false);
                }
                return view;
            }
        };
    }

    @Override
    protected AdapterView.OnItemClickListener getOnItemListener() {
        // No row click handling, because the answer is entered in the text field.
        return null;
    }

    @Override
    protected void hideSoftInput() {
        if (editText != null) {
            // Uses the field's window token to close the keyboard; flag 0 adds no extra conditions
            // to hiding it.
            InputMethodManager manager = ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
