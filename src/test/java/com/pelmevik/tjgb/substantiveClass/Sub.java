package com.pelmevik.tjgb.substantiveClass;

import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelmevik.tjgb.substantiveClass.bean.MenuGrid;

import java.util.ArrayList;
import java.util.List;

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
