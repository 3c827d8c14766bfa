package com.pelmevik.tjgb.specialClass.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelmevik.tjgb.R;

/**
 * Confirm dialog shown before an exam starts. Arguments: "count" (attempts left), "disLookFlag"
 * (0 lets the user see the answers after submitting, 1 does not), "examScore" (paper total) and
 * "passScore" (already formatted). "开始考试" calls the OnOkListener, which dismisses the dialog and
 * opens the exam; "取消" only dismisses it.
 */
public class AlertDialogFragment extends DialogFragment {

    private OnOkListener mOnOkListener;

    public interface OnOkListener {
        void OnOk();
    }

    /**
     * Callers set the listener right after show(); it is read when the button is tapped.
     */
    public void SetOnOkListener(OnOkListener onOkListener) {
        this.mOnOkListener = onOkListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exam_notice, container, false);

        Bundle args = getArguments();
        int count = 0;
        int disLookFlag = 0;
        double examScore = 0;
        String passScore = "";
        if (args != null) {
            count = args.getInt("count", 0);
            disLookFlag = args.getInt("disLookFlag", 0);
            examScore = args.getDouble("examScore", 0);
            passScore = args.getString("passScore", "");
        }

        TextView tvCount = view.findViewById(R.id.tv_exam_notice_count);
        TextView tvScore = view.findViewById(R.id.tv_exam_notice_score);
        TextView tvPass = view.findViewById(R.id.tv_exam_notice_pass);
        TextView tvLook = view.findViewById(R.id.tv_exam_notice_look);
        tvCount.setText("剩余考试次数：" + count + "次");
        tvScore.setText("试卷总分：" + String.format("%.1f", examScore) + "分");
        tvPass.setText("及格分数：" + passScore + "分");
        tvLook.setText(disLookFlag == 0 ? "交卷后可查看答案" : "交卷后不可查看答案");

        view.findViewById(R.id.tv_exam_notice_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_exam_notice_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOkListener != null) {
                    mOnOkListener.OnOk();
                } else {
                    dismiss();
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // 85% of the screen width, height fitting the content.
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            params.width = (int) (metrics.widthPixels * 0.85f);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
