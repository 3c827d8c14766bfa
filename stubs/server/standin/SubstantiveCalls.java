/*
 * Registers handlers with routes.signedIn; the eclass and wclass prefixes pass their kind down so
 * that myClass answers only classes of that kind, and datesFromToday rewrites the seed's day
 * offsets before any route is added, so handlers can compare "date" strings directly. Each handler
 * reads the signed-in user from r.user and then reads or changes the Store's lists in place. Most
 * of those lists start with "sub", and the survey answers and ExamCalls attempts are read here as
 * well. Lookups are linear scans. The `where` helper compares the text form of each field. New ids
 * come from nextId, which returns the list's highest id plus one (1 when the list is empty).
 * Denials come back as failure replies, or as empty lists from the list calls.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.IntNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's backend server: the calls of the in-person classes. Shapes follow
 * substantiveClass.model.SubstantiveModel (phone/eclass/..., its phone/wclass/... twins,
 * phone/eclassexam/..., phone/live/...) and the screens that call the server themselves
 * (class satisfaction survey, course evaluation check, commitment letter, electives, assessment
 * registration and appraisal, academic report). Data: seed-sub.json. The eclass and wclass paths
 * share one handler; each answers only the classes of its kind.
 *
 * Seed entries with a "day" (or "startDay"/"endDay") are days from today; they get their dates
 * when the server starts, so a timetable always has something this month.
 */
final class SubstantiveCalls {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private SubstantiveCalls() {
    }

    static void register(Routes routes, Store store) {
        datesFromToday(store);
        for (String kind : new String[]{"eclass", "wclass"}) {
            String at = "phone/" + kind + "/";
            routes.signedIn("GET", at + "getClassList", r -> classList(r, store, kind));
            routes.signedIn("GET", at + "getClass", r -> classDetail(r, store, kind));
            routes.signedIn("GET", at + "getScheduleList", r -> scheduleList(r, store, kind));
            routes.signedIn("GET", at + "getScheduleListNo", r -> scheduleListNo(r, store, kind));
            routes.signedIn("GET", at + "getMakeUpScheduleList", r -> makeUpScheduleList(r, store, kind));
            routes.signedIn("POST", at + "submitMakeUp", r -> submitMakeUp(r, store));
            routes.signedIn("GET", at + "getMyLeaveStatic", r -> leaveStatic(r, store, kind));
            routes.signedIn("GET", at + "getMyLeaveList", r -> leaveList(r, store, kind));
            routes.signedIn("POST", at + "doLeave", r -> doLeave(r, store, kind));
            routes.signedIn("POST", at + "cancelLeave", r -> cancelLeave(r, store));
            routes.signedIn("GET", at + "getMyOutcomeList", r -> outcomeList(r, store, kind));
            routes.signedIn("POST", at + "delOutcome", r -> delOutcome(r, store));
            routes.signedIn("GET", at + "getGroupList", r -> groupList(r, store, kind));
            routes.signedIn("POST", at + "lockNoteMessage", r -> lockNote(r, store, kind));
            routes.signedIn("POST", at + "signClass", r -> signClass(r, store, kind));
            routes.signedIn("GET", "phone/" + kind + "exam/getExamList", r -> examList(r, store, kind));
            routes.signedIn("POST", ("phone/" + kind + "exam/judgeCanExam"), r -> judgeCanExam(r, store, kind));
        }
        routes.signedIn("GET", "phone/eclass/getCourseList", r -> courseList(r, store));
        routes.signedIn("GET", "phone/eclass/getAssessScore", r -> assessScore(r, store));
        routes.signedIn("GET", "phone/eclass/getAssessHistory", r -> assessHistory(r, store));
        routes.signedIn("GET", "phone/eclass/getAssessSetting", r -> assessSetting(r, store));
        routes.signedIn("GET", "phone/eclass/getUserDailyAssess", r -> userDailyAssess(r, store));
        routes.signedIn("POST", "phone/eclass/saveDailyAssess", r -> saveDailyAssess(r, store));
        routes.signedIn("POST", "phone/eclass/deleteUserDailyAssess", r -> deleteDailyAssess(r, store));
        routes.signedIn("GET", "phone/eclass/getAssessTeacher", r -> assessTeacher(r, store));
        routes.signedIn("GET", "phone/eclass/getAssessStuList", r -> assessStuList(r, store));
        routes.signedIn("GET", "phone/eclass/getMutualEvaluation", r -> mutualEvaluation(r, store));
        routes.signedIn("POST", "phone/eclass/saveMutualEvaluation", r -> saveMutualEvaluation(r, store));
        routes.signedIn("GET", "phone/eclass/getEveryDayTestList", r -> everyDayTests(r, store));
        routes.signedIn("GET", "phone/eclass/getEvaluationScore", r -> evaluationScore(r, store));
        routes.signedIn("GET", "phone/eclass/getOutClass", r -> outClass(r, store));
        routes.signedIn("POST", "phone/eclass/applyOutClass", r -> applyOutClass(r, store));
        routes.signedIn("GET", "phone/eclass/getDinnerList", r -> dinnerList(r, store));
        routes.signedIn("GET", "phone/eclass/getDinner", r -> dinner(r, store));
        routes.signedIn("POST", "phone/eclass/submitDinner", r -> submitDinner(r, store));
        routes.signedIn("POST", "phone/eclass/saveOutcome", r -> saveOutcome(r, store));
        routes.signedIn("GET", "phone/eclass/getOutcomeTypeList", r -> Reply.json(Reply.result(true, "",
                pick((Iterable<JsonNode>) store.list("subOutcomeTypes"), "id", "name"))));
        routes.signedIn("GET", "phone/eclass/getMyJoinClassList", r -> joinClassList(r, store));
        routes.signedIn("GET", "phone/eclass/getTopicList", r -> topicList(r, store));
        routes.signedIn("GET", "phone/eclass/getTopicReplyList", r -> topicReplyList(r, store));
        routes.signedIn("POST", "phone/eclass/submitReply", r -> submitReply(r, store));
        routes.signedIn("GET", "phone/eclass/getLiveList", r -> classLiveList(r, store));
        routes.signedIn("GET", "phone/eclass/getLiveFileList", r -> liveFileList(r, store));
        routes.signedIn("POST", "phone/eclass/addLiveLookCount", r -> addLookCount(r, store));
        routes.signedIn("GET", "phone/eclass/getBooklet", r -> booklet(r, store));
        routes.signedIn("GET", "phone/live/getLiveList", r -> portalLiveList(r, store));
        routes.signedIn("POST", "phone/live/signLive", r -> signLive(r, store));
        routes.signedIn("GET", "phone/live/getLiveFileList", r -> liveFileList(r, store));
        routes.signedIn("POST", "phone/live/addLookCount", r -> addLookCount(r, store));
        routes.signedIn("GET", "phone/live/getSignature", r -> signature(r, store));

        routes.signedIn("GET", "client/entityClass/getCanJoinBanJiSurvey", r -> banJiSurvey(r, store));
        routes.signedIn("GET", "client/entityClass/canJoinSurvey", r -> canJoinSurvey(r, store));
        routes.signedIn("POST", "client/entityClass/uploadEvluationForPhone", r -> uploadReport(r, store));
        routes.signedIn("GET", "eclass/promise/getClassPromiseInfor", r -> promise(r, store));
        routes.signedIn("POST", "eclass/promise/submitAppPromise", r -> submitPromise(r, store));
        routes.signedIn("GET", "phone/eclass/pickoption/getOptionList", r -> optionList(r, store));
        routes.signedIn("POST", "phone/eclass/pickoption/signOptionCou", r -> signOption(r, store));
        routes.signedIn("POST", "phone/eclass/pickoption/rebackOptionSign", r -> rebackOption(r, store));
        routes.signedIn("GET", "client/entityClass/getPersonZongJie", r -> personZongJie(r, store));
        routes.signedIn("POST", "phone/eclass/kaohe/submitPersonZongJie", r -> submitPersonZongJie(r, store));
        routes.signedIn("POST", "phone/eclass/kaohe/submitKaoHeAdvice", r -> submitKaoHeAdvice(r, store));
        routes.signedIn("GET", "client/entityClass/getMeKaoHeUserList", r -> kaoHeUserList(r, store));
        routes.signedIn("POST", "phone/eclass/kaohe/submitKaoHeJianDingSign", r -> jianDingSign(r, store));
        routes.signedIn("GET", "client/entityClass/getKaoHeJianDing", r -> kaoHeJianDing(r, store));
        routes.signedIn("POST", "phone/eclass/kaohe/submitKaoHeJianDing", r -> submitKaoHeJianDing(r, store));
    }

    // ---- dates

    /** "day", "startDay", "endDay" offsets become "date", "startDate", "endDate". */
    private static void datesFromToday(Store store) {
        LocalDate today = LocalDate.now();
        for (Map.Entry<String, JsonNode> list : iterable(store.data.fields())) {
            if (!list.getKey().startsWith("sub") || !list.getValue().isArray()) {
                continue;
            }
            for (JsonNode item : list.getValue()) {
                dates((ObjectNode) item, today);
                if (item.has("banJiSurvey")) {
                    dates((ObjectNode) item.get("banJiSurvey"), today);
                }
            }
        }
    }

    private static void dates(ObjectNode item, LocalDate today) {
        for (String key : new String[]{"day", "startDay", "endDay"}) {
            if (item.has(key) && !item.has(key.replace("Day", "Date").replace("day", "date"))) {
                item.put(key.replace("Day", "Date").replace("day", "date"),
                        today.plusDays(item.get(key).asLong()).format(DAY));
            }
        }
    }

    private static <T> Iterable<T> iterable(Iterator<T> iterator) {
        return () -> iterator;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    // ---- helpers

    private static long userId(Request r) {
        return r.user.get("userId").asLong();
    }

    private static Integer intParam(Request r, String name) {
        String value = r.param(name);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int intParam(Request r, String name, int otherwise) {
        Integer value = intParam(r, name);
        return value == null ? otherwise : value;
    }

    private static ObjectNode find(Store store, String list, String key, long value) {
        for (JsonNode item : store.list(list)) {
            if (item.path(key).asLong() == value) {
                return (ObjectNode) item;
            }
        }
        return null;
    }

    private static List<ObjectNode> where(Store store, String list, Object... keyValues) {
        List<ObjectNode> found = new ArrayList<>();
        for (JsonNode item : store.list(list)) {
            boolean all = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                all &= item.path((String) keyValues[i]).asText().equals(String.valueOf(keyValues[i + 1]));
            }
            if (all) {
                found.add((ObjectNode) item);
            }
        }
        return found;
    }

    private static long nextId(Store store, String list, String key) {
        long id = 1;
        for (JsonNode item : store.list(list)) {
            id = Math.max(id, item.path(key).asLong() + 1);
        }
        return id;
    }

    private static ArrayNode pick(Iterable<? extends JsonNode> items, String... keys) {
        ArrayNode list = Reply.JSON.createArrayNode();
        for (JsonNode item : items) {
            list.add(pick(item, keys));
        }
        return list;
    }

    private static ObjectNode pick(JsonNode item, String... keys) {
        ObjectNode out = Reply.JSON.createObjectNode();
        for (String key : keys) {
            out.set(key, item.has(key) ? item.get(key) : NullNode.getInstance());
        }
        return out;
    }

    private static Reply ok(String message) {
        return Reply.json(Reply.result(true, message, null));
    }

    private static Reply fail(String message) {
        return Reply.json(Reply.failure(message));
    }

    private static Reply data(JsonNode value) {
        return Reply.json(Reply.result(true, "", value));
    }

    /** The class of the request's kind that the user studies in, or null. */
    private static ObjectNode myClass(Store store, Request r, Integer classId, String kind) {
        if (classId == null) {
            return null;
        }
        ObjectNode subClass = find(store, "subClasses", "id", classId);
        if (subClass == null || (kind != null && !subClass.path("kind").asText().equals(kind))) {
            return null;
        }
        for (JsonNode student : subClass.path("students")) {
            if (student.asLong() == userId(r)) {
                return subClass;
            }
        }
        return null;
    }

    private static String realName(Store store, long userId) {
        ObjectNode user = store.user(userId);
        return user == null ? "" : user.path("realName").asText();
    }

    // ---- class list and detail

    /** lastId (signId cursor, newest first), pageSize, type (status) -> [SubClass]. */
    private static Reply classList(Request r, Store store, String kind) {
        Integer lastId = intParam(r, "lastId");
        int pageSize = intParam(r, "pageSize", 10);
        Integer type = intParam(r, "type");
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode c : store.list("subClasses")) {
            ObjectNode mine = myClass(store, r, c.get("id").asInt(), kind);
            if (mine == null || (type != null && mine.path("status").asInt() != type)) {
                continue;
            }
            long signId = mine.get("id").asLong() * 1000 + userId(r);
            if (lastId != null && signId >= lastId) {
                continue;
            }
            ObjectNode row = pick(mine, "id", "name", "picUrl");
            row.put("picUrl", store.absolute(mine.path("picUrl").asText()));
            row.put("time", mine.path("startDate").asText());
            row.put("signId", signId);
            row.put("type", mine.path("status").asInt());
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((ObjectNode row) -> row.get("signId").asLong()).reversed());
        ArrayNode page = Reply.JSON.createArrayNode();
        rows.stream().limit(pageSize).forEach(page::add);
        return data(page);
    }

    /** id -> SubClassDetail; the counters are computed from the class's dinners and courses. */
    private static Reply classDetail(Request r, Store store, String kind) {
        ObjectNode c = myClass(store, r, intParam(r, "id"), kind);
        if (c == null) {
            return Reply.json(Reply.result(false, "没有这个班级", NullNode.getInstance()));
        }
        ObjectNode detail = pick(c, "id", "name", "groupName", "groupMaster", "dormitory", "teachers", "score",
                "level", "setting", "isOnline", "classType", "outClassFlag", "bookletFlag", "isPromise", "noteFlag",
                "isNeedSign", "kaoHeRegisterFlag", "khgSetting", "classPostType", "memo", "reportTime",
                "signAddress", "address", "source", "target");
        detail.put("type", c.path("status").asInt());
        detail.put("picUrl", store.absolute(c.path("picUrl").asText()));
        detail.put("startTime", c.path("startDate").asText());
        detail.put("endTime", c.path("endDate").asText());
        List<ObjectNode> dinners = where(store, "subDinners", "classId", c.get("id").asInt());
        int notJoined = 0;
        for (ObjectNode dinner : dinners) {
            if (where(store, "subDinnerSubmits", "dinnerId", dinner.get("id").asInt(), "userId", userId(r)).isEmpty()) {
                notJoined++;
            }
        }
        detail.put("dinnerTotal", dinners.size());
        detail.put("dinnerCount", notJoined);
        detail.put("noPingCount", notEvaluated(store, r, c.get("id").asInt(), LocalDate.now().plusDays(1).format(DAY)).size());
        List<ObjectNode> checkIns = where(store, "subCheckIns", "classId", c.get("id").asInt(), "userId", userId(r));
        detail.put("checkInTime", checkIns.isEmpty() ? "" : checkIns.get(0).path("time").asText());
        return data(detail);
    }

    /** id -> success; marks the admission notice read. */
    private static Reply lockNote(Request r, Store store, String kind) {
        ObjectNode c = myClass(store, r, intParam(r, "id"), kind);
        if (c == null) {
            return fail("没有这个班级");
        }
        ArrayNode readers = c.has("noteReaders") ? (ArrayNode) c.get("noteReaders") : c.putArray("noteReaders");
        readers.add(userId(r));
        return ok("");
    }

    /**
     * classId, address, position ("lat,lng") -> success, message, data = the sign-in time. Only
     * within the class's range of its point, once.
     */
    private static Reply signClass(Request r, Store store, String kind) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), kind);
        if (c == null) {
            return fail("没有这个班级");
        }
        if (!where(store, "subCheckIns", "classId", c.get("id").asInt(), "userId", userId(r)).isEmpty()) {
            return fail("您已签到");
        }
        double distance = distance(c.path("point").asText(), r.param("position"));
        if (distance > c.path("range").asDouble()) {
            return fail("不在签到范围内");
        }
        ObjectNode checkIn = store.list("subCheckIns").addObject();
        checkIn.put("classId", c.get("id").asInt());
        checkIn.put("userId", userId(r));
        checkIn.put("time", now());
        checkIn.put("address", r.params.getOrDefault("address", ""));
        return Reply.json(Reply.result(true, "签到成功", TextNode.valueOf(checkIn.get("time").asText())));
    }

    /**
     * Metres between a class point "lng,lat" and an app position "lat,lng"; infinite when either
     * does not parse.
     */
    static double distance(String pointLngLat, String positionLatLng) {
        try {
            String[] p = pointLngLat.split(",");
            String[] q = positionLatLng.split(",");
            double lat1 = Math.toRadians(Double.parseDouble(p[1]));
            double lng1 = Math.toRadians(Double.parseDouble(p[0]));
            double lat2 = Math.toRadians(Double.parseDouble(q[0]));
            double lng2 = Math.toRadians(Double.parseDouble(q[1]));
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(a));
        } catch (RuntimeException e) {
            return Double.POSITIVE_INFINITY;
        }
    }

    /** classId -> data = the manual's address when the class has one. */
    private static Reply booklet(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        if (c == null || c.path("bookletFlag").asInt() != 1 || !c.hasNonNull("booklet")) {
            return Reply.json(Reply.result(false, "学员手册未发布", TextNode.valueOf("")));
        }
        return Reply.json(Reply.result(true, "", TextNode.valueOf(store.absolute(c.get("booklet").asText()))));
    }

    // ---- timetable and course evaluation

    private static ObjectNode scheduleCourse(Store store, Request r, JsonNode s) {
        ObjectNode course = pick(s, "id", "time", "name", "teacher", "address", "themeName", "paperId");
        // Evaluated: the course's survey answered (type 1, the answers the survey calls keep).
        boolean done = !where(store, "surveyAnswers", "objId", s.get("id").asInt(), "type", 1, "userId", userId(r)).isEmpty();
        course.put("done", done ? 1 : 0);
        boolean over = s.path("date").asText().compareTo(LocalDate.now().format(DAY)) < 0 || s.path("over").asBoolean();
        course.put("isClassOver", over ? 1 : 0);
        return course;
    }

    /**
     * classId, startTime, endTime (yyyy-MM-dd) -> [Schedule{date, couList}] for every day of the
     * range, an empty couList where there are no courses.
     */
    private static Reply scheduleList(Request r, Store store, String kind) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), kind);
        ArrayNode days = Reply.JSON.createArrayNode();
        if (c == null) {
            return data(days);
        }
        TreeMap<String, ArrayNode> byDate = new TreeMap<>();
        for (LocalDate day = LocalDate.parse(r.param("startTime")); !day.isAfter(LocalDate.parse(r.param("endTime")));
                day = day.plusDays(1)) {
            byDate.put(day.format(DAY), Reply.JSON.createArrayNode());
        }
        for (ObjectNode s : where(store, "subSchedules", "classId", c.get("id").asInt())) {
            ArrayNode courses = byDate.get(s.path("date").asText());
            if (courses != null) {
                courses.add(scheduleCourse(store, r, s));
            }
        }
        byDate.forEach((date, courses) -> {
            ObjectNode day = days.addObject();
            day.put("date", date);
            day.set("couList", courses);
        });
        return data(days);
    }

    private static List<ObjectNode> notEvaluated(Store store, Request r, int classId, String before) {
        List<ObjectNode> courses = new ArrayList<>();
        for (ObjectNode s : where(store, "subSchedules", "classId", classId)) {
            ObjectNode course = scheduleCourse(store, r, s);
            if (s.path("date").asText().compareTo(before) < 0 && course.get("isClassOver").asInt() == 1
                    && course.get("done").asInt() == 0) {
                courses.add(course);
            }
        }
        return courses;
    }

    /** classId, date -> [ScheduleCourse] before that day that the user has not evaluated. */
    private static Reply scheduleListNo(Request r, Store store, String kind) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), kind);
        if (c == null) {
            return data(Reply.JSON.createArrayNode());
        }
        return data(Reply.JSON.createArrayNode().addAll(
                new ArrayList<>(notEvaluated(store, r, c.get("id").asInt(), r.params.getOrDefault("date", "")))));
    }

    /** id (schedule) -> data 1 when the course's survey may be answered now, else 0 and why. */
    private static Reply canJoinSurvey(Request r, Store store) {
        ObjectNode s = find(store, "subSchedules", "id", intParam(r, "id", -1));
        if (s == null || myClass(store, r, s.get("classId").asInt(), null) == null) {
            return Reply.json(Reply.result(false, "没有这门课程", IntNode.valueOf(0)));
        }
        if (!where(store, "surveyAnswers", "objId", s.get("id").asInt(), "type", 1, "userId", userId(r)).isEmpty()) {
            return Reply.json(Reply.result(true, "您已评价过这门课程", IntNode.valueOf(0)));
        }
        if (s.path("date").asText().compareTo(LocalDate.now().format(DAY)) > 0) {
            return Reply.json(Reply.result(true, "课程尚未开始，不能评价", IntNode.valueOf(0)));
        }
        return Reply.json(Reply.result(true, "", IntNode.valueOf(1)));
    }

    /**
     * classId -> data {canDo, canJoin, sTime, eTime}: canDo 1 inside the survey's days, canJoin 1
     * while the user has not answered it (the answers the survey calls keep, family "banJi").
     */
    private static Reply banJiSurvey(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        if (c == null || !c.has("banJiSurvey")) {
            return fail("班级未设置满意度测评");
        }
        JsonNode survey = c.get("banJiSurvey");
        String today = LocalDate.now().format(DAY);
        ObjectNode data = Reply.JSON.createObjectNode();
        boolean open = today.compareTo(survey.get("startDate").asText()) >= 0
                && today.compareTo(survey.get("endDate").asText()) <= 0;
        data.put("canDo", open ? 1 : 0);
        boolean answered = !where(store, "surveyAnswers", "family", "banJi", "objId", c.get("id").asInt(), "userId", userId(r)).isEmpty();
        data.put("canJoin", open && !answered ? 1 : 0);
        data.put("sTime", survey.get("startDate").asText());
        data.put("eTime", survey.get("endDate").asText());
        return data(data);
    }

    // ---- attendance

    /** classId, date -> [MakeUpSchedul{..., chilren: [MakeUp] for check-in (0) and check-out (1)}]. */
    private static Reply makeUpScheduleList(Request r, Store store, String kind) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), kind);
        ArrayNode list = Reply.JSON.createArrayNode();
        if (c == null) {
            return data(list);
        }
        for (ObjectNode s : where(store, "subMakeUpSchedules", "classId", c.get("id").asInt(),
                "date", r.params.getOrDefault("date", ""))) {
            ObjectNode row = list.addObject().setAll(pick(s, "id", "name", "type", "sTime", "eTime", "address", "point", "range", "isOpen"));
            ArrayNode children = row.putArray("chilren");
            for (int type = 0; type < 2; type++) {
                List<ObjectNode> punches = where(store, "subMakeUps", "schId", s.get("id").asInt(), "userId", userId(r), "type", type);
                ObjectNode child = children.addObject();
                child.put("type", type);
                child.put("argTime", type == 0 ? s.path("sTime").asText() : s.path("eTime").asText());
                if (punches.isEmpty()) {
                    // Check-out opens once check-in is done.
                    boolean open = s.path("isOpen").asInt() == 1 && (type == 0
                            || !where(store, "subMakeUps", "schId", s.get("id").asInt(), "userId", userId(r), "type", 0).isEmpty());
                    child.put("status", open ? 0 : -1);
                    child.put("time", "");
                    child.put("address", "");
                } else {
                    child.put("status", 1);
                    child.put("time", punches.get(0).path("time").asText());
                    child.put("address", punches.get(0).path("address").asText());
                }
            }
        }
        return data(list);
    }

    /** schId, type, position ("lat,lng"), address -> success; once per slot and type, within range. */
    private static Reply submitMakeUp(Request r, Store store) {
        ObjectNode s = find(store, "subMakeUpSchedules", "id", intParam(r, "schId", -1));
        if (s == null || myClass(store, r, s.get("classId").asInt(), null) == null) {
            return fail("没有这个考勤安排");
        }
        int type = intParam(r, "type", 0);
        if (s.path("isOpen").asInt() != 1) {
            return fail("当前不可打卡");
        }
        if (!where(store, "subMakeUps", "schId", s.get("id").asInt(), "userId", userId(r), "type", type).isEmpty()) {
            return fail("已打卡");
        }
        if (distance(s.path("point").asText(), r.param("position")) > s.path("range").asDouble()) {
            return fail("不在打卡范围内");
        }
        ObjectNode punch = store.list("subMakeUps").addObject();
        punch.put("schId", s.get("id").asInt());
        punch.put("userId", userId(r));
        punch.put("type", type);
        punch.put("time", now());
        punch.put("address", r.params.getOrDefault("address", ""));
        return ok("打卡成功");
    }

    // ---- leave

    private static double leaveHours(Store store, Request r, int classId) {
        double hours = 0;
        for (ObjectNode leave : where(store, "subLeaves", "classId", classId, "userId", userId(r))) {
            if (leave.path("status").asInt() != 2) {
                hours += leave.path("hour").asDouble();
            }
        }
        return hours;
    }

    /** classId -> LeaveStatic{leaveLength (hours taken, pending or approved), leftLength}. */
    private static Reply leaveStatic(Request r, Store store, String kind) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), kind);
        if (c == null) {
            return fail("没有这个班级");
        }
        double taken = leaveHours(store, r, c.get("id").asInt());
        ObjectNode data = Reply.JSON.createObjectNode();
        data.put("leaveLength", (int) Math.round(taken));
        data.put("leftLength", Math.max(0, c.path("leaveHours").asDouble() - taken));
        return data(data);
    }

    /** classId, lastId (cursor, newest first), pageSize -> [Leave]. */
    private static Reply leaveList(Request r, Store store, String kind) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), kind);
        ArrayNode page = Reply.JSON.createArrayNode();
        if (c == null) {
            return data(page);
        }
        Integer lastId = intParam(r, "lastId");
        List<ObjectNode> leaves = where(store, "subLeaves", "classId", c.get("id").asInt(), "userId", userId(r));
        leaves.sort(Comparator.comparingLong((ObjectNode l) -> l.get("id").asLong()).reversed());
        leaves.stream().filter(l -> lastId == null || l.get("id").asInt() < lastId).limit(intParam(r, "pageSize", 10))
                .forEach(l -> {
                    ObjectNode row = pick(l, "id", "status", "startTime", "endTime", "hour", "reason", "time", "appReason");
                    row.put("picUrl", store.absolute(l.path("picUrl").asText()));
                    page.add(row);
                });
        return data(page);
    }

    /** classId, picUrl, reason, startTime, endTime (yyyy-MM-dd HH:mm:ss) -> success; a pending leave. */
    private static Reply doLeave(Request r, Store store, String kind) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), kind);
        if (c == null) {
            return fail("没有这个班级");
        }
        LocalDateTime start;
        LocalDateTime end;
        try {
            start = LocalDateTime.parse(r.param("startTime"), TIME);
            end = LocalDateTime.parse(r.param("endTime"), TIME);
        } catch (RuntimeException e) {
            return fail("请假时间格式不正确");
        }
        if (end.isBefore(start)) {
            return fail("结束时间不能早于开始时间");
        }
        double hour = Duration.between(start, end).toMinutes() / 60.0;
        if (leaveHours(store, r, c.get("id").asInt()) + hour > c.path("leaveHours").asDouble()) {
            return fail("请假时长超过剩余可请假时长");
        }
        ObjectNode leave = store.list("subLeaves").addObject();
        leave.put("id", nextId(store, "subLeaves", "id"));
        leave.put("classId", c.get("id").asInt());
        leave.put("userId", userId(r));
        leave.put("status", 0);
        leave.put("startTime", r.param("startTime"));
        leave.put("endTime", r.param("endTime"));
        leave.put("hour", Math.round(hour * 10) / 10.0);
        leave.put("reason", r.params.getOrDefault("reason", ""));
        leave.put("time", now());
        leave.put("picUrl", r.params.getOrDefault("picUrl", ""));
        leave.put("appReason", "");
        return ok("请假成功");
    }

    /** id, classId -> success; only a pending leave of the user can be withdrawn. */
    private static Reply cancelLeave(Request r, Store store) {
        ObjectNode leave = find(store, "subLeaves", "id", intParam(r, "id", -1));
        if (leave == null || leave.path("userId").asLong() != userId(r)
                || leave.path("classId").asInt() != intParam(r, "classId", -1)) {
            return fail("没有这条请假记录");
        }
        if (leave.path("status").asInt() != 0) {
            return fail("请假已审批，不能撤销");
        }
        store.list("subLeaves").remove(indexOf(store.list("subLeaves"), leave));
        return ok("撤销成功");
    }

    private static int indexOf(ArrayNode list, JsonNode item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /** classId, picUrls, reason -> success; a new application to leave the class. */
    private static Reply applyOutClass(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        if (c == null) {
            return fail("没有这个班级");
        }
        if (r.params.getOrDefault("reason", "").isEmpty()) {
            return fail("请填写退学理由");
        }
        List<ObjectNode> earlier = where(store, "subOutClasses", "classId", c.get("id").asInt(), "userId", userId(r));
        for (ObjectNode old : earlier) {
            if (old.path("oneAppFlag").asInt() != 2 && old.path("twoAppFlag").asInt() != 2) {
                return fail("您已提交退学申请");
            }
            store.list("subOutClasses").remove(indexOf(store.list("subOutClasses"), old));
        }
        ObjectNode apply = store.list("subOutClasses").addObject();
        apply.put("classId", c.get("id").asInt());
        apply.put("userId", userId(r));
        apply.put("time", now());
        apply.put("reason", r.param("reason"));
        apply.put("picUrls", r.params.getOrDefault("picUrls", ""));
        apply.put("oneAppFlag", 0);
        apply.put("twoAppFlag", 0);
        apply.put("needTwoAppFlag", 1);
        c.put("outClassFlag", 1);
        return ok("提交成功");
    }

    /** classId -> OutClass: the user's latest application and its two approvals. */
    private static Reply outClass(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        List<ObjectNode> found = c == null ? new ArrayList<>()
                : where(store, "subOutClasses", "classId", c.get("id").asInt(), "userId", userId(r));
        if (found.isEmpty()) {
            return Reply.json(Reply.result(false, "没有退学申请", NullNode.getInstance()));
        }
        ObjectNode a = pick(found.get(found.size() - 1), "time", "reason", "oneAppFlag", "oneAppRealName", "oneAppTime",
                "oneAppReason", "twoAppFlag", "twoAppRealName", "twoAppTime", "twoAppReason", "needTwoAppFlag");
        a.put("realName", r.user.path("realName").asText());
        a.put("photo", store.absolute(r.user.path("photo").asText()));
        a.put("picUrls", store.absolute(found.get(found.size() - 1).path("picUrls").asText()));
        a.put("oneAppPhoto", "");
        a.put("twoAppPhoto", "");
        return data(a);
    }

    // ---- outcomes

    private static final String[] OUTCOME_STATUS = {"待审批", "审批通过", "审批拒绝"};

    /** classId, lastId, pageSize -> [Outcome]. */
    private static Reply outcomeList(Request r, Store store, String kind) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), kind);
        ArrayNode page = Reply.JSON.createArrayNode();
        if (c == null) {
            return data(page);
        }
        Integer lastId = intParam(r, "lastId");
        List<ObjectNode> outcomes = where(store, "subOutcomes", "classId", c.get("id").asInt(), "userId", userId(r));
        outcomes.sort(Comparator.comparingLong((ObjectNode o) -> o.get("id").asLong()).reversed());
        outcomes.stream().filter(o -> lastId == null || o.get("id").asInt() < lastId).limit(intParam(r, "pageSize", 10))
                .forEach(o -> {
                    ObjectNode row = pick(o, "id", "name", "appRealName", "memo", "status");
                    row.put("statusStr", OUTCOME_STATUS[o.path("status").asInt()]);
                    row.put("appTimeStr", o.path("appTime").asText());
                    ObjectNode type = find(store, "subOutcomeTypes", "id", o.path("typeId").asInt());
                    row.put("typeStr", type == null ? "" : type.path("name").asText());
                    page.add(row);
                });
        return data(page);
    }

    /** id -> success; an approved outcome stays. */
    private static Reply delOutcome(Request r, Store store) {
        ObjectNode outcome = find(store, "subOutcomes", "id", intParam(r, "id", -1));
        if (outcome == null || outcome.path("userId").asLong() != userId(r)) {
            return fail("没有这个成果物");
        }
        if (outcome.path("status").asInt() == 1) {
            return fail("已审批通过的成果物不能删除");
        }
        store.list("subOutcomes").remove(indexOf(store.list("subOutcomes"), outcome));
        return ok("删除成功");
    }

    /** classId, name, url, typeId, memo -> success; a pending outcome. */
    private static Reply saveOutcome(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        if (c == null) {
            return fail("没有这个班级");
        }
        if (r.params.getOrDefault("name", "").isEmpty() || r.params.getOrDefault("url", "").isEmpty()) {
            return fail("请填写名称并选择文件");
        }
        ObjectNode outcome = store.list("subOutcomes").addObject();
        outcome.put("id", nextId(store, "subOutcomes", "id"));
        outcome.put("classId", c.get("id").asInt());
        outcome.put("userId", userId(r));
        outcome.put("name", r.param("name"));
        outcome.put("typeId", intParam(r, "typeId", 0));
        outcome.put("memo", r.params.getOrDefault("memo", ""));
        outcome.put("url", r.param("url"));
        outcome.put("status", 0);
        outcome.put("appRealName", "");
        outcome.put("appTime", "");
        return ok("提交成功");
    }

    /** -> [JoinClass{id, name}]: the user's running classes. */
    private static Reply joinClassList(Request r, Store store) {
        List<JsonNode> mine = new ArrayList<>();
        for (JsonNode c : store.list("subClasses")) {
            if (myClass(store, r, c.get("id").asInt(), null) != null && c.path("status").asInt() == 1) {
                mine.add(c);
            }
        }
        return data(pick(mine, "id", "name"));
    }

    // ---- members, courses

    /** classId, key -> [Group{name, isContainMe, userList: [User + isMe, jobName]}]; key filters names. */
    private static Reply groupList(Request r, Store store, String kind) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), kind);
        ArrayNode groups = Reply.JSON.createArrayNode();
        if (c == null) {
            return data(groups);
        }
        String key = r.params.getOrDefault("key", "");
        for (ObjectNode g : where(store, "subGroups", "classId", c.get("id").asInt())) {
            ObjectNode group = groups.addObject();
            group.put("name", g.path("name").asText());
            ArrayNode users = group.putArray("userList");
            boolean containsMe = false;
            for (JsonNode member : g.path("members")) {
                ObjectNode user = store.user(member.path("userId").asLong());
                if (user == null || !user.path("realName").asText().contains(key)) {
                    continue;
                }
                ObjectNode row = StartCalls.user(user);
                boolean me = user.get("userId").asLong() == userId(r);
                containsMe |= me;
                row.put("isMe", me ? 1 : 0);
                row.put("jobName", member.path("jobName").asText());
                users.add(row);
            }
            group.put("isContainMe", containsMe ? 1 : 0);
        }
        return data(groups);
    }

    /** classId -> [SubCourse]. */
    private static Reply courseList(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        List<ObjectNode> courses = c == null ? new ArrayList<>() : where(store, "subCourses", "classId", c.get("id").asInt());
        ArrayNode list = pick(courses, "id", "name", "learnCount", "learnDuration", "learnHours", "picUrl");
        for (JsonNode course : list) {
            ((ObjectNode) course).put("picUrl", store.absolute(course.path("picUrl").asText()));
        }
        return data(list);
    }

    // ---- daily assessment

    private static int signedScore(JsonNode item) {
        return item.path("pointType").asInt() == 1 ? -item.path("score").asInt() : item.path("score").asInt();
    }

    private static int assessTotal(Store store, int classId, long userId) {
        int total = store.data.path("subBaseAssessScore").asInt();
        for (ObjectNode a : where(store, "subDailyAssess", "classId", classId, "userId", userId)) {
            ObjectNode item = find(store, "subAssessItems", "id", a.path("itemId").asInt());
            total += item == null ? 0 : signedScore(item);
        }
        return total;
    }

    /** classId -> AssessScore{assessScore, firstDate}. */
    private static Reply assessScore(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        if (c == null) {
            return fail("没有这个班级");
        }
        ObjectNode data = Reply.JSON.createObjectNode();
        data.put("assessScore", assessTotal(store, c.get("id").asInt(), userId(r)));
        data.put("firstDate", c.path("startDate").asText());
        return data(data);
    }

    private static ObjectNode dailyAssess(Store store, ObjectNode a) {
        ObjectNode item = find(store, "subAssessItems", "id", a.path("itemId").asInt());
        ObjectNode parent = item == null ? null : find(store, "subAssessItems", "id", item.path("parentId").asInt());
        ObjectNode row = Reply.JSON.createObjectNode();
        row.put("id", a.get("id").asInt());
        row.put("userId", a.get("userId").asInt());
        row.put("classId", a.get("classId").asInt());
        row.put("assessDateStr", a.path("date").asText());
        row.put("assessPoint", a.path("itemId").asInt());
        row.put("assessUserId", a.path("assessUserId").asInt());
        row.put("assessTimeStr", a.path("time").asText(a.path("date").asText()));
        row.put("pointName", item == null ? "" : item.path("name").asText());
        row.put("pointScore", item == null ? 0 : item.path("score").asInt());
        row.put("pointType", item == null ? 0 : item.path("pointType").asInt());
        row.put("parentPointId", item == null ? 0 : item.path("parentId").asInt());
        row.put("grandParentPointId", parent == null ? 0 : parent.path("parentId").asInt());
        return row;
    }

    /** classId, firstDate -> [History{assessDate, assessScore, dailyAssess}], newest day first; recordCount. */
    private static Reply assessHistory(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        ArrayNode days = Reply.JSON.createArrayNode();
        if (c == null) {
            return data(days);
        }
        String first = r.params.getOrDefault("firstDate", "");
        TreeMap<String, List<ObjectNode>> byDate = new TreeMap<>(Comparator.reverseOrder());
        for (ObjectNode a : where(store, "subDailyAssess", "classId", c.get("id").asInt(), "userId", userId(r))) {
            if (a.path("date").asText().compareTo(first) >= 0) {
                byDate.computeIfAbsent(a.path("date").asText(), d -> new ArrayList<>()).add(a);
            }
        }
        byDate.forEach((date, list) -> {
            ObjectNode day = days.addObject();
            day.put("assessDate", date);
            int score = 0;
            ArrayNode items = day.putArray("dailyAssess");
            for (ObjectNode a : list) {
                ObjectNode row = dailyAssess(store, a);
                score += row.get("pointType").asInt() == 1 ? -row.get("pointScore").asInt() : row.get("pointScore").asInt();
                items.add(row);
            }
            day.put("assessScore", score);
        });
        ObjectNode reply = Reply.result(true, "", days);
        reply.put("recordCount", days.size());
        return Reply.json(reply);
    }

    private static boolean isAssessTeacher(Store store, Request r, int classId) {
        return !where(store, "subAssessTeachers", "classId", classId, "userId", userId(r)).isEmpty();
    }

    /** classId, parentId -> [AssessItem{id, name, level, hasChild, checked}]. */
    private static Reply assessSetting(Request r, Store store) {
        int classId = intParam(r, "classId", -1);
        ArrayNode items = Reply.JSON.createArrayNode();
        for (ObjectNode item : where(store, "subAssessItems", "classId", classId, "parentId", intParam(r, "parentId", 0))) {
            ObjectNode row = pick(item, "id", "name", "level");
            row.put("hasChild", where(store, "subAssessItems", "parentId", item.get("id").asInt()).isEmpty() ? 0 : 1);
            row.put("checked", false);
            items.add(row);
        }
        return data(items);
    }

    /** classId, userId, date -> [AssessItem] recorded for that student on that day. */
    private static Reply userDailyAssess(Request r, Store store) {
        ArrayNode items = Reply.JSON.createArrayNode();
        for (ObjectNode a : where(store, "subDailyAssess", "classId", intParam(r, "classId", -1),
                "userId", intParam(r, "userId", -1), "date", r.params.getOrDefault("date", ""))) {
            ObjectNode item = find(store, "subAssessItems", "id", a.path("itemId").asInt());
            if (item != null) {
                ObjectNode row = pick(item, "id", "level");
                row.put("name", item.path("name").asText() + (item.path("pointType").asInt() == 1 ? " -" : " +")
                        + item.path("score").asInt() + "分");
                row.put("hasChild", 0);
                row.put("checked", true);
                items.add(row);
            }
        }
        return data(items);
    }

    /** classId, userId, itemIds (leaf ids, comma list), date -> success; only the class's assess teacher. */
    private static Reply saveDailyAssess(Request r, Store store) {
        int classId = intParam(r, "classId", -1);
        if (!isAssessTeacher(store, r, classId)) {
            return fail("您不是本班考核老师");
        }
        String date = r.params.getOrDefault("date", "");
        for (String id : r.params.getOrDefault("itemIds", "").split(",")) {
            ObjectNode item = id.trim().isEmpty() ? null : find(store, "subAssessItems", "id", Long.parseLong(id.trim()));
            if (item == null || item.path("classId").asInt() != classId
                    || !where(store, "subAssessItems", "parentId", item.get("id").asInt()).isEmpty()) {
                return fail("请选择考核项");
            }
            if (!where(store, "subDailyAssess", "classId", classId, "userId", intParam(r, "userId", -1),
                    "date", date, "itemId", item.get("id").asInt()).isEmpty()) {
                return fail("该考核项已添加");
            }
        }
        for (String id : r.param("itemIds").split(",")) {
            ObjectNode a = store.list("subDailyAssess").addObject();
            a.put("id", nextId(store, "subDailyAssess", "id"));
            a.put("classId", classId);
            a.put("userId", intParam(r, "userId", -1));
            a.put("date", date);
            a.put("itemId", Integer.parseInt(id.trim()));
            a.put("assessUserId", userId(r));
            a.put("time", now());
        }
        return ok("添加成功");
    }

    /** classId, userId, itemId, date -> success. */
    private static Reply deleteDailyAssess(Request r, Store store) {
        int classId = intParam(r, "classId", -1);
        if (!isAssessTeacher(store, r, classId)) {
            return fail("您不是本班考核老师");
        }
        List<ObjectNode> found = where(store, "subDailyAssess", "classId", classId, "userId", intParam(r, "userId", -1),
                "date", r.params.getOrDefault("date", ""), "itemId", intParam(r, "itemId", -1));
        if (found.isEmpty()) {
            return fail("没有这条考核记录");
        }
        store.list("subDailyAssess").remove(indexOf(store.list("subDailyAssess"), found.get(0)));
        return ok("删除成功");
    }

    /** classId -> EclassAssess{id}: the user's assess-teacher record, null data when none. */
    private static Reply assessTeacher(Request r, Store store) {
        List<ObjectNode> found = where(store, "subAssessTeachers", "classId", intParam(r, "classId", -1), "userId", userId(r));
        return found.isEmpty() ? Reply.json(Reply.result(false, "您不是本班考核老师", NullNode.getInstance()))
                : data(pick(found.get(0), "id"));
    }

    /** lastId, key, pageSize, classId, assessTeacherId, date -> [AssessStu] with the day's score. */
    private static Reply assessStuList(Request r, Store store) {
        int classId = intParam(r, "classId", -1);
        ObjectNode c = find(store, "subClasses", "id", classId);
        ArrayNode list = Reply.JSON.createArrayNode();
        if (c == null || !isAssessTeacher(store, r, classId)) {
            return data(list);
        }
        Integer lastId = intParam(r, "lastId");
        String key = r.params.getOrDefault("key", "");
        String date = r.params.getOrDefault("date", "");
        int count = 0;
        for (JsonNode student : c.path("students")) {
            ObjectNode user = store.user(student.asLong());
            if (user == null || (lastId != null && user.get("userId").asInt() <= lastId)
                    || !user.path("realName").asText().contains(key) || count++ >= intParam(r, "pageSize", 10)) {
                continue;
            }
            ObjectNode row = list.addObject();
            row.put("userId", user.get("userId").asInt());
            row.put("realName", user.path("realName").asText());
            row.put("deptName", user.path("deptName").asText());
            row.put("photo", store.absolute(user.path("photo").asText()));
            int score = 0;
            for (ObjectNode a : where(store, "subDailyAssess", "classId", classId, "userId", user.get("userId").asInt(), "date", date)) {
                ObjectNode item = find(store, "subAssessItems", "id", a.path("itemId").asInt());
                score += item == null ? 0 : signedScore(item);
            }
            row.put("assessScore", score);
        }
        return data(list);
    }

    // ---- peer scoring, tests, final result

    /** classId, key -> [EvaluationItem] of classmates, with the score the user gave (null if none). */
    private static Reply mutualEvaluation(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        ArrayNode list = Reply.JSON.createArrayNode();
        if (c == null) {
            return data(list);
        }
        String key = r.params.getOrDefault("key", "");
        for (JsonNode student : c.path("students")) {
            ObjectNode user = store.user(student.asLong());
            if (user == null || user.get("userId").asLong() == userId(r) || !user.path("realName").asText().contains(key)) {
                continue;
            }
            ObjectNode row = list.addObject();
            row.put("userId", user.get("userId").asInt());
            row.put("realName", user.path("realName").asText());
            row.put("deptName", user.path("deptName").asText());
            row.put("photo", store.absolute(user.path("photo").asText()));
            List<ObjectNode> given = where(store, "subPeerScores", "classId", c.get("id").asInt(), "fromUserId", userId(r),
                    "userId", user.get("userId").asInt());
            row.set("mutualEvaluationSocre", given.isEmpty() ? NullNode.getInstance() : given.get(0).get("score"));
            row.put("maxEvaluationScore", c.path("maxEvaluationScore").asDouble());
        }
        return data(list);
    }

    /** classId, jsonStr ([{userId, score}]) -> success; once per classmate, 0..max. */
    private static Reply saveMutualEvaluation(Request r, Store store) throws Exception {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        if (c == null) {
            return fail("没有这个班级");
        }
        JsonNode scores = Reply.JSON.readTree(r.params.getOrDefault("jsonStr", "[]"));
        for (JsonNode s : scores) {
            double score = s.path("score").asDouble(-1);
            if (score < 0 || score > c.path("maxEvaluationScore").asDouble()) {
                return fail("评分超出范围");
            }
            if (!where(store, "subPeerScores", "classId", c.get("id").asInt(), "fromUserId", userId(r),
                    "userId", s.path("userId").asInt()).isEmpty()) {
                return fail("已评分，不能重复评分");
            }
        }
        for (JsonNode s : scores) {
            ObjectNode row = store.list("subPeerScores").addObject();
            row.put("classId", c.get("id").asInt());
            row.put("fromUserId", userId(r));
            row.put("userId", s.path("userId").asInt());
            row.put("score", s.path("score").asDouble());
        }
        return ok("评分成功");
    }

    /**
     * classId -> [EveryDay{date, couList: [EveryDayTest]}], newest day first; examStatus 1 once the
     * user submitted the test's schedule paper (ExamCalls' attempts).
     */
    private static Reply everyDayTests(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        ArrayNode days = Reply.JSON.createArrayNode();
        if (c == null) {
            return data(days);
        }
        TreeMap<String, ArrayNode> byDate = new TreeMap<>(Comparator.reverseOrder());
        for (ObjectNode t : where(store, "subEveryDayTests", "classId", c.get("id").asInt())) {
            ObjectNode row = pick(t, "id", "time", "name", "examName");
            ObjectNode paper = ExamCalls.paper(store, "schedule", "schduleId", t.get("id").asText());
            row.put("examStatus", paper == null || ExamCalls.attempts(store, r, paper).isEmpty() ? 0 : 1);
            byDate.computeIfAbsent(t.path("date").asText(), d -> Reply.JSON.createArrayNode()).add(row);
        }
        byDate.forEach((date, tests) -> {
            ObjectNode day = days.addObject();
            day.put("date", date);
            day.set("couList", tests);
        });
        return data(days);
    }

    /** classId -> Graduation of the user; null data before the result is out. */
    private static Reply evaluationScore(Request r, Store store) {
        List<ObjectNode> found = where(store, "subGraduations", "classId", intParam(r, "classId", -1), "userId", userId(r));
        if (found.isEmpty()) {
            return Reply.json(Reply.result(false, "结业考核成绩未公布", NullNode.getInstance()));
        }
        ObjectNode g = pick(found.get(0), "order", "groupName", "evaluationScore", "zongHeScore", "banjiScore",
                "xueXiScore", "evaluations");
        g.put("reportUrl", store.absolute(found.get(0).path("reportUrl").asText()));
        return data(g);
    }

    /** classId, reportUrl -> success; keeps the report's address with the user's result. */
    private static Reply uploadReport(Request r, Store store) {
        List<ObjectNode> found = where(store, "subGraduations", "classId", intParam(r, "classId", -1), "userId", userId(r));
        if (found.isEmpty()) {
            return fail("结业考核成绩未公布");
        }
        if (r.params.getOrDefault("reportUrl", "").isEmpty()) {
            return fail("请选择报告文件");
        }
        found.get(0).put("reportUrl", r.param("reportUrl"));
        return ok("上传成功");
    }

    // ---- class exams

    private static int examStatus(JsonNode exam) {
        String today = LocalDate.now().format(DAY);
        if (today.compareTo(exam.path("startDate").asText()) < 0) {
            return 0;
        }
        return today.compareTo(exam.path("endDate").asText()) > 0 ? 3 : 1;
    }

    /** The user's submitted attempts at the paper of a class exam (ExamCalls keeps them). */
    private static List<JsonNode> examTries(Store store, Request r, String kind, JsonNode exam) {
        ObjectNode paper = ExamCalls.paper(store, kind + "Exam", "examId", exam.get("examId").asText());
        return paper == null ? new ArrayList<>() : ExamCalls.attempts(store, r, paper);
    }

    /** classId -> [SubstanceExam] with the user's attempts. */
    private static Reply examList(Request r, Store store, String kind) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), kind);
        ArrayNode list = Reply.JSON.createArrayNode();
        if (c == null) {
            return data(list);
        }
        for (ObjectNode e : where(store, "subExams", "classId", c.get("id").asInt())) {
            List<JsonNode> tries = examTries(store, r, kind, e);
            double best = 0;
            for (JsonNode t : tries) {
                best = Math.max(best, t.path("userScore").asDouble());
            }
            int status = examStatus(e);
            int left = Math.max(0, e.path("allowTimes").asInt() - tries.size());
            ObjectNode row = pick(e, "examId", "name", "allowTimes", "totalScore", "passLine", "leaveTimes");
            row.put("sTime", e.path("startDate").asText());
            row.put("eTime", e.path("endDate").asText());
            row.put("status", status);
            row.put("examStatus", status == 1 ? 1 : 0);
            row.put("leftTimes", left);
            row.put("score", best);
            row.put("doStatus", tries.isEmpty() ? 0 : 1);
            row.put("isPass", best >= e.path("passLine").asDouble() ? 1 : 0);
            row.put("isCanJoin", status == 1 && left > 0 ? 1 : 0);
            row.put("isCanLook", !tries.isEmpty() && e.path("isCanLook").asInt() == 1 ? 1 : 0);
            row.put("isCheating", 0);
            list.add(row);
        }
        return data(list);
    }

    /** examId -> success, data = the countdown in seconds (the exam's minutes), or why not. */
    private static Reply judgeCanExam(Request r, Store store, String kind) {
        ObjectNode e = find(store, "subExams", "examId", intParam(r, "examId", -1));
        if (e == null || myClass(store, r, e.get("classId").asInt(), null) == null) {
            return fail("没有这场考试");
        }
        if (examStatus(e) != 1) {
            return Reply.json(Reply.result(false, examStatus(e) == 0 ? "考试未开始" : "考试已结束", TextNode.valueOf("")));
        }
        if (examTries(store, r, kind, e).size() >= e.path("allowTimes").asInt()) {
            return Reply.json(Reply.result(false, "已无考试次数", TextNode.valueOf("")));
        }
        return Reply.json(Reply.result(true, "", TextNode.valueOf(String.valueOf(e.path("minutes").asInt() * 60))));
    }

    // ---- dinner

    /** classId -> [Dinner{id, classId, name, isJoin}]; isJoin 1 once the user submitted it. */
    private static Reply dinnerList(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        ArrayNode list = Reply.JSON.createArrayNode();
        if (c == null) {
            return data(list);
        }
        for (ObjectNode d : where(store, "subDinners", "classId", c.get("id").asInt())) {
            ObjectNode row = pick(d, "id", "classId", "name");
            row.put("isJoin", where(store, "subDinnerSubmits", "dinnerId", d.get("id").asInt(), "userId", userId(r)).isEmpty() ? 0 : 1);
            list.add(row);
        }
        return data(list);
    }

    /** id (dinner) -> [DinnerDetail{userId, name, morning, lunch, dinner}], one per student of the class. */
    private static Reply dinner(Request r, Store store) {
        ObjectNode d = find(store, "subDinners", "id", intParam(r, "id", -1));
        ArrayNode list = Reply.JSON.createArrayNode();
        ObjectNode c = d == null ? null : myClass(store, r, d.get("classId").asInt(), null);
        if (c == null) {
            return data(list);
        }
        for (JsonNode student : c.path("students")) {
            List<ObjectNode> marks = where(store, "subDinnerMarks", "dinnerId", d.get("id").asInt(), "userId", student.asInt());
            ObjectNode row = list.addObject();
            row.put("userId", student.asInt());
            row.put("name", realName(store, student.asLong()));
            for (String meal : new String[]{"morning", "lunch", "dinner"}) {
                row.put(meal, marks.isEmpty() ? 0 : marks.get(0).path(meal).asInt());
            }
        }
        return data(list);
    }

    /** id, classId, jsonStr ([DinnerDetail]) -> success; once per user and meal list. */
    private static Reply submitDinner(Request r, Store store) throws Exception {
        ObjectNode d = find(store, "subDinners", "id", intParam(r, "id", -1));
        if (d == null || d.path("classId").asInt() != intParam(r, "classId", -1)
                || myClass(store, r, d.get("classId").asInt(), null) == null) {
            return fail("没有这个就餐统计");
        }
        if (!where(store, "subDinnerSubmits", "dinnerId", d.get("id").asInt(), "userId", userId(r)).isEmpty()) {
            return fail("已提交，不可以再修改");
        }
        for (JsonNode row : Reply.JSON.readTree(r.params.getOrDefault("jsonStr", "[]"))) {
            for (ObjectNode old : where(store, "subDinnerMarks", "dinnerId", d.get("id").asInt(), "userId", row.path("userId").asInt())) {
                store.list("subDinnerMarks").remove(indexOf(store.list("subDinnerMarks"), old));
            }
            ObjectNode mark = store.list("subDinnerMarks").addObject();
            mark.put("dinnerId", d.get("id").asInt());
            mark.put("userId", row.path("userId").asInt());
            for (String meal : new String[]{"morning", "lunch", "dinner"}) {
                mark.put(meal, row.path(meal).asInt());
            }
        }
        ObjectNode submit = store.list("subDinnerSubmits").addObject();
        submit.put("dinnerId", d.get("id").asInt());
        submit.put("userId", userId(r));
        return ok("保存成功");
    }

    // ---- class space

    private static int replyCount(Store store, int topicId) {
        return where(store, "subTopicReplies", "topicId", topicId).size();
    }

    /** classId, lastTime (cursor, newest first), pageSize -> [Topic]. */
    private static Reply topicList(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        ArrayNode page = Reply.JSON.createArrayNode();
        if (c == null) {
            return data(page);
        }
        String lastTime = r.param("lastTime");
        List<ObjectNode> topics = where(store, "subTopics", "classId", c.get("id").asInt());
        topics.sort(Comparator.comparing((ObjectNode t) -> t.path("time").asText()).reversed());
        topics.stream().filter(t -> lastTime == null || lastTime.isEmpty() || t.path("time").asText().compareTo(lastTime) < 0)
                .limit(intParam(r, "pageSize", 10)).forEach(t -> {
                    ObjectNode row = pick(t, "id", "title", "content", "time");
                    ObjectNode author = store.user(t.path("userId").asLong());
                    row.put("name", author == null ? "" : author.path("realName").asText());
                    row.put("photo", author == null ? "" : store.absolute(author.path("photo").asText()));
                    row.put("replyCount", replyCount(store, t.get("id").asInt()));
                    row.put("picUrl", absoluteList(store, t.path("picUrl").asText()));
                    page.add(row);
                });
        return data(page);
    }

    private static String absoluteList(Store store, String urls) {
        StringBuilder out = new StringBuilder();
        for (String url : urls.isEmpty() ? new String[0] : urls.split(",")) {
            out.append(out.length() > 0 ? "," : "").append(store.absolute(url));
        }
        return out.toString();
    }

    /** topicId, lastId, pageSize -> [TopicReply{..., list: [TopicReplyRe{name, content}]}], oldest first. */
    private static Reply topicReplyList(Request r, Store store) {
        ArrayNode page = Reply.JSON.createArrayNode();
        ObjectNode topic = find(store, "subTopics", "id", intParam(r, "topicId", -1));
        if (topic == null || myClass(store, r, topic.get("classId").asInt(), null) == null) {
            return data(page);
        }
        Integer lastId = intParam(r, "lastId");
        List<ObjectNode> replies = where(store, "subTopicReplies", "topicId", topic.get("id").asInt());
        replies.sort(Comparator.comparingLong(t -> t.get("id").asLong()));
        replies.stream().filter(t -> lastId == null || t.get("id").asInt() > lastId).limit(intParam(r, "pageSize", 10))
                .forEach(t -> {
                    ObjectNode row = pick(t, "id", "content", "time");
                    ObjectNode author = store.user(t.path("userId").asLong());
                    row.put("name", author == null ? "" : author.path("realName").asText());
                    row.put("photo", author == null ? "" : store.absolute(author.path("photo").asText()));
                    row.put("picUrl", absoluteList(store, t.path("picUrl").asText()));
                    ArrayNode nested = row.putArray("list");
                    for (JsonNode re : t.path("replies")) {
                        ObjectNode item = nested.addObject();
                        item.put("name", realName(store, re.path("userId").asLong()));
                        item.put("content", re.path("content").asText());
                    }
                    page.add(row);
                });
        return data(page);
    }

    /** id (topic for type 0, reply for type 1), type, content, picUrl -> success. */
    private static Reply submitReply(Request r, Store store) {
        int type = intParam(r, "type", 0);
        String content = r.params.getOrDefault("content", "");
        String picUrl = r.params.getOrDefault("picUrl", "");
        if (content.isEmpty() && picUrl.isEmpty()) {
            return fail("回复内容不能为空");
        }
        if (type == 0) {
            ObjectNode topic = find(store, "subTopics", "id", intParam(r, "id", -1));
            if (topic == null || myClass(store, r, topic.get("classId").asInt(), null) == null) {
                return fail("没有这个话题");
            }
            ObjectNode reply = store.list("subTopicReplies").addObject();
            reply.put("id", nextId(store, "subTopicReplies", "id"));
            reply.put("topicId", topic.get("id").asInt());
            reply.put("userId", userId(r));
            reply.put("content", content);
            reply.put("picUrl", picUrl);
            reply.put("time", now());
            reply.putArray("replies");
            return ok("回复成功");
        }
        ObjectNode reply = find(store, "subTopicReplies", "id", intParam(r, "id", -1));
        if (reply == null) {
            return fail("没有这条回复");
        }
        ObjectNode re = ((ArrayNode) reply.get("replies")).addObject();
        re.put("userId", userId(r));
        re.put("content", content);
        return ok("回复成功");
    }

    // ---- live

    private static ObjectNode live(Store store, JsonNode l, int status) {
        ObjectNode row = pick(l, "id", "name", "time", "hasVideo", "teacher", "fileId", "lookCount");
        row.put("date", l.path("date").asText());
        row.put("sTime", l.path("date").asText() + " " + l.path("time").asText().replaceFirst("-.*", "") + ":00");
        row.put("status", status);
        row.put("getTeacherPostExt", l.path("teacherPostExt").asText());
        row.put("teacherPhoto", store.absolute(l.path("teacherPhoto").asText()));
        row.put("room_id", l.path("roomId").asText());
        return row;
    }

    private static boolean signedUp(JsonNode l, long userId) {
        for (JsonNode id : l.path("signed")) {
            if (id.asLong() == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The portal's lives: lastId, pageSize, status (tab: 0 coming, 1 live, 2 over), lastSTime ->
     * [Live]; item status 1 may sign up, 2 signed up, 4 live and signed up, 5 live, 3 over, 6 replay.
     */
    private static Reply portalLiveList(Request r, Store store) {
        String phase = new String[]{"soon", "live", "over"}[Math.max(0, Math.min(2, intParam(r, "status", 0)))];
        Integer lastId = intParam(r, "lastId");
        ArrayNode page = Reply.JSON.createArrayNode();
        where(store, "subLives", "classId", 0, "phase", phase).stream()
                .sorted(Comparator.comparingLong(l -> l.get("id").asLong()))
                .filter(l -> lastId == null || l.get("id").asInt() > lastId)
                .limit(intParam(r, "pageSize", 10))
                .forEach(l -> {
                    boolean signed = signedUp(l, userId(r));
                    int status = phase.equals("soon") ? (signed ? 2 : 1)
                            : phase.equals("live") ? (signed ? 4 : 5) : (l.path("hasVideo").asInt() != 0 ? 6 : 3);
                    page.add(live(store, l, status));
                });
        return data(page);
    }

    /** classId -> [Live] of the class: status 0 coming, 1 live, 2 over. */
    private static Reply classLiveList(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        ArrayNode list = Reply.JSON.createArrayNode();
        if (c == null) {
            return data(list);
        }
        for (ObjectNode l : where(store, "subLives", "classId", c.get("id").asInt())) {
            String phase = l.path("phase").asText();
            list.add(live(store, l, phase.equals("soon") ? 0 : phase.equals("live") ? 1 : 2));
        }
        return data(list);
    }

    /** id -> success; sign-up for a coming portal live. */
    private static Reply signLive(Request r, Store store) {
        ObjectNode l = find(store, "subLives", "id", intParam(r, "id", -1));
        if (l == null || !l.path("phase").asText().equals("soon")) {
            return fail("该直播不能报名");
        }
        if (signedUp(l, userId(r))) {
            return fail("您已报名");
        }
        ((ArrayNode) l.get("signed")).add(userId(r));
        return ok("报名成功");
    }

    /** id (live) -> [Live{id, name, lookCount, fileId}]: its recording, when there is one. */
    private static Reply liveFileList(Request r, Store store) {
        ObjectNode l = find(store, "subLives", "id", intParam(r, "id", -1));
        ArrayNode list = Reply.JSON.createArrayNode();
        if (l != null && l.path("phase").asText().equals("over") && l.path("hasVideo").asInt() != 0) {
            list.add(live(store, l, 2));
        }
        return data(list);
    }

    /** id -> success; one more view of the recording. */
    private static Reply addLookCount(Request r, Store store) {
        ObjectNode l = find(store, "subLives", "id", intParam(r, "id", -1));
        if (l == null) {
            return fail("直播不存在");
        }
        l.put("lookCount", l.path("lookCount").asInt() + 1);
        return ok("");
    }

    /**
     * id, type (0 portal, 1 class) -> data = the room sign: a hash of room, user and the server's
     * secret, given only while the live is on (and, for the portal, to those signed up).
     */
    private static Reply signature(Request r, Store store) {
        ObjectNode l = find(store, "subLives", "id", intParam(r, "id", -1));
        if (l == null || l.path("phase").asText().equals("over")) {
            return fail("直播未开始或已结束");
        }
        boolean classLive = l.path("classId").asInt() != 0;
        if (classLive ? myClass(store, r, l.get("classId").asInt(), null) == null
                : !l.path("phase").asText().equals("live")) {
            return fail("您不能进入这个直播间");
        }
        return data(TextNode.valueOf(Crypto.md5("room=" + l.path("roomId").asText() + "&user=" + userId(r)
                + "&key=" + store.data.path("liveSignKey").asText("standin"))));
    }

    // ---- commitment letter, electives

    /** classId, type -> data {signFlag, content}. */
    private static Reply promise(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        if (c == null || c.path("isPromise").asInt() != 1) {
            return fail("本班没有承诺书");
        }
        ObjectNode data = Reply.JSON.createObjectNode();
        data.put("signFlag", where(store, "subPromiseSigns", "classId", c.get("id").asInt(), "userId", userId(r)).isEmpty() ? 0 : 1);
        data.put("content", c.path("promise").asText());
        return data(data);
    }

    /** classId, type -> data 1 when signed now, 0 when not (already signed or no letter). */
    private static Reply submitPromise(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        if (c == null || c.path("isPromise").asInt() != 1
                || !where(store, "subPromiseSigns", "classId", c.get("id").asInt(), "userId", userId(r)).isEmpty()) {
            return Reply.json(Reply.result(false, "提交失败", IntNode.valueOf(0)));
        }
        ObjectNode sign = store.list("subPromiseSigns").addObject();
        sign.put("classId", c.get("id").asInt());
        sign.put("userId", userId(r));
        sign.put("time", now());
        return Reply.json(Reply.result(true, "提交成功", IntNode.valueOf(1)));
    }

    /** classId -> [XXKBMBean{list: [XXKBMItemBean]}]: one group holding the class's options. */
    private static Reply optionList(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        ArrayNode groups = Reply.JSON.createArrayNode();
        if (c == null) {
            return data(groups);
        }
        ArrayNode items = groups.addObject().putArray("list");
        for (ObjectNode o : where(store, "subElectives", "classId", c.get("id").asInt())) {
            ObjectNode row = pick(o, "id", "name", "time", "teacher", "maxCount");
            row.put("signCount", where(store, "subElectiveSigns", "optionId", o.get("id").asInt()).size());
            row.put("isSign", where(store, "subElectiveSigns", "optionId", o.get("id").asInt(), "userId", userId(r)).isEmpty() ? 0 : 1);
            items.add(row);
        }
        return data(groups);
    }

    /** classId, id -> data 1 when signed up, else 0 and why (full, already signed). */
    private static Reply signOption(Request r, Store store) {
        ObjectNode o = find(store, "subElectives", "id", intParam(r, "id", -1));
        if (o == null || o.path("classId").asInt() != intParam(r, "classId", -1)
                || myClass(store, r, o.get("classId").asInt(), null) == null) {
            return Reply.json(Reply.result(false, "没有这门选修课", IntNode.valueOf(0)));
        }
        if (!where(store, "subElectiveSigns", "optionId", o.get("id").asInt(), "userId", userId(r)).isEmpty()) {
            return Reply.json(Reply.result(false, "您已报名", IntNode.valueOf(0)));
        }
        if (where(store, "subElectiveSigns", "optionId", o.get("id").asInt()).size() >= o.path("maxCount").asInt()) {
            return Reply.json(Reply.result(false, "报名人数已满", IntNode.valueOf(0)));
        }
        ObjectNode sign = store.list("subElectiveSigns").addObject();
        sign.put("optionId", o.get("id").asInt());
        sign.put("userId", userId(r));
        return Reply.json(Reply.result(true, "报名成功", IntNode.valueOf(1)));
    }

    /** classId, id -> data 1 when the user's sign-up was withdrawn. */
    private static Reply rebackOption(Request r, Store store) {
        List<ObjectNode> found = where(store, "subElectiveSigns", "optionId", intParam(r, "id", -1), "userId", userId(r));
        if (found.isEmpty()) {
            return Reply.json(Reply.result(false, "您未报名这门选修课", IntNode.valueOf(0)));
        }
        store.list("subElectiveSigns").remove(indexOf(store.list("subElectiveSigns"), found.get(0)));
        return Reply.json(Reply.result(true, "撤销成功", IntNode.valueOf(1)));
    }

    // ---- assessment registration and appraisal

    private static ObjectNode kaohe(Store store, int classId, long userId, boolean create) {
        List<ObjectNode> found = where(store, "subKaohe", "classId", classId, "userId", userId);
        if (!found.isEmpty() || !create) {
            return found.isEmpty() ? null : found.get(0);
        }
        ObjectNode k = store.list("subKaohe").addObject();
        k.put("classId", classId);
        k.put("userId", userId);
        k.put("personFlag", 0);
        k.put("personSummary", "");
        k.put("adminFlag", 0);
        k.put("selfFlag", 0);
        k.put("selfSummary", "");
        k.put("selfPicUrl", "");
        k.put("masterFlag", 0);
        k.put("masterSummary", "");
        k.put("masterSignPicUrl", "");
        return k;
    }

    /** classId -> PersonZongJie: the class's steps and the user's registration. */
    private static Reply personZongJie(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        if (c == null) {
            return fail("没有这个班级");
        }
        ObjectNode k = kaohe(store, c.get("id").asInt(), userId(r), true);
        ObjectNode data = pick(k, "personFlag", "personSummary", "adminFlag", "selfFlag", "selfSummary", "selfPicUrl",
                "masterFlag", "masterSummary");
        data.put("khSetting", c.path("khSetting").asText());
        data.put("openLookFlag", c.path("openLookFlag").asInt());
        data.put("zjLimitFlag", c.path("zjLimitFlag").asInt());
        return data(data);
    }

    /** classId, personSummary -> success; the summary goes to the administrator. */
    private static Reply submitPersonZongJie(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        if (c == null) {
            return fail("没有这个班级");
        }
        if (c.path("zjLimitFlag").asInt() != 1) {
            return fail("当前不能填写个人总结");
        }
        if (r.params.getOrDefault("personSummary", "").trim().isEmpty()) {
            return fail("请填写个人总结");
        }
        ObjectNode k = kaohe(store, c.get("id").asInt(), userId(r), true);
        k.put("personSummary", r.param("personSummary"));
        k.put("personFlag", 1);
        return ok("提交成功");
    }

    /** classId, selfFlag (1 agree, 2 refuse), selfSummary, selfPicUrl -> success; once the admin decided. */
    private static Reply submitKaoHeAdvice(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        ObjectNode k = c == null ? null : kaohe(store, c.get("id").asInt(), userId(r), false);
        if (k == null || k.path("adminFlag").asInt() == 0) {
            return fail("管理员尚未审核");
        }
        int selfFlag = intParam(r, "selfFlag", 0);
        if (selfFlag != 1 && selfFlag != 2 || r.params.getOrDefault("selfPicUrl", "").isEmpty()) {
            return fail("请选择意见并签名");
        }
        k.put("selfFlag", selfFlag);
        k.put("selfSummary", r.params.getOrDefault("selfSummary", ""));
        k.put("selfPicUrl", r.param("selfPicUrl"));
        return ok("提交成功");
    }

    private static boolean isKaoheMaster(ObjectNode c, Request r) {
        for (JsonNode id : c.path("kaoheMasters")) {
            if (id.asLong() == userId(r)) {
                return true;
            }
        }
        return false;
    }

    /** classId -> data {canFlag, userList: [JianDingItem]}: the students of a class the user appraises. */
    private static Reply kaoHeUserList(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        if (c == null) {
            return fail("没有这个班级");
        }
        ObjectNode data = Reply.JSON.createObjectNode();
        boolean master = isKaoheMaster(c, r);
        data.put("canFlag", master ? 1 : 0);
        ArrayNode users = data.putArray("userList");
        for (JsonNode student : c.path("students")) {
            ObjectNode user = store.user(student.asLong());
            if (user == null || student.asLong() == userId(r)) {
                continue;
            }
            ObjectNode k = kaohe(store, c.get("id").asInt(), student.asLong(), true);
            ObjectNode row = users.addObject();
            row.put("userId", student.asInt());
            row.put("realName", user.path("realName").asText());
            row.put("deptName", user.path("deptName").asText());
            row.put("khSetting", c.path("khSetting").asText());
            row.put("personFlag", k.path("personFlag").asInt());
            row.put("masterFlag", k.path("masterFlag").asInt());
        }
        return data(data);
    }

    /** classId, masterSignPicUrl -> success; the master's signature for every student of the class. */
    private static Reply jianDingSign(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        if (c == null || !isKaoheMaster(c, r)) {
            return fail("您不能鉴定本班学员");
        }
        if (r.params.getOrDefault("masterSignPicUrl", "").isEmpty()) {
            return fail("请签名");
        }
        for (JsonNode student : c.path("students")) {
            if (student.asLong() != userId(r)) {
                kaohe(store, c.get("id").asInt(), student.asLong(), true).put("masterSignPicUrl", r.param("masterSignPicUrl"));
            }
        }
        return ok("提交成功");
    }

    /** classId, userId -> JianDingDetail of that student. */
    private static Reply kaoHeJianDing(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        if (c == null || !isKaoheMaster(c, r)) {
            return fail("您不能鉴定本班学员");
        }
        ObjectNode k = kaohe(store, c.get("id").asInt(), intParam(r, "userId", -1), true);
        return data(pick(k, "personSummary", "masterSummary", "masterSignPicUrl", "masterFlag", "personFlag"));
    }

    /** classId, userId, masterSummary, masterSignPicUrl -> success. */
    private static Reply submitKaoHeJianDing(Request r, Store store) {
        ObjectNode c = myClass(store, r, intParam(r, "classId"), null);
        if (c == null || !isKaoheMaster(c, r)) {
            return fail("您不能鉴定本班学员");
        }
        ObjectNode k = kaohe(store, c.get("id").asInt(), intParam(r, "userId", -1), false);
        if (k == null || k.path("personFlag").asInt() == 0) {
            return fail("该学员还未提交个人总结");
        }
        if (r.params.getOrDefault("masterSummary", "").isEmpty() || r.params.getOrDefault("masterSignPicUrl", "").isEmpty()) {
            return fail("请填写鉴定意见并签名");
        }
        k.put("masterSummary", r.param("masterSummary"));
        k.put("masterSignPicUrl", r.param("masterSignPicUrl"));
        k.put("masterFlag", 1);
        return ok("提交成功");
    }
}
