package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.IntNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the app's backend server: the calls of the online classes (online.model.OnlineModel),
 * the news, station messages and approvals (news.model.NewsModel).
 *
 * Data (seed-news.json): "oclasses" (members: user ids; teachers; resources: the courses of the
 * class; exams: each names its paper of ExamCalls by examId, kind oclassExam), "newsTypes", "news",
 * "stationMessages" (one row per recipient; status 0 unread, 1 read) and "approvals" (approverId is
 * the user who decides; type 0 transfer, 1 leave, 2 sign-up with its applicants in "users"; state
 * 0 waiting, 1 agreed, 2 refused). What the calls change: a news' lookC, a message's status, an
 * approval's state, its applicants' status and its steps. Class and exam status follow from today's
 * date and from the user's attempts that ExamCalls keeps.
 */
final class NewsCalls {

    static final String WAITING = "待审批";

    static void register(Routes routes, Store store) {
        // ---- online classes
        routes.signedIn("GET", "phone/oclass/getMyClassList", r -> myClasses(store, r));
        routes.signedIn("GET", "phone/oclass/getClass", r -> {
            ObjectNode oclass = myClass(store, r, intParam(r, "id", 0));
            return oclass == null ? notFound("培训班不存在") : Reply.json(Reply.data(classOut(store, r, oclass, true)));
        });
        routes.signedIn("GET", "phone/oclass/judgeCanLearn", r -> judgeCanLearn(store, r));
        routes.signedIn("POST", "phone/oclass/judgeCanExam", r -> judgeCanExam(store, r));

        // ---- news
        routes.signedIn("GET", "phone/news/getNewsType", r -> {
            ArrayNode types = Reply.JSON.createArrayNode();
            for (JsonNode type : store.list("newsTypes")) {
                types.addObject().put("id", type.get("id").asInt()).put("name", type.get("name").asText());
            }
            return Reply.json(Reply.data(types));
        });
        routes.signedIn("GET", "phone/news/list", r -> newsList(store, r));
        routes.signedIn("GET", "phone/news/getNews", r -> {
            ObjectNode news = byId(store.list("news"), intParam(r, "id", 0));
            if (news == null) {
                return notFound("新闻不存在");
            }
            news.put("lookC", news.path("lookC").asInt() + 1);
            return Reply.json(Reply.data(newsOut(store, news)));
        });

        // ---- station messages
        routes.signedIn("GET", "phone/message/list", r -> messages(store, r));
        routes.signedIn("GET", "phone/message/getMessage", r -> {
            int messageId = intParam(r, "id", 0);
            for (JsonNode message : store.list("stationMessages")) {
                if (mine(message, r) && message.path("messageId").asInt() == messageId) {
                    ((ObjectNode) message).put("status", 1);
                    return Reply.json(Reply.data(messageOut(store, message)));
                }
            }
            return notFound("消息不存在");
        });

        // ---- approvals
        routes.signedIn("GET", "phone/approval/list", r -> approvals(store, r));
        routes.signedIn("GET", "phone/approval/getApproval", r -> {
            ObjectNode approval = approval(store, r, intParam(r, "id", 0));
            return approval == null ? notFound("审批不存在") : Reply.json(Reply.data(approvalOut(store, approval, null)));
        });
        routes.signedIn("GET", "phone/approval/getSignApproval", r -> {
            ObjectNode approval = approval(store, r, intParam(r, "id", 0));
            return approval == null ? notFound("审批不存在")
                    : Reply.json(Reply.data(approvalOut(store, approval, r.param("deptId"))));
        });
        routes.signedIn("POST", "phone/approval/submit", r -> submit(store, r));
    }

    // ---- online classes

    /**
     * lastId, lastTime (the last row shown; none for the first page), pageSize -> {"data": [Online]},
     * the user's classes, newest time first.
     */
    private static Reply myClasses(Store store, Request r) {
        List<JsonNode> mine = new ArrayList<>();
        for (JsonNode oclass : store.list("oclasses")) {
            if (member(oclass, r)) {
                mine.add(oclass);
            }
        }
        mine.sort((a, b) -> {
            int byTime = b.get("time").asText().compareTo(a.get("time").asText());
            return byTime != 0 ? byTime : b.get("id").asInt() - a.get("id").asInt();
        });
        String lastTime = r.param("lastTime");
        int lastId = intParam(r, "lastId", 0);
        int pageSize = intParam(r, "pageSize", 10);
        ArrayNode list = Reply.JSON.createArrayNode();
        for (JsonNode oclass : mine) {
            if (lastTime != null && !lastTime.isEmpty()) {
                int byTime = oclass.get("time").asText().compareTo(lastTime);
                if (byTime > 0 || (byTime == 0 && oclass.get("id").asInt() >= lastId)) {
                    continue;
                }
            }
            if (list.size() < pageSize) {
                list.add(classOut(store, r, oclass, false));
            }
        }
        return Reply.json(Reply.data(list));
    }

    /** Online; with its courses and exams for the detail. */
    private static ObjectNode classOut(Store store, Request r, JsonNode oclass, boolean detail) {
        ObjectNode out = Reply.JSON.createObjectNode();
        out.put("id", oclass.get("id").asInt());
        out.put("name", oclass.get("name").asText());
        out.put("time", oclass.get("time").asText());
        out.put("status", status(oclass));
        out.put("couCount", oclass.path("resources").size());
        LocalDate start = LocalDate.parse(oclass.get("sTime").asText());
        LocalDate end = LocalDate.parse(oclass.get("eTime").asText());
        out.put("learnDayStr", (ChronoUnit.DAYS.between(start, end) + 1) + "天");
        out.put("sTime", oclass.get("sTime").asText());
        out.put("eTime", oclass.get("eTime").asText());
        double hours = 0;
        for (JsonNode resource : oclass.path("resources")) {
            hours += resource.path("learnHours").asDouble();
        }
        out.put("totalHours", hours);
        ArrayNode teachers = out.putArray("teaList");
        for (JsonNode teacher : oclass.path("teachers")) {
            teachers.addObject().put("name", teacher.path("name").asText())
                    .put("memo", teacher.path("memo").asText())
                    .put("photo", store.absolute(teacher.path("photo").asText()));
        }
        ArrayNode resources = out.putArray("resourceList");
        ArrayNode exams = out.putArray("examList");
        if (detail) {
            for (JsonNode resource : oclass.path("resources")) {
                ObjectNode item = resources.addObject();
                item.put("id", resource.get("id").asInt());
                item.put("resId", resource.get("resId").asInt());
                item.put("courseName", resource.path("courseName").asText());
                item.put("courseLearnCount", resource.path("courseLearnCount").asInt());
                item.put("courseLearnDuration", resource.path("courseLearnDuration").asInt());
                item.put("learnHours", resource.path("learnHours").asDouble());
                item.put("coursePicUrl", store.absolute(resource.path("coursePicUrl").asText()));
                item.put("stime", resource.path("stime").asText());
                item.put("etime", resource.path("etime").asText());
            }
            for (JsonNode exam : oclass.path("exams")) {
                exams.add(examOut(store, r, oclass, exam));
            }
        }
        return out;
    }

    /** 0 not started, 1 under way, 3 over (by today's date). */
    private static int status(JsonNode oclass) {
        LocalDate today = LocalDate.now();
        if (today.isBefore(LocalDate.parse(oclass.get("sTime").asText()))) {
            return 0;
        }
        return today.isAfter(LocalDate.parse(oclass.get("eTime").asText())) ? 3 : 1;
    }

    /**
     * OnlineExam: testTimes and isPass from the user's graded attempts on the exam's paper; examStatus
     * 1 before its window, 2 open, 3 once the window is over or no attempt is left; doStatus 1 once
     * taken.
     */
    private static ObjectNode examOut(Store store, Request r, JsonNode oclass, JsonNode exam) {
        ObjectNode paper = ExamCalls.paper(store, "oclassExam", "examId", exam.get("id").asText());
        int testTimes = 0;
        boolean passed = false;
        for (JsonNode attempt : store.list("examAttempts")) {
            if (paper != null && mine(attempt, r) && attempt.get("paperId").asInt() == paper.get("id").asInt()) {
                testTimes++;
                passed |= attempt.get("userScore").asDouble() >= exam.path("passLine").asDouble();
            }
        }
        int allowTimes = exam.path("allowTimes").asInt();
        LocalDate today = LocalDate.now();
        int examStatus = today.isBefore(LocalDate.parse(exam.get("sTime").asText())) ? 1
                : today.isAfter(LocalDate.parse(exam.get("eTime").asText())) || testTimes >= allowTimes ? 3 : 2;
        ObjectNode out = Reply.JSON.createObjectNode();
        out.put("id", exam.get("id").asInt());
        out.put("name", exam.get("name").asText());
        out.put("allowTimes", allowTimes);
        out.put("testTimes", testTimes);
        out.put("examStatus", examStatus);
        out.put("doStatus", testTimes > 0 ? 1 : 0);
        out.put("isOpenAnswer", exam.path("isOpenAnswer").asInt());
        out.put("totalScore", exam.path("totalScore").asDouble());
        out.put("passLine", exam.path("passLine").asDouble());
        out.put("paperId", paper == null ? 0 : paper.get("id").asInt());
        out.put("classId", oclass.get("id").asInt());
        out.put("isPass", passed ? 1 : 0);
        return out;
    }

    /** id = a course of one of the user's classes -> {data: 1 may learn / 0, message}. */
    private static Reply judgeCanLearn(Store store, Request r) {
        int id = intParam(r, "id", 0);
        for (JsonNode oclass : store.list("oclasses")) {
            for (JsonNode resource : oclass.path("resources")) {
                if (resource.get("id").asInt() != id) {
                    continue;
                }
                String refusal = !member(oclass, r) ? "您不是该培训班的学员"
                        : status(oclass) == 0 ? "培训班尚未开始"
                        : status(oclass) == 3 ? "培训班已结束"
                        : LocalDate.now().isBefore(LocalDate.parse(resource.get("stime").asText())) ? "该课程尚未开放"
                        : LocalDate.now().isAfter(LocalDate.parse(resource.get("etime").asText())) ? "该课程已关闭" : null;
                return Reply.json(Reply.result(refusal == null, refusal == null ? "" : refusal,
                        IntNode.valueOf(refusal == null ? 1 : 0)));
            }
        }
        return Reply.json(Reply.result(false, "课程不存在", IntNode.valueOf(0)));
    }

    /**
     * examId -> {data: euId of the sitting ExamCalls opens (0 when refused), message}: the user must be
     * in the class, the exam open and an attempt left.
     */
    private static Reply judgeCanExam(Store store, Request r) {
        int examId = intParam(r, "examId", 0);
        for (JsonNode oclass : store.list("oclasses")) {
            for (JsonNode exam : oclass.path("exams")) {
                if (exam.get("id").asInt() != examId) {
                    continue;
                }
                ObjectNode paper = ExamCalls.paper(store, "oclassExam", "examId", String.valueOf(examId));
                ObjectNode state = examOut(store, r, oclass, exam);
                String refusal = !member(oclass, r) ? "您不是该培训班的学员"
                        : paper == null ? "试卷不存在"
                        : state.get("examStatus").asInt() == 1 ? "测验尚未开始"
                        : state.get("testTimes").asInt() >= state.get("allowTimes").asInt() ? "已无测验次数"
                        : state.get("examStatus").asInt() == 3 ? "测验已结束" : null;
                if (refusal != null) {
                    return Reply.json(Reply.result(false, refusal, IntNode.valueOf(0)));
                }
                ObjectNode sitting = ExamCalls.openSitting(store, r.user, paper);
                return Reply.json(Reply.result(true, "", IntNode.valueOf(sitting.get("euId").asInt())));
            }
        }
        return Reply.json(Reply.result(false, "测验不存在", IntNode.valueOf(0)));
    }

    private static boolean member(JsonNode oclass, Request r) {
        for (JsonNode userId : oclass.path("members")) {
            if (userId.asLong() == r.user.get("userId").asLong()) {
                return true;
            }
        }
        return false;
    }

    private static ObjectNode myClass(Store store, Request r, int id) {
        ObjectNode oclass = byId(store.list("oclasses"), id);
        return oclass != null && member(oclass, r) ? oclass : null;
    }

    // ---- news

    /**
     * lastId (none for the first page), pageSize, type (none: every type) -> {data: [News], count:
     * the number of news of that type}, newest first.
     */
    private static Reply newsList(Store store, Request r) {
        int type = intParam(r, "type", 0);
        int lastId = intParam(r, "lastId", Integer.MAX_VALUE);
        int pageSize = intParam(r, "pageSize", 10);
        List<JsonNode> ofType = new ArrayList<>();
        for (JsonNode news : store.list("news")) {
            if (type == 0 || news.path("type").asInt() == type) {
                ofType.add(news);
            }
        }
        ofType.sort((a, b) -> b.get("id").asInt() - a.get("id").asInt());
        ArrayNode list = Reply.JSON.createArrayNode();
        for (JsonNode news : ofType) {
            if (news.get("id").asInt() < lastId && list.size() < pageSize) {
                list.add(newsOut(store, news));
            }
        }
        ObjectNode reply = Reply.data(list);
        reply.put("count", ofType.size());
        return Reply.json(reply);
    }

    private static ObjectNode newsOut(Store store, JsonNode news) {
        ObjectNode out = Reply.JSON.createObjectNode();
        out.put("id", news.get("id").asInt());
        out.put("name", news.path("name").asText());
        out.put("realName", news.path("realName").asText());
        out.put("time", news.path("time").asText());
        out.put("content", news.path("content").asText());
        out.put("picUrl", store.absolute(news.path("picUrl").asText()));
        out.put("lookC", news.path("lookC").asInt());
        return out;
    }

    // ---- station messages

    /** lastId (none for the first page), pageSize -> {data: [StationNews], count: unread}, newest first. */
    private static Reply messages(Store store, Request r) {
        int lastId = intParam(r, "lastId", Integer.MAX_VALUE);
        int pageSize = intParam(r, "pageSize", 10);
        List<JsonNode> mine = new ArrayList<>();
        int unread = 0;
        for (JsonNode message : store.list("stationMessages")) {
            if (mine(message, r)) {
                mine.add(message);
                unread += message.path("status").asInt() == 0 ? 1 : 0;
            }
        }
        mine.sort((a, b) -> b.get("id").asInt() - a.get("id").asInt());
        ArrayNode list = Reply.JSON.createArrayNode();
        for (JsonNode message : mine) {
            if (message.get("id").asInt() < lastId && list.size() < pageSize) {
                list.add(messageOut(store, message));
            }
        }
        ObjectNode reply = Reply.data(list);
        reply.put("count", unread);
        return Reply.json(reply);
    }

    private static ObjectNode messageOut(Store store, JsonNode message) {
        ObjectNode out = Reply.JSON.createObjectNode();
        out.put("id", message.get("id").asInt());
        out.put("messageId", message.get("messageId").asInt());
        out.put("content", message.path("content").asText());
        out.put("status", message.path("status").asInt());
        out.put("createTimeStr", message.path("createTimeStr").asText());
        out.put("sendRealName", message.path("sendRealName").asText());
        out.put("sendPhoto", store.absolute(message.path("sendPhoto").asText()));
        return out;
    }

    // ---- approvals

    /**
     * An approval is waiting while it is undecided (sign-up: while an applicant of its department is
     * undecided).
     */
    private static boolean waiting(JsonNode approval) {
        if (approval.path("type").asInt() == 2) {
            for (JsonNode user : approval.path("users")) {
                if (user.path("deptId").asInt() == approval.path("deptId").asInt()
                        && WAITING.equals(user.path("status").asText())) {
                    return true;
                }
            }
            return false;
        }
        return approval.path("state").asInt() == 0;
    }

    /**
     * lastTime (none for the first page), pageSize, status 1 waiting on me / 2 handled -> {data:
     * [Approval], count: the number waiting on me}, newest time first.
     */
    private static Reply approvals(Store store, Request r) {
        boolean wantWaiting = intParam(r, "status", 1) == 1;
        String lastTime = r.param("lastTime");
        int pageSize = intParam(r, "pageSize", 10);
        List<JsonNode> shown = new ArrayList<>();
        int waitCount = 0;
        for (JsonNode approval : store.list("approvals")) {
            if (approval.path("approverId").asLong() != r.user.get("userId").asLong()) {
                continue;
            }
            waitCount += waiting(approval) ? 1 : 0;
            if (waiting(approval) == wantWaiting) {
                shown.add(approval);
            }
        }
        shown.sort((a, b) -> b.get("time").asText().compareTo(a.get("time").asText()));
        ArrayNode list = Reply.JSON.createArrayNode();
        for (JsonNode approval : shown) {
            if ((lastTime == null || lastTime.isEmpty() || approval.get("time").asText().compareTo(lastTime) < 0)
                    && list.size() < pageSize) {
                list.add(approvalOut(store, approval, null));
            }
        }
        ObjectNode reply = Reply.data(list);
        reply.put("count", waitCount);
        return Reply.json(reply);
    }

    /** Approval with every key the screens read; a sign-up's applicants of deptId when given. */
    private static ObjectNode approvalOut(Store store, JsonNode approval, String deptId) {
        ObjectNode out = Reply.JSON.createObjectNode();
        for (String key : new String[]{"name", "realName", "time", "oldDeptName", "newDeptName", "reason",
                "startTime", "endTime"}) {
            out.put(key, approval.path(key).asText(""));
        }
        out.put("id", approval.get("id").asInt());
        out.put("type", approval.get("type").asInt());
        out.put("appType", approval.path("appType").asInt());
        out.put("deptId", approval.path("deptId").asInt());
        out.put("oneStatus", approval.path("oneStatus").asInt());
        int state = approval.path("state").asInt();
        out.put("statusStr", waiting(approval) ? WAITING : state == 1 ? "已同意" : "已拒绝");
        out.put("attechUrl", store.absolute(approval.path("attechUrl").asText("")));
        ArrayNode users = out.putArray("userList");
        for (JsonNode user : approval.path("users")) {
            if (deptId != null && !deptId.equals(user.path("deptId").asText())) {
                continue;
            }
            ObjectNode item = users.addObject();
            item.put("id", user.get("id").asInt());
            for (String key : new String[]{"realName", "status", "cultureLevel", "jobName", "workTime", "carCode"}) {
                item.put(key, user.path(key).asText(""));
            }
            item.put("picUrl", store.absolute(user.path("picUrl").asText("")));
        }
        ArrayNode steps = out.putArray("steps");
        for (JsonNode step : approval.path("steps")) {
            steps.addObject().put("time", step.path("time").asText())
                    .put("realName", step.path("realName").asText())
                    .put("content", step.path("content").asText())
                    .put("photo", store.absolute(step.path("photo").asText("")));
        }
        return out;
    }

    private static ObjectNode approval(Store store, Request r, int id) {
        ObjectNode approval = byId(store.list("approvals"), id);
        return approval != null && approval.path("approverId").asLong() == r.user.get("userId").asLong()
                ? approval : null;
    }

    /**
     * ids (an approval id; for type 2 applicant ids joined with commas), type, status 1 agree / 2
     * refuse, opinion (needed to refuse), shijian (leave: 1 counts as personal leave), oneStatus ->
     * {success, message}. The decision is added to the approval's steps.
     */
    private static Reply submit(Store store, Request r) {
        int status = intParam(r, "status", 0);
        String opinion = r.params.getOrDefault("opinion", "").trim();
        if (status != 1 && status != 2) {
            return Reply.json(Reply.failure("审批结果不正确"));
        }
        if (status == 2 && opinion.isEmpty()) {
            return Reply.json(Reply.failure("请填写拒绝理由"));
        }
        String ids = r.params.getOrDefault("ids", "");
        List<ObjectNode> decided = new ArrayList<>();
        ObjectNode target = null;
        if (intParam(r, "type", -1) == 2) {
            for (String id : ids.split(",")) {
                for (JsonNode approval : store.list("approvals")) {
                    if (approval.path("type").asInt() != 2
                            || approval.path("approverId").asLong() != r.user.get("userId").asLong()) {
                        continue;
                    }
                    for (JsonNode user : approval.path("users")) {
                        if (id.trim().equals(user.get("id").asText()) && WAITING.equals(user.path("status").asText())) {
                            decided.add((ObjectNode) user);
                            target = (ObjectNode) approval;
                        }
                    }
                }
            }
            if (decided.isEmpty()) {
                return Reply.json(Reply.failure("所选学员已审批或不存在"));
            }
            for (ObjectNode user : decided) {
                user.put("status", status == 1 ? "已通过" : "已拒绝");
            }
        } else {
            target = approval(store, r, intParam(r, "ids", 0));
            if (target == null || target.path("type").asInt() == 2) {
                return Reply.json(Reply.failure("审批不存在"));
            }
            if (!waiting(target)) {
                return Reply.json(Reply.failure("该申请已审批"));
            }
            target.put("state", status);
            if (target.path("type").asInt() == 1) {
                target.put("shijian", intParam(r, "shijian", 0));
            }
        }
        ObjectNode step = ((ArrayNode) (target.has("steps") ? target.get("steps") : target.putArray("steps"))).addObject();
        step.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        step.put("realName", r.user.path("realName").asText());
        step.put("content", (status == 1 ? "同意" : "拒绝") + (opinion.isEmpty() ? "" : "：" + opinion));
        step.put("photo", r.user.path("photo").asText(""));
        return Reply.json(Reply.result(true, "审批成功", null));
    }

    // ---- helpers

    private static Reply notFound(String message) {
        return Reply.json(404, Reply.failure(message));
    }

    private static ObjectNode byId(ArrayNode list, int id) {
        for (JsonNode item : list) {
            if (item.path("id").asInt() == id) {
                return (ObjectNode) item;
            }
        }
        return null;
    }

    private static boolean mine(JsonNode row, Request r) {
        return row.path("userId").asLong() == r.user.get("userId").asLong();
    }

    private static int intParam(Request r, String name, int fallback) {
        try {
            return Integer.parseInt(r.param(name));
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }
}
