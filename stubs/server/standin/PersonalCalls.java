package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the app's backend server: the calls of the personal centre. Shapes follow
 * my.model.PersonalModel and the beans it reads (course.bean.Course / CourseStatic / CourseWare,
 * substantiveClass.bean.SubClass, specialClass.bean.SpClass, my.bean.*).
 *
 * Data (seed-my.json):
 * <ul>
 * <li>"courseLearnings": a user's learning record of a course: {userId, courseId, progressPercent,
 * learnedAt ("yyyy-MM-dd HH:mm:ss", the list's cursor)}; the course itself is in "personalCourses"
 * ({id, name, picUrl, learnDuration (s), learnHours, learnCount, ware: [CourseWare tree]}).</li>
 * <li>"subClasses" (the in-person class area's, in seed-sub.json, whose lists SubstantiveCalls
 * answers): in-person (kind "eclass") and net (kind "wclass") classes with their "students" (user
 * ids) and the learnHours a student gets.</li>
 * <li>"evaluations": a class some users assess: evaluatorIds, groups of students (userIds), score
 * items {itemId, name, score (max), disabled, memos}, given scores "scores" {userId: {itemId:
 * value}} and report files "reports" {userId: path}.</li>
 * <li>"feedbacks": what phone/user/saveFeedBack stored.</li>
 * </ul>
 * Special classes are SpecialCalls' ("spClasses", "spClassSignups"). Calls the course area
 * answers too (phone/course/list, client/shop/getStaticProduct) are answered here only for the
 * personal list's own form (haveChoose=1 with type) or for the courses of "personalCourses"; any
 * other request goes on to the handler registered before this one.
 */
final class PersonalCalls {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register(Routes routes, Store store) {
        routes.signedIn("GET", "client/getPersonData", request -> personData(request, store));

        // url=<full url of the uploaded picture> -> {success, message}; the user's photo becomes it.
        routes.signedIn("POST", "phone/user/updatePhoto", request -> {
            String url = request.param("url");
            if (url == null || url.isEmpty()) {
                return Reply.json(Reply.failure("请选择头像"));
            }
            request.user.put("photo", url);
            return Reply.json(Reply.result(true, "修改成功", null));
        });

        routes.signedIn("POST", "phone/user/updatePas", request -> password(request));

        Routes.Route courses = routes.find("GET", "phone/course/list");
        // The personal list alone sends "type" (0 unfinished, 1 finished) with haveChoose=1.
        routes.signedIn("GET", "phone/course/list", request -> "1".equals(request.param("haveChoose"))
                && request.param("type") != null ? myCourses(request, store) : onward(courses, request));

        // id=<course id> -> the user's learning record of the course is removed.
        routes.signedIn("POST", "phone/course/deleteCourse", request -> {
            long courseId = number(request.param("id"), -1);
            long userId = request.user.get("userId").asLong();
            Iterator<JsonNode> learnings = store.list("courseLearnings").elements();
            while (learnings.hasNext()) {
                JsonNode learning = learnings.next();
                if (learning.path("userId").asLong() == userId && learning.path("courseId").asLong() == courseId) {
                    learnings.remove();
                    return Reply.json(Reply.result(true, "删除成功", null));
                }
            }
            return Reply.json(Reply.failure("没有该课程的学习记录"));
        });

        // My special classes (haveSign=1) are SpecialCalls' phone/spClass/list; the ones still to
        // sign up for come from the same list.
        Routes.Route spClasses = routes.find("GET", "phone/spClass/list");
        routes.signedIn("GET", "phone/spClass/getNeedSignSpClassList", request -> toSignUp(request, spClasses));

        Routes.Route staticProduct = routes.find("GET", "client/shop/getStaticProduct");
        routes.signedIn("GET", "client/shop/getStaticProduct", request -> {
            JsonNode course = find(store.list("personalCourses"), "id", number(request.param("id"), -1));
            if (course == null && staticProduct != null) {
                return staticProduct.handler.handle(request);
            }
            return staticProduct(request, store, course);
        });

        routes.signedIn("POST", "phone/user/saveFeedBack", request -> feedback(request, store));

        routes.signedIn("GET", "eclass/eclassEvaluation/getMyEvaluationEclassList",
                request -> evaluationClasses(request, store));
        routes.signedIn("GET", "eclass/eclassEvaluation/myEvaluationStuForPc", request -> evaluationStudents(request, store));
        routes.signedIn("GET", "phone/eclass/getStuEvaluation", request -> evaluationItems(request, store));
        routes.signedIn("POST", "phone/eclass/saveStuEvaluation", request -> saveEvaluation(request, store));
    }

    private static Reply onward(Routes.Route route, Request request) throws Exception {
        return route != null ? route.handler.handle(request)
                : Reply.json(404, Reply.failure("no call " + request.method + " " + request.path));
    }

    /**
     * {data: {HaveLearnCourse, GetLearnHour, EClassCourse, SpClassCount, OnlineHours, OfflineHours}}:
     * courses learned; hours of finished courses (online) plus hours of the user's in-person and
     * net classes (offline); the user's in-person classes (the "subClasses" the class lists
     * read); special classes signed up for
     * ("spClassSignups").
     */
    private static Reply personData(Request request, Store store) {
        long userId = request.user.get("userId").asLong();
        int learned = 0;
        double online = 0;
        for (JsonNode learning : store.list("courseLearnings")) {
            if (learning.path("userId").asLong() != userId) {
                continue;
            }
            learned++;
            JsonNode course = find(store.list("personalCourses"), "id", learning.path("courseId").asLong());
            if (course != null && learning.path("progressPercent").asDouble() >= 100) {
                online += course.path("learnHours").asDouble();
            }
        }
        int eclasses = 0;
        double offline = 0;
        for (JsonNode subClass : store.list("subClasses")) {
            if (member(subClass.path("students"), userId)) {
                if ("eclass".equals(subClass.path("kind").asText())) {
                    eclasses++;
                }
                offline += subClass.path("learnHours").asDouble();
            }
        }
        int spClasses = 0;
        for (JsonNode signup : store.list("spClassSignups")) {
            if (signup.path("userId").asLong() == userId) {
                spClasses++;
            }
        }
        ObjectNode data = Reply.JSON.createObjectNode();
        data.put("HaveLearnCourse", learned);
        data.put("GetLearnHour", (int) Math.round(online + offline));
        data.put("EClassCourse", eclasses);
        data.put("SpClassCount", spClasses);
        data.put("OnlineHours", (int) Math.round(online));
        data.put("OfflineHours", (int) Math.round(offline));
        return Reply.json(Reply.data(data));
    }

    /**
     * oldpwd, newpwd: each AES(MD5 hex of the password), as login sends it -> {success, message}.
     * The new password is kept and the user's sessions stay as they are (the app signs out).
     */
    private static Reply password(Request request) {
        String oldMd5;
        String newMd5;
        try {
            oldMd5 = Crypto.decrypt(request.param("oldpwd"));
            newMd5 = Crypto.decrypt(request.param("newpwd"));
        } catch (Exception e) {
            return Reply.json(Reply.failure("密码格式错误"));
        }
        if (!oldMd5.equalsIgnoreCase(request.user.path("passwordMd5").asText())) {
            return Reply.json(Reply.failure("原始密码错误"));
        }
        if (newMd5.equalsIgnoreCase(oldMd5)) {
            return Reply.json(Reply.failure("新密码不能与原始密码相同"));
        }
        request.user.put("passwordMd5", newMd5.toLowerCase());
        // The form allows only strong passwords, so the account's weak-password mark (as
        // LoginCalls keeps it) goes.
        request.user.put("weakPassword", false);
        return Reply.json(Reply.result(true, "修改成功", null));
    }

    /**
     * type 0 = unfinished, 1 = finished; haveChoose=1; newest learning first; the cursor lastTime is
     * the createTimeStr of the last row -> {data: [Course]}.
     */
    private static Reply myCourses(Request request, Store store) {
        long userId = request.user.get("userId").asLong();
        boolean finished = "1".equals(request.param("type"));
        String lastTime = request.param("lastTime");
        int pageSize = (int) number(request.param("pageSize"), 10);
        List<JsonNode> learnings = new ArrayList<>();
        for (JsonNode learning : store.list("courseLearnings")) {
            if (learning.path("userId").asLong() == userId
                    && (learning.path("progressPercent").asDouble() >= 100) == finished
                    && (lastTime == null || lastTime.isEmpty() || learning.path("learnedAt").asText().compareTo(lastTime) < 0)) {
                learnings.add(learning);
            }
        }
        learnings.sort((a, b) -> b.path("learnedAt").asText().compareTo(a.path("learnedAt").asText()));
        ArrayNode list = Reply.JSON.createArrayNode();
        for (JsonNode learning : learnings.subList(0, Math.min(pageSize, learnings.size()))) {
            JsonNode course = find(store.list("personalCourses"), "id", learning.path("courseId").asLong());
            if (course == null) {
                continue;
            }
            ObjectNode item = course(course, store);
            item.put("progressPercent", learning.path("progressPercent").asDouble());
            item.put("createTimeStr", learning.path("learnedAt").asText());
            list.add(item);
        }
        return Reply.json(Reply.data(list));
    }

    /** A course as the app's Course bean reads it in lists. */
    private static ObjectNode course(JsonNode course, Store store) {
        ObjectNode item = Reply.JSON.createObjectNode();
        item.put("id", course.path("id").asInt());
        item.put("name", course.path("name").asText());
        item.put("picUrl", store.absolute(course.path("picUrl").asText()));
        item.put("learnDuration", course.path("learnDuration").asInt());
        item.put("learnHours", course.path("learnHours").asDouble());
        item.put("learnCount", course.path("learnCount").asInt());
        return item;
    }

    /**
     * id -> {success, message, data: CourseStatic{product: Course, ware: [CourseWare tree]}}; the
     * wares' progress is the user's progress of the course.
     */
    private static Reply staticProduct(Request request, Store store, JsonNode course) {
        if (course == null) {
            ObjectNode reply = Reply.failure("课程不存在");
            reply.set("data", Reply.JSON.createObjectNode());
            return Reply.json(reply);
        }
        long userId = request.user.get("userId").asLong();
        double progress = 0;
        for (JsonNode learning : store.list("courseLearnings")) {
            if (learning.path("userId").asLong() == userId && learning.path("courseId").asLong() == course.path("id").asLong()) {
                progress = learning.path("progressPercent").asDouble();
            }
        }
        ObjectNode product = course(course, store);
        product.put("progressPercent", progress);
        ObjectNode data = Reply.JSON.createObjectNode();
        data.set("product", product);
        ArrayNode wares = data.putArray("ware");
        for (JsonNode ware : course.path("ware")) {
            ObjectNode item = ((ObjectNode) ware).deepCopy();
            item.put("courseId", course.path("id").asInt());
            item.put("progressPercent", progress);
            wares.add(item);
        }
        data.put("learnWareOverPercent", progress);
        return Reply.json(Reply.result(true, "", data));
    }

    /**
     * lastId, pageSize -> {data: [SpClass]}: the special classes whose sign-up has not ended and
     * that I have not signed up for (approvalStatus null), highest id first, below the cursor
     * lastId; each as SpecialCalls' phone/spClass/list gives it.
     */
    private static Reply toSignUp(Request request, Routes.Route spClasses) throws Exception {
        long lastId = number(request.param("lastId"), Long.MAX_VALUE);
        int pageSize = (int) number(request.param("pageSize"), 10);
        request.params.keySet().removeAll(Arrays.asList("lastId", "lastSignupUserCount", "sortId",
                "orderBy", "haveSign"));
        request.params.put("pageSize", String.valueOf(Integer.MAX_VALUE));
        Reply all = onward(spClasses, request);
        if (all.status != 200) {
            return all;
        }
        long now = System.currentTimeMillis();
        ArrayNode list = Reply.JSON.createArrayNode();
        for (JsonNode spClass : Reply.JSON.readTree(all.body).path("data")) {
            if (spClass.path("approvalStatus").isNull() && spClass.path("enrollEndTime").asLong() >= now
                    && spClass.path("id").asLong() < lastId && list.size() < pageSize) {
                list.add(spClass);
            }
        }
        return Reply.json(Reply.data(list));
    }

    /**
     * opinionType ("0,2"), opinIonContent, mail, phone, picUrls (comma list) -> {success, message,
     * data: the stored feedback}.
     */
    private static Reply feedback(Request request, Store store) {
        String content = request.param("opinIonContent");
        if (content == null || content.trim().isEmpty()) {
            return Reply.json(Reply.failure("请填写问题描述"));
        }
        ObjectNode feedback = store.list("feedbacks").addObject();
        feedback.put("id", store.list("feedbacks").size());
        feedback.put("userId", request.user.get("userId").asLong());
        feedback.put("opinionType", request.params.getOrDefault("opinionType", ""));
        feedback.put("content", content);
        feedback.put("mail", request.params.getOrDefault("mail", ""));
        feedback.put("phone", request.params.getOrDefault("phone", ""));
        ArrayNode pictures = feedback.putArray("picUrls");
        for (String url : request.params.getOrDefault("picUrls", "").split(",")) {
            if (!url.isEmpty()) {
                pictures.add(url);
            }
        }
        feedback.put("time", new SimpleDateFormat(TIME).format(new Date()));
        return Reply.json(Reply.result(true, "提交成功", feedback));
    }

    /** The classes whose evaluators include the user -> {data: [PersonalSubClass{id, name, time, picUrl}]}. */
    private static Reply evaluationClasses(Request request, Store store) {
        long userId = request.user.get("userId").asLong();
        ArrayNode list = Reply.JSON.createArrayNode();
        for (JsonNode evaluation : store.list("evaluations")) {
            if (member(evaluation.path("evaluatorIds"), userId)) {
                ObjectNode item = list.addObject();
                item.put("id", evaluation.path("eclassId").asInt());
                item.put("name", evaluation.path("name").asText());
                item.put("time", evaluation.path("time").asText());
                item.put("picUrl", store.absolute(evaluation.path("picUrl").asText()));
            }
        }
        return Reply.json(Reply.data(list));
    }

    /** The class the user assesses, or null. */
    private static JsonNode evaluation(Request request, Store store) {
        JsonNode evaluation = find(store.list("evaluations"), "eclassId", number(request.param("eclassId"), -1));
        return evaluation != null && member(evaluation.path("evaluatorIds"), request.user.get("userId").asLong())
                ? evaluation : null;
    }

    /**
     * eclassId -> {data: [{groupName, groupThemeName, groupThemeId, open, userList:
     * [PersonalSubStudent]}]}; a student's evaluationScore is the sum of the given scores, null
     * while none is given.
     */
    private static Reply evaluationStudents(Request request, Store store) {
        JsonNode evaluation = evaluation(request, store);
        ArrayNode list = Reply.JSON.createArrayNode();
        if (evaluation == null) {
            return Reply.json(Reply.data(list));
        }
        for (JsonNode group : evaluation.path("groups")) {
            ObjectNode item = list.addObject();
            item.put("groupName", group.path("groupName").asText());
            item.put("groupThemeName", group.path("groupThemeName").asText());
            item.put("groupThemeId", group.path("groupThemeId").asInt());
            item.put("open", true);
            ArrayNode users = item.putArray("userList");
            for (JsonNode id : group.path("userIds")) {
                ObjectNode user = store.user(id.asLong());
                if (user == null) {
                    continue;
                }
                ObjectNode student = users.addObject();
                student.put("userId", id.asInt());
                student.put("realName", user.path("realName").asText());
                student.put("deptName", user.path("deptName").asText());
                student.put("userCode", user.path("userCode").asText());
                student.put("graduateType", group.path("graduateType").asInt());
                JsonNode scores = evaluation.path("scores").path(id.asText());
                if (scores.size() == 0) {
                    student.set("evaluationScore", NullNode.getInstance());
                } else {
                    double sum = 0;
                    for (JsonNode score : scores) {
                        sum += score.asDouble();
                    }
                    student.put("evaluationScore", sum);
                }
            }
        }
        return Reply.json(Reply.data(list));
    }

    /**
     * eclassId, userId -> {data: [PersonalSubStuItem{name, score (max), evaluationScore, disabled,
     * memos, reportUrl}]}; each item also carries eclassId, userId and itemId, which the app sends
     * back with the list on saving.
     */
    private static Reply evaluationItems(Request request, Store store) {
        JsonNode evaluation = evaluation(request, store);
        ArrayNode list = Reply.JSON.createArrayNode();
        if (evaluation == null) {
            return Reply.json(Reply.data(list));
        }
        String userId = String.valueOf(number(request.param("userId"), -1));
        String report = evaluation.path("reports").path(userId).asText("");
        for (JsonNode scoreItem : evaluation.path("items")) {
            ObjectNode item = list.addObject();
            item.put("eclassId", evaluation.path("eclassId").asInt());
            item.put("userId", Integer.parseInt(userId));
            item.put("itemId", scoreItem.path("itemId").asInt());
            item.put("name", scoreItem.path("name").asText());
            item.put("score", scoreItem.path("score").asDouble());
            JsonNode given = evaluation.path("scores").path(userId).path(scoreItem.path("itemId").asText());
            if (given.isMissingNode()) {
                item.set("evaluationScore", NullNode.getInstance());
            } else {
                item.put("evaluationScore", given.asDouble());
            }
            item.put("disabled", scoreItem.path("disabled").asInt());
            item.set("memos", scoreItem.path("memos").isArray() ? scoreItem.get("memos") : Reply.JSON.createArrayNode());
            item.put("reportUrl", report.isEmpty() ? null : store.absolute(report));
        }
        return Reply.json(Reply.data(list));
    }

    /**
     * jsonStr = the whole item list as getStuEvaluation gave it, with the scores edited -> the
     * editable items' scores (0..max) are kept; {success, message}.
     */
    private static Reply saveEvaluation(Request request, Store store) throws Exception {
        JsonNode items = Reply.JSON.readTree(request.params.getOrDefault("jsonStr", "[]"));
        long userId = request.user.get("userId").asLong();
        for (JsonNode item : items) {
            JsonNode evaluation = find(store.list("evaluations"), "eclassId", item.path("eclassId").asLong());
            if (evaluation == null || !member(evaluation.path("evaluatorIds"), userId)) {
                return Reply.json(Reply.failure("无权评分"));
            }
            JsonNode scoreItem = find((ArrayNode) evaluation.path("items"), "itemId", item.path("itemId").asLong());
            if (scoreItem == null || scoreItem.path("disabled").asInt() != 0 || item.path("evaluationScore").isNull()) {
                continue;
            }
            double score = item.path("evaluationScore").asDouble();
            if (score < 0 || score > scoreItem.path("score").asDouble()) {
                return Reply.json(Reply.failure(scoreItem.path("name").asText() + "的分数超出范围"));
            }
            ObjectNode scores = evaluation.has("scores") ? (ObjectNode) evaluation.get("scores")
                    : ((ObjectNode) evaluation).putObject("scores");
            ObjectNode student = scores.has(item.path("userId").asText()) ? (ObjectNode) scores.get(item.path("userId").asText())
                    : scores.putObject(item.path("userId").asText());
            student.put(scoreItem.path("itemId").asText(), score);
        }
        return Reply.json(Reply.result(true, "评分成功", null));
    }

    // ---- helpers

    private static JsonNode find(ArrayNode list, String key, long value) {
        for (JsonNode item : list) {
            if (item.path(key).asLong() == value) {
                return item;
            }
        }
        return null;
    }

    private static boolean member(JsonNode ids, long userId) {
        for (JsonNode id : ids) {
            if (id.asLong() == userId) {
                return true;
            }
        }
        return false;
    }

    private static long number(String value, long otherwise) {
        try {
            return value == null || value.isEmpty() ? otherwise : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
