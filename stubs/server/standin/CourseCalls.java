package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Stand-in for the app's backend server: the calls of the courses and the courseware player
 * (course.model.CourseModel, course.view.CoursewareFragment / CourseDetailFragment /
 * CoursePlayNoteFragment). Its data (seed-course.json):
 * <ul>
 * <li>"courses": the catalogue, each with its ware tree ("wares": nodes with "children", leaves with
 * resourceType 1), categoryId, ztId, year, createTimeStr and the texts of the intro; a course that
 * only classes offer (classOnly 1) is left out of the course list;</li>
 * <li>"courseCategories" (with "children"), "courseZhuanti";</li>
 * <li>per user: "courseLearns" (a chosen course, or a class's course once opened: userId, courseId,
 * lastWareId), "courseWareLearns" (userId, courseId, wareId, progressPercent, duration),
 * "courseEvaluates" (userId, courseId, teacherScore, wareScore), "courseNotes";</li>
 * <li>"courseComments" (a comment with wareId and duration is also a bullet of that ware, with its
 * goodCount), "courseSearchTags" (key, count: what was searched).</li>
 * </ul>
 * A course's progress is the mean progress of its wares to learn (leaves that are no test or exam,
 * each counted up to 100); a chosen course whose progress reaches 100 earns its learnHours.
 */
final class CourseCalls {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register(Routes routes, Store store) {
        // {"data": [Category{id, name, children: [Category], year: [{name}]}]}; a category's years are
        // those of its courses, newest first.
        // The first entry is "全部" (id 0): every course, the years of them all.
        routes.signedIn("GET", "client/shop/getCategory", request -> {
            ArrayNode list = Reply.JSON.createArrayNode();
            ObjectNode all = category(store, Reply.JSON.createObjectNode().put("id", 0).put("name", "全部"), false);
            all.putArray("children");
            list.add(all);
            for (JsonNode category : store.list("courseCategories")) {
                ObjectNode item = category(store, category, false);
                ArrayNode children = item.putArray("children");
                for (JsonNode child : category.path("children")) {
                    children.add(category(store, child, false));
                }
                list.add(item);
            }
            return Reply.json(Reply.data(list));
        });

        // {"data": [CourseCategory{id, name, courseCount, children: [CourseCategory]}]}
        routes.signedIn("GET", "phone/course/getCategory", request -> {
            ArrayNode list = Reply.JSON.createArrayNode();
            for (JsonNode category : store.list("courseCategories")) {
                ObjectNode item = category(store, category, true);
                ArrayNode children = item.putArray("children");
                for (JsonNode child : category.path("children")) {
                    ObjectNode childItem = category(store, child, true);
                    childItem.putArray("children");
                    children.add(childItem);
                }
                list.add(item);
            }
            return Reply.json(Reply.data(list));
        });

        // {"data": [{id, name}]}
        routes.signedIn("GET", "manage/res/zhuanti/getAllZhuanTiList", request -> {
            ArrayNode list = Reply.JSON.createArrayNode();
            for (JsonNode zhuanti : store.list("courseZhuanti")) {
                list.addObject().put("id", zhuanti.path("id").asInt()).put("name", zhuanti.path("name").asText());
            }
            return Reply.json(Reply.data(list));
        });

        routes.signedIn("GET", "phone/course/list", request -> courseList(request, store));

        // count -> {"data": [keyword]}: the most searched keywords first.
        routes.signedIn("GET", "client/shop/getHotSearchTags", request -> {
            List<JsonNode> tags = new ArrayList<>();
            store.list("courseSearchTags").forEach(tags::add);
            tags.sort(Comparator.comparingInt((JsonNode tag) -> -tag.path("count").asInt()));
            int count = intParam(request, "count", 10);
            ArrayNode list = Reply.JSON.createArrayNode();
            for (int i = 0; i < tags.size() && i < count; i++) {
                list.add(tags.get(i).path("key").asText());
            }
            return Reply.json(Reply.data(list));
        });

        // id -> {success, message, data: CourseStatic{product: Course, ware: [CourseWare tree],
        // learnWareOverPercent}}
        routes.signedIn("GET", "client/shop/getStaticProduct", request -> {
            JsonNode course = course(store, intParam(request, "id", 0));
            if (course == null) {
                return Reply.json(Reply.failure("课程不存在"));
            }
            ObjectNode data = Reply.JSON.createObjectNode();
            data.set("product", product(store, course, request.user));
            ArrayNode wares = data.putArray("ware");
            for (JsonNode ware : course.path("wares")) {
                wares.add(ware(store, request, course, ware));
            }
            data.put("learnWareOverPercent", course.path("learnWareOverPercent").asDouble(100));
            return Reply.json(Reply.result(true, "", data));
        });

        // id -> {"data": CoursePerson{learnProduct (null when not chosen), learnWareList,
        // teacherEvaluate, wareEvaluate}}
        routes.signedIn("GET", "client/shop/getPersonProduct", request -> personProduct(store, request, false));
        // The same for a class's course (the app also sends the class id): the class's course is
        // the learner's own, so the call enters it among the learner's courses.
        for (String path : new String[]{"phone/eclass/getPersonCourse", "phone/spClass/getPersonSpClassCourse",
                "client/entityonline/getPersonOclassCourse", "client/entityClass/online/getPersonEclassOnlineCourse"}) {
            routes.signedIn("GET", path, request -> personProduct(store, request, true));
        }

        // id -> {success, message}: the user chooses the course.
        routes.signedIn("POST", "phone/course/chooseCourse", request -> {
            JsonNode course = course(store, intParam(request, "id", 0));
            if (course == null) {
                return Reply.json(Reply.failure("课程不存在"));
            }
            if (learn(store, request.user, course.path("id").asInt()) != null) {
                return Reply.json(Reply.failure("已选过该课程"));
            }
            enrol(store, request, course.path("id").asInt());
            return Reply.json(Reply.result(true, "选课成功", null));
        });

        // courseId, wareId, progressPercent, duration -> {success, message, data:
        // CourseWareRecord{progressPercent: the course's progress}}; only for a chosen course. A
        // ware keeps its highest progress and its last position.
        routes.signedIn("POST", "phone/course/recordProductWare", request -> recordWare(store, request, false));
        // The same for a class's course (the app also sends the class id), which needs no choosing.
        for (String path : new String[]{"phone/eclass/recordCourseWare", "phone/spClass/recordSpClassCourseWare",
                "phone/oclass/recordOclassCourseWare", "phone/eclass/online/recordEclassOnlineCourseWare"}) {
            routes.signedIn("POST", path, request -> recordWare(store, request, true));
        }

        // productId, pageSize, lastId -> {"data": [CourseComment]}: newest first, ids below lastId.
        routes.signedIn("GET", "client/shop/getComment", request -> {
            int courseId = intParam(request, "productId", 0);
            List<JsonNode> comments = new ArrayList<>();
            for (JsonNode comment : store.list("courseComments")) {
                if (comment.path("courseId").asInt() == courseId) {
                    comments.add(comment);
                }
            }
            ArrayNode list = Reply.JSON.createArrayNode();
            for (JsonNode comment : page(comments, request)) {
                ObjectNode user = store.user(comment.path("userId").asLong());
                JsonNode evaluate = evaluate(store, comment.path("userId").asLong(), courseId);
                ObjectNode item = list.addObject();
                item.put("id", comment.path("id").asInt());
                item.put("courseId", courseId);
                item.put("text", comment.path("text").asText());
                item.put("realName", user == null ? "" : user.path("realName").asText());
                item.put("photo", user == null ? "" : store.absolute(user.path("photo").asText()));
                item.put("createTimeStr", comment.path("createTimeStr").asText());
                // 0 where the author has not rated.
                item.put("teacherEvaluateScore", evaluate == null ? 0.0 : evaluate.path("teacherScore").asDouble());
                item.put("wareEvaluateScore", evaluate == null ? 0.0 : evaluate.path("wareScore").asDouble());
            }
            return Reply.json(Reply.data(list));
        });

        // courseId, text, and for a comment on the playing ware wareId and duration (seconds) ->
        // {success, message}
        routes.signedIn("POST", "phone/course/saveComment", request -> {
            int courseId = intParam(request, "courseId", 0);
            JsonNode course = course(store, courseId);
            String text = request.params.getOrDefault("text", "").trim();
            if (course == null) {
                return Reply.json(Reply.failure("课程不存在"));
            }
            if (course.path("havePing").asInt(1) == 0) {
                return Reply.json(Reply.failure("该课程不可评论"));
            }
            if (text.isEmpty()) {
                return Reply.json(Reply.failure("评论内容不能为空"));
            }
            // Added once whole: a test reads the data while the call runs.
            ObjectNode comment = Reply.JSON.createObjectNode();
            comment.put("id", nextId(store.list("courseComments")));
            comment.put("courseId", courseId);
            comment.put("userId", userId(request));
            comment.put("text", text);
            comment.put("createTimeStr", now());
            if (request.param("wareId") != null && leaf(course, intParam(request, "wareId", 0)) != null) {
                comment.put("wareId", intParam(request, "wareId", 0));
                comment.put("duration", (int) doubleParam(request, "duration"));
                comment.put("goodCount", 0);
            }
            store.list("courseComments").add(comment);
            return Reply.json(Reply.result(true, "评论成功", null));
        });

        // wareId -> {"data": [DanmuItem{id, text, duration (s), goodCount}]}: the comments on the
        // ware, in play order.
        routes.signedIn("GET", "client/common/getWareBulletList", request -> {
            int wareId = intParam(request, "wareId", 0);
            List<JsonNode> bullets = new ArrayList<>();
            for (JsonNode comment : store.list("courseComments")) {
                if (comment.has("wareId") && comment.path("wareId").asInt() == wareId) {
                    bullets.add(comment);
                }
            }
            bullets.sort(Comparator.comparingInt(bullet -> bullet.path("duration").asInt()));
            ArrayNode list = Reply.JSON.createArrayNode();
            for (JsonNode bullet : bullets) {
                list.addObject().put("id", bullet.path("id").asInt()).put("text", bullet.path("text").asText())
                        .put("duration", bullet.path("duration").asInt())
                        .put("goodCount", bullet.path("goodCount").asInt());
            }
            return Reply.json(Reply.data(list));
        });

        // id (a bullet) -> {success, message}: one more like.
        routes.signedIn("GET", "client/common/setGood", request -> {
            int id = intParam(request, "id", 0);
            for (JsonNode comment : store.list("courseComments")) {
                if (comment.path("id").asInt() == id && comment.has("wareId")) {
                    ((ObjectNode) comment).put("goodCount", comment.path("goodCount").asInt() + 1);
                    return Reply.json(Reply.result(true, "", null));
                }
            }
            return Reply.json(Reply.failure("弹幕不存在"));
        });

        // courseId, score (0-5) -> {success, message}, for a chosen course.
        routes.signedIn("POST", "phone/course/teacherEvaluateScore",
                request -> Reply.json(evaluate(store, request, "teacherScore")));
        routes.signedIn("POST", "phone/course/wareEvaluateScore",
                request -> Reply.json(evaluate(store, request, "wareScore")));

        // productId, wareId, lastId, pageSize -> {"data": [CourseNote{id, courseId, wareId, duration,
        // text}]}: the user's notes on the ware, newest first.
        routes.signedIn("GET", "client/shop/getWareNote", request -> {
            int courseId = intParam(request, "productId", 0);
            int wareId = intParam(request, "wareId", 0);
            List<JsonNode> notes = new ArrayList<>();
            for (JsonNode note : store.list("courseNotes")) {
                if (note.path("userId").asLong() == userId(request) && note.path("courseId").asInt() == courseId
                        && note.path("wareId").asInt() == wareId) {
                    notes.add(note);
                }
            }
            ArrayNode list = Reply.JSON.createArrayNode();
            for (JsonNode note : page(notes, request)) {
                list.addObject().put("id", note.path("id").asInt()).put("courseId", courseId).put("wareId", wareId)
                        .put("duration", note.path("duration").asDouble()).put("text", note.path("text").asText());
            }
            return Reply.json(Reply.data(list));
        });

        // courseId, wareId, duration, text -> {success, message}
        routes.signedIn("POST", "phone/course/saveWareNote", request -> {
            int courseId = intParam(request, "courseId", 0);
            int wareId = intParam(request, "wareId", 0);
            JsonNode course = course(store, courseId);
            String text = request.params.getOrDefault("text", "").trim();
            if (course == null || leaf(course, wareId) == null) {
                return Reply.json(Reply.failure("课件不存在"));
            }
            if (text.isEmpty()) {
                return Reply.json(Reply.failure("笔记内容不能为空"));
            }
            ObjectNode note = store.list("courseNotes").addObject();
            note.put("id", nextId(store.list("courseNotes")));
            note.put("userId", userId(request));
            note.put("courseId", courseId);
            note.put("wareId", wareId);
            note.put("duration", doubleParam(request, "duration"));
            note.put("text", text);
            return Reply.json(Reply.result(true, "保存成功", null));
        });

        // id -> {success, message}: only the user's own note.
        routes.signedIn("POST", "phone/course/delNote", request -> {
            int id = intParam(request, "id", 0);
            Iterator<JsonNode> notes = store.list("courseNotes").elements();
            while (notes.hasNext()) {
                JsonNode note = notes.next();
                if (note.path("id").asInt() == id && note.path("userId").asLong() == userId(request)) {
                    notes.remove();
                    return Reply.json(Reply.result(true, "删除成功", null));
                }
            }
            return Reply.json(Reply.failure("笔记不存在"));
        });
        // The player's web pages (common.util.FileUtil). The SCORM player shows the item named in
        // its fragment: #cid=..&uid=..&orgid=..&itemid=..&url=[item url].
        routes.open("GET", "static/scormRTE/scormplayer.htm", request -> Reply.html("<!DOCTYPE html>\n"
                + "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>SCORM</title></head>\n<body style=\"margin:0\">\n"
                + "<iframe id=\"item\" style=\"border:0;width:100%;height:100vh\"></iframe>\n<script>\n"
                + "var m = /url=\\[(.*)\\]/.exec(location.hash);\n"
                + "if (m) { document.getElementById('item').src = m[1]; }\n</script>\n</body></html>\n"));

        // t, userId, wareId, canDrag, spClassId, eclassId -> the H5 ware's page; its button reports
        // the ware learned through the app's bridge (Course.learnH5).
        routes.open("GET", "client/common/playH5.html", request -> {
            int wareId = intParam(request, "wareId", 0);
            JsonNode ware = null;
            for (JsonNode course : store.list("courses")) {
                ware = ware != null ? ware : leaf(course, wareId);
            }
            if (ware == null) {
                return Reply.json(404, Reply.failure("课件不存在"));
            }
            String name = ware.path("name").asText().replace("&", "&amp;").replace("<", "&lt;");
            return Reply.html("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + name
                    + "</title></head>\n<body>\n<h1>" + name + "</h1>\n"
                    + "<button onclick=\"window.Course && Course.learnH5(" + wareId + ", 100)\">学完</button>\n"
                    + "</body></html>\n");
        });
    }

    /**
     * lastTime, lastLearnCount, pageSize, categoryId (a category or one of its children), orderBy
     * (0 newest, 1 most learners), haveChoose (1 = the user's chosen courses), key (in the name or
     * tags; it counts as a search), year, ztId (0 = all) -> {"data": [Course]}. The cursor is the
     * last row shown: its createTimeStr (and learnCount when ordered by learners).
     */
    private static Reply courseList(Request request, Store store) {
        Integer categoryId = optInt(request, "categoryId");
        Integer year = optInt(request, "year");
        Integer ztId = optInt(request, "ztId");
        boolean chosen = "1".equals(request.param("haveChoose"));
        boolean hot = "1".equals(request.param("orderBy"));
        String key = request.params.getOrDefault("key", "").trim();
        if (!key.isEmpty() && request.param("lastTime") == null) {
            countSearch(store, key);
        }
        List<JsonNode> rows = new ArrayList<>();
        for (JsonNode course : store.list("courses")) {
            if (categoryId != null && !inCategory(store, course, categoryId)
                    || year != null && course.path("year").asInt() != year
                    || ztId != null && ztId != 0 && course.path("ztId").asInt() != ztId
                    || course.path("classOnly").asInt() == 1
                    || chosen && learn(store, request.user, course.path("id").asInt()) == null
                    || !key.isEmpty() && !(course.path("name").asText().toLowerCase().contains(key.toLowerCase())
                    || course.path("tags").asText().toLowerCase().contains(key.toLowerCase()))) {
                continue;
            }
            rows.add(product(store, course, request.user));
        }
        Comparator<JsonNode> newest = Comparator.comparing((JsonNode row) -> row.path("createTimeStr").asText())
                .reversed();
        Comparator<JsonNode> order = hot ? Comparator.comparingInt((JsonNode row) -> -row.path("learnCount").asInt())
                .thenComparing(newest) : newest;
        rows.sort(order);
        String lastTime = request.param("lastTime");
        ArrayNode list = Reply.JSON.createArrayNode();
        int pageSize = intParam(request, "pageSize", 10);
        for (JsonNode row : rows) {
            if (lastTime != null) {
                ObjectNode cursor = Reply.JSON.createObjectNode().put("createTimeStr", lastTime)
                        .put("learnCount", intParam(request, "lastLearnCount", 0));
                if (order.compare(row, cursor) <= 0) {
                    continue;
                }
            }
            if (list.size() < pageSize) {
                list.add(row);
            }
        }
        return Reply.json(Reply.data(list));
    }

    /** The course tab's person call (above) and, byClass, that of a class's course. */
    private static Reply personProduct(Store store, Request request, boolean byClass) {
        JsonNode course = course(store, intParam(request, "id", 0));
        if (course == null) {
            return Reply.json(Reply.failure("课程不存在"));
        }
        if (byClass) {
            enrol(store, request, course.path("id").asInt());
        }
        return Reply.json(Reply.data(person(store, course, request.user)));
    }

    /** The course tab's record call (above) and, byClass, that of a class's course. */
    private static Reply recordWare(Store store, Request request, boolean byClass) {
        int courseId = intParam(request, "courseId", 0);
        int wareId = intParam(request, "wareId", 0);
        JsonNode course = course(store, courseId);
        if (course == null || leaf(course, wareId) == null) {
            return Reply.json(Reply.failure("课件不存在"));
        }
        ObjectNode learn = byClass ? enrol(store, request, courseId) : learn(store, request.user, courseId);
        if (learn == null) {
            return Reply.json(Reply.failure("未选课"));
        }
        double progress = Math.max(0, Math.min(100, doubleParam(request, "progressPercent")));
        ObjectNode wareLearn = wareLearn(store, request.user, courseId, wareId);
        if (wareLearn == null) {
            wareLearn = store.list("courseWareLearns").addObject();
            wareLearn.put("userId", userId(request));
            wareLearn.put("courseId", courseId);
            wareLearn.put("wareId", wareId);
            wareLearn.put("progressPercent", 0.0);
        }
        wareLearn.put("progressPercent", Math.max(progress, wareLearn.path("progressPercent").asDouble()));
        wareLearn.put("duration", doubleParam(request, "duration"));
        learn.put("lastWareId", wareId);
        ObjectNode record = Reply.JSON.createObjectNode();
        record.put("progressPercent", progress(store, request.user, course));
        return Reply.json(Reply.result(true, "", record));
    }

    /** The user's record of the course, added when the user has none. */
    private static ObjectNode enrol(Store store, Request request, int courseId) {
        ObjectNode learn = learn(store, request.user, courseId);
        if (learn == null) {
            learn = store.list("courseLearns").addObject();
            learn.put("userId", userId(request));
            learn.put("courseId", courseId);
            learn.put("lastWareId", 0);
            learn.put("chooseTime", now());
        }
        return learn;
    }

    private static void countSearch(Store store, String key) {
        for (JsonNode tag : store.list("courseSearchTags")) {
            if (tag.path("key").asText().equals(key)) {
                ((ObjectNode) tag).put("count", tag.path("count").asInt() + 1);
                return;
            }
        }
        store.list("courseSearchTags").addObject().put("key", key).put("count", 1);
    }

    /** Course as the list, the intro and the search read it, with the user's progress. */
    private static ObjectNode product(Store store, JsonNode course, ObjectNode user) {
        int id = course.path("id").asInt();
        ObjectNode item = Reply.JSON.createObjectNode();
        item.put("id", id);
        item.put("name", course.path("name").asText());
        item.put("picUrl", store.absolute(course.path("picUrl").asText()));
        int learners = 0;
        for (JsonNode learn : store.list("courseLearns")) {
            learners += learn.path("courseId").asInt() == id ? 1 : 0;
        }
        item.put("learnCount", learners);
        item.put("learnDuration", course.path("learnDuration").asInt());
        item.put("learnHours", course.path("learnHours").asDouble());
        ObjectNode learn = learn(store, user, id);
        Double progress = learn == null ? null : progress(store, user, course);
        item.put("progressPercent", progress);
        item.put("getLearnHour", progress != null && progress >= 100 ? course.path("learnHours").asDouble() : 0.0);
        item.put("createTimeStr", course.path("createTimeStr").asText());
        for (String field : new String[]{"text", "content", "tags", "teacherName", "teacherMemo"}) {
            item.put(field, course.path(field).asText());
        }
        double sum = 0;
        int count = 0;
        for (JsonNode evaluate : store.list("courseEvaluates")) {
            if (evaluate.path("courseId").asInt() == id) {
                for (String score : new String[]{"teacherScore", "wareScore"}) {
                    if (evaluate.has(score)) {
                        sum += evaluate.path(score).asDouble();
                        count++;
                    }
                }
            }
        }
        item.put("evaluateScore", count == 0 ? 0.0 : Math.round(sum / count * 10) / 10.0);
        item.put("havePing", course.path("havePing").asInt(1));
        item.put("haveEvaluate", course.path("haveEvaluate").asInt(1));
        item.put("isDan", course.path("isDan").asInt());
        return item;
    }

    private static final String[] WARE_FIELDS = {"howLong", "duration", "needLearn", "examScore",
            "examQuestionCount", "limitedUsageCount", "limitedPassPercent", "status", "notSupportMobile"};

    /**
     * CourseWare as the catalogue and the player read it; fileUrl paths on this server made absolute.
     * usageCount is the number of the user's submitted attempts at the ware's paper (ExamCalls keeps
     * them, none without a paper); the best one gives duration (the list shows a test's score there)
     * and usagePercent.
     */
    private static ObjectNode ware(Store store, Request request, JsonNode course, JsonNode ware) {
        ObjectNode item = Reply.JSON.createObjectNode();
        item.put("id", ware.path("id").asInt());
        item.put("courseId", course.path("id").asInt());
        item.put("resourceType", ware.path("resourceType").asInt());
        item.put("name", ware.path("name").asText());
        item.set("wareType", ware.has("wareType") ? ware.get("wareType") : NullNode.getInstance());
        item.put("fileId", ware.path("fileId").asInt());
        item.put("fileUrl", store.absolute(ware.path("fileUrl").asText("")));
        item.put("fileUrl2", store.absolute(ware.path("fileUrl2").asText("")));
        for (String field : WARE_FIELDS) {
            item.set(field, ware.has(field) ? ware.get(field) : NullNode.getInstance());
        }
        JsonNode paper = ExamCalls.paper(store, "ware", "wareId", ware.path("id").asText());
        List<JsonNode> tries = paper == null ? new ArrayList<>() : ExamCalls.attempts(store, request, paper);
        item.put("usageCount", tries.size());
        int percent = 0;
        for (JsonNode attempt : tries) {
            item.put("duration", Math.max(item.path("duration").asDouble(), attempt.path("userScore").asDouble()));
            percent = Math.max(percent, (int) (attempt.path("userScore").asDouble()
                    / attempt.path("totalScore").asDouble(1) * 100));
        }
        item.put("usagePercent", percent);
        // The catalogue compares it with reported progress, so a ware not yet learned has 0.
        item.put("progressPercent", 0.0);
        item.set("linkQuJsonInfor", ware.has("linkQuJsonInfor")
                ? TextNode.valueOf(ware.get("linkQuJsonInfor").toString()) : NullNode.getInstance());
        ArrayNode children = item.putArray("children");
        for (JsonNode child : ware.path("children")) {
            children.add(ware(store, request, course, child));
        }
        return item;
    }

    private static ObjectNode person(Store store, JsonNode course, ObjectNode user) {
        int courseId = course.path("id").asInt();
        ObjectNode person = Reply.JSON.createObjectNode();
        ObjectNode learn = learn(store, user, courseId);
        if (learn == null) {
            person.set("learnProduct", NullNode.getInstance());
        } else {
            ObjectNode product = person.putObject("learnProduct");
            int lastWareId = learn.path("lastWareId").asInt();
            JsonNode lastWare = leaf(course, lastWareId);
            JsonNode lastLearn = wareLearn(store, user, courseId, lastWareId);
            product.put("courseId", courseId);
            product.put("progressPercent", progress(store, user, course));
            product.put("lastWareId", lastWare == null ? 0 : lastWareId);
            product.put("lastWareName", lastWare == null ? "" : lastWare.path("name").asText());
            product.set("lastWareType", lastWare == null ? NullNode.getInstance() : lastWare.path("wareType"));
            product.put("duration", lastLearn == null ? 0.0 : lastLearn.path("duration").asDouble());
        }
        ArrayNode wares = person.putArray("learnWareList");
        for (JsonNode wareLearn : store.list("courseWareLearns")) {
            if (wareLearn.path("courseId").asInt() == courseId && wareLearn.path("userId").asLong() == id(user)) {
                wares.addObject().put("courseId", courseId).put("wareId", wareLearn.path("wareId").asInt())
                        .put("progressPercent", wareLearn.path("progressPercent").asDouble())
                        .put("duration", wareLearn.path("duration").asDouble());
            }
        }
        JsonNode evaluate = evaluate(store, id(user), courseId);
        for (String score : new String[]{"teacher", "ware"}) {
            if (evaluate != null && evaluate.has(score + "Score")) {
                person.putObject(score + "Evaluate").set("score", evaluate.get(score + "Score"));
            } else {
                person.set(score + "Evaluate", NullNode.getInstance());
            }
        }
        return person;
    }

    /** The course's progress for the user: mean of its wares to learn, each up to 100, 2 decimals. */
    private static double progress(Store store, ObjectNode user, JsonNode course) {
        List<JsonNode> leaves = new ArrayList<>();
        leaves(course.path("wares"), leaves);
        double sum = 0;
        int count = 0;
        for (JsonNode ware : leaves) {
            int type = ware.path("wareType").asInt();
            if (type == 2 || type == 3 || ware.path("needLearn").asInt(1) == 0) {
                continue;
            }
            JsonNode learn = wareLearn(store, user, course.path("id").asInt(), ware.path("id").asInt());
            sum += learn == null ? 0 : Math.min(100, learn.path("progressPercent").asDouble());
            count++;
        }
        return count == 0 ? 0 : Math.round(sum / count * 100) / 100.0;
    }

    private static JsonNode evaluate(Store store, Request request, String score) {
        int courseId = intParam(request, "courseId", 0);
        if (course(store, courseId) == null) {
            return Reply.failure("课程不存在");
        }
        if (course(store, courseId).path("haveEvaluate").asInt(1) == 0) {
            return Reply.failure("该课程不可评价");
        }
        if (learn(store, request.user, courseId) == null) {
            return Reply.failure("请先选课");
        }
        double value = doubleParam(request, "score");
        if (value < 0 || value > 5) {
            return Reply.failure("评分应在0到5之间");
        }
        ObjectNode evaluate = (ObjectNode) evaluate(store, userId(request), courseId);
        if (evaluate == null) {
            evaluate = store.list("courseEvaluates").addObject();
            evaluate.put("userId", userId(request));
            evaluate.put("courseId", courseId);
        }
        evaluate.put(score, value);
        return Reply.result(true, "评价成功", null);
    }

    private static ObjectNode category(Store store, JsonNode category, boolean count) {
        ObjectNode item = Reply.JSON.createObjectNode();
        int id = category.path("id").asInt();
        item.put("id", id);
        item.put("name", category.path("name").asText());
        TreeSet<Integer> years = new TreeSet<>(Comparator.reverseOrder());
        int courses = 0;
        for (JsonNode course : store.list("courses")) {
            if (inCategory(store, course, id)) {
                courses++;
                if (course.has("year")) {
                    years.add(course.get("year").asInt());
                }
            }
        }
        if (count) {
            item.put("courseCount", courses);
        } else {
            ArrayNode list = item.putArray("year");
            years.forEach(year -> list.addObject().put("name", String.valueOf(year)));
        }
        return item;
    }

    /** The course is in the category or in one of its children. */
    private static boolean inCategory(Store store, JsonNode course, int categoryId) {
        if (categoryId == 0) {
            return true;
        }
        int own = course.path("categoryId").asInt();
        if (own == categoryId) {
            return true;
        }
        for (JsonNode category : store.list("courseCategories")) {
            if (category.path("id").asInt() == categoryId) {
                for (JsonNode child : category.path("children")) {
                    if (child.path("id").asInt() == own) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Rows with an id below lastId, highest id first, at most pageSize. */
    private static List<JsonNode> page(List<JsonNode> rows, Request request) {
        Integer lastId = optInt(request, "lastId");
        rows.sort(Comparator.comparingInt((JsonNode row) -> -row.path("id").asInt()));
        List<JsonNode> page = new ArrayList<>();
        for (JsonNode row : rows) {
            if ((lastId == null || lastId == 0 || row.path("id").asInt() < lastId)
                    && page.size() < intParam(request, "pageSize", 10)) {
                page.add(row);
            }
        }
        return page;
    }

    static JsonNode course(Store store, int id) {
        for (JsonNode course : store.list("courses")) {
            if (course.path("id").asInt() == id) {
                return course;
            }
        }
        return null;
    }

    private static void leaves(JsonNode wares, List<JsonNode> into) {
        for (JsonNode ware : wares) {
            if (ware.path("resourceType").asInt() == 1) {
                into.add(ware);
            } else {
                leaves(ware.path("children"), into);
            }
        }
    }

    private static JsonNode leaf(JsonNode course, int wareId) {
        List<JsonNode> leaves = new ArrayList<>();
        leaves(course.path("wares"), leaves);
        for (JsonNode ware : leaves) {
            if (ware.path("id").asInt() == wareId) {
                return ware;
            }
        }
        return null;
    }

    private static ObjectNode learn(Store store, ObjectNode user, int courseId) {
        for (JsonNode learn : store.list("courseLearns")) {
            if (learn.path("userId").asLong() == id(user) && learn.path("courseId").asInt() == courseId) {
                return (ObjectNode) learn;
            }
        }
        return null;
    }

    private static ObjectNode wareLearn(Store store, ObjectNode user, int courseId, int wareId) {
        for (JsonNode learn : store.list("courseWareLearns")) {
            if (learn.path("userId").asLong() == id(user) && learn.path("courseId").asInt() == courseId
                    && learn.path("wareId").asInt() == wareId) {
                return (ObjectNode) learn;
            }
        }
        return null;
    }

    private static JsonNode evaluate(Store store, long userId, int courseId) {
        for (JsonNode evaluate : store.list("courseEvaluates")) {
            if (evaluate.path("userId").asLong() == userId && evaluate.path("courseId").asInt() == courseId) {
                return evaluate;
            }
        }
        return null;
    }

    private static long id(ObjectNode user) {
        return user == null ? -1 : user.path("userId").asLong();
    }

    private static long userId(Request request) {
        return id(request.user);
    }

    private static int nextId(ArrayNode list) {
        int id = 0;
        for (JsonNode row : list) {
            id = Math.max(id, row.path("id").asInt());
        }
        return id + 1;
    }

    private static Integer optInt(Request request, String name) {
        String value = request.param(name);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int intParam(Request request, String name, int otherwise) {
        Integer value = optInt(request, name);
        return value == null ? otherwise : value;
    }

    private static double doubleParam(Request request, String name) {
        try {
            return Double.parseDouble(request.params.getOrDefault(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }
}
