/*
 * Builds a dialog title view: a RelativeLayout with the message centred in 18dp black text.
 */
package com.pelmevik.tjgb.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DialogCustomTitle {
  public static RelativeLayout getCustomTitle(Context context, String message)
  {
    RelativeLayout title = new RelativeLayout(context);
    // The padding is in raw pixels, unlike the text size, so the space above and below the text
    // changes with screen density.
    title.setPadding(0, 30, 0, 30);

    TextView middleText = new TextView(context);
    middleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    middleText.setText(message);
    middleText.setTextColor(Color.BLACK);

    RelativeLayout.LayoutParams middleTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    middleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    title.addView(middleText, middleTextParams);

    return title;
  }
}
