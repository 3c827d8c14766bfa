/*
 * Checks that promoted content opens the right screen for each object type, both from the home
 * page's two banners and from the splash ad shown before login. Both tests walk TYPES in order and
 * hand each case to opened, which checks the started intent or, for type 7, the course tab and the
 * sticky CourseEvent. The splash test replaces the server's "ads" array with a single ad for each
 * type. It puts the seeded array back in finally, so later tests see the original data even after
 * a failure.
 */
package com.pelmevik.tjgb.home;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.common.activity.activitiesWebView;
import com.pelmevik.tjgb.common.events.CourseEvent;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.home.view.NewHome2Activity;
import com.pelmevik.tjgb.home.view.NewHomeActivity;
import com.pelmevik.tjgb.login.activity.LoadingActivity;
import com.pelmevik.tjgb.login.activity.LoginActivity;
import com.pelmevik.tjgb.specialClass.bean.SpClass;
import com.pelmevik.tjgb.specialClass.view.SpecialClassDetailActivity;
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassDetailActivity;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromotedContentTest {

    /** Object types the app opens, with the object the seed's banner of that type names. */
    private static final int[][] TYPES = {{0, 3001}, {1, 501}, {2, 101}, {4, 0}, {5, 0}, {6, 0}, {7, 12}, {8, 201}};

    @Test
    public void bannerOpensItsContentForEachObjectType() {
        HomeScreen home = HomeScreen.open("student");
        // The server's base URL is read once; opened expects type 6 to pass this base joined with
        // the ad's relative page.
        String server = StandIn.server().url();
        // The seed's top banner holds types 0, 1, 2, 6 and the second banner 4, 5, 7, 8.
        int[][] pages = {{0, 0}, {0, 1}, {0, 2}, {1, 0}, {1, 1}, {0, 3}, {1, 2}, {1, 3}};
        for (int i = 0; i < TYPES.length; i++) {
            home.tapBanner(pages[i][0], pages[i][1]);
            opened(home.activity, TYPES[i][0], TYPES[i][1], server + "notice.html");
        }
    }

    @Test
    public void splashAdOpensItsContentAfterLoginOnceForEachObjectType() {
        // Closes any earlier home screen so that its page stops receiving EventBus events before
        // this test's screens post theirs.
        HomeScreen.closeLast();
        StandIn.server();
        StandIn.signIn("student");
        // commit writes synchronously, so the key is stored before LoadingActivity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE)
                .edit().putBoolean("common_key_guide", true).commit();
        ArrayNode ads = (ArrayNode) StandIn.server().data().get("ads");
        // A deep copy is kept because the loop clears and refills the live array in place.
        JsonNode seeded = ads.deepCopy();
        try {
            for (int[] type : TYPES) {
                // One ad per pass makes the splash banner's real count 1, so tapping index 0 can
                // only open this type.
                ads.removeAll();
                ObjectNode ad = ads.addObject();
                ad.put("picUrl", "FS/File/Ads/ad1.png");
                ad.put("url", "notice.html");
                ad.put("type", type[0]);
                ad.put("objId", type[1]);

                ActivityController<LoadingActivity> splash = Robolectric.buildActivity(LoadingActivity.class).setup();
                Banner banner = splash.get().findViewById(R.id.banner);
                StandIn.waitFor(() -> banner.getAdapter() != null && banner.getRealCount() == 1, 20);
                HomeScreen.tap(banner, 0);
                // The tap leads to LoginActivity, not to the content; the content is expected from
                // the home screen that login's intent starts.
                Intent login = shadowOf(splash.get()).getNextStartedActivity();
                assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
                ActivityController<LoginActivity> loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup();
                Intent main = shadowOf(loginActivity.get()).getNextStartedActivity();
                ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, main).setup();
                opened(home.get(), type[0], type[1], StandIn.server().url() + "notice.html");

                // The ad is opened once: the home screen of a later start opens nothing.
                ActivityController<HomeActivity> later = Robolectric.buildActivity(HomeActivity.class, main).setup();
                assertNull("type " + type[0] + " opened again", shadowOf(later.get()).getNextStartedActivity());
                for (ActivityController<HomeActivity> screen : Arrays.asList(home, later)) {
                    // The user leaves once the home page has loaded.
                    GridView menu = screen.get().findViewById(R.id.gv_menus);
                    ListView courses = screen.get().findViewById(R.id.lv_course_list);
                    // Waits until both screens have loaded their menu and hot courses, so no load
                    // is still in progress when they are destroyed.
                    StandIn.waitFor(() -> menu.getAdapter() != null && courses.getAdapter() != null, 20);
                }
                StandIn.settle();
                // The course tab picks its category 100 ms after its tabs fill.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                // The newest screen is destroyed first, each going through pause, stop and
                // destroy, so the next pass begins with no live screens.
                for (ActivityController<?> screen : Arrays.asList(later, home, loginActivity, splash)) {
                    screen.pause().stop().destroy();
                }
            }
        } finally {
            // Restores the seeded ads even when an assertion above has failed.
            ads.removeAll();
            ads.addAll((ArrayNode) seeded);
        }
    }

    private static void opened(HomeActivity home, int type, int id, String pageUrl) {
        // Type 7 starts no activity, so it is checked on the home screen's own state. Clicking the
        // home tab afterwards leaves the home page showing for the next banner tap.
        if (type == 7) {
            // The week's course category opens on the course tab.
            assertTrue(home.getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG_COURSE).isVisible());
            // The sticky CourseEvent carries the category id; for the seeded type 7 ad this is 12.
            assertEquals(id, EventBus.getDefault().getStickyEvent(CourseEvent.class).cateId);
            home.findViewById(R.id.activity_home_radio_home).performClick();
            return;
        }
        Intent intent = shadowOf(home).getNextStartedActivity();
        String message = "type " + type;
        switch (type) {
            case 0:
                assertEquals(message, CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(id, intent.getIntExtra("data", 0));
                break;
            case 1:
                assertEquals(message, SpecialClassDetailActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(Integer.valueOf(id), ((SpClass) intent.getSerializableExtra("data")).getId());
                break;
            case 2:
            case 8:
                assertEquals(message, SubstantiveClassDetailActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(Integer.valueOf(id), ((SubClass) intent.getSerializableExtra("data")).getId());
                // Types 2 and 8 open the same detail screen: flag 1 marks type 8 and flag 0 marks
                // type 2.
                assertEquals(type == 8 ? 1 : 0, intent.getIntExtra("flag", 0));
                break;
            case 4:
                assertEquals(message, NewHomeActivity.class.getName(), intent.getComponent().getClassName());
                break;
            case 5:
                assertEquals(message, NewHome2Activity.class.getName(), intent.getComponent().getClassName());
                break;
            case 6:
                assertEquals(message, activitiesWebView.class.getName(), intent.getComponent().getClassName());
                assertEquals(pageUrl, intent.getStringExtra("data"));
                break;
            // Any type not handled above, such as 3, which TYPES leaves out, fails with the type
            // in the message.
            default:
                throw new AssertionError(message);
        }
    }
}
