package com.pelmevik.tjgb;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.elleza.coursewareplayer.view.PlayerView;
import com.loopj.android.http.AsyncHttpClient;
import com.pelmevik.tjgb.common.MyApplication;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;

import java.io.InterruptedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The app's own Application for the tests. A device creates the manifest's content providers as
 * the app starts (utilcodex's gives that library the application); Robolectric creates them only
 * when asked. Between tests, the requests one test made are answered within it, and one reset:
 * ButterKnife turns its click listeners off after a click until the main thread runs the task
 * that turns them back on, and a test that ends on a click leaves that task to be dropped, with
 * the switch static.
 * <p>
 * android-async-http hands its one HttpContext to every request it runs at once, so a request
 * can pick up another's connection there after that one is released, and fail with "Connection
 * has been shut down" (an InterruptedIOException, which the library does not retry; its issue
 * #1263) before anything is sent. Seen on a one-core machine; here the library retries it.
 */
public class TestApplication extends MyApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(UtilsFileProvider.class);
        AsyncHttpClient.allowRetryExceptionClass(InterruptedIOException.class);
    }

    @Override
    public void beforeTest(Method method) {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * Requests still out and work left on the main looper end within the test that made them,
     * not in the next one, where a late reply would show its dialog or start its screen. A reply
     * that reaches a screen the test has already ended may fail there; that says nothing of the
     * test's job. A course screen left open keeps its player's record and question loops running
     * on their own threads, posting into whatever test runs next, even before it has an app; they
     * end here as the screen's own end ends them (PlayerView.destroyWebView).
     */
    @Override
    public void afterTest(Method method) {
        try {
            for (Thread loop : Thread.getAllStackTraces().keySet()) {
                if (loop.getClass().getEnclosingClass() == PlayerView.class) {
                    Field player = loop.getClass().getDeclaredField("this$0");
                    player.setAccessible(true);
                    ((PlayerView) player.get(loop)).destroyWebView();
                    loop.join(2000);
                }
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        try {
            StandIn.settle();
        } catch (RuntimeException repliesToEndedScreens) {
            // ended with the test
        }
    }
}
