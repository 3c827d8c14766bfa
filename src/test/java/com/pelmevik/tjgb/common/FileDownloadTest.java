package com.pelmevik.tjgb.common;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.req.FileDownloadHandler;
import com.pelmevik.tjgb.req.download.DownloadCallback;
import com.pelmevik.tjgb.req.download.DownloadError;
import com.pelmevik.tjgb.req.download.DownloadErrorType;
import com.pelmevik.tjgb.req.download.DownloadParams;
import com.pelmevik.tjgb.req.download.DownloadStateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadTest {

    /** Outcome of one download as its callback hears it. */
    private static class Outcome extends DownloadCallback {
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override
        public void onSuccess(DownloadStateBean stateBean) {
            result.set(stateBean);
        }

        @Override
        public void onProgress(String fileUrl, long total, long progress) {
        }

        @Override
        public void onFailed(String fileUrl, DownloadError error) {
            result.set(error);
        }
    }

    private static Object download(String url) {
        // A device creates the manifest's providers as the app starts, so utilcodex, whose
        // provider gives it the application, works from any thread; Robolectric creates them
        // only when asked.
        Robolectric.setupContentProvider(UtilsFileProvider.class);
        DownloadParams params = new DownloadParams();
        params.setUrl(url);
        Outcome outcome = new Outcome();
        // As the sub-class score screen downloads a report: URL only, default name and folder.
        new FileDownloadHandler().download(params, outcome);
        StandIn.waitFor(() -> outcome.result.get() != null, 20);
        return outcome.result.get();
    }

    /** A report on the file server lands whole in the app's download folder, named after the URL. */
    @Test
    public void fileServerReportIsSavedToTheDownloadFolder() throws Exception {
        DownloadStateBean saved = (DownloadStateBean) download(StandIn.server().url() + "FS/File/common/report.pdf");
        assertEquals(RuntimeEnvironment.getApplication().getExternalCacheDir() + "/download/_report.pdf", saved.getFullPath());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/standin/files/common/report.pdf")),
                Files.readAllBytes(Paths.get(saved.getFullPath())));
    }

    /** A file the server doesn't have fails (no retries asked) instead of leaving a file behind. */
    @Test
    public void missingFileFails() {
        DownloadError error = (DownloadError) download(StandIn.server().url() + "FS/File/common/none.pdf");
        assertEquals(DownloadErrorType.DOWNOAD_ERROR, error.getType());
    }
}
