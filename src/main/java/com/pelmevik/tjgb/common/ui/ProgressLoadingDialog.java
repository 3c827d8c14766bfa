package com.pelmevik.tjgb.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.pelmevik.tjgb.R;

/**
 * Loading dialog: a spinner in the middle of the screen while a request runs. Callers choose
 * whether back or an outside touch may close it.
 */
public class ProgressLoadingDialog extends Dialog {

    public ProgressLoadingDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.dialog_progress_loading);
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }
}
