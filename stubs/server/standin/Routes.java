package standin;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend server: the table of calls it answers. Paths are written without
 * a leading "/" ("phone/login"); a path ending in "*" matches every path that starts with the rest.
 * {@link #open} registers a call the app makes before anyone is logged in; {@link #signedIn} one
 * that needs the session cookie (HTTP 511 without it).
 */
final class Routes {

    interface Handler {
        Reply handle(Request request) throws Exception;
    }

    static final class Route {
        final boolean needsSession;
        final Handler handler;

        Route(boolean needsSession, Handler handler) {
            this.needsSession = needsSession;
            this.handler = handler;
        }
    }

    private final Map<String, Route> exact = new HashMap<>();
    private final Map<String, Route> prefixes = new HashMap<>();

    /** A call answered without a session. */
    void open(String method, String path, Handler handler) {
        add(method, path, new Route(false, handler));
    }

    /** A call that needs the session cookie. */
    void signedIn(String method, String path, Handler handler) {
        add(method, path, new Route(true, handler));
    }

    private void add(String method, String path, Route route) {
        if (path.endsWith("*")) {
            prefixes.put(method + " " + path.substring(0, path.length() - 1), route);
        } else {
            exact.put(method + " " + path, route);
        }
    }

    Route find(String method, String path) {
        Route route = exact.get(method + " " + path);
        if (route != null) {
            return route;
        }
        for (Map.Entry<String, Route> prefix : prefixes.entrySet()) {
            if ((method + " " + path).startsWith(prefix.getKey())) {
                return prefix.getValue();
            }
        }
        return null;
    }
}
