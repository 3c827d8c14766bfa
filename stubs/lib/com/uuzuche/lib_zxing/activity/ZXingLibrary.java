/*
 * Stand-in for com.uuzuche.lib_zxing.activity.ZXingLibrary (android-zxingLibrary; no registry
 * serves it): the one member this app calls, initDisplayOpinion.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/** The library sized its camera preview from the screen; this keeps the screen's metrics. */
public class ZXingLibrary {

    static float density;
    static int screenWidthPx;
    static int screenHeightPx;

    public static void initDisplayOpinion(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidthPx = dm.widthPixels;
        screenHeightPx = dm.heightPixels;
    }
}
