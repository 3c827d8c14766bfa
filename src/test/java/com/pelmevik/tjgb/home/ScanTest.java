/*
 * Drives the home page's QR button from start to finish. The test draws a QR code with ZXing into
 * a PNG, gives the scanner its path through a system property, and returns the scanner's result to
 * the home screen as an activity result. The tests cover a web login code, class sign-in codes
 * with their error toasts, and the annual report code. The helpers myClass and code edit and read
 * StandIn's server data directly, before and after a scan. Native graphics mode gives real Bitmap
 * pixels and real PNG encoding.
 */
package com.pelmevik.tjgb.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.webkit.WebView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.activitiesWebView;
import com.pelmevik.tjgb.substantiveClass.bean.SubClassDetail;
import com.pelmevik.tjgb.substantiveClass.view.SignDetailActivity;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page's QR button, with the scanner stand-in reading a QR image the test makes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {

    @Test
    public void scanningAWebLoginCodeAuthorisesThatLoginOnce() throws Exception {
        HomeScreen home = scanner();
        // The first scan of a new web code should show the success toast and make the server
        // record user 1 against that code.
        scan(home, qr("login:web-5d2e9a"));
        StandIn.waitFor(() -> "扫码登录授权成功".equals(ShadowToast.getTextOfLatestToast()), 20);
        assertEquals(1, code("web-5d2e9a").path("userId").asInt());

        // Scanning the same code again shows the already-used toast, so a code authorises a login
        // only once.
        scan(home, qr("login:web-5d2e9a"));
        StandIn.waitFor(() -> "二维码已使用，请刷新网页后重新扫码".equals(ShadowToast.getTextOfLatestToast()), 20);
    }

    @Test
    public void scanningAClassCodeOpensSignInForThatClass() throws Exception {
        HomeScreen home = scanner();
        // myClass adds a class only if its id is absent and enrolls student 1 in it.
        myClass(101, "eclass", "2026年第一期中青年干部培训班");
        myClass(102, "wclass", "网络专题研修班");
        // A one-part code is a class id, and the sign-in screen receives flag 0.
        scan(home, qr("101"));
        Intent sign = next(home);
        assertEquals(SignDetailActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(Integer.valueOf(101), ((SubClassDetail) sign.getSerializableExtra("data")).getId());
        assertEquals(0, sign.getIntExtra("flag", -1));

        // "<id>,1" is a net class.
        scan(home, qr("102,1"));
        sign = next(home);
        assertEquals("网络专题研修班", ((SubClassDetail) sign.getSerializableExtra("data")).getName());
        assertEquals(1, sign.getIntExtra("flag", -1));
        // A one-part code after it is an in-person class again.
        scan(home, qr("101"));
        assertEquals(0, next(home).getIntExtra("flag", -1));

        // Without the ",1" part, id 102 gets the no-class toast, although scanned as "102,1" above
        // it opened the sign-in screen.
        scan(home, qr("102"));
        StandIn.waitFor(() -> "没有这个班级".equals(ShadowToast.getTextOfLatestToast()), 20);
        scan(home, qr("101,0,7"));
        // Read without waiting, unlike the lookups above that wait for their toasts.
        assertEquals("此二维码无效", ShadowToast.getTextOfLatestToast());
        scan(home, blankImage());
        // An image that holds no code gives the parse-failure toast.
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanningTheAnnualReportCodeOpensTheReport() throws Exception {
        HomeScreen home = scanner();
        scan(home, qr("tjgb2021yearreport"));
        Intent report = shadowOf(home.activity).getNextStartedActivity();
        assertEquals(activitiesWebView.class.getName(), report.getComponent().getClassName());
        // The report URL is the app server's base joined with "yearreport.html#/".
        assertEquals(StandIn.server().url() + "yearreport.html#/", report.getStringExtra("data"));

        // The web screen loads the report from the app's server, which has the page.
        activitiesWebView screen = Robolectric.buildActivity(activitiesWebView.class, report).setup().get();
        String loaded = shadowOf((WebView) screen.findViewById(R.id.activity_player)).getLastLoadedUrl();
        // The loaded URL is fetched over HTTP, because Robolectric's WebView records the URL
        // without loading the page.
        HttpURLConnection page = (HttpURLConnection) new URL(loaded).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream body = page.getInputStream()) {
            assertTrue(new String(body.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>2021年度学习报告</h1>"));
        }
    }

    private static HomeScreen scanner() {
        HomeScreen home = HomeScreen.open("student");
        // Camera permission is granted before any scan, so clicking the QR button should start the
        // scanner instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return home;
    }

    /** Taps the QR button; the scanner reads the image file and hands its answer back. */
    private static void scan(HomeScreen home, File image) {
        // Set before every click, so each scan reads its own image.
        System.setProperty("tjgb.scan.image", image.getPath());
        home.activity.findViewById(R.id.iv_qr).performClick();
        ShadowActivity shadow = shadowOf(home.activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        // The capture intent is also recorded as a plain started activity, so it is removed here
        // to keep next() and later checks from seeing it.
        shadow.getNextStartedActivity();
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
        // Passes the capture screen's result code and intent back to home as a returned result,
        // and idling lets the home screen handle it.
        shadow.receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(HomeScreen home) {
        // peekNextStartedActivity does not consume, so the wait leaves the intent for the
        // following get.
        StandIn.waitFor(() -> shadowOf(home.activity).peekNextStartedActivity() != null, 20);
        return shadowOf(home.activity).getNextStartedActivity();
    }

    /** The student's class in the in-person classes' data ("subClasses"), added if it is not there. */
    private static void myClass(int id, String kind, String name) {
        // withArray creates "subClasses" if it is missing, so the first class can be added to
        // empty data.
        ArrayNode classes = StandIn.server().data().withArray("subClasses");
        for (JsonNode record : classes) {
            if (record.path("id").asInt() == id) {
                return;
            }
        }
        ObjectNode record = classes.addObject();
        record.put("id", id);
        record.put("kind", kind);
        record.put("name", name);
        // Student 1 is the same user id the web login check expects.
        record.putArray("students").add(1);
    }

    private static JsonNode code(String code) {
        for (JsonNode record : StandIn.server().data().path("webLoginCodes")) {
            if (code.equals(record.path("code").asText())) {
                return record;
            }
        }
        // Fails the test with the code's text when the server has no record of it.
        throw new AssertionError(code);
    }

    private static File qr(String text) throws Exception {
        // Encodes a 240 by 240 matrix, and every set module is painted black on a white
        // background.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return png(bitmap);
    }

    private static File blankImage() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        // eraseColor fills the whole bitmap with white, so the image holds no code to find.
        bitmap.eraseColor(Color.WHITE);
        return png(bitmap);
    }

    private static File png(Bitmap bitmap) throws IOException {
        File file = File.createTempFile("scan", ".png");
        // The temp file is removed when the JVM exits; PNG is lossless, so the quality value 100
        // has no effect.
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
