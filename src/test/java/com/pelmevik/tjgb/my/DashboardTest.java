/*
 * Checks the My tab of HomeActivity against what StandIn's server serves: the learning counts, the
 * in-person class count compared with the class list, the avatar upload and two shortcut rows. The
 * counts load asynchronously, so each test waits on a label's text before asserting. The avatar
 * test hands the image selector's result back to home by hand. It then checks that the uploaded
 * photo URL is stored both in the GreenDao user and in the server's user entry.
 */
package com.pelmevik.tjgb.my;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.home.view.PrivacyActivity;
import com.pelmevik.tjgb.home.view.StudyHoursActivity;
import com.pelmevik.tjgb.my.view.PersonalSubClassActivity;
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {



    @Test
    public void dashboardShowsTheLearningCountsAndTakesANewAvatar() throws Exception {
        HomeActivity home = Screens.openMyTab();
        TextView hours = home.findViewById(R.id.tv_my_hours);
        // A filled hours label is taken as the sign that the dashboard's counts have arrived.
        StandIn.waitFor(() -> hours.getText().length() > 0, 20);
        assertEquals("3", ((TextView) home.findViewById(R.id.tv_my_course_hours)).getText().toString());
        ViewGroup learned = home.findViewById(R.id.ll_my_course_hours);
        // The first child of the learned-courses group is its caption, checked so the count is
        // known to sit beside the right label.
        assertEquals("已学课程", ((TextView) learned.getChildAt(0)).getText().toString());
        assertEquals("23", hours.getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_my_substantive_class)).getText().toString());
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_my_special_class)).getText().toString());
        assertEquals("3", ((TextView) home.findViewById(R.id.tv_network_hours)).getText().toString());
        assertEquals("20", ((TextView) home.findViewById(R.id.tv_offline_required_hours)).getText().toString());
        assertEquals("王五", ((TextView) home.findViewById(R.id.personal_user_name)).getText().toString());

        home.findViewById(R.id.personal_user_photo).performClick();
        // Robolectric records the selector's start intent instead of running the selector, so the
        // test supplies its result itself.
        Intent selector = shadowOf(home).getNextStartedActivity();
        assertEquals(ImagesSelectorActivity.class.getName(), selector.getComponent().getClassName());
        // A temporary copy of a PNG from the project's server files, so the upload reads a real
        // image file.
        File picture = File.createTempFile("avatar", ".png");
        Files.copy(Paths.get("stubs/server/standin/files/my/course.png"), picture.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Delivers RESULT_OK with selector_results holding the one path, in the form the selector
        // returns it to home.
        shadowOf(home).receiveResult(selector, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("selector_results", new ArrayList<>(Arrays.asList(picture.getPath()))));

        // The upload and the update of the stored user finish off the main thread, so this polls
        // until the photo is set and ends in .png.
        StandIn.waitFor(() -> GreenDaoHelper.getUser().getPhoto() != null
                && GreenDaoHelper.getUser().getPhoto().endsWith(".png"), 20);
        String photo = GreenDaoHelper.getUser().getPhoto();
        // The message argument prints the actual URL if the prefix check fails.
        assertTrue(photo, photo.startsWith(StandIn.server().url() + "FS/File/TRAINING/Mobile/"));
        JsonNode stored = null;
        // Picks the server entry with userId 1401; if none matches, stored stays null and the last
        // assertion throws.
        for (JsonNode user : StandIn.server().data().path("users")) {
            stored = user.path("userId").asInt() == 1401 ? user : stored;
        }
        assertEquals(photo, stored.path("photo").asText());
    }

    @Test
    public void dashboardCountsTheInPersonClassesOfTheClassList() {
        HomeActivity home = Screens.openMyTab();
        TextView classes = home.findViewById(R.id.tv_my_substantive_class);
        StandIn.waitFor(() -> classes.getText().length() > 0, 20);
        PersonalSubClassActivity screen = Screens.tapOpens(home, R.id.rl_my_substantive_class, PersonalSubClassActivity.class);
        ListView list = screen.findViewById(R.id.lv_my_sub_class_list);
        // rows maps the list's items to their names. The dashboard's count of "1" must agree with
        // this one-row list.
        StandIn.waitFor(() -> MyListsTest.rows(list, SubClass.class, SubClass::getName)
                .equals(Arrays.asList("新任干部培训班")), 20);
        assertEquals("1", classes.getText().toString());
    }

    @Test
    public void dashboardShortcutsOpenStudyHoursAndTheUserAgreement() {
        HomeActivity home = Screens.openMyTab();
        home.findViewById(R.id.rl_my_study).performClick();
        assertEquals(StudyHoursActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity pops intents in order, and the idle between the taps lets the
        // first start settle so that each assertion sees the screen its own tap started.
        Screens.idle();
        home.findViewById(R.id.rl_my_userAgreement).performClick();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
