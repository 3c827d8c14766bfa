/*
 * Hosts the exam-answering screen. The base activity gets its page from createFragment, and the
 * window is made translucent. The back key closes the screen at once when answers are only being
 * shown, and asks for confirmation before leaving an exam in progress.
 */
package com.pelmevik.tjgb.exam.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.common.activity.SupportFragmentActivity;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.exam.fragment.ExamDetailFragment;

public class ExamDetailActivity extends SupportFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置窗口像素格式为透明
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        return new ExamDetailFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The extra defaults to false, so an intent without it is treated as a live exam and
            // gets the confirmation dialog.
            if (getIntent().getBooleanExtra("exam.detail.showAnswer", false))
                finish();
            else {
                new AlertDialog.Builder(this)
                        .setCustomTitle(DialogCustomTitle.getCustomTitle(
                                this, "提示"))
                        .setMessage("是否确定退出考试")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).show();
            }

            // Back is handled here without calling super, so the default back handling does not
            // close the activity; only the finish() above or the dialog's positive button does.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
