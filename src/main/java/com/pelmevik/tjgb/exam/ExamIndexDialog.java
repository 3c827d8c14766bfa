/*
 * Shows a full-width, bottom-anchored dialog listing the exam's questions as a grid, with a
 * done/total counter, a close icon and a commit button. The question list comes from the fragment
 * arguments under "models"; the view and its counter are built in onViewCreated, and the button
 * clicks are wired later in onActivityCreated. A grid tap reports its position to the
 * EventListener and closes the dialog, while commit only notifies the listener. A static isShow
 * flag is set in onCreate and cleared in onDestroyView so other code can test whether a dialog is
 * up.
 */
package com.pelmevik.tjgb.exam;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.exam.adapter.ExamIndexAdapter;
import com.pelmevik.tjgb.exam.bean.ResQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExamIndexDialog extends DialogFragment {
    private GridView mGridView;
    private ImageView mIvDialogClose;
    private EventListener mOnEventListener;
    private List<ResQuestion> mModels;
    private TextView mBtnCommit;
    private TextView mTvCount;
    /**
     * Static, so all instances share it; with two dialogs alive, the first one to destroy its view
     * clears it for both.
     */
    public static boolean isShow = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShow = true;
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertAppDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both tapping outside and pressing back dismiss the dialog.
        getDialog().setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        DisplayMetrics outMetrics = getContext().getResources().getDisplayMetrics();
        windowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A factor of 1.0 gives the full screen width; a smaller factor would narrow the bottom
        // sheet.
        windowLayoutParams.width = (int) (outMetrics.widthPixels * 1.0f);
        window.setAttributes(windowLayoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_exam_index, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            // The caller must store an ArrayList of ResQuestion under "models"; any other
            // Serializable type fails this cast with a ClassCastException.
            mModels = (ArrayList<ResQuestion>) data.getSerializable("models");
        }
        if (mModels == null) {
            // Falls back to an immutable empty list so the adapter, the size call and the loop
            // below all work when no models were passed.
            mModels = Collections.emptyList();
        }
        mTvCount = view.findViewById(R.id.tv_count);
        mIvDialogClose = view.findViewById(R.id.iv_dialog_close);
        mGridView = view.findViewById(R.id.grid_index);
        mBtnCommit = view.findViewById(R.id.btn_commit);
        initView(view);
    }

    private void initView(View view) {
        mGridView.setAdapter(new ExamIndexAdapter(getActivity(), mModels));
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnEventListener != null) {
                    // The grid position equals the index in mModels, since the adapter is built
                    // straight from that list.
                    mOnEventListener.showItem(position);
                }
                // Dismisses even when no listener is set.
                dismiss();
            }
        });
        int total = mModels.size();
        int doneCount = 0;
        for (ResQuestion question : mModels) {
            // Null entries still count toward the total but never as done; 10 questions with 3
            // done show "(3/10)".
            if (question != null && question.isDone()) {
                doneCount++;
            }
        }
        mTvCount.setText("(" + doneCount + "/" + total + ")");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the close and commit views used in initData are already
        // found.
        initData();
    }

    private void initData() {
        mIvDialogClose.setOnClickListener(v -> {
            ExamIndexDialog.this.dismiss();
        });
        mBtnCommit.setOnClickListener(v -> {
            // Commit does not dismiss; closing is left to the listener.
            if (mOnEventListener != null)
                mOnEventListener.onCommitClick();
        });
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (Build.VERSION.SDK_INT > 16) {
            // Showing on a destroyed manager is skipped silently.
            if (manager.isDestroyed()) {
                return;
            }
        }
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            // Any exception from super.show, such as one after state was saved, is only printed;
            // the dialog then never appears and onCreate never sets isShow.
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        isShow = false;
        super.onDestroyView();
    }

    /**
     * The listener lives only in this field and is not kept in the arguments, so a recreated
     * dialog has none until it is set again.
     */
    public void setEventListener(EventListener onOkListener) {
        this.mOnEventListener = onOkListener;
    }

    public interface EventListener {
        void showItem(int position);

        void onCommitClick();
    }

}
