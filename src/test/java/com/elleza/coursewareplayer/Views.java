package com.elleza.coursewareplayer;

import android.view.View;
import android.view.ViewGroup;

/** Test support for the player tests: views that the player builds in code, found by type. */
final class Views {

    private Views() {
    }

    /** The first view of the type under the group, depth first, or null. */
    static <T> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
