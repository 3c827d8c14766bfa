/*
 * Reads the RoundedView attributes and, only when a positive corner radius is given, replaces the
 * view's background with a GradientDrawable using that fill color, radius and stroke.
 */
package com.common.ui.RoundedView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.common.R;

public class RoundedHandler {

    public static void setBackground(Context context, View view, AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedView);
        int color = ta.getColor(R.styleable.RoundedView_rv_color, -1);
        int radius = ta.getDimensionPixelOffset(R.styleable.RoundedView_rv_radius, -1);
        int strokeColor = ta.getColor(R.styleable.RoundedView_rv_stroke_color, Color.TRANSPARENT);
        int strokeWidth = ta.getDimensionPixelOffset(R.styleable.RoundedView_rv_stroke_width, 0);
        // All values are already copied into locals, so the TypedArray can be recycled before they
        // are used.
        ta.recycle();
        // Without rv_radius the default -1 fails this check and the background is left alone. A
        // missing rv_color gives -1, which is opaque white as ARGB.
        if(radius > 0) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            drawable.setCornerRadius(radius);
            drawable.setStroke(strokeWidth,strokeColor);
            view.setBackground(drawable);
        }
    }
}
