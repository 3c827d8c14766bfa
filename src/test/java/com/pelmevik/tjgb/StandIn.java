package com.pelmevik.tjgb;

import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.User;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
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
            System.setProperty("tjgb.server", server.url());
        }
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
}
