/*
 * Stand-in for Bigkoo Android-PickerView 3.x's OptionsPickerView (no registry serves that
 * library): a working one-column option picker on Android's NumberPicker in a dialog. Written
 * from this app's callers: Builder(Context, OnOptionsSelectListener) with setSubmitColor,
 * setCancelColor, setTitleColor, setContentTextSize, setTitleText and build; then setPicker(list),
 * setSelectOptions(index) and show.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the items given to {@link #setPicker} by their text (toString). Confirming passes the
 * index of the picked item to the listener as options1 (options2 and options3 are 0: there is one
 * column). The next opening starts from the last confirmed item.
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener optionsSelectListener;
    private List<T> items = new ArrayList<>();
    private int selected;
    private NumberPicker picker;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.titleText, builder.titleColor, builder.submitColor,
                builder.cancelColor, builder.contentTextSize);
        optionsSelectListener = builder.optionsSelectListener;
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems != null ? optionsItems : new ArrayList<T>();
        if (selected >= items.size()) {
            selected = 0;
        }
    }

    /** The item the column shows when the picker opens. */
    public void setSelectOptions(int option1) {
        selected = option1;
    }

    @Override
    protected View createContent() {
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (contentSize > 0 && Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentSize,
                    context.getResources().getDisplayMetrics()));
        }
        if (items.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setDisplayedValues(new String[]{""});
        } else {
            String[] texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = String.valueOf(items.get(i));
            }
            picker.setMinValue(0);
            picker.setMaxValue(texts.length - 1);
            picker.setDisplayedValues(texts);
            picker.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        }
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    @Override
    protected void onSubmit() {
        selected = picker.getValue();
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(selected, 0, 0, null);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private String titleText = "";
        private int titleColor;
        private int submitColor;
        private int cancelColor;
        private int contentTextSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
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

        /** Text size of the column in sp. */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }
}
