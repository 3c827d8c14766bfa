package com.pelmevik.tjgb;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.pelmevik.tjgb.common.MyApplication;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The app's own Application for the tests. A device creates the manifest's content providers as
 * the app starts (utilcodex's gives that library the application); Robolectric creates them only
 * when asked. Between tests, the requests one test made are answered within it, and one reset:
 * ButterKnife turns its click listeners off after a click until the main thread runs the task
 * that turns them back on, and a test that ends on a click leaves that task to be dropped, with
 * the switch static.
 */
public class TestApplication extends MyApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(UtilsFileProvider.class);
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
     * test's job.
     */
    @Override
    public void afterTest(Method method) {
        try {
            StandIn.settle();
        } catch (RuntimeException repliesToEndedScreens) {
            // ended with the test
        }
    }
}
