package com.elleza.coursewareplayer.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player's name for the app's ListView that shows all its rows instead of scrolling (used for
 * the answer options of a pop-up question). The behaviour is the app's
 * com.pelmevik.tjgb.common.ui.ListViewWithoutScroll.
 */
public class ListViewWithoutScroll extends com.pelmevik.tjgb.common.ui.ListViewWithoutScroll {

    public ListViewWithoutScroll(Context context) {
        super(context);
    }

    public ListViewWithoutScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewWithoutScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
