/*
 * Checks that course 1's player, once ware 102 plays as a type 0 item, goes fullscreen from its
 * enlarge button, hides the detail screen's bottom bar, fills its parent and turns pages there.
 * Its back button then returns it to its window with the bar shown and the screen still open. Each
 * turn() sets Robolectric's orientation qualifier and idles the main looper for 100 ms, so the
 * rotation and relayout take effect before the next check.
 */
package com.pelmevik.tjgb.course;

import android.os.Looper;
import android.view.View;

import com.elleza.coursewareplayer.view.PlayerView;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FullscreenTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void aDocumentsPagesTurnInFullscreenAndThePlayerGoesBackToItsWindow() {
        StandIn.server();
        StandIn.signIn("sunli");
        CourseDetailActivity detail = Screens.openCourse(1);
        PlayerView player = detail.findViewById(R.id.pv_course_detail_play);
        View bottom = detail.findViewById(R.id.rl_course_detail_bottom);
        StandIn.waitFor(() -> player.getCurPlayerItem() != null, 20);
        Screens.tapWare(detail, 102);
        StandIn.waitFor(() -> player.getCurPlayerItem().getType() == 0, 10);

        player.findViewById(R.id.ib_media_controller_enlarge).performClick();
        turn("land");
        assertEquals(View.GONE, bottom.getVisibility());
        // Equal heights mean the player fills its parent in landscape.
        assertEquals(((View) player.getParent()).getHeight(), player.getHeight());
        player.findViewById(R.id.ll_player_next).performClick();
        turn("land");
        assertEquals("第2/3页", player.getPageNumText());

        player.findViewById(R.id.tv_player_back).performClick();
        turn("port");
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // The back button leaves fullscreen instead of finishing the detail screen.
        assertFalse(detail.isFinishing());
    }

    /** Turns the device as the player asked and lets the screen lay itself out. */
    private static void turn(String orientation) {
        RuntimeEnvironment.setQualifiers(orientation);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
