package com.pelmevik.tjgb.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.my.view.PersonalFeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {



    /**
     * Taps the feedback entry on the "my" tab; Screens.tapOpens fails unless the started intent
     * names PersonalFeedbackActivity, then builds that activity and idles the looper.
     */
    private static PersonalFeedbackActivity openFeedback() {
        return Screens.tapOpens(Screens.openMyTab(), R.id.rl_my_feedback, PersonalFeedbackActivity.class);
    }

    /**
     * Sets the text in one call with no key events, so only listeners that react to text changes
     * see it.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void feedbackWithPhotosReachesTheServer() throws Exception {
        PersonalFeedbackActivity screen = openFeedback();
        Screens.tap(screen, R.id.add);
        // Tapping add must have started the photo picker; Screens.next fails when no activity was
        // started and hands back that intent, so the result below can answer it.
        Intent selector = Screens.next(screen);
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // createTempFile already makes an empty file, so the copy needs REPLACE_EXISTING;
            // without it Files.copy throws FileAlreadyExistsException.
            File photo = File.createTempFile("photo", ".png");
            Files.copy(Paths.get("stubs/server/standin/files/my/course.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
            photos.add(photo.getPath());
        }
        // Answers the picker as if two photos were chosen, passing their paths as a string list
        // under the extra key the screen reads.
        shadowOf(screen).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", photos));
        Screens.idle();
        // The counter reflects the two delivered photos.
        assertEquals("2/5", ((TextView) screen.findViewById(R.id.count_tv)).getText().toString());

        Screens.tap(screen, R.id.tv1);
        // The first and third type views give the codes 0 and 2, joined as "0,2" in the assertion
        // below.
        Screens.tap(screen, R.id.tv3);
        type(screen, R.id.et_leave_content, "课程视频无法倍速播放");
        type(screen, R.id.et_mail, "zhangming@example.com");
        type(screen, R.id.et_phone, "13800000001");
        Screens.tap(screen, R.id.submit);
        // Submitting uploads the photos and posts the form, and the screen finishes once that
        // succeeds.
        StandIn.waitFor(screen::isFinishing, 30);
        assertTrue(ShadowToast.showedToast("提交成功"));

        JsonNode feedbacks = StandIn.server().data().path("feedbacks");
        // Takes the newest entry, on the assumption that the server appends each new feedback at
        // the end of the array.
        JsonNode sent = feedbacks.get(feedbacks.size() - 1);
        assertEquals("0,2", sent.path("opinionType").asText());
        assertEquals("课程视频无法倍速播放", sent.path("content").asText());
        assertEquals(2, sent.path("picUrls").size());
        assertTrue(sent.path("picUrls").get(0).asText().startsWith(StandIn.server().url() + "FS/File/APP/Mobile/"));
    }

    @Test
    public void feedbackFormAsksForTypeDescriptionMailAndPhoneInTurn() {
        PersonalFeedbackActivity screen = openFeedback();
        // With nothing filled in, the first check to fail is the one for the question type.
        Screens.tap(screen, R.id.submit);
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        Screens.tap(screen, R.id.tv2);
        Screens.tap(screen, R.id.submit);
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_leave_content, "无法下载");
        Screens.tap(screen, R.id.submit);
        assertEquals("请输入你的邮箱", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_mail, "a@example.com");
        Screens.tap(screen, R.id.submit);
        assertEquals("请输入你的电话", ShadowToast.getTextOfLatestToast());
        // Tapping a type again takes it back.
        Screens.tap(screen, R.id.tv2);
        type(screen, R.id.et_phone, "13800000001");
        Screens.tap(screen, R.id.submit);
        // The type check comes first, so the form asks for a type again even though every text
        // field is now filled.
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
    }
}
