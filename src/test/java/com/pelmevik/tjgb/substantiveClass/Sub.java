package com.pelmevik.tjgb.substantiveClass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelmevik.tjgb.substantiveClass.bean.MenuGrid;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Support for the in-person class tests: views inside pager fragments, menu tiles. */
final class Sub {

    private Sub() {
    }

    /** The view with the id inside the index-th fragment of the type (in the order they were added). */
    @SuppressWarnings("unchecked")
    static <T extends View> T viewIn(FragmentActivity activity, Class<? extends Fragment> type, int index, int id) {
        List<Fragment> found = new ArrayList<>();
        collect(activity.getSupportFragmentManager().getFragments(), type, found);
        return (T) found.get(index).getView().findViewById(id);
    }

    private static void collect(List<Fragment> fragments, Class<? extends Fragment> type, List<Fragment> into) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                into.add(fragment);
            }
            collect(fragment.getChildFragmentManager().getFragments(), type, into);
        }
    }

    /**
     * Clicks a view after letting the main looper run, so that ButterKnife's debouncing (one click
     * per main-loop pass) lets the click through.
     */
    static void click(FragmentActivity activity, int viewId) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(viewId).performClick();
    }

    /** Opens the time picker behind the view, sets its hour column and confirms. */
    static void pickHour(FragmentActivity activity, int viewId, int hour) {
        click(activity, viewId);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        numberPickers(dialog).get(3).setValue(hour);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The number pickers of a picker dialog, in order. */
    static List<NumberPicker> numberPickers(AlertDialog dialog) {
        List<NumberPicker> pickers = new ArrayList<>();
        pickers(dialog.getWindow().getDecorView(), pickers);
        return pickers;
    }

    private static void pickers(View view, List<NumberPicker> into) {
        if (view instanceof NumberPicker) {
            into.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pickers(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** A small picture file, as the image selector hands back. */
    static String photo() {
        try {
            File file = File.createTempFile("photo", ".png");
            Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks a photo through the screen's photo grid: the image selector hands back one file. */
    static void pickPhoto(FragmentActivity activity, int gridId) {
        GridView grid = activity.findViewById(gridId);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent selector = shadowOf(activity).getNextStartedActivity();
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo());
        shadowOf(activity).receiveResult(selector, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selector_results", photos));
    }

    /** Clicks the positive button of the latest dialog. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Position of the menu tile with the code, or -1. */
    static int menuPosition(GridView menus, int code) {
        for (int i = 0; i < menus.getAdapter().getCount(); i++) {
            if (((MenuGrid) menus.getAdapter().getItem(i)).getCode() == code) {
                return i;
            }
        }
        return -1;
    }
}
