package standin;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend server: one request, read into plain parts. Parameters come from
 * the query and from a form-urlencoded or multipart body; uploaded files of a multipart body are in
 * {@link #files}. The session comes from the cookie "tjgb" that the app's RestClient sends.
 */
final class Request {

    static final class Part {
        final String name;
        final String fileName;
        final byte[] content;

        Part(String name, String fileName, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.content = content;
        }
    }

    final String method;
    /** Without leading "/", repeated "/" folded: "phone/login". */
    final String path;
    final Map<String, String> params = new HashMap<>();
    final List<Part> files = new ArrayList<>();
    final String sessionId;
    /** The user of a valid session, else null. */
    final ObjectNode user;

    private Request(String method, String path, String sessionId, ObjectNode user) {
        this.method = method;
        this.path = path;
        this.sessionId = sessionId;
        this.user = user;
    }

    String param(String name) {
        return params.get(name);
    }

    static Request read(HttpExchange exchange, Store store) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
        String sessionId = cookie(exchange, "tjgb");
        Request request = new Request(exchange.getRequestMethod().toUpperCase(), path, sessionId,
                store.sessionUser(sessionId));
        readForm(exchange.getRequestURI().getRawQuery(), request.params);

        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            readForm(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            readMultipart(body, boundary(type), request);
        }
        return request;
    }

    private static String cookie(HttpExchange exchange, String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String pair : header.split(";")) {
                String[] nameValue = pair.trim().split("=", 2);
                if (nameValue.length == 2 && nameValue[0].equals(name)) {
                    return nameValue[1];
                }
            }
        }
        return null;
    }

    private static void readForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] nameValue = pair.split("=", 2);
            into.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                return piece.substring("boundary=".length()).replace("\"", "");
            }
        }
        throw new IllegalArgumentException("multipart without boundary");
    }

    /** Text parts become parameters, parts with a file name become {@link #files}. */
    private static void readMultipart(byte[] body, String boundary, Request into) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no line break before it.
        int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) - 2;
        while (at >= -2) {
            int start = at + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next);
            if (fileName != null) {
                into.files.add(new Part(name, fileName, content));
            } else if (name != null) {
                into.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    /** A quoted value of the Content-Disposition header, e.g. name="file". */
    private static String headerValue(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
