/*
 * Stand-in for the shared dialog part of Bigkoo's Android-PickerView 3.x (no registry serves that
 * library). The pickers here are Android NumberPicker columns in a dialog with a coloured title,
 * a cancel and a confirm button.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds and shows the picker dialog. Subclasses supply the columns ({@link #createContent}) and
 * report the choice ({@link #onSubmit}) when the confirm button is pressed.
 */
abstract class BasePickerView {

    protected final Context context;
    private final String titleText;
    private final int titleColor;
    private final int submitColor;
    private final int cancelColor;
    /** Text size of the columns in sp; 0 keeps the default. */
    protected final int contentSize;

    private Dialog dialog;

    BasePickerView(Context context, String titleText, int titleColor, int submitColor, int cancelColor,
                   int contentSize) {
        this.context = context;
        this.titleText = titleText;
        this.titleColor = titleColor;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
        this.contentSize = contentSize;
    }

    /** Builds the columns, set to the current selection. */
    protected abstract View createContent();

    /** The confirm button was pressed. */
    protected abstract void onSubmit();

    public void show() {
        if (isShowing()) {
            return;
        }
        TextView title = new TextView(context);
        title.setText(titleText);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int padding = dp(12);
        title.setPadding(padding, padding, padding, padding);
        if (titleColor != 0) {
            title.setTextColor(titleColor);
        }

        LinearLayout columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);
        columns.addView(createContent());

        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(columns)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onSubmit();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog = alertDialog;
        alertDialog.show();
        Button submit = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (submit != null && submitColor != 0) {
            submit.setTextColor(submitColor);
        }
        Button cancel = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancel != null && cancelColor != 0) {
            cancel.setTextColor(cancelColor);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** A label in the content text size, used for units beside the columns. */
    protected TextView label(String text) {
        TextView label = new TextView(context);
        label.setText(text);
        if (contentSize > 0) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        }
        label.setPadding(0, 0, dp(6), 0);
        return label;
    }

    protected int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
