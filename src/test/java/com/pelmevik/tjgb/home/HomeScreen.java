package com.pelmevik.tjgb.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.home.view.HomeMainFragment;
import com.pelmevik.tjgb.login.activity.LoginActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;



import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the app's start for a signed-in user (the login screen finds the stored session
 * and opens HomeActivity), the home page loaded from the stand-in, and taps on its parts.
 */
final class HomeScreen {

    /** The screen opened last; closed when the next opens, so its subscribers hear no events. */
    private static ActivityController<HomeActivity> last;

    final HomeActivity activity;

    private HomeScreen(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Forgets the home screen a test opened before: its page stops listening for the app's events
     * (EventBus outlives a test), as it would once that screen ended.
     */
    static void closeLast() {
        if (last != null) {
            Object page = last.get().getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG_HOME);
            if (page != null && EventBus.getDefault().isRegistered(page)) {
                EventBus.getDefault().unregister(page);
            }
            last = null;
        }
    }

    /** Signs the seed user in, starts the app at its login screen and waits for the home page. */
    static HomeScreen open(String userName) {
        closeLast();
        StandIn.server();
        StandIn.signIn(userName);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        last = Robolectric.buildActivity(HomeActivity.class, home).setup();
        HomeScreen screen = new HomeScreen(last.get());
        StandIn.waitFor(() -> screen.menu().getAdapter() != null && screen.hotCourses().getAdapter() != null, 20);
        StandIn.settle();
        return screen;
    }

    HomeMainFragment fragment() {
        return (HomeMainFragment) activity.getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG_HOME);
    }

    GridView menu() {
        return activity.findViewById(R.id.gv_menus);
    }

    ListView hotCourses() {
        return activity.findViewById(R.id.lv_course_list);
    }

    Banner banner(int adPosition) {
        return activity.findViewById(adPosition == 0 ? R.id.banner : R.id.banner2);
    }

    /** Taps the menu icon at the position, as a finger would, and runs the main thread. */
    void tapMenu(int position) {
        GridView grid = menu();
        View item = grid.getAdapter().getView(position, null, grid);
        item.findViewById(R.id.icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the page of the banner that shows its item at the index. */
    void tapBanner(int adPosition, int index) {
        tap(banner(adPosition), index);
    }

    /** Taps the page of a banner that shows its item at the index. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void tap(Banner banner, int index) {
        BannerAdapter adapter = (BannerAdapter) banner.getAdapter();
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // With looping the adapter has a copy of the last page before the first and of the first
        // after the last.
        int page = adapter.getItemCount() > adapter.getRealCount() ? index + 1 : index;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(pages, adapter.getItemViewType(page));
        adapter.bindViewHolder(holder, page);
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class of the next activity the home screen started, or null. */
    String nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
