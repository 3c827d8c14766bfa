package com.pelmevik.tjgb;

import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.AsyncHttpClient;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.common.util.UpdateAppHttpUtil;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.User;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server for the tests: one per class loader, started before the app's classes read
 * the tjgb.server setting, never stopped while the tests run.
 */
public final class StandIn {
    private static StandInServer server;

    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start(0);
        }
        // Each sandbox has its own server; the setting is one for the JVM, so it names the caller's.
        System.setProperty("tjgb.server", server.url());
        return server;
    }

    /**
     * Signs a seed user in as a finished login leaves the app: a session on the server, the user
     * with its session id stored in greenDAO, and the cookie set.
     */
    public static User signIn(String userName) {
        String sessionId = server().openSession(userName);
        for (JsonNode seed : server.data().path("users")) {
            if (userName.equals(seed.path("userName").asText())) {
                User user = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                        .convertValue(seed, User.class);
                user.setSessionId(sessionId);
                GreenDaoHelper.updateUser(user);
                Constant.Cookie = sessionId;
                return user;
            }
        }
        throw new IllegalArgumentException(userName);
    }

    /** Runs the main thread and its clock until the condition holds; replies come on other threads. */
    public static void waitFor(BooleanSupplier condition, long seconds) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + seconds * 1000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in " + seconds + " s", condition.getAsBoolean());
    }

    /**
     * Waits until the app's requests still out have been answered, running the main thread, so
     * that their replies land now: at the end of each test (a late reply would show its dialog or
     * start its screen in the next one), or before a step that a late reply would undo.
     */
    public static void settle() {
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
