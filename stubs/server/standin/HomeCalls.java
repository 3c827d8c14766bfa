package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's backend server: the calls of the home page and its sections. Shapes
 * follow home.model.HomeModel, home.view.HomeMainFragment (icons, scan login) and
 * offon.OffOnCourseListFragment. Data (seed-home.json): "homeBanners", "homeIcons", "hotCourses"
 * (learners per course in "learners": {userId: progress}), "finishedCourses", "govCourses",
 * "anniversaryCourses", "studyHours", "offlinePeriods", "onlineTargets", "webLoginCodes",
 * "classResources", "flights" (with "leaderId" and "members") and "flightSchedules".
 */
final class HomeCalls {

    static final String[] SCHEDULE_TYPES = {"学习", "在路上", "休息", "其他"};
    static final String[] TIME_TYPES = {"上午", "下午", "全天"};

    static void register(Routes routes, Store store) {
        // {"data": HomeData{hotCourse: [HotCourse], scrollBanner: [ScrollBanner]}}
        routes.signedIn("GET", "phone/getHomeData", request -> {
            ObjectNode data = Reply.JSON.createObjectNode();
            data.set("weekCou", NullNode.getInstance());
            data.set("hotCourse", hotCourses(request, store));
            ArrayNode banners = data.putArray("scrollBanner");
            for (JsonNode banner : store.list("homeBanners")) {
                ObjectNode item = banners.addObject();
                item.put("adPosition", banner.path("adPosition").asInt());
                item.put("objectType", banner.path("objectType").asInt());
                item.put("objectId", banner.path("objectId").asInt());
                item.put("picUrl", store.absolute(banner.path("picUrl").asText()));
                item.put("phonePicUrl", store.absolute(banner.path("phonePicUrl").asText("")));
                item.put("linkUrl", store.absolute(banner.path("linkUrl").asText("")));
                item.put("localImage", 0);
            }
            return Reply.json(Reply.data(data));
        });

        // {"data": [HomeIcon{url, name, c}]}: the icons in their order; an icon with "leadersOnly"
        // only for users who lead an abroad-training group.
        routes.signedIn("GET", "phone/getIconConfig", request -> {
            long userId = request.user.get("userId").asLong();
            boolean leader = false;
            for (JsonNode flight : store.list("flights")) {
                leader |= flight.path("leaderId").asLong() == userId;
            }
            ArrayNode icons = Reply.JSON.createArrayNode();
            for (JsonNode icon : store.list("homeIcons")) {
                if (icon.path("leadersOnly").asBoolean() && !leader) {
                    continue;
                }
                ObjectNode item = icons.addObject();
                item.put("url", store.absolute(icon.path("url").asText()));
                item.put("name", icon.path("name").asText());
                item.put("c", icon.path("c").asText());
            }
            return Reply.json(Reply.data(icons));
        });

        // {success, message}: false with a message while the user's password is weak.
        routes.signedIn("GET", "phone/weakPas", request -> {
            boolean weak = request.user.path("weakPassword").asBoolean(false);
            return Reply.json(Reply.result(!weak, weak ? "您的密码强度较弱，请重新设置密码" : "", null));
        });

        // code=<what followed "login:" in the QR code> -> {data: 1 authorised / 0 not, message}.
        // A code authorises one web login, for the user who scans it.
        routes.signedIn("POST", "login/code/scanCode", request -> {
            ObjectNode reply = Reply.JSON.createObjectNode();
            for (JsonNode code : store.list("webLoginCodes")) {
                if (code.path("code").asText().equals(request.param("code"))) {
                    if (code.hasNonNull("userId")) {
                        reply.put("data", 0);
                        reply.put("message", "二维码已使用，请刷新网页后重新扫码");
                    } else {
                        ((ObjectNode) code).put("userId", request.user.get("userId").asLong());
                        reply.put("data", 1);
                        reply.put("message", "授权成功");
                    }
                    return Reply.json(reply);
                }
            }
            reply.put("data", 0);
            reply.put("message", "二维码已失效");
            return Reply.json(reply);
        });

        // Study hours. {"data": OfficeLine{baseHours, totalHours, transHours, startTime, endTime}}:
        // the user's current full-time training period and the hours recorded in it.
        routes.signedIn("GET", "phone/archive/getOffUserHours", request -> {
            long userId = request.user.get("userId").asLong();
            JsonNode period = null;
            for (JsonNode candidate : store.list("offlinePeriods")) {
                if (candidate.path("userId").asLong() == userId) {
                    period = candidate;
                }
            }
            if (period == null) {
                return Reply.json(Reply.data(NullNode.getInstance()));
            }
            String start = period.path("startTime").asText();
            String end = period.path("endTime").asText();
            ObjectNode data = Reply.JSON.createObjectNode();
            data.put("baseHours", hours(store, userId, "off", null, start, end));
            data.put("totalHours", period.path("totalHours").asInt());
            data.put("transHours", hours(store, userId, "trans", null, start, end));
            data.put("startTime", start);
            data.put("endTime", end);
            return Reply.json(Reply.data(data));
        });

        // year -> {"data": NetWork{totalHours: the year's target, baseHours: online hours that year}}
        routes.signedIn("GET", "phone/archive/getOnUserHours", request -> {
            long userId = request.user.get("userId").asLong();
            String year = request.param("year");
            int target = 0;
            for (JsonNode candidate : store.list("onlineTargets")) {
                if (candidate.path("year").asText().equals(year)) {
                    target = candidate.path("totalHours").asInt();
                }
            }
            ObjectNode data = Reply.JSON.createObjectNode();
            data.put("totalHours", target);
            data.put("baseHours", hours(store, userId, "online", null, year + "-01-01", year + "-12-31"));
            return Reply.json(Reply.data(data));
        });

        // year -> {"data": OtherHours{oneHours..fourHours}}: that year's hours of categories 1-4.
        routes.signedIn("GET", "phone/archive/getOtherUserHours", request -> {
            long userId = request.user.get("userId").asLong();
            String year = request.param("year");
            ObjectNode data = Reply.JSON.createObjectNode();
            String[] names = {"oneHours", "twoHours", "threeHours", "fourHours"};
            for (int i = 0; i < names.length; i++) {
                data.put(names[i], hours(store, userId, "other", i + 1, year + "-01-01", year + "-12-31"));
            }
            return Reply.json(Reply.data(data));
        });

        // {"data": [NewHome{name, subChapter: [{name, couList: [HomeCourse]}]}]}, "over" 1 for the
        // courses this user finished.
        routes.signedIn("GET", "client/getGovCourseist", request -> {
            long userId = request.user.get("userId").asLong();
            ArrayNode homes = Reply.JSON.createArrayNode();
            for (JsonNode home : store.list("govCourses")) {
                ObjectNode item = homes.addObject();
                item.put("name", home.path("name").asText());
                ArrayNode chapters = item.putArray("subChapter");
                for (JsonNode chapter : home.path("subChapter")) {
                    ObjectNode chapterItem = chapters.addObject();
                    chapterItem.put("name", chapter.path("name").asText());
                    ArrayNode courses = chapterItem.putArray("couList");
                    int order = 0;
                    for (JsonNode course : chapter.path("couList")) {
                        ObjectNode courseItem = courses.addObject();
                        courseItem.put("id", course.path("id").asInt());
                        courseItem.put("order", ++order);
                        courseItem.put("name", course.path("name").asText());
                        courseItem.put("cType", course.path("cType").asText());
                        courseItem.put("teacher", course.path("teacher").asText());
                        courseItem.put("memo", course.path("memo").asText());
                        courseItem.put("over", finished(store, userId, course.path("id").asInt()) ? 1 : 0);
                    }
                }
            }
            return Reply.json(Reply.data(homes));
        });

        // {"data": [CourseSeven{id, name, teacher, over, length, picUrl}]}
        routes.signedIn("GET", "client/getZhouNianCourseist", request -> {
            long userId = request.user.get("userId").asLong();
            ArrayNode courses = Reply.JSON.createArrayNode();
            for (JsonNode course : store.list("anniversaryCourses")) {
                ObjectNode item = courses.addObject();
                item.put("id", course.path("id").asInt());
                item.put("name", course.path("name").asText());
                item.put("teacher", course.path("teacher").asText());
                item.put("over", finished(store, userId, course.path("id").asInt()) ? 1 : 0);
                item.put("length", course.path("length").asDouble());
                item.put("picUrl", store.absolute(course.path("picUrl").asText()));
            }
            return Reply.json(Reply.data(courses));
        });

        // classId -> {"data": [OffOnCourseItem]}: the class's online courses, with the user's
        // progress (0 before the course is started); couStatus 1 while today lies between stime
        // and etime.
        routes.signedIn("GET", "client/entityClass/getClassResourceList", request -> {
            long userId = request.user.get("userId").asLong();
            String today = LocalDate.now().toString();
            ArrayNode items = Reply.JSON.createArrayNode();
            for (JsonNode resource : store.list("classResources")) {
                if (!resource.path("classId").asText().equals(request.param("classId"))) {
                    continue;
                }
                ObjectNode item = items.addObject();
                item.put("resId", resource.path("resId").asInt());
                item.put("courseName", resource.path("courseName").asText());
                item.put("progressPercent", resource.path("learners").path(String.valueOf(userId)).asDouble());
                item.put("courseLearnDuration", resource.path("courseLearnDuration").asInt());
                item.put("learnHours", resource.path("learnHours").asDouble());
                item.put("coursePicUrl", store.absolute(resource.path("coursePicUrl").asText()));
                String stime = resource.path("stime").asText();
                String etime = resource.path("etime").asText();
                item.put("stime", stime);
                item.put("etime", etime);
                item.put("couStatus", today.compareTo(stime) >= 0 && today.compareTo(etime) <= 0 ? 1 : 0);
            }
            return Reply.json(Reply.data(items));
        });

        // Abroad-training groups. lastId (absent on the first page), pageSize ->
        // {"data": [Abroad{id, name, sTime, eTime}]}: the user's groups, newest first, after lastId.
        routes.signedIn("GET", "phone/flight/getFlightList", request -> {
            long userId = request.user.get("userId").asLong();
            String lastId = request.param("lastId");
            int pageSize = request.param("pageSize") == null ? 10 : Integer.parseInt(request.param("pageSize"));
            List<JsonNode> mine = new ArrayList<>();
            for (JsonNode flight : store.list("flights")) {
                if (inFlight(flight, userId) && (lastId == null || lastId.isEmpty()
                        || flight.path("id").asLong() < Long.parseLong(lastId))) {
                    mine.add(flight);
                }
            }
            mine.sort((a, b) -> Long.compare(b.path("id").asLong(), a.path("id").asLong()));
            ArrayNode page = Reply.JSON.createArrayNode();
            for (JsonNode flight : mine.subList(0, Math.min(pageSize, mine.size()))) {
                ObjectNode item = page.addObject();
                item.put("id", flight.path("id").asInt());
                item.put("name", flight.path("name").asText());
                item.put("sTime", flight.path("sTime").asText());
                item.put("eTime", flight.path("eTime").asText());
            }
            return Reply.json(Reply.data(page));
        });

        // id -> {"data": [AbroadPeople{userId, realName}]}: the group's members.
        routes.signedIn("GET", "phone/flight/getUserList", request -> {
            JsonNode flight = flight(store, request.param("id"));
            ArrayNode people = Reply.JSON.createArrayNode();
            if (flight != null) {
                for (JsonNode member : flight.path("members")) {
                    ObjectNode item = people.addObject();
                    item.put("userId", member.path("userId").asInt());
                    item.put("realName", member.path("realName").asText());
                }
            }
            return Reply.json(Reply.data(people));
        });

        // id, startTime, endTime (yyyy-MM-dd) -> {"data": [AbroadSchdule{date, list:
        // [AbroadSchduleDetail{id, type, typeStr, timeTypeStr, memo}]}]}, one per day with entries.
        routes.signedIn("GET", "phone/flight/getScheduleList", request -> {
            String start = request.params.getOrDefault("startTime", "");
            String end = request.params.getOrDefault("endTime", "9999-12-31");
            Map<String, ArrayNode> days = new TreeMap<>();
            for (JsonNode entry : store.list("flightSchedules")) {
                String date = entry.path("date").asText();
                if (!entry.path("flightId").asText().equals(request.param("id"))
                        || date.compareTo(start) < 0 || date.compareTo(end) > 0) {
                    continue;
                }
                ObjectNode item = days.computeIfAbsent(date, d -> Reply.JSON.createArrayNode()).addObject();
                item.put("id", entry.path("id").asInt());
                item.put("type", entry.path("type").asInt());
                item.put("typeStr", label(SCHEDULE_TYPES, entry.path("type").asInt()));
                item.put("timeTypeStr", label(TIME_TYPES, entry.path("timeType").asInt()));
                item.put("memo", entry.path("memo").asText());
            }
            ArrayNode list = Reply.JSON.createArrayNode();
            for (Map.Entry<String, ArrayNode> day : days.entrySet()) {
                ObjectNode item = list.addObject();
                item.put("date", day.getKey());
                item.set("list", day.getValue());
            }
            return Reply.json(Reply.data(list));
        });

        // flightId, type, name, date, memo, timeType, lateStr, outStr, leaveStr, noComeStr (comma-
        // joined user ids, absent when none) -> {success, message}; only the group's leader adds.
        routes.signedIn("POST", "phone/flight/saveSchedule", request -> {
            JsonNode flight = flight(store, request.param("flightId"));
            if (flight == null) {
                return Reply.json(Reply.failure("出访团组不存在"));
            }
            if (flight.path("leaderId").asLong() != request.user.get("userId").asLong()) {
                return Reply.json(Reply.failure("只有团组负责人可以添加日程"));
            }
            if (!request.params.getOrDefault("date", "").matches("\\d{4}-\\d{2}-\\d{2}")) {
                return Reply.json(Reply.failure("日期格式错误"));
            }
            long id = 1;
            for (JsonNode entry : store.list("flightSchedules")) {
                id = Math.max(id, entry.path("id").asLong() + 1);
            }
            ObjectNode entry = store.list("flightSchedules").addObject();
            entry.put("id", id);
            entry.put("flightId", flight.path("id").asLong());
            entry.put("type", Integer.parseInt(request.params.getOrDefault("type", "0")));
            entry.put("name", request.params.getOrDefault("name", ""));
            entry.put("date", request.param("date"));
            entry.put("memo", request.params.getOrDefault("memo", ""));
            entry.put("timeType", Integer.parseInt(request.params.getOrDefault("timeType", "0")));
            for (String key : new String[]{"lateStr", "outStr", "leaveStr", "noComeStr"}) {
                entry.put(key, request.params.getOrDefault(key, ""));
            }
            return Reply.json(Reply.result(true, "添加成功", null));
        });

        // id -> {"data": AbroadSchduleDetailDetail{lateStr, outStr, leaveStr, noComeStr}}: the
        // names of the members each list holds, joined with "、".
        routes.signedIn("GET", "phone/flight/getSchedule", request -> {
            for (JsonNode entry : store.list("flightSchedules")) {
                if (entry.path("id").asText().equals(request.param("id"))) {
                    JsonNode flight = flight(store, entry.path("flightId").asText());
                    ObjectNode data = Reply.JSON.createObjectNode();
                    for (String key : new String[]{"lateStr", "outStr", "leaveStr", "noComeStr"}) {
                        data.put(key, names(flight, entry.path(key).asText()));
                    }
                    return Reply.json(Reply.data(data));
                }
            }
            return Reply.json(Reply.data(NullNode.getInstance()));
        });
    }

    /** Hot courses by number of learners, with this user's progress (null if not chosen). */
    private static ArrayNode hotCourses(Request request, Store store) {
        String userId = request.user.get("userId").asText();
        List<JsonNode> courses = new ArrayList<>();
        store.list("hotCourses").forEach(courses::add);
        courses.sort((a, b) -> Integer.compare(b.path("learners").size(), a.path("learners").size()));
        ArrayNode list = Reply.JSON.createArrayNode();
        for (JsonNode course : courses) {
            ObjectNode item = list.addObject();
            item.put("id", course.path("id").asInt());
            item.put("name", course.path("name").asText());
            item.put("learnCount", course.path("learners").size());
            item.put("learnDuration", course.path("learnDuration").asInt());
            JsonNode progress = course.path("learners").path(userId);
            item.set("progressPercent", progress.isNumber() ? progress : NullNode.getInstance());
            item.put("learnHours", course.path("learnHours").asDouble());
            item.put("picUrl", store.absolute(course.path("picUrl").asText()));
        }
        return list;
    }

    /** Sum of the user's recorded hours of a kind (and category) dated within [start, end]. */
    private static double hours(Store store, long userId, String kind, Integer category, String start, String end) {
        double sum = 0;
        for (JsonNode record : store.list("studyHours")) {
            String date = record.path("date").asText();
            if (record.path("userId").asLong() == userId && record.path("kind").asText().equals(kind)
                    && (category == null || record.path("category").asInt() == category)
                    && date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                sum += record.path("hours").asDouble();
            }
        }
        return Math.round(sum * 10) / 10.0;
    }

    private static boolean finished(Store store, long userId, int courseId) {
        for (JsonNode record : store.list("finishedCourses")) {
            if (record.path("userId").asLong() == userId && record.path("courseId").asInt() == courseId) {
                return true;
            }
        }
        return false;
    }

    private static boolean inFlight(JsonNode flight, long userId) {
        if (flight.path("leaderId").asLong() == userId) {
            return true;
        }
        for (JsonNode member : flight.path("members")) {
            if (member.path("userId").asLong() == userId) {
                return true;
            }
        }
        return false;
    }

    private static JsonNode flight(Store store, String id) {
        for (JsonNode flight : store.list("flights")) {
            if (flight.path("id").asText().equals(id)) {
                return flight;
            }
        }
        return null;
    }

    /** "3,5" -> "王芳、赵磊" from the group's members; unknown ids are skipped. */
    private static String names(JsonNode flight, String ids) {
        StringBuilder out = new StringBuilder();
        for (String id : ids.split(",")) {
            for (JsonNode member : flight == null ? NullNode.getInstance() : flight.path("members")) {
                if (member.path("userId").asText().equals(id.trim())) {
                    out.append(out.length() > 0 ? "、" : "").append(member.path("realName").asText());
                }
            }
        }
        return out.toString();
    }

    private static String label(String[] labels, int index) {
        return index >= 0 && index < labels.length ? labels[index] : labels[labels.length - 1];
    }
}
