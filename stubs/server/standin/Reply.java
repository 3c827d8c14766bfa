package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's backend server: one answer (status, content type, body).
 */
final class Reply {

    static final ObjectMapper JSON = new ObjectMapper();

    final int status;
    final String type;
    final byte[] body;

    Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    static Reply json(JsonNode node) {
        return json(200, node);
    }

    static Reply json(int status, JsonNode node) {
        return new Reply(status, "application/json;charset=utf-8", node.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply html(String page) {
        return new Reply(200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** {"data": value} */
    static ObjectNode data(JsonNode value) {
        ObjectNode node = JSON.createObjectNode();
        node.set("data", value);
        return node;
    }

    /** {"success": true/false, "message": message, "data": value} — the app reads all three keys. */
    static ObjectNode result(boolean success, String message, JsonNode value) {
        ObjectNode node = JSON.createObjectNode();
        node.put("success", success);
        node.put("message", message);
        node.set("data", value);
        return node;
    }

    static ObjectNode failure(String message) {
        return result(false, message, null);
    }
}
