/*
 * Robolectric tests of PlayerView on course 1. The first checks that the last ware learned plays
 * first. It then taps four more wares and, for each, waits for the player item's type and checks
 * the address it loads or the URL the WebView loads. The second plays for 30 s, goes fullscreen
 * and picks the same video from the file popup. The play position must stay within 2 s of where it
 * was.
 */
package com.elleza.coursewareplayer;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.elleza.coursewareplayer.bean.PlayerItem;
import com.elleza.coursewareplayer.view.PlayerView;
import com.elleza.coursewareplayer.view.SampleVideo;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.course.Screens;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void playsEachWareTypeFromTheCatalogue() {
        // Every expected address below is built from this server URL.
        String server = StandIn.server().url();
        System.setProperty("tjgb.video.duration", "600000");
        StandIn.signIn("wangfang");
        CourseDetailActivity detail = Screens.openCourse(1);
        PlayerView player = detail.findViewById(com.pelmevik.tjgb.R.id.pv_course_detail_play);
        WebView web = player.findViewById(R.id.wv_player);

        // The last ware learned (a video) plays first, in its standard quality.
        StandIn.waitFor(() -> item(player) != null && item(player).getType() == 2, 20);
        // The file path is the server URL plus the file's path, with nothing added between them.
        assertEquals(server + "FS/File/Course/v1.mp4", item(player).getDataPath());

        Screens.tapWare(detail, 102);
        StandIn.waitFor(() -> item(player).getType() == 0, 10);
        assertEquals(server + "FS/File/Course/doc1-1.jpg", item(player).getDataPath());
        // The first of three pages is shown after the tap.
        assertEquals("第1/3页", player.getPageNumText());
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_player).getVisibility());

        Screens.tapWare(detail, 103);
        StandIn.waitFor(() -> item(player).getType() == 5, 10);
        assertEquals(server + "FS/File/Course/a1.mp3", item(player).getDataPath());

        Screens.tapWare(detail, 112);
        StandIn.waitFor(() -> item(player).getType() == 3, 10);
        String scorm = shadowOf(web).getLastLoadedUrl();
        // The SCORM player page must come first, and the ware's start page must be last, inside
        // square brackets after url=.
        assertTrue(scorm, scorm.startsWith(server + "static/scormRTE/scormplayer.htm?"));
        assertTrue(scorm, scorm.endsWith("&url=[" + server + "FS/File/Course/scorm1/index.html]"));

        Screens.tapWare(detail, 111);
        StandIn.waitFor(() -> item(player).getType() == 6, 10);
        String h5 = shadowOf(web).getLastLoadedUrl();
        assertTrue(h5, h5.startsWith(server + "client/common/playH5.html?"));
        // The H5 page must carry the tapped ware's id.
        assertTrue(h5, h5.contains("wareId=111"));
    }

    @Test
    public void aVideoChosenAgainFromTheFileListGoesOnWhereItWas() {
        StandIn.server();
        System.setProperty("tjgb.video.duration", "600000");
        StandIn.signIn("wangfang");
        CourseDetailActivity detail = Screens.openCourse(1);
        PlayerView player = detail.findViewById(com.pelmevik.tjgb.R.id.pv_course_detail_play);
        StandIn.waitFor(() -> item(player) != null && player.getIsPlaying() == 1, 20);
        // Moves play about 30 s forward, so a restart from 0 would be visible below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        // In fullscreen the file list opens from its button; the video is its only file.
        Views.find(player, SampleVideo.class).getFullscreenButton().performClick();
        RuntimeEnvironment.setQualifiers("land");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        player.findViewById(R.id.ib_player_file).performClick();
        // The file list opens in a popup window, so it is looked up in the latest popup, not in
        // the player.
        GridView files = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.gv_course_ware_chapter);
        // Read before the tap, in whole seconds.
        int seconds = player.getCurPlayTime() / 1000;
        files.getAdapter().getView(0, null, files).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Allows 2 s of drift; a restart would drop the position by about 30.
        assertEquals(seconds, player.getCurPlayTime() / 1000, 2);
    }

    private static PlayerItem item(PlayerView player) {
        return player.getCurPlayerItem();
    }
}
