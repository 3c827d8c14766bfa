/*
 * Hosts the exercise detail fragment and takes over the back key. When the answer-showing extra is
 * set, back closes the screen at once. Otherwise a confirm dialog appears; on confirm, if the
 * fragment's static mExamFrom is 0, the fragment's counters go to ExerciseResultActivity, and then
 * the activity finishes.
 */
package com.pelmevik.tjgb.exercise.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.SupportFragmentActivity;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.exercise.view.ExerciseDetailFragment;

public class ExerciseDetailActivity extends SupportFragmentActivity {

    private ExerciseDetailFragment exerciseDetailFragment;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Called ahead of super.onCreate so the transparent format applies to the window from the
        // start.
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        // Kept in a field so the exit dialog can read the fragment's question list, elapsed time
        // and right and wrong counts.
        exerciseDetailFragment = new ExerciseDetailFragment();
        return exerciseDetailFragment;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The extra defaults to false when absent, so only screens opened with it set to true
            // skip the confirmation.
            if (getIntent().getBooleanExtra("exam.detail.showAnswer", false)) {
                finish();
            } else {
                new AlertDialog.Builder(ExerciseDetailActivity.this) //
                        .setCustomTitle(DialogCustomTitle.getCustomTitle(this, "提示"))
                        .setMessage("是否确定退出练习")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The counts are read from the fragment when the button is tapped,
                                // not when the dialog opens, so they reflect progress up to that
                                // moment. With any other mExamFrom value no result screen opens
                                // and the activity only finishes.
                                if (ExerciseDetailFragment.mExamFrom == 0) {
                                    Intent intent = new Intent(exerciseDetailFragment.getContext(), ExerciseResultActivity.class);
                                    intent.putExtra("extra_exercise_question_count", exerciseDetailFragment.mModels.size());
                                    intent.putExtra("result_exercise_time", exerciseDetailFragment.mElapsedTime);
                                    intent.putExtra("extra_exercise_right_count", exerciseDetailFragment.mRightCount);
                                    intent.putExtra("extra_exercise_wrong_count", exerciseDetailFragment.mWrongCount);
                                    startActivity(intent);
                                }
                                finish();
                            }
                        }).show();
            }
            return false;//不执行父类点击事件
        }
        return super.onKeyDown(keyCode, event);//继续执行父类其他点击事件
    }
}
