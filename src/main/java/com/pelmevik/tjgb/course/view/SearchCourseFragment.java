/*
 * Provides the keyword entry page whose result CourseSearchFragment reads in onActivityResult. The
 * text box is prefilled from the hosting activity's DATANAME extra, and the button label switches
 * between "搜索" and "取消" as text is typed. The IME search key ends with RESULT_OK and the text, or
 * RESULT_NULL and "" when the box is empty. The button ends with RESULT_OK or RESULT_CANCELED,
 * chosen by its current label.
 */
package com.pelmevik.tjgb.course.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevik.tjgb.R;

public class SearchCourseFragment extends Fragment {

    public static final String DATANAME = "searchStr";
    /**
     * Custom result code equal to neither RESULT_OK (-1) nor RESULT_CANCELED (0), so the caller's
     * cancel check does not catch it.
     */
    public static final int RESULT_NULL = -2;
    private EditText mEditText;
    private TextView mTextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_course_search, container, false);
        mEditText = view.findViewById(R.id.course_search_edit);
        // A missing extra gives null, which TextView.setText shows as empty text.
        String queryStr = getActivity().getIntent().getStringExtra(DATANAME);
        mEditText.setText(queryStr);
        // Puts the cursor after the prefilled text.
        mEditText.setSelection(mEditText.getText().toString().length());//光标位置
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action ends the page; returning false leaves the key's
                // default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mEditText.getText().toString().length() > 0) {
                        setResult(true);
                    } else {
                        searchNull();
                    }
                }
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label doubles as state: the button's click handler reads it to choose
                // between RESULT_OK and RESULT_CANCELED.
                if (s.length() > 0) {
                    mTextButton.setText("搜索");
                } else {
                    mTextButton.setText("取消");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The watcher was attached after the prefill setText, so even with prefilled text the
        // label starts as whatever the layout defines until the user edits.
        mTextButton = view.findViewById(R.id.course_search_back);
        mTextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //需要隐藏键盘
                View view = getActivity().getWindow().peekDecorView();//1. 拿到当前的这个页面的view
                // The keyboard is hidden through the decor view's window token before the activity
                // finishes.
                if (view != null) {//如果有东西获取当前view的token，有东西拿到键盘服务
                    InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);//2. 执行隐藏的方法
                }
                // Empty text shows the cancel label and gives RESULT_CANCELED here, unlike the IME
                // path, which sends RESULT_NULL.
                setResult(mTextButton.getText().toString().equals("搜索") ? true : false);
            }
        });
        return view;
    }

    //如果输入框有值 就马上传递结果回去
    private void setResult(boolean isYes) {
        // The result is set just before finish so the caller receives it in onActivityResult.
        if (isYes) {
            Intent data = new Intent();
            data.putExtra(DATANAME, mEditText.getText().toString());
            getActivity().setResult(Activity.RESULT_OK, data);
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        getActivity().finish();

    }

    /**
     * An empty IME search still sends a DATANAME extra of "", so the caller's getStringExtra
     * returns "" and not null.
     */
    private void searchNull() {
        Intent data = new Intent();
        data.putExtra(DATANAME, "");
        getActivity().setResult(RESULT_NULL, data);
        getActivity().finish();
    }


}
