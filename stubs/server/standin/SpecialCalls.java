package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the app's backend server: the calls of the special classes and surveys. Shapes
 * follow specialClass.model.SpecialClassModel (beans SpClass, SpClassStatic, SpClassPersonDy),
 * vote.model.VoteModel (Survey, SurveyDetail, Question, QuestionOption, UserAnswer) and the class
 * survey calls of vote.fragment.VoteDetailFragment.
 *
 * Data (seed-special.json): "spClassSorts", "spClasses" (with their "resources"; the "...Day"
 * offsets become times when the server starts), "spClassSignups", "spClassResProgress",
 * "surveys" and "surveyAnswers". A class's test attempts are the "examAttempts" the exam calls
 * store (userId, paperId, spClassId, userScore, totalScore); a course's progress is what the
 * course calls store in "courseWareLearns" (or a "spClassResProgress" row, whichever is higher).
 */
final class SpecialCalls {

    private static final long DAY = 24L * 3600 * 1000;

    static void register(Routes routes, Store store) {
        long now = System.currentTimeMillis();
        for (JsonNode spClass : store.list("spClasses")) {
            ObjectNode node = (ObjectNode) spClass;
            for (String name : new String[]{"enroll", "opening", "enrollEnd", "closing"}) {
                if (node.has(name + "Day")) {
                    node.put(name + "Time", now + node.get(name + "Day").asLong() * DAY);
                    node.remove(name + "Day");
                }
            }
        }

        // {"data": [SpClassCategory{id, name}]}
        routes.signedIn("GET", "phone/spClass/sortList", request -> {
            ArrayNode sorts = Reply.JSON.createArrayNode();
            for (JsonNode sort : store.list("spClassSorts")) {
                sorts.addObject().put("id", sort.get("id").asInt()).put("name", sort.get("name").asText());
            }
            return Reply.json(Reply.data(sorts));
        });
        routes.signedIn("GET", "phone/spClass/list", request -> list(request, store));
        routes.signedIn("GET", "phone/spClass/getStatic", request -> classStatic(request, store));
        routes.signedIn("GET", "phone/spClass/getPerson", request -> person(request, store));
        routes.signedIn("POST", "phone/spClass/sign", request -> sign(request, store));

        // Surveys of an in-person class: {"data": [Survey{id, title, isJoin "0"|"1"}]}
        routes.signedIn("GET", "phone/eclass/getClassSurvey", request -> {
            int classId = intParam(request, "id", -1);
            int type = intParam(request, "type", 0);
            ArrayNode list = Reply.JSON.createArrayNode();
            for (JsonNode survey : store.list("surveys")) {
                if (contains(survey.path("classIds"), classId)) {
                    boolean joined = !answers(store, "eclass", survey.get("id").asInt(), classId, type,
                            userId(request)).isEmpty();
                    list.addObject().put("id", survey.get("id").asInt()).put("title", survey.get("title").asText())
                            .put("isJoin", joined ? "1" : "0");
                }
            }
            return Reply.json(Reply.data(list));
        });
        for (String family : new String[]{"eclass", "wclass"}) {
            routes.signedIn("GET", "phone/" + family + "/getSurvey",
                    request -> Reply.json(Reply.data(surveyDetail(survey(store, intParam(request, "id", -1))))));
            routes.signedIn("POST", "phone/" + family + "/submitSurvey", request -> submit(request, store, family,
                    intParam(request, "paperId", -1), intParam(request, "objId", -1), intParam(request, "type", 0)));
            routes.signedIn("GET", "phone/" + family + "/getSurveyResult", request -> {
                JsonNode survey = survey(store, intParam(request, "id", -1));
                Long me = intParam(request, "isMe", 0) == 1 ? userId(request) : null;
                return Reply.json(Reply.data(result(store, survey, family, intParam(request, "classId", -1),
                        intParam(request, "type", 0), userId(request), me, false)));
            });
        }

        // The class-wide survey of an in-person class.
        routes.signedIn("GET", "client/entityClass/getBanJiSurvey",
                request -> Reply.json(Reply.data(surveyDetail(banJiSurvey(store, intParam(request, "classId", -1))))));
        routes.signedIn("POST", "phone/eclass/submitBanJiSurvey", request -> {
            int classId = intParam(request, "classId", -1);
            JsonNode survey = banJiSurvey(store, classId);
            return submit(request, store, "banJi", survey == null ? -1 : survey.get("id").asInt(), classId, 0);
        });
        routes.signedIn("GET", "client/entityClass/getBanJiSurveyResult", request -> {
            int classId = intParam(request, "classId", -1);
            return Reply.json(Reply.data(result(store, banJiSurvey(store, classId), "banJi", classId, 0,
                    userId(request), null, true)));
        });

        // My evaluation of one taught session (flag 999): OffSurveyDetail{isSpecial, quList}.
        routes.signedIn("GET", "client/entityClass/getMyCouSurveyResult", request -> {
            JsonNode survey = survey(store, intParam(request, "paperId", -1));
            int couId = intParam(request, "couId", -1);
            if (survey == null) {
                return Reply.json(Reply.data(NullNode.getInstance()));
            }
            JsonNode record = null;
            for (JsonNode answer : store.list("surveyAnswers")) {
                if (answer.get("surveyId").asInt() == survey.get("id").asInt() && answer.get("objId").asInt() == couId
                        && answer.get("type").asInt() == 1 && answer.get("userId").asLong() == userId(request)) {
                    record = answer;
                }
            }
            ObjectNode data = Reply.JSON.createObjectNode();
            data.put("isSpecial", survey.path("isSpecial").asInt());
            ArrayNode quList = data.putArray("quList");
            for (JsonNode question : survey.path("votes")) {
                JsonNode given = answerOf(record, question.get("id").asInt());
                ObjectNode qu = quList.addObject();
                qu.put("id", question.get("id").asInt());
                qu.put("text", question.get("text").asText());
                qu.put("checkBox", question.get("checkBox").asInt());
                qu.put("orderIndex", question.path("orderIndex").asInt());
                qu.put("score", given == null ? 0.0 : given.path("score").asDouble());
                qu.put("answer", given == null ? "" : given.path("answer").asText());
                qu.put("answerContent", given == null ? "" : given.path("answerContent").asText());
                ArrayNode answerList = qu.putArray("answerList");
                for (JsonNode option : question.path("voteanswers")) {
                    answerList.addObject().put("id", option.get("id").asInt()).put("answer", option.get("answer").asText());
                }
            }
            return Reply.json(Reply.data(data));
        });
    }

    // ---- special classes

    /**
     * lastId, lastSignupUserCount (the last row shown; none for the first page), pageSize,
     * sortId (none = every category), orderBy (0 newest first, 1 most signed up first), haveSign
     * (1 = only the classes I signed up for) -> {"data": [SpClass]}.
     */
    private static Reply list(Request request, Store store) {
        Integer sortId = intParam(request, "sortId", null);
        int orderBy = intParam(request, "orderBy", 0);
        boolean mine = "1".equals(request.param("haveSign"));
        Integer lastId = intParam(request, "lastId", null);
        int lastCount = intParam(request, "lastSignupUserCount", 0);
        int pageSize = intParam(request, "pageSize", 10);
        long me = userId(request);

        List<JsonNode> rows = new ArrayList<>();
        for (JsonNode spClass : store.list("spClasses")) {
            if (sortId != null && spClass.path("sortId").asInt() != sortId) {
                continue;
            }
            if (mine && signup(store, spClass.get("id").asInt(), me) == null) {
                continue;
            }
            rows.add(spClass);
        }
        rows.sort((a, b) -> {
            if (orderBy == 1) {
                int byCount = Integer.compare(signupCount(store, b), signupCount(store, a));
                if (byCount != 0) {
                    return byCount;
                }
            }
            return Integer.compare(b.get("id").asInt(), a.get("id").asInt());
        });
        ArrayNode page = Reply.JSON.createArrayNode();
        for (JsonNode spClass : rows) {
            int id = spClass.get("id").asInt();
            int count = signupCount(store, spClass);
            // Keyset paging: only rows after the last one shown, in the same order.
            if (lastId != null && !(orderBy == 1 ? count < lastCount || (count == lastCount && id < lastId) : id < lastId)) {
                continue;
            }
            if (page.size() == pageSize) {
                break;
            }
            page.add(spClass(store, spClass, me));
        }
        return Reply.json(Reply.data(page));
    }

    /** id -> {"data": {spClass: SpClass, resources: [SpClassResource]}}, data null for no class. */
    private static Reply classStatic(Request request, Store store) {
        JsonNode spClass = spClass(store, intParam(request, "id", -1));
        if (spClass == null) {
            return Reply.json(Reply.data(NullNode.getInstance()));
        }
        ObjectNode data = Reply.JSON.createObjectNode();
        data.set("spClass", spClass(store, spClass, userId(request)));
        ArrayNode resources = data.putArray("resources");
        for (JsonNode resource : spClass.path("resources")) {
            resources.add(resource(store, spClass, resource));
        }
        return Reply.json(Reply.data(data));
    }

    /**
     * id -> {"data": {personSpclass: SpClassPerson or null when I have not signed up,
     * personSpclassRes: [SpClassResPerson]}}.
     */
    private static Reply person(Request request, Store store) {
        JsonNode spClass = spClass(store, intParam(request, "id", -1));
        long me = userId(request);
        ObjectNode data = Reply.JSON.createObjectNode();
        ArrayNode rows = data.putArray("personSpclassRes");
        JsonNode signup = spClass == null ? null : signup(store, spClass.get("id").asInt(), me);
        if (signup == null) {
            data.set("personSpclass", NullNode.getInstance());
            return Reply.json(Reply.data(data));
        }
        int completeRes = 0;
        int completeOptionalRes = 0;
        double completeOptionalHours = 0;
        double learnHours = 0;
        int completeExam = 0;
        boolean requiredExamsPassed = true;
        double percentSum = 0;
        for (JsonNode resource : spClass.path("resources")) {
            ObjectNode row = progress(store, spClass, resource, me);
            rows.add(row);
            boolean complete = row.get("complete").asInt() == 1;
            boolean optional = resource.path("isOptional").asInt() == 1;
            percentSum += row.get("progressPercent").asDouble();
            if (resource.get("resType").asInt() == 1) {
                completeExam += complete ? 1 : 0;
                requiredExamsPassed &= optional || complete;
            } else if (complete) {
                learnHours += resource.path("learnHours").asDouble();
                if (optional) {
                    completeOptionalRes++;
                    completeOptionalHours += resource.path("learnHours").asDouble();
                } else {
                    completeRes++;
                }
            }
        }
        int resourceCount = spClass.path("resources").size();
        ObjectNode person = data.putObject("personSpclass");
        person.put("id", signup.path("id").asInt());
        person.put("spClassId", spClass.get("id").asInt());
        person.put("userId", me);
        person.put("approvalStatus", signup.get("approvalStatus").asInt());
        person.put("completeResCount", completeRes);
        person.put("completeOptionalResCount", completeOptionalRes);
        person.put("completeOptionalLearnHours", completeOptionalHours);
        person.put("getLearnHour", learnHours);
        person.put("completeExam", completeExam);
        person.put("isOverExam", requiredExamsPassed ? 1 : 0);
        person.put("progressPercent", resourceCount == 0 ? 0 : round1(percentSum / resourceCount));
        person.put("paperIds", signup.path("paperIds").asText(""));
        return Reply.json(Reply.data(data));
    }

    /**
     * id -> {success, message}. Sign-up is open from enrollTime until a day after enrollEndTime;
     * it needs the maxUserCount (0 = no limit) not reached and no earlier sign-up. A class that
     * needs approval leaves the sign-up pending (approvalStatus 0), others approve it at once.
     */
    private static Reply sign(Request request, Store store) {
        JsonNode spClass = spClass(store, intParam(request, "id", -1));
        if (spClass == null) {
            return Reply.json(Reply.failure("专题班不存在"));
        }
        long me = userId(request);
        long now = System.currentTimeMillis();
        int id = spClass.get("id").asInt();
        if (signup(store, id, me) != null) {
            return Reply.json(Reply.failure("您已报名该专题班"));
        }
        if (now < spClass.get("enrollTime").asLong() || now >= spClass.get("enrollEndTime").asLong() + DAY) {
            return Reply.json(Reply.failure("不在报名时间内"));
        }
        int max = spClass.path("maxUserCount").asInt();
        if (max > 0 && signupCount(store, spClass) >= max) {
            return Reply.json(Reply.failure("报名人数已满"));
        }
        boolean needApproval = spClass.path("needApproval").asInt() == 1;
        int nextId = 1;
        for (JsonNode row : store.list("spClassSignups")) {
            nextId = Math.max(nextId, row.path("id").asInt() + 1);
        }
        ObjectNode signup = store.list("spClassSignups").addObject();
        signup.put("id", nextId);
        signup.put("spClassId", id);
        signup.put("userId", me);
        signup.put("approvalStatus", needApproval ? 0 : 1);
        signup.put("paperIds", "");
        return Reply.json(Reply.result(true, needApproval ? "报名成功，请等待审核" : "报名成功", null));
    }

    /** A SpClass as the app reads it, with my sign-up state (approvalStatus, getLearnHour). */
    private static ObjectNode spClass(Store store, JsonNode spClass, long me) {
        ObjectNode item = Reply.JSON.createObjectNode();
        int id = spClass.get("id").asInt();
        item.put("id", id);
        for (String name : new String[]{"name", "tags", "introductionText", "introductionContent", "crowdIntroduction",
                "noteContent", "delayMemo"}) {
            item.put(name, spClass.path(name).asText(""));
        }
        item.put("picUrl", store.absolute(spClass.path("picUrl").asText("")));
        for (String name : new String[]{"needApproval", "maxUserCount", "orderType", "examWay", "examPassCount",
                "isShowDelayTip"}) {
            item.put(name, spClass.path(name).asInt());
        }
        item.put("learnHours", spClass.path("learnHours").asDouble());
        item.put("optionalLearnHours", spClass.path("optionalLearnHours").asDouble());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (String name : new String[]{"enrollTime", "openingTime", "enrollEndTime", "closingTime"}) {
            item.put(name, spClass.get(name).asLong());
        }
        item.put("enrollTimeStr", day.format(new Date(spClass.get("enrollTime").asLong())));
        item.put("openingTimeStr", day.format(new Date(spClass.get("openingTime").asLong())));
        item.put("closingTimeStr", day.format(new Date(spClass.get("closingTime").asLong())));
        int required = 0;
        int optional = 0;
        for (JsonNode resource : spClass.path("resources")) {
            if (resource.path("isOptional").asInt() == 1) {
                optional++;
            } else {
                required++;
            }
        }
        item.put("resourceCount", required);
        item.put("optionalResourceCount", optional);
        item.put("signupUserCount", signupCount(store, spClass));
        int approved = 0;
        for (JsonNode row : store.list("spClassSignups")) {
            approved += row.get("spClassId").asInt() == id && row.get("approvalStatus").asInt() == 1 ? 1 : 0;
        }
        item.put("attendUserCount", approved);
        ArrayNode teachers = item.putArray("teacherList");
        for (JsonNode teacher : spClass.path("teacherList")) {
            teachers.addObject().put("name", teacher.path("name").asText()).put("memo", teacher.path("memo").asText())
                    .put("photo", store.absolute(teacher.path("photo").asText("")));
        }
        JsonNode signup = signup(store, id, me);
        if (signup == null) {
            item.set("approvalStatus", NullNode.getInstance());
            item.set("getLearnHour", NullNode.getInstance());
        } else {
            item.put("approvalStatus", signup.get("approvalStatus").asInt());
            double hours = 0;
            for (JsonNode resource : spClass.path("resources")) {
                if (resource.get("resType").asInt() == 0 && progress(store, spClass, resource, me).get("complete").asInt() == 1) {
                    hours += resource.path("learnHours").asDouble();
                }
            }
            item.put("getLearnHour", hours);
        }
        return item;
    }

    /** A SpClassResource: the course's or the paper's name and numbers beside the class's own. */
    private static ObjectNode resource(Store store, JsonNode spClass, JsonNode resource) {
        ObjectNode item = Reply.JSON.createObjectNode();
        item.put("id", resource.get("id").asInt());
        item.put("specialId", spClass.get("id").asInt());
        item.put("resType", resource.get("resType").asInt());
        item.put("resId", resource.get("resId").asInt());
        item.put("isOptional", resource.path("isOptional").asInt());
        item.put("learnHours", resource.path("learnHours").asDouble());
        if (resource.get("resType").asInt() == 0) {
            JsonNode course = byId(store.list("courses"), resource.get("resId").asInt());
            item.put("courseName", course != null ? course.path("name").asText() : resource.path("courseName").asText(""));
            item.put("coursePicUrl", store.absolute(course != null ? course.path("picUrl").asText("")
                    : resource.path("coursePicUrl").asText("")));
            int learners = 0;
            for (JsonNode learn : store.list("courseLearns")) {
                learners += learn.path("courseId").asInt() == resource.get("resId").asInt() ? 1 : 0;
            }
            item.put("courseLearnCount", learners);
            item.put("courseLearnDuration", course != null ? course.path("learnDuration").asInt()
                    : resource.path("courseLearnDuration").asInt());
        } else {
            for (String name : new String[]{"examName"}) {
                item.put(name, resource.path(name).asText(""));
            }
            for (String name : new String[]{"examQuestionCount", "limitedUsageCount", "limitedPassPercent", "disLookFlag"}) {
                item.put(name, resource.path(name).asInt());
            }
            item.put("examScore", resource.path("examScore").asDouble());
        }
        return item;
    }

    /**
     * A SpClassResPerson of mine: a course's progress (complete at 100; see courseProgress),
     * a test's attempts from examAttempts (complete once one reaches the pass mark; progress =
     * the best score in percent).
     */
    private static ObjectNode progress(Store store, JsonNode spClass, JsonNode resource, long me) {
        int classId = spClass.get("id").asInt();
        ObjectNode row = Reply.JSON.createObjectNode();
        row.put("spClassId", classId);
        row.put("userId", me);
        row.put("resType", resource.get("resType").asInt());
        row.put("resId", resource.get("resId").asInt());
        if (resource.get("resType").asInt() == 0) {
            double percent = courseProgress(store, resource.get("resId").asInt(), me);
            for (JsonNode saved : store.list("spClassResProgress")) {
                if (saved.get("spClassId").asInt() == classId && saved.get("userId").asLong() == me
                        && saved.get("resType").asInt() == 0 && saved.get("resId").asInt() == resource.get("resId").asInt()) {
                    percent = Math.max(percent, saved.get("progressPercent").asDouble());
                }
            }
            row.put("progressPercent", percent);
            row.put("examUsageCount", 0);
            row.put("complete", percent >= 100 ? 1 : 0);
        } else {
            int used = 0;
            double best = 0;
            boolean passed = false;
            for (JsonNode attempt : store.list("examAttempts")) {
                if (attempt.path("userId").asLong() == me && attempt.path("paperId").asInt() == resource.get("resId").asInt()
                        && attempt.path("spClassId").asText("").equals(String.valueOf(classId))) {
                    used++;
                    double total = attempt.path("totalScore").asDouble();
                    double percent = total > 0 ? attempt.path("userScore").asDouble() * 100 / total : 0;
                    best = Math.max(best, percent);
                    passed |= percent >= resource.path("limitedPassPercent").asDouble();
                }
            }
            row.put("progressPercent", round1(best));
            row.put("examUsageCount", used);
            row.put("complete", passed ? 1 : 0);
        }
        return row;
    }

    /**
     * A course's progress from what the course calls store ("courseWareLearns"): the mean over
     * the wares to learn (leaves of "wares"/"children", not tests or exams, needLearn not 0), each
     * up to 100; 0 for a course the data does not hold.
     */
    private static double courseProgress(Store store, int courseId, long me) {
        JsonNode course = byId(store.list("courses"), courseId);
        if (course == null) {
            return 0;
        }
        List<JsonNode> leaves = new ArrayList<>();
        leaves(course.path("wares"), leaves);
        double sum = 0;
        int count = 0;
        for (JsonNode ware : leaves) {
            int type = ware.path("wareType").asInt();
            if (type == 2 || type == 3 || ware.path("needLearn").asInt(1) == 0) {
                continue;
            }
            for (JsonNode learn : store.list("courseWareLearns")) {
                if (learn.path("userId").asLong() == me && learn.path("courseId").asInt() == courseId
                        && learn.path("wareId").asInt() == ware.path("id").asInt()) {
                    sum += Math.min(100, learn.path("progressPercent").asDouble());
                }
            }
            count++;
        }
        return count == 0 ? 0 : round1(sum / count);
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

    private static JsonNode spClass(Store store, int id) {
        return byId(store.list("spClasses"), id);
    }

    private static JsonNode signup(Store store, int spClassId, long userId) {
        for (JsonNode row : store.list("spClassSignups")) {
            if (row.get("spClassId").asInt() == spClassId && row.get("userId").asLong() == userId) {
                return row;
            }
        }
        return null;
    }

    private static int signupCount(Store store, JsonNode spClass) {
        int count = 0;
        for (JsonNode row : store.list("spClassSignups")) {
            count += row.get("spClassId").asInt() == spClass.get("id").asInt() ? 1 : 0;
        }
        return count;
    }

    // ---- surveys

    private static JsonNode survey(Store store, int id) {
        return byId(store.list("surveys"), id);
    }

    private static JsonNode banJiSurvey(Store store, int classId) {
        for (JsonNode survey : store.list("surveys")) {
            if (contains(survey.path("banJiClassIds"), classId)) {
                return survey;
            }
        }
        return null;
    }

    /** SurveyDetail{id, isSpecial, votes: [Question]} to answer, or null for no survey. */
    private static JsonNode surveyDetail(JsonNode survey) {
        if (survey == null) {
            return NullNode.getInstance();
        }
        ObjectNode detail = Reply.JSON.createObjectNode();
        detail.put("id", survey.get("id").asInt());
        detail.put("isSpecial", survey.path("isSpecial").asInt());
        ArrayNode votes = detail.putArray("votes");
        for (JsonNode question : survey.path("votes")) {
            ObjectNode vote = question(question);
            votes.add(vote);
            ArrayNode options = vote.putArray("voteanswers");
            for (JsonNode option : question.path("voteanswers")) {
                options.addObject().put("id", option.get("id").asInt()).put("answer", option.get("answer").asText());
            }
        }
        return detail;
    }

    private static ObjectNode question(JsonNode question) {
        ObjectNode vote = Reply.JSON.createObjectNode();
        vote.put("id", question.get("id").asInt());
        vote.put("text", question.get("text").asText());
        vote.put("checkBox", question.get("checkBox").asInt());
        vote.put("orderIndex", question.path("orderIndex").asInt());
        vote.put("scoreStr", question.path("scoreStr").asText(""));
        vote.put("scoreFlag", question.path("scoreFlag").asInt());
        vote.put("minScore", question.path("minScore").asInt());
        vote.put("maxScore", question.path("maxScore").asInt(100));
        vote.put("reasonStr", question.path("reasonStr").asText(""));
        vote.put("reason", question.path("reason").asText(""));
        return vote;
    }

    /**
     * objId, paperId (the survey), answers ([{quId, answer, answerContent, score, ...}]), type,
     * memo -> {success, message}. A later submission by the same user for the same object
     * replaces the earlier one (an evaluation may be changed).
     */
    private static Reply submit(Request request, Store store, String family, int surveyId, int objId, int type)
            throws Exception {
        JsonNode survey = survey(store, surveyId);
        if (survey == null) {
            return Reply.json(Reply.failure("问卷不存在"));
        }
        JsonNode answers;
        try {
            answers = Reply.JSON.readTree(request.params.getOrDefault("answers", ""));
        } catch (Exception e) {
            answers = null;
        }
        if (answers == null || !answers.isArray()) {
            return Reply.json(Reply.failure("答案格式不正确"));
        }
        ArrayNode kept = Reply.JSON.createArrayNode();
        for (JsonNode answer : answers) {
            if (answer.has("quId") && byId(survey.path("votes"), answer.get("quId").asInt()) == null) {
                return Reply.json(Reply.failure("问卷中没有第" + answer.get("quId").asInt() + "号问题"));
            }
            ObjectNode item = kept.addObject();
            item.put("quId", answer.path("quId").asInt());
            item.put("answer", answer.path("answer").asText(""));
            item.put("answerContent", answer.path("answerContent").asText(""));
            item.put("score", answer.path("score").asDouble());
        }
        long me = userId(request);
        ArrayNode all = store.list("surveyAnswers");
        for (JsonNode earlier : answers(store, family, surveyId, objId, type, me)) {
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i) == earlier) {
                    all.remove(i);
                }
            }
        }
        ObjectNode record = store.list("surveyAnswers").addObject();
        record.put("family", family);
        record.put("surveyId", surveyId);
        record.put("objId", objId);
        record.put("type", type);
        record.put("userId", me);
        record.put("memo", request.params.getOrDefault("memo", ""));
        record.set("answers", kept);
        return Reply.json(Reply.result(true, "提交成功", null));
    }

    /**
     * SurveyDetail with the results: my answer per question (uAnswer, uAnswerContent, score), and
     * per choice option voteCount and selectPercent (0..1) over the answers counted: only mine
     * when only is set, else everyone's. A free-text question lists the counted texts as its
     * voteanswers (and as userAnswers with the users' names when withUsers); a star question's
     * score is my stars (only mine) or everyone's mean.
     */
    private static JsonNode result(Store store, JsonNode survey, String family, int objId, int type, long me,
                                   Long only, boolean withUsers) {
        if (survey == null) {
            return NullNode.getInstance();
        }
        List<JsonNode> counted = answers(store, family, survey.get("id").asInt(), objId, type, only);
        List<JsonNode> mine = answers(store, family, survey.get("id").asInt(), objId, type, me);
        JsonNode myRecord = mine.isEmpty() ? null : mine.get(0);
        ObjectNode detail = Reply.JSON.createObjectNode();
        detail.put("id", survey.get("id").asInt());
        detail.put("isSpecial", survey.path("isSpecial").asInt());
        ArrayNode votes = detail.putArray("votes");
        for (JsonNode question : survey.path("votes")) {
            int quId = question.get("id").asInt();
            int checkBox = question.get("checkBox").asInt();
            ObjectNode vote = question(question);
            votes.add(vote);
            JsonNode my = answerOf(myRecord, quId);
            vote.put("uAnswer", my == null ? "" : my.path("answer").asText());
            vote.put("uAnswerContent", my == null ? "" : my.path("answerContent").asText());
            ArrayNode options = vote.putArray("voteanswers");
            ArrayNode users = vote.putArray("userAnswers");
            if (checkBox == 0 || checkBox == 1) {
                int answered = 0;
                for (JsonNode record : counted) {
                    answered += answerOf(record, quId) != null ? 1 : 0;
                }
                for (JsonNode option : question.path("voteanswers")) {
                    int votesFor = 0;
                    for (JsonNode record : counted) {
                        JsonNode given = answerOf(record, quId);
                        if (given != null && ("," + given.path("answer").asText() + ",")
                                .contains("," + option.get("id").asInt() + ",")) {
                            votesFor++;
                        }
                    }
                    options.addObject().put("id", option.get("id").asInt()).put("answer", option.get("answer").asText())
                            .put("voteCount", votesFor).put("selectPercent", answered == 0 ? 0.0 : (double) votesFor / answered);
                }
                vote.put("score", my == null ? 0.0 : my.path("score").asDouble());
            } else if (checkBox == 2) {
                for (JsonNode record : counted) {
                    JsonNode given = answerOf(record, quId);
                    if (given == null) {
                        continue;
                    }
                    options.addObject().put("id", options.size() + 1).put("answer", given.path("answer").asText());
                    if (withUsers) {
                        JsonNode user = store.user(record.get("userId").asLong());
                        users.addObject().put("realName", user == null ? "" : user.path("realName").asText())
                                .put("deptName", user == null ? "" : user.path("deptName").asText())
                                .put("answer", given.path("answer").asText());
                    }
                }
                vote.put("score", my == null ? 0.0 : my.path("score").asDouble());
            } else {
                double sum = 0;
                int n = 0;
                for (JsonNode record : counted) {
                    JsonNode given = answerOf(record, quId);
                    if (given != null && !given.path("answer").asText("").isEmpty()) {
                        sum += given.path("answer").asDouble();
                        n++;
                    }
                }
                if (survey.path("isSpecial").asInt() == 1) {
                    vote.put("score", my == null ? 0.0 : my.path("score").asDouble());
                } else {
                    vote.put("score", n == 0 ? 0.0 : round1(sum / n));
                }
            }
        }
        return detail;
    }

    /** The submissions to a survey for one object and type: a user's, or everyone's (userId null). */
    private static List<JsonNode> answers(Store store, String family, int surveyId, int objId, int type, Long userId) {
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode record : store.list("surveyAnswers")) {
            if (record.get("family").asText().equals(family) && record.get("surveyId").asInt() == surveyId
                    && record.get("objId").asInt() == objId && record.get("type").asInt() == type
                    && (userId == null || record.get("userId").asLong() == userId)) {
                list.add(record);
            }
        }
        return list;
    }

    private static JsonNode answerOf(JsonNode record, int quId) {
        if (record == null) {
            return null;
        }
        for (JsonNode answer : record.path("answers")) {
            if (answer.path("quId").asInt() == quId) {
                return answer;
            }
        }
        return null;
    }

    // ---- helpers

    private static long userId(Request request) {
        return request.user.get("userId").asLong();
    }

    private static Integer intParam(Request request, String name, Integer fallback) {
        try {
            return Integer.valueOf(request.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonNode byId(JsonNode list, int id) {
        for (JsonNode item : list) {
            if (item.path("id").asInt() == id) {
                return item;
            }
        }
        return null;
    }

    private static boolean contains(JsonNode ids, int id) {
        for (JsonNode item : ids) {
            if (item.asInt() == id) {
                return true;
            }
        }
        return false;
    }

    private static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }
}
