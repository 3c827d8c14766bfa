/*
 * TextView with the same attribute-driven rounded background, plus a setter that recolors that
 * background at runtime.
 */
package com.common.ui.RoundedView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RoundedTextView extends AppCompatTextView {

    public RoundedTextView(Context context) {
        super(context);
    }

    public RoundedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundedHandler.setBackground(context,this,attrs);
    }

    public RoundedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RoundedHandler.setBackground(context,this,attrs);
    }


    /**
     * color is a color resource id, not an ARGB value, because it is resolved through
     * getResources().getColor. The call does nothing unless the background is a GradientDrawable,
     * which RoundedHandler sets when rv_radius is positive.
     */
    public void setRoundBackgroundColor(int color){
        Drawable drawable = getBackground();
        if(drawable instanceof  GradientDrawable){
            ((GradientDrawable) drawable).setColor(getResources().getColor(color));
            setBackground(drawable);
        }
    }

}
