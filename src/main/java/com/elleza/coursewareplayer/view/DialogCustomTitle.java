/*
 * Builds a dialog title view: a black 18dp label centred in a relative layout.
 */
package com.elleza.coursewareplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DialogCustomTitle {

    public static RelativeLayout getCustomTitle(Context context, String title) {
        RelativeLayout layout = new RelativeLayout(context);
        // setPadding takes raw pixels, so the 30 above and below the label do not scale with
        // screen density.
        layout.setPadding(0,30, 0, 30);
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        textView.setText(title);
        textView.setTextColor(Color.BLACK);
        // Wrapping the label to its text lets CENTER_IN_PARENT centre it both across and down
        // inside the padded layout.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(textView, param);
        return layout;
    }
}
