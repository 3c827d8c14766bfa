package com.pelmevik.tjgb.exam;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;

import org.robolectric.shadows.ShadowAlertDialog;


import static org.robolectric.Shadows.shadowOf;

/** Test support for the paper screens: answering pages, confirming dialogs, the stored attempts. */
public final class Papers {

    private Papers() {
    }

    /** Turns the pager to the page and taps the options (0 = A) on it. */
    public static void answer(FragmentActivity activity, int page, int listId, int... options) {
        ViewPager pager = activity.findViewById(R.id.course_exam_viewPager);
        pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = find(activity.getSupportFragmentManager(),
                "android:switcher:" + R.id.course_exam_viewPager + ":" + page);
        ListView list = fragment.getView().findViewById(listId);
        for (int option : options) {
            list.performItemClick(list.getChildAt(option), option, option);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment with the tag, in the manager or in a child manager of one of its fragments. */
    public static Fragment find(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        for (Fragment fragment : manager.getFragments()) {
            if (found == null) {
                found = find(fragment.getChildFragmentManager(), tag);
            }
        }
        return found;
    }

    public static int pages(FragmentActivity activity) {
        ViewPager pager = activity.findViewById(R.id.course_exam_viewPager);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** Presses the positive button of the alert dialog on screen. */
    public static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static int attempts() {
        return StandIn.server().data().path("examAttempts").size();
    }

    public static JsonNode lastAttempt() {
        JsonNode attempts = StandIn.server().data().path("examAttempts");
        return attempts.get(attempts.size() - 1);
    }

    /**
     * Taps a view as a user does once the screen has settled: ButterKnife's click listeners take
     * one tap until a runnable on the main looper enables them again.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
