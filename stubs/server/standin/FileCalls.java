package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URLConnection;
import java.nio.file.Files;

/**
 * Stand-in for the app's backend server: its file server (the app's ":8889/FS/..." hosts).
 * Uploads are stored in the server's temporary directory and served back at their path; shapes
 * follow common.http.RestClient (uploadFile, getFileData) and their callers (my.model.PersonalModel,
 * course.model.CourseModel, substantiveClass.view.kaohe.SubJianDing*Fragment, SubDengJiFragment,
 * my.view.PersonalFeedbackFragment).
 */
final class FileCalls {

    static void register(Routes routes, Store store) {
        // ?FileType=-1&ServerType=1&DirName=TRAINING/Mobile&token=..., multipart part "file" ->
        // {"DataList": {"convertfileurl": <path of the stored file, relative to this server>, fileName}}
        routes.signedIn("POST", "FS/UpLoadFile", request -> {
            if (request.files.isEmpty()) {
                return Reply.json(400, Reply.failure("no file"));
            }
            Request.Part part = request.files.get(0);
            ObjectNode file = store.saveFile(directory(request.param("DirName")), part.fileName, part.content);
            ObjectNode stored = Reply.JSON.createObjectNode();
            stored.put("convertfileurl", file.get("path").asText());
            stored.put("fileName", file.get("name").asText());
            stored.put("fileId", file.get("id").asLong());
            ObjectNode reply = Reply.JSON.createObjectNode();
            reply.set("DataList", stored);
            return Reply.json(reply);
        });

        // ?Id=<file id> -> {"DataList": [{OtherInformation, Url: [{FileId, FileUrl, ConvertFileUrl}],
        // ScormItems?}]}, an empty list for an unknown id.
        routes.open("GET", "FS/FileGet", request -> {
            ArrayNode list = Reply.JSON.createArrayNode();
            JsonNode file = null;
            try {
                file = store.fileById(Long.parseLong(request.param("Id")));
            } catch (NumberFormatException e) {
                // no such file
            }
            if (file != null) {
                ObjectNode item = list.addObject();
                item.put("OtherInformation", otherInformation(file.path("otherInformation").asText(), store));
                ObjectNode url = item.putArray("Url").addObject();
                url.put("FileId", file.get("id").asText());
                url.put("FileUrl", store.url(file.get("path").asText()));
                url.put("ConvertFileUrl", file.get("path").asText());
                if (file.has("scormItems")) {
                    item.set("ScormItems", file.get("scormItems"));
                }
            }
            ObjectNode reply = Reply.JSON.createObjectNode();
            reply.set("DataList", list);
            return Reply.json(reply);
        });

        // The stored files themselves.
        routes.open("GET", "FS/File/*", request -> {
            JsonNode file = store.fileByPath(request.path);
            if (file == null) {
                return Reply.json(404, Reply.failure("no file " + request.path));
            }
            String type = URLConnection.guessContentTypeFromName(request.path);
            return new Reply(200, type != null ? type : "application/octet-stream",
                    Files.readAllBytes(store.onDisk(file)));
        });
    }

    /** DirName as a safe relative directory ("TRAINING/Mobile"). */
    private static String directory(String dirName) {
        String dir = dirName == null ? "" : dirName.replaceAll("[^A-Za-z0-9_/-]", "").replaceAll("/+", "/")
                .replaceAll("^/|/$", "");
        return dir.isEmpty() ? "Mobile" : dir;
    }

    /**
     * "label|url,label|url" (e.g. "标清|FS/File/v/1.mp4,原画|FS/File/v/2.mp4"), with each url that is a
     * path on this server made absolute.
     */
    private static String otherInformation(String value, Store store) {
        StringBuilder out = new StringBuilder();
        for (String entry : value.isEmpty() ? new String[0] : value.split(",")) {
            int bar = entry.indexOf('|');
            out.append(out.length() > 0 ? "," : "")
                    .append(bar < 0 ? entry : entry.substring(0, bar + 1) + store.absolute(entry.substring(bar + 1)));
        }
        return out.toString();
    }
}
