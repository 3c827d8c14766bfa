/*
 * Stand-in for Bigkoo Android-PickerView 3.x's TimePickerView (no registry serves that library):
 * a working date/time picker on Android's NumberPicker in a dialog. Written from this app's
 * callers: Builder(Context, OnTimeSelectListener) with setType, setSubmitColor, setCancelColor,
 * setTitleColor, setContentSize, setTitleText and build; then setDate and show.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows one column for each of year, month, day, hour, minute and second that the type array
 * turns on (all by default). Confirming passes the picked time to the listener; the fields
 * without a column keep the value of the date set with {@link #setDate} (now, if none was set).
 * The next opening starts from the last confirmed time.
 */
public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final OnTimeSelectListener timeSelectListener;
    private final boolean[] type;
    private final Calendar date = Calendar.getInstance();
    private NumberPicker[] pickers;

    private TimePickerView(Builder builder) {
        super(builder.context, builder.titleText, builder.titleColor, builder.submitColor,
                builder.cancelColor, builder.contentSize);
        timeSelectListener = builder.timeSelectListener;
        type = builder.type;
    }

    /** The time the columns show when the picker opens. */
    public void setDate(Calendar date) {
        if (date != null) {
            this.date.setTimeInMillis(date.getTimeInMillis());
        }
    }

    @Override
    protected View createContent() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        pickers = new NumberPicker[6];
        int[] min = {START_YEAR, 1, 1, 0, 0, 0};
        int[] max = {END_YEAR, 12, date.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        int[] value = {date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(min[i]);
            picker.setMaxValue(max[i]);
            picker.setValue(Math.max(min[i], Math.min(value[i], max[i])));
            picker.setWrapSelectorWheel(i != 0);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            if (contentSize > 0 && Build.VERSION.SDK_INT >= 29) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentSize,
                        context.getResources().getDisplayMetrics()));
            }
            if (i == 0 || i == 1) {
                // The number of days follows the picked year and month.
                picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                        updateDayRange();
                    }
                });
            }
            pickers[i] = picker;
            row.addView(picker);
            row.addView(label(UNITS[i]));
        }
        return row;
    }

    private void updateDayRange() {
        NumberPicker days = pickers[2];
        if (days == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, pickers[0] != null ? pickers[0].getValue() : date.get(Calendar.YEAR));
        c.set(Calendar.MONTH, (pickers[1] != null ? pickers[1].getValue() : date.get(Calendar.MONTH) + 1) - 1);
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (days.getValue() > last) {
            days.setValue(last);
        }
        days.setMaxValue(last);
    }

    @Override
    protected void onSubmit() {
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
                Calendar.MINUTE, Calendar.SECOND};
        Calendar picked = (Calendar) date.clone();
        // Day first set to 1 so that changing the month cannot roll it over.
        int day = pickers[2] != null ? pickers[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (i == 2 || pickers[i] == null) {
                continue;
            }
            picked.set(fields[i], i == 1 ? pickers[i].getValue() - 1 : pickers[i].getValue());
        }
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        date.setTimeInMillis(picked.getTimeInMillis());
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(picked.getTime(), null);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private boolean[] type = {true, true, true, true, true, true};
        private String titleText = "";
        private int titleColor;
        private int submitColor;
        private int cancelColor;
        private int contentSize;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        /** Which columns to show: year, month, day, hours, minutes, seconds. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /** Text size of the columns in sp. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
