/*
 * The first test opens PreviewActivity on one server picture with download asked, and waits for
 * the pager's first PhotoView to hold the decoded bitmap; the cached copy is deleted before and
 * after, so each run downloads it. The second test copies one PNG as two chosen pictures and feeds
 * them to the feedback screen as the selector's result. It then opens the preview at the second
 * picture, deletes it there, and reads the remaining choice from the fragment's static list.
 */
package com.pelmevik.tjgb.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.ui.selectphoto.PhotoPreviewActivity;
import com.pelmevik.tjgb.common.ui.showphoto.PreviewActivity;
import com.pelmevik.tjgb.my.view.PersonalFeedbackActivity;
import com.pelmevik.tjgb.my.view.PersonalFeedbackFragment;
import com.zfdang.multiple_images_selector.imagezoom.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewTest {

    /** Where HttpDownload keeps downloaded pictures (the app's cache directory on a device). */
    private static final File CACHED = new File("/data/data/com.pelmevik.tjgb/cache/photo1.png");

    /** A picture on the server, opened full-screen as the exam and approval screens open it, is downloaded and shown. */
    @Test
    public void serverPhotoIsDownloadedAndShownFullScreen() {
        CACHED.delete();
        String photo = StandIn.server().url() + "FS/File/common/photo1.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class);
        // A one-path list opened at position 0, with shouldDown set as for a server picture.
        intent.putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList(photo)));
        intent.putExtra("position", 0);
        intent.putExtra("shouldDown", true);
        Activity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();

        ViewPager pager = preview.findViewById(R.id.plugin_show_pager);
        PhotoView page = (PhotoView) pager.getChildAt(0);
        // The bitmap arrives on a later turn after the download; waitFor runs the main looper
        // until it is there, for up to 10 s.
        StandIn.waitFor(() -> page.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) page.getDrawable()).getBitmap() != null, 10);
        // Width 8 matches photo1.png as the server serves it, so the bitmap shown is the
        // downloaded file.
        assertEquals(8, ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth());
        CACHED.delete();
    }

    /** The feedback screen's chosen pictures open at the tapped one; deleting one there removes it from the choice. */
    @Test
    public void chosenPhotosPreviewAtTheTappedOneAndDeleteFromTheChoice() throws Exception {
        ArrayList<String> chosen = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
            try (InputStream png = Files.newInputStream(Paths.get("stubs/server/standin/files/common/photo1.png"))) {
                // Both chosen files are copies of the same picture, so only their paths tell them
                // apart.
                Files.copy(png, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            chosen.add(file.getPath());
        }
        Activity feedback = Robolectric.buildActivity(PersonalFeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.add).performClick();
        Intent selector = shadowOf(feedback).getNextStartedActivity();
        // Answers the selector's start with the chosen paths under selector_results, as the
        // selector would return them.
        shadowOf(feedback).receiveResult(selector, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selector_results", chosen));
        GridView grid = feedback.findViewById(R.id.leave_send_grid);
        // Item 1 is the second picture, hence (2/2) in the preview title.
        grid.performItemClick(null, 1, 1);
        Intent open = shadowOf(feedback).getNextStartedActivity();

        Activity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, open).setup().get();
        TextView title = preview.findViewById(R.id.plugin_preview_title);
        assertEquals("(2/2)", title.getText().toString());
        preview.findViewById(R.id.plugin_preview_delete).performClick();
        // Runs the main thread on so the delete's work lands before the checks.
        ShadowLooper.idleMainLooper();
        // The choice lives in the static PersonalFeedbackFragment.sBimp, so the check reads it
        // there: one picture left, and it is the first.
        assertEquals(1, PersonalFeedbackFragment.sBimp.tempSelectBitmap.size());
        assertEquals(chosen.get(0), PersonalFeedbackFragment.sBimp.tempSelectBitmap.get(0).getImagePath());
    }
}
