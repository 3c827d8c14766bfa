/*
 * Exercises the My tab's download screens: the course list, a course's lesson queue, local
 * playback and adding more lessons. Tests seed GreenDao directly through downloaded, which stores
 * course 1401 with lessons built by lesson that point at files under StandIn's server URL.
 * Robolectric only records service starts. nextService pulls the recorded DownloadService intents
 * and runDownload runs one of them, so each test decides when a lesson actually downloads. status
 * reads a lesson's state back from GreenDao; the tests expect 3 while it waits, 2 after a tap
 * pauses it and 4 once it is downloaded.
 */
package com.pelmevik.tjgb.my;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elleza.coursewareplayer.view.PlayerView;
import com.elleza.wktnative.coursedownload.bean.FileInfo;
import com.elleza.wktnative.coursedownload.service.DownloadService;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.bean.CourseChapter;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.course.bean.Coursefile;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.CourseDownload;
import com.pelmevik.tjgb.greendao.bean.CourseWareDownload;
import com.pelmevik.tjgb.my.view.PersonalDownloadActivity;
import com.pelmevik.tjgb.my.view.PersonalDownloadDetailActivity;
import com.pelmevik.tjgb.my.view.PersonalDownloadPlayActivity;
import com.pelmevik.tjgb.my.view.PersonalDownloadSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {



    /** A lesson of course 1401 with its one video on the stand-in's file server. */
    private static CourseWare lesson(int id, String name, String file) {
        CourseWare ware = new CourseWare();
        ware.setId(id);
        ware.setCourseId(1401);
        ware.setName(name);
        ware.setWareType(1);
        Coursefile coursefile = new Coursefile();
        coursefile.setCourseId(1401);
        coursefile.setLessonId(id);
        coursefile.setFileType(1);
        coursefile.setFileUrl(StandIn.server().url() + "FS/File/my/" + file);
        // Each lesson carries exactly one file, held in a mutable ArrayList, and its URL is what
        // the download and the later play path are built from.
        ware.setCoursefiles(new ArrayList<>(Arrays.asList(coursefile)));
        return ware;
    }

    /** Course 1401 put on the download list as the course screen does, with the given lessons. */
    private static void downloaded(CourseWare... lessons) {
        Course course = new Course();
        course.setId(1401);
        course.setName("公文写作基础");
        course.setPicUrl(StandIn.server().url() + "FS/File/my/course.png");
        // The picture URL also points at the server, so the list rows can load an image.
        GreenDaoHelper.insertCourseDetail(course, new ArrayList<>(Arrays.asList(lessons)));
    }

    private static PersonalDownloadActivity openDownloads() {
        HomeActivity home = Screens.openMyTab();
        return Screens.tapOpens(home, R.id.rl_my_download, PersonalDownloadActivity.class);
    }

    /**
     * Taps the first row of the download list and builds the detail screen from the intent that
     * tap started. A course must already be stored, or there is no row to tap.
     */
    private static PersonalDownloadDetailActivity openCourse() {
        PersonalDownloadActivity downloads = openDownloads();
        ListView list = downloads.findViewById(R.id.lv_personal_download);
        MyListsTest.row(list, 0).performClick();
        Screens.idle();
        return Screens.open(Screens.next(downloads), PersonalDownloadDetailActivity.class);
    }

    /**
     * Pops recorded service starts, discarding any not aimed at DownloadService. It returns null
     * once none is left.
     */
    private static Intent nextService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedService();
        while (intent != null && !DownloadService.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedService();
        }
        return intent;
    }

    /**
     * Returns the stored status of the lesson in course 1401, or -1 when GreenDao has no lesson
     * with that id, a value no assertion expects.
     */
    private static int status(int lessonId) {
        for (CourseWareDownload ware : GreenDaoHelper.getDownloadCoursesWare(1401)) {
            if (ware.getId() == lessonId) {
                return ware.getStatus();
            }
        }
        return -1;
    }

    /** The lesson's row, tapped as the user taps it. */
    private static void tapLesson(Activity detail, int position) {
        ListView list = detail.findViewById(R.id.lv_personal_download_detail);
        // The click goes to the row's inner rl_item_download_one view, not the row itself. idle
        // lets the resulting work run before the caller checks the status.
        MyListsTest.row(list, position).findViewById(R.id.rl_item_download_one).performClick();
        Screens.idle();
    }

    /** Runs the library's download service for the start request, as the system would. */
    private static void runDownload(Intent start) {
        assertEquals("ACTION_START", start.getAction());
        // Creates the service and calls onStartCommand with flags 0 and start id 1, since
        // Robolectric does not run a started service by itself.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void downloadListShowsMyCoursesAndDeletesTheSelectedOnes() {
        // Called before any lesson URL is built from the server's address.
        StandIn.server();
        downloaded(lesson(14011, "第一讲 公文格式", "lesson.mp4"));
        PersonalDownloadActivity downloads = openDownloads();
        ListView list = downloads.findViewById(R.id.lv_personal_download);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("公文写作基础", ((CourseDownload) list.getAdapter().getItem(0)).getName());

        Screens.tap(downloads, R.id.personal_download_edit);
        // Delete with nothing selected only raises a toast. Select all then marks the one course,
        // and the second delete removes it from GreenDao and from the adapter.
        Screens.tap(downloads, R.id.tv_personal_download_delete);
        assertEquals("请选择删除课程", ShadowToast.getTextOfLatestToast());
        Screens.tap(downloads, R.id.tv_personal_download_select_all);
        Screens.tap(downloads, R.id.tv_personal_download_delete);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, GreenDaoHelper.getDownloadCourses().size());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aCourseAddedWhileEditingIsSelectableAfterTheListReloads() {
        StandIn.server();
        downloaded(lesson(14011, "第一讲 公文格式", "lesson.mp4"));
        PersonalDownloadActivity downloads = openDownloads();
        Screens.tap(downloads, R.id.personal_download_edit);

        // Stored while the list is in edit mode, and not shown until the broadcast below reloads
        // the list.
        Course other = new Course();
        other.setId(1402);
        other.setName("调查研究方法");
        GreenDaoHelper.insertCourseDetail(other, new ArrayList<>(Arrays.asList(lesson(14021, "第一讲 选题", "lesson2.mp4"))));
        // A finished lesson reloads the list, as DownloadService tells it.
        downloads.sendBroadcast(new Intent(DownloadService.ACTION_FINISHED).setPackage(downloads.getPackageName()));
        Screens.idle();
        ListView list = downloads.findViewById(R.id.lv_personal_download);
        // Both rows show the select mark after the reload, so edit mode also covers a row added
        // after it began.
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, MyListsTest.row(list, i).findViewById(R.id.iv_item_personal_download_select).getVisibility());
        }
    }

    @Test
    public void courseLessonsQueuePauseResumeAndDelete() {
        StandIn.server();
        downloaded(lesson(14011, "第一讲 公文格式", "lesson.mp4"), lesson(14012, "第二讲 常见文种", "lesson2.mp4"));
        PersonalDownloadDetailActivity detail = openCourse();

        // Opening the course queues its first waiting lesson; once it is in, the next one starts.
        Intent first = nextService();
        // The start intent carries the lesson's FileInfo under "data", and it must be the first
        // lesson's file.
        assertEquals("lesson.mp4", ((FileInfo) first.getSerializableExtra("data")).getFileName());
        runDownload(first);
        // State 4 is written off the main thread, so it is polled. Only after that is the second
        // lesson's start recorded, while that lesson sits at 3.
        StandIn.waitFor(() -> status(14011) == 4, 20);
        Intent second = nextService();
        assertEquals("lesson2.mp4", ((FileInfo) second.getSerializableExtra("data")).getFileName());
        assertEquals(3, status(14012));

        // Tapping the waiting lesson sets it to 2 and sends ACTION_STOP; tapping it again sends a
        // fresh ACTION_START for the same file.
        tapLesson(detail, 1);
        assertEquals(2, status(14012));
        assertEquals("ACTION_STOP", nextService().getAction());
        tapLesson(detail, 1);
        Intent again = nextService();
        assertEquals("ACTION_START", again.getAction());
        assertEquals("lesson2.mp4", ((FileInfo) again.getSerializableExtra("data")).getFileName());

        // In edit mode a row tap selects instead of pausing, so the delete removes lesson 14011
        // and leaves 14012.
        Screens.tap(detail, R.id.personal_download_detail_edit);
        tapLesson(detail, 0);
        Screens.tap(detail, R.id.tv_personal_download_detail_delete);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        List<CourseWareDownload> left = GreenDaoHelper.getDownloadCoursesWare(1401);
        assertEquals(1, left.size());
        assertEquals(14012, (long) left.get(0).getId());
    }

    @Test
    public void aDownloadedLessonPlaysFromTheDevice() {
        StandIn.server();
        // Not left from an earlier run: the one the download saves.
        new File("/data/data/com.pelmevik.tjgb/course/lesson.mp4").delete();
        downloaded(lesson(14011, "第一讲 公文格式", "lesson.mp4"));
        PersonalDownloadDetailActivity detail = openCourse();
        runDownload(nextService());
        StandIn.waitFor(() -> status(14011) == 4, 20);

        tapLesson(detail, 0);
        // Tapping a downloaded lesson starts the player with a CourseChapter under "data" instead
        // of changing its download state.
        Intent play = Screens.next(detail);
        CourseChapter chapter = (CourseChapter) play.getSerializableExtra("data");
        assertEquals("第一讲 公文格式", chapter.getName());
        // The player reads /data/data/com.pelmevik.tjgb/course/<name>, where DownloadService saved
        // the file, and plays it.
        String path = chapter.getCourseFiles().get(0).getFileUrl();
        assertEquals("/data/data/com.pelmevik.tjgb/course/lesson.mp4", path);
        // The message prints the path on failure. A 24-byte regular file there is the one the
        // download wrote.
        assertTrue(path, new File(path).isFile() && new File(path).length() == 24);
        PlayerView player = Screens.open(play, PersonalDownloadPlayActivity.class).findViewById(R.id.pv_personal_download_play);
        // getIsPlaying returning 1 is taken to mean playback began, and it is polled because the
        // player starts asynchronously.
        StandIn.waitFor(() -> player.getIsPlaying() == 1, 10);
    }

    @Test
    public void moreLessonsOfTheCourseAreAddedToTheDownloads() {
        StandIn.server();
        downloaded(lesson(14011, "第一讲 公文格式", "lesson.mp4"));
        PersonalDownloadDetailActivity detail = openCourse();
        PersonalDownloadSelectActivity select = Screens.tapOpens(detail, R.id.tv_personal_download_detail_more,
                PersonalDownloadSelectActivity.class);
        ListView lessons = select.findViewById(R.id.lv_personal_download_select);
        // The select screen loads the course's lessons from the server, and the wait lasts until
        // the adapter exists and holds two.
        StandIn.waitFor(() -> lessons.getAdapter() != null && lessons.getAdapter().getCount() == 2, 20);

        Screens.tap(select, R.id.tv_personal_download_select_select_all);
        // After select all, the same button shows the cancel label.
        assertEquals("取消全选", ((TextView) select.findViewById(R.id.tv_personal_download_select_select_all)).getText().toString());
        Screens.tap(select, R.id.tv_personal_download_select_ok);
        // The screen finishes itself once the additions are saved, so the toast, the result code
        // and the store are checked only after that.
        StandIn.waitFor(select::isFinishing, 20);
        assertTrue(ShadowToast.showedToast("添加成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        List<CourseWareDownload> wares = GreenDaoHelper.getDownloadCoursesWare(1401);
        assertEquals(2, wares.size());
        // The new lesson comes after the existing one, and its file path is the server's
        // lesson2.mp4 URL.
        assertEquals(14012, (long) wares.get(1).getId());
        assertEquals(StandIn.server().url() + "FS/File/my/lesson2.mp4", wares.get(1).getFileDownloads().get(0).getFilePath());
    }
}
