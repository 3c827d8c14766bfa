package com.pelmevik.tjgb.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Opening the survey screens and reaching their question pages. */
final class VoteScreens {

    static <T extends Activity> T open(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The question pager once the survey has arrived with the given number of questions. */
    static ViewPager questions(Activity activity, int count) {
        ViewPager pager = activity.findViewById(R.id.course_exam_viewPager);
        StandIn.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == count, 20);
        return pager;
    }

    static View page(ViewPager pager, int position) {
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        shadowOf(Looper.getMainLooper()).idle();
        return page.getView();
    }

    /** Taps the option at the position of a choice question's list. */
    static void tapOption(View page, int position) {
        ListView options = page.findViewById(R.id.vote_detail_base_answer);
        options.performItemClick(options.getAdapter().getView(position, null, options), position, position);
    }

    /** The row of a free-text question (its answer box and its list of replies). */
    static View askRow(View page) {
        ListView list = page.findViewById(R.id.vote_detail_base_answer);
        return list.getAdapter().getView(0, null, list);
    }
}
