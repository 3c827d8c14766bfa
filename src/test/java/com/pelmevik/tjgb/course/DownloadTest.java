/*
 * Walks a course download from the player to offline playback under Robolectric. StandIn serves
 * and signs in, and course 2's player download button opens the selection screen, where selecting
 * all wares and confirming stores two download rows. The started services are then run by hand
 * until both rows reach status 4, and the personal download screen for the stored course plays its
 * first row from a local file path. Screens records every activity it starts so close() can end
 * them after each run, and statuses() reads the rows back from GreenDaoHelper.
 */
package com.pelmevik.tjgb.course;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.course.service.CourseDownloadService;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.course.view.CourseDownloadSelectActivity;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.CourseWareDownload;
import com.pelmevik.tjgb.my.view.PersonalDownloadDetailActivity;
import com.pelmevik.tjgb.my.view.PersonalDownloadPlayActivity;
import com.elleza.coursewareplayer.view.PlayerView;
import com.elleza.wktnative.coursedownload.service.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void selectedWaresAreDownloadedForOfflineUse() {
        StandIn.server();
        System.setProperty("tjgb.video.duration", "600000");
        StandIn.signIn("wangfang");
        CourseDetailActivity detail = Screens.openCourse(2);
        com.elleza.coursewareplayer.view.PlayerView player = detail.findViewById(R.id.pv_course_detail_play);
        // The download button is only tapped once the player has loaded an item; the wait fails
        // past its bound of 20.
        StandIn.waitFor(() -> player.getCurPlayerItem() != null, 20);
        detail.findViewById(com.elleza.coursewareplayer.R.id.ib_player_download).performClick();
        // Robolectric records the start instead of launching it, so the intent is read back here
        // and the screen is built from it on the next step.
        Intent select = shadowOf(detail).getNextStartedActivity();
        assertEquals(CourseDownloadSelectActivity.class.getName(), select.getComponent().getClassName());

        CourseDownloadSelectActivity screen = Screens.start(CourseDownloadSelectActivity.class, select);
        ListView wares = screen.findViewById(R.id.lv_course_download_select);
        // Course 2 lists two wares, which is why two rows and two status values are expected
        // later.
        assertEquals(2, wares.getAdapter().getCount());
        screen.findViewById(R.id.tv_course_download_select_ok).performClick();
        assertEquals("请选择下载数据", ShadowToast.getTextOfLatestToast());
        // The buttons take one tap a frame.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_course_download_select_select_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_course_download_select_ok).performClick();
        // Confirming is asynchronous, so the rows are counted only once the success toast has
        // shown.
        StandIn.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 20);
        assertEquals(2, statuses(2).size());

        // The course's download service hands each file to the download service, one by one.
        Intent course = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CourseDownloadService.class.getName(), course.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1, as the system would for a first
        // start.
        Robolectric.buildService(CourseDownloadService.class, course).create().startCommand(0, 1);
        StandIn.waitFor(() -> {
            // getNextStartedService removes the intent it returns, so each file's intent is run at
            // most once; intents for other services are dropped by this poll.
            Intent file = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (file != null && DownloadService.class.getName().equals(file.getComponent().getClassName())) {
                Robolectric.buildService(DownloadService.class, file).create().startCommand(0, 1);
            }
            // The list comparison is ordered, so both rows must read 4 in the order GreenDaoHelper
            // returns them.
            return statuses(2).equals(java.util.Arrays.asList(4, 4));
        }, 30);

        // Offline: the personal centre's downloads play the stored video with the player.
        Intent downloads = new Intent(RuntimeEnvironment.getApplication(), PersonalDownloadDetailActivity.class);
        // Takes the first stored download course, which here is course 2, the only one downloaded.
        downloads.putExtra("courseId", GreenDaoHelper.getDownloadCourses().get(0).getId());
        PersonalDownloadDetailActivity downloaded = Screens.start(PersonalDownloadDetailActivity.class, downloads);
        ListView rows = downloaded.findViewById(R.id.lv_personal_download_detail);
        StandIn.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2, 10);
        // getView with no recycled view inflates row 0 afresh, and tapping its
        // rl_item_download_one area starts the play screen.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.rl_item_download_one).performClick();
        Intent play = shadowOf(downloaded).getNextStartedActivity();
        assertEquals(PersonalDownloadPlayActivity.class.getName(), play.getComponent().getClassName());
        PersonalDownloadPlayActivity offline = Screens.start(PersonalDownloadPlayActivity.class, play);
        PlayerView view = offline.findViewById(R.id.pv_personal_download_play);
        StandIn.waitFor(() -> view.getCurPlayerItem() != null, 10);
        assertEquals(2, view.getCurPlayerItem().getType());
        // The path doubles as the failure message; the prefix is the app's data directory, so the
        // player reads a stored file.
        assertTrue(view.getCurPlayerItem().getDataPath(), view.getCurPlayerItem().getDataPath().startsWith("/data/data/com.pelmevik.tjgb/course/"));
    }

    /**
     * Returns the statuses of the course's stored wares in query order, or an empty list when the
     * course has none.
     */
    private static List<Integer> statuses(int courseId) {
        List<Integer> statuses = new ArrayList<>();
        for (CourseWareDownload ware : GreenDaoHelper.getDownloadCoursesWare(courseId)) {
            statuses.add(ware.getStatus());
        }
        return statuses;
    }
}
