package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Stand-in for the app's backend server: the data it holds. It starts as the seed file (JSON; by
 * default stubs/server/standin/seed.json, or the file named by the system property standin.seed)
 * and changes with the calls. Seed users carry their password in plain text; it is kept only as
 * its MD5 hex ("passwordMd5"), the form the app sends. Seed files are copied into a temporary
 * directory, where uploads go too; each has an id (for FS/FileGet) and a path under this server
 * (for GET). The sessions that phone/login hands out are kept here.
 *
 * Handlers run one at a time while holding this object's lock, so they may read and change
 * {@link #data} freely.
 */
final class Store {

    final ObjectNode data;
    private final String url;
    private final Path seedDir;
    private final Path fileDir;
    /** session id -> userId */
    private final Map<String, Long> sessions = new HashMap<>();
    /** Sessions ended by a later login of the same user elsewhere. */
    private final Set<String> kicked = new HashSet<>();
    private final SecureRandom random = new SecureRandom();

    Store(Path seed, String url) throws IOException {
        this.url = url;
        Path seedFile = seed != null ? seed
                : Paths.get(System.getProperty("standin.seed", "stubs/server/standin/seed.json"));
        seedDir = seedFile.toAbsolutePath().getParent();
        data = (ObjectNode) Reply.JSON.readTree(seedFile.toFile());
        // Each area's data may sit in a file of its own beside the seed: seed-<area>.json. Its lists
        // are added to the seed's lists of the same name, its other values set.
        try (DirectoryStream<Path> areas = Files.newDirectoryStream(seedDir, "seed-*.json")) {
            for (Path area : areas) {
                Iterator<Map.Entry<String, JsonNode>> fields = Reply.JSON.readTree(area.toFile()).fields();
                while (fields.hasNext()) {
                    Map.Entry<String, JsonNode> field = fields.next();
                    if (field.getValue().isArray()) {
                        list(field.getKey()).addAll((ArrayNode) field.getValue());
                    } else {
                        data.set(field.getKey(), field.getValue());
                    }
                }
            }
        }
        for (JsonNode user : list("users")) {
            if (user.has("password")) {
                ((ObjectNode) user).put("passwordMd5", Crypto.md5(user.get("password").asText()));
                ((ObjectNode) user).remove("password");
            }
        }
        fileDir = Files.createTempDirectory("standin-files");
        for (JsonNode file : list("files")) {
            Path stored = onDisk(file);
            Files.createDirectories(stored.getParent());
            Files.copy(seedDir.resolve(file.get("source").asText()), stored);
        }
    }

    /** A list of the data ("users", "ads", ...), created empty when the seed has none. */
    ArrayNode list(String name) {
        return data.has(name) ? (ArrayNode) data.get(name) : data.putArray(name);
    }

    /** The absolute URL of a path on this server: url("FS/File/a.png"). */
    String url(String path) {
        return url + path.replaceFirst("^/+", "");
    }

    /** A seed value that names a path on this server becomes an absolute URL; others stay. */
    String absolute(String value) {
        if (value == null || value.isEmpty() || value.matches("^[a-zA-Z]+://.*")) {
            return value;
        }
        return url(value);
    }

    // ---- users and sessions

    /** The user who logs in with this name: user name, phone or user code. */
    synchronized ObjectNode findUser(String login) {
        if (login == null || login.isEmpty()) {
            return null;
        }
        for (JsonNode user : list("users")) {
            if (login.equals(user.path("userName").asText(null)) || login.equals(user.path("phone").asText(null))
                    || login.equals(user.path("userCode").asText(null))) {
                return (ObjectNode) user;
            }
        }
        return null;
    }

    synchronized ObjectNode user(long userId) {
        for (JsonNode user : list("users")) {
            if (user.path("userId").asLong() == userId) {
                return (ObjectNode) user;
            }
        }
        return null;
    }

    /** A new random session for the user; the user's earlier sessions end as "kicked". */
    synchronized String openSession(ObjectNode user) {
        long userId = user.get("userId").asLong();
        sessions.entrySet().removeIf(session -> {
            boolean same = session.getValue() == userId;
            if (same) {
                kicked.add(session.getKey());
            }
            return same;
        });
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder id = new StringBuilder();
        for (byte b : bytes) {
            id.append(String.format("%02x", b));
        }
        sessions.put(id.toString(), userId);
        return id.toString();
    }

    synchronized ObjectNode sessionUser(String sessionId) {
        Long userId = sessionId == null ? null : sessions.get(sessionId);
        return userId == null ? null : user(userId);
    }

    synchronized boolean isKicked(String sessionId) {
        return sessionId != null && kicked.contains(sessionId);
    }

    synchronized void closeSession(String sessionId) {
        sessions.remove(sessionId);
    }

    // ---- files

    /** Stores an uploaded file under FS/File/<dir>/<id>.<ext> and returns its record. */
    synchronized ObjectNode saveFile(String dir, String name, byte[] content) throws IOException {
        long id = 1;
        for (JsonNode file : list("files")) {
            id = Math.max(id, file.get("id").asLong() + 1);
        }
        String extension = name.matches(".*\\.[A-Za-z0-9]{1,8}$") ? name.substring(name.lastIndexOf('.')) : "";
        ObjectNode file = list("files").addObject();
        file.put("id", id);
        file.put("path", "FS/File/" + dir + "/" + id + extension);
        file.put("name", name);
        Path stored = onDisk(file);
        Files.createDirectories(stored.getParent());
        Files.write(stored, content);
        return file;
    }

    synchronized ObjectNode fileById(long id) {
        for (JsonNode file : list("files")) {
            if (file.get("id").asLong() == id) {
                return (ObjectNode) file;
            }
        }
        return null;
    }

    synchronized ObjectNode fileByPath(String path) {
        for (JsonNode file : list("files")) {
            if (file.get("path").asText().equals(path)) {
                return (ObjectNode) file;
            }
        }
        return null;
    }

    Path onDisk(JsonNode file) {
        return fileDir.resolve(file.get("path").asText());
    }

    void close() {
        try (Stream<Path> paths = Files.walk(fileDir)) {
            paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
