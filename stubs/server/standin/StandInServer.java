package standin;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server, which can't be had. One HTTP server on 127.0.0.1 answers
 * every host the app names (API, file server, static pages): the app's server setting keeps each
 * path and points scheme, host and port here. Answers are computed from the data the server holds,
 * seeded from seed.json beside this file, and from each request: what a POST stores, a later GET
 * returns.
 *
 * Calls are added area by area: each area class registers its handlers on {@link Routes}
 * ({@link StartCalls}, {@link FileCalls}, {@link PageCalls}). A call registered with
 * {@code Routes.open} is answered without a session; any other answers HTTP 511 unless the cookie
 * {@code tjgb} carries a session that phone/login handed out.
 */
public class StandInServer {

    private final HttpServer http;
    private final ExecutorService threads;
    private final Store store;
    private final Routes routes = new Routes();

    private StandInServer(int port, Path seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        try {
            store = new Store(seed, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            throw e;
        }
        StartCalls.register(routes, store);
        FileCalls.register(routes, store);
        PageCalls.register(routes, store);
        CommonCalls.register(routes, store);
        LoginCalls.register(routes, store);
        HomeCalls.register(routes, store);
        CourseCalls.register(routes, store);
        ExamCalls.register(routes, store);
        SpecialCalls.register(routes, store);
        SubstantiveCalls.register(routes, store);
        PersonalCalls.register(routes, store);
        NewsCalls.register(routes, store);
        threads = Executors.newCachedThreadPool();
        http.setExecutor(threads);
        http.createContext("/", this::answer);
        http.start();
    }

    /** Starts on the port (0 = any free port) with the default seed file. */
    public static StandInServer start(int port) {
        return start(port, null);
    }

    /** Starts on the port with the given seed file (null = the default one, see {@link Store}). */
    public static StandInServer start(int port, Path seed) {
        try {
            return new StandInServer(port, seed);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** For example "http://127.0.0.1:8089/". */
    public String url() {
        return store.url("");
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
        store.close();
    }

    /** The data the server holds (seed plus what calls stored); a test may change it. */
    public ObjectNode data() {
        return store.data;
    }

    /** Opens a session for a user as phone/login would, for tests that start signed in. */
    public String openSession(String userName) {
        ObjectNode user = store.findUser(userName);
        if (user == null) {
            throw new IllegalArgumentException("no user " + userName);
        }
        return store.openSession(user);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange, store);
            Routes.Route route = routes.find(request.method, request.path);
            if (route == null) {
                reply = Reply.json(404, Reply.failure("no call " + request.method + " " + request.path));
            } else if (route.needsSession && request.user == null) {
                // The app shows its "logged in elsewhere" text when the message holds "hasKick".
                String message = store.isKicked(request.sessionId) ? "hasKick" : "登录已过期，请重新登录";
                reply = Reply.json(511, Reply.failure(message));
            } else {
                // One call at a time, so handlers can read and change the data freely.
                synchronized (store) {
                    reply = route.handler.handle(request);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, Reply.failure(String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Starts on the port given as the first argument (default 8089) and prints its URL. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StandInServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.url());
    }
}
