package com.pelmevik.tjgb;

import android.os.Looper;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.loopj.android.http.AsyncHttpClient;
import com.pelmevik.tjgb.common.MyApplication;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.util.UpdateAppHttpUtil;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own Application for the tests. A device creates the manifest's content providers as
 * the app starts (utilcodex's gives that library the application); Robolectric creates them only
 * when asked. Between tests, what one test set going ends within it, and one reset: ButterKnife turns its click listeners off after a click
 * until the main thread runs the task that turns them back on, and a test that ends on a click
 * leaves that task to be dropped, with the switch static.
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
     * not in the next one, where a late reply would show its dialog or start its screen.
     */
    @Override
    public void afterTest(Method method) {
        try {
            ThreadPoolExecutor api = pool(RestClient.class, "client");
            ThreadPoolExecutor update = pool(UpdateAppHttpUtil.class, "sClient");
            long end = System.currentTimeMillis() + 10000;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            } while ((busy(api) || busy(update)) && System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ThreadPoolExecutor pool(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return (ThreadPoolExecutor) ((AsyncHttpClient) field.get(null)).getThreadPool();
    }

    private static boolean busy(ThreadPoolExecutor pool) {
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
    }
}
