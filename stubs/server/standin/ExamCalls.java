/*
 * Wires each exam and practice path onto Routes as a signed-in handler, and each handler reads and
 * writes JSON rows in Store lists, matching rows to the caller by userId. Paper lookups go through
 * paper(), which matches on kind plus one key; the question text sent back is built by
 * questionOut(), and scores come from points() via grade(). Before submitSitting and monitor can
 * find a timed sitting by its euId, sittingPaper (or an outside caller of openSitting) must first
 * create it. Mistakes are added by graded test papers and by wrong practice answers, and are
 * removed by right redo answers or removeMistake.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.IntNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the app's backend server: the calls of the exams and exercises (exam.model.ExamModel,
 * exercise.model.ExerciseModel, ExamRecordsDialog and the question pages' error report).
 *
 * Data (seed-exam.json): "examQuestions" is the question bank (options carry isRight; sortId and
 * qLevel place a question in the practice tree), "examSorts" the practice categories, "examPapers"
 * the papers: each has a kind and the key the app asks it by (ware: wareId, spClassRes:
 * classResourceId, schedule: schduleId, test: id, oclassExam/eclassExam/wclassExam: examId) and
 * its questions with their scores. What the calls store: "examAttempts" (every submitted paper,
 * graded here from the submitted option ids and the right options held here; the isRight and
 * getScore the app sends are not trusted), "examSittings" (timed exams in progress, by euId),
 * "examMistakes", "examCollects" and "examReports".
 */
final class ExamCalls {

    private static final String[] KINDS_BY_EXAM = {"oclassExam", "eclassExam", "wclassExam"};

    static void register(Routes routes, Store store) {
        // ---- papers: load -> a bare list of ResQuestion
        routes.signedIn("GET", "phone/course/getPaperQuestion",
                r -> questions(store, r, paper(store, "ware", "wareId", r.param("wareId"))));
        routes.signedIn("GET", "phone/spClass/getSpClassPaperQuestion",
                r -> questions(store, r, paper(store, "spClassRes", "classResourceId", r.param("classResourceId"))));
        routes.signedIn("GET", "phone/course/getSchdulePaperQuestion",
                r -> questions(store, r, paper(store, "schedule", "schduleId", r.param("schduleId"))));
        routes.signedIn("GET", "phone/exam/getTestQuestion",
                r -> questions(store, r, paper(store, "test", "id", r.param("paperId"))));
        // {"data": ResPaper{questions}}
        routes.signedIn("GET", "client/oclass/exam/getExamPaperQuestion", r -> {
            ObjectNode paper = paper(store, "oclassExam", "examId", r.param("examId"));
            if (paper == null) {
                return Reply.json(Reply.failure("试卷不存在"));
            }
            ObjectNode data = Reply.JSON.createObjectNode();
            data.set("questions", paperQuestions(store, r.user, paper, null));
            return Reply.json(Reply.data(data));
        });
        // {"data": SubstanceExam{questions, eleftTime, euId}}: opens (or goes on with) a sitting
        routes.signedIn("GET", "phone/eclassexam/getExamPaperQuestion", r -> sittingPaper(store, r, "eclassExam"));
        routes.signedIn("GET", "phone/wclassexam/getExamPaperQuestion", r -> sittingPaper(store, r, "wclassExam"));

        // ---- papers: submit -> {success, message}
        routes.signedIn("POST", "phone/course/submitPaperAnswer",
                r -> submit(store, r, paper(store, "ware", "wareId", r.param("wareId")), "productId"));
        routes.signedIn("POST", "phone/spClass/submitSpClassCoursePaperAnswer",
                r -> submit(store, r, paper(store, "ware", "wareId", r.param("wareId")), "productId", "spClassId"));
        routes.signedIn("POST", "phone/oclass/submitOclassCoursePaperAnswer",
                r -> submit(store, r, paper(store, "ware", "wareId", r.param("wareId")), "productId", "oclassId"));
        routes.signedIn("POST", "phone/eclass/online/submitEclassOnlineCoursePaperAnswer",
                r -> submit(store, r, paper(store, "ware", "wareId", r.param("wareId")), "productId", "classId"));
        routes.signedIn("POST", "phone/spClass/submitSpClassPaperAnswer",
                r -> submit(store, r, paper(store, "spClassRes", "classResourceId", r.param("classResourceId")), "spClassId"));
        routes.signedIn("POST", "phone/course/submitSchdulePaperAnswer",
                r -> submit(store, r, paper(store, "schedule", "schduleId", r.param("schduleId"))));
        routes.signedIn("POST", "phone/oclass/submitExamPaperAnswer", r -> submitSitting(store, r));
        routes.signedIn("POST", "phone/eclassexam/submitExamPaperAnswer", r -> submitSitting(store, r));
        routes.signedIn("POST", "phone/wclassexam/submitExamPaperAnswer", r -> submitSitting(store, r));
        routes.signedIn("POST", "phone/exam/submitTestAnswer", r -> submitTest(store, r));

        // ---- monitor: {"data": {overFlag}}
        routes.signedIn("GET", "client/oclass/exam/getMoniterInfor", r -> monitor(store, r));
        routes.signedIn("GET", "phone/eclassexam/getMoniterInfor", r -> monitor(store, r));
        routes.signedIn("GET", "phone/wclassexam/getMoniterInfor", r -> monitor(store, r));

        // ---- answer history: {"data": ResPaper{questions, quList}} from the user's last attempt
        routes.signedIn("GET", "phone/course/getPaperQuestionAnswer",
                r -> history(store, r, paper(store, "ware", "wareId", r.param("wareId")), "productId"));
        routes.signedIn("GET", "phone/spClass/getSpClassCoursePaperQuestionAnswer",
                r -> history(store, r, paper(store, "ware", "wareId", r.param("wareId")), "productId", "spClassId"));
        routes.signedIn("GET", "client/entityonline/getOclassCoursePaperQuestionAnswer",
                r -> history(store, r, paper(store, "ware", "wareId", r.param("wareId")), "productId", "oclassId"));
        routes.signedIn("GET", "phone/spClass/getSpClassPaperQuestionAnswer",
                r -> history(store, r, paper(store, "spClassRes", "classResourceId", r.param("classResourceId")), "spClassId"));
        routes.signedIn("GET", "phone/course/getSchdulePaperQuestionAnswer",
                r -> history(store, r, paper(store, "schedule", "schduleId", r.param("schduleId"))));
        routes.signedIn("GET", "client/oclass/exam/getUserExamDetail",
                r -> history(store, r, paper(store, "oclassExam", "examId", r.param("examId"))));
        routes.signedIn("GET", "client/eclass/exam/getUserExamDetail",
                r -> history(store, r, paper(store, "eclassExam", "examId", r.param("examId"))));

        // ---- error report on a question
        routes.signedIn("POST", "phone/common/fadeQu", r -> {
            ObjectNode question = question(store, r.param("quId"));
            if (question == null) {
                return Reply.json(Reply.failure("试题不存在"));
            }
            ObjectNode report = Reply.JSON.createObjectNode();
            report.put("userId", r.user.get("userId").asLong());
            report.put("quId", question.get("id").asInt());
            report.put("type", r.param("type"));
            report.put("time", now());
            store.list("examReports").add(report);
            return Reply.json(Reply.result(true, "纠错已提交", null));
        });

        // ---- practice
        routes.signedIn("GET", "phone/exam/getSortList", r -> sortList(store, r));
        routes.signedIn("GET", "phone/exam/getPracticeQuestionList", r -> practice(store, r));
        routes.signedIn("POST", "phone/exam/submitQuResult", r -> submitQuResult(store, r));

        // ---- collection
        routes.signedIn("POST", "phone/exam/collectQu", r -> collect(store, r, true));
        routes.signedIn("POST", "phone/exam/cancelCollectQu", r -> collect(store, r, false));
        routes.signedIn("GET", "phone/exam/getCollectQuestion", r -> {
            ArrayNode list = Reply.JSON.createArrayNode();
            for (JsonNode collect : store.list("examCollects")) {
                if (mine(collect, r)) {
                    ObjectNode question = question(store, collect.get("quId").asText());
                    if (question != null) {
                        list.add(questionOut(store, r.user, question, list.size() + 1, null));
                    }
                }
            }
            // The app opens the practice pages on success and reads the first question at once.
            return Reply.json(list.size() == 0 ? Reply.failure("暂无收藏的题目")
                    : Reply.result(true, "", list));
        });

        // ---- mistakes
        routes.signedIn("GET", "phone/exam/getMistakeSortList", r -> mistakeSorts(store, r));
        routes.signedIn("GET", "phone/exam/getMistakeTotalCount", r -> {
            int count = 0;
            for (JsonNode mistake : store.list("examMistakes")) {
                count += mine(mistake, r) ? 1 : 0;
            }
            return Reply.json(Reply.data(IntNode.valueOf(count)));
        });
        routes.signedIn("GET", "phone/exam/getMyMistakeQuestion", r -> {
            int sortId = intParam(r, "sortId", 0);
            ArrayNode list = Reply.JSON.createArrayNode();
            for (JsonNode mistake : store.list("examMistakes")) {
                if (mine(mistake, r) && (sortId == 0 || mistake.get("sortId").asInt() == sortId)) {
                    ObjectNode question = question(store, mistake.get("quId").asText());
                    if (question != null) {
                        ObjectNode out = questionOut(store, r.user, question, list.size() + 1, null);
                        out.put("userAnswerContent", mistake.path("answer").asText(""));
                        out.put("isRight", 0);
                        list.add(out);
                    }
                }
            }
            return Reply.json(Reply.data(list));
        });
        // sortId and quId: 0 stands for any
        routes.signedIn("POST", "phone/exam/removeMistake", r -> {
            int sortId = intParam(r, "sortId", 0);
            int quId = intParam(r, "quId", 0);
            int removed = 0;
            ArrayNode mistakes = store.list("examMistakes");
            for (int i = mistakes.size() - 1; i >= 0; i--) {
                JsonNode mistake = mistakes.get(i);
                if (mine(mistake, r) && (sortId == 0 || mistake.get("sortId").asInt() == sortId)
                        && (quId == 0 || mistake.get("quId").asInt() == quId)) {
                    mistakes.remove(i);
                    removed++;
                }
            }
            return Reply.json(removed > 0 ? Reply.result(true, "删除成功", null) : Reply.failure("没有可删除的错题"));
        });

        // ---- mock tests and topic exams
        routes.signedIn("GET", "phone/exam/getPaperList", r -> paperList(store, r));
        routes.signedIn("GET", "phone/exam/getLastTestResult", r -> lastTestResult(store, r));
        routes.signedIn("GET", "client/exam/getExamRecordList", r -> records(store, r));
    }

    /**
     * Opens a sitting of a timed exam for the user (or returns the one still open) and gives its
     * euId; the online class's judgeCanExam can hand the app an euId made here.
     */
    static ObjectNode openSitting(Store store, ObjectNode user, ObjectNode paper) {
        long userId = user.get("userId").asLong();
        int euId = 1;
        for (JsonNode sitting : store.list("examSittings")) {
            euId = Math.max(euId, sitting.get("euId").asInt() + 1);
            if (sitting.get("userId").asLong() == userId && sitting.get("paperId").asInt() == paper.get("id").asInt()
                    && !sitting.path("submitted").asBoolean()) {
                return (ObjectNode) sitting;
            }
        }
        ObjectNode sitting = store.list("examSittings").addObject();
        sitting.put("euId", euId);
        sitting.put("userId", userId);
        sitting.put("paperId", paper.get("id").asInt());
        sitting.put("startedAt", System.currentTimeMillis());
        sitting.put("submitted", false);
        sitting.put("overFlag", 0);
        return sitting;
    }

    // ---- papers

    static ObjectNode paper(Store store, String kind, String keyName, String value) {
        if (value == null) {
            return null;
        }
        for (JsonNode paper : store.list("examPapers")) {
            if (kind.equals(paper.path("kind").asText()) && value.equals(paper.path(keyName).asText())) {
                return (ObjectNode) paper;
            }
        }
        return null;
    }

    private static ObjectNode question(Store store, String id) {
        try {
            return findById(store.list("examQuestions"), Integer.parseInt(id));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    private static ObjectNode findById(ArrayNode list, int id) {
        for (JsonNode item : list) {
            if (item.path("id").asInt() == id) {
                return (ObjectNode) item;
            }
        }
        return null;
    }

    private static Reply questions(Store store, Request r, ObjectNode paper) {
        if (paper == null) {
            return Reply.json(Reply.failure("试卷不存在"));
        }
        return Reply.json(Reply.data(paperQuestions(store, r.user, paper, null)));
    }

    /** The paper's questions as ResQuestion, with the graded answers of an attempt when given. */
    private static ArrayNode paperQuestions(Store store, ObjectNode user, JsonNode paper, JsonNode attempt) {
        ArrayNode list = Reply.JSON.createArrayNode();
        for (JsonNode item : paper.path("questions")) {
            ObjectNode question = question(store, item.get("quId").asText());
            if (question == null) {
                continue;
            }
            ObjectNode out = questionOut(store, user, question, list.size() + 1, item.get("score").asDouble());
            if (attempt != null) {
                for (JsonNode answer : attempt.path("answers")) {
                    if (answer.get("id").asInt() == question.get("id").asInt()) {
                        out.put("userAnswerContent", answer.get("userAnswerContent").asText());
                        out.put("isRight", answer.get("isRight").asInt());
                        out.put("getScore", answer.get("getScore").asDouble());
                    }
                }
            }
            list.add(out);
        }
        return list;
    }

    /** A question as the app's ResQuestion reads it. */
    private static ObjectNode questionOut(Store store, ObjectNode user, ObjectNode question, int orderIndex, Double score) {
        ObjectNode out = Reply.JSON.createObjectNode();
        out.put("id", question.get("id").asInt());
        out.put("questionType", question.get("questionType").asInt());
        out.put("questionTypeStr", question.get("questionTypeStr").asText());
        out.put("text", question.get("text").asText());
        ArrayNode answers = out.putArray("answers");
        for (JsonNode option : question.path("answers")) {
            ObjectNode answer = answers.addObject();
            answer.put("id", option.get("id").asInt());
            answer.put("text", option.get("text").asText());
            answer.put("isRight", option.path("isRight").asInt());
        }
        out.put("orderIndex", orderIndex);
        if (score != null) {
            out.put("score", score);
        } else {
            out.putNull("score");
        }
        out.putNull("getScore");
        out.putNull("isRight");
        out.putNull("userAnswerContent");
        out.put("analysisContent", question.path("analysisContent").asText(""));
        out.set("quFromType", question.hasNonNull("quFromType") ? question.get("quFromType") : NullNode.getInstance());
        out.put("isCollect", collected(store, user, question.get("id").asInt()) ? 1 : 0);
        return out;
    }

    private static Reply sittingPaper(Store store, Request r, String kind) {
        ObjectNode paper = paper(store, kind, "examId", r.param("examId"));
        if (paper == null) {
            return Reply.json(Reply.failure("考试不存在"));
        }
        ObjectNode sitting = openSitting(store, r.user, paper);
        ObjectNode data = Reply.JSON.createObjectNode();
        data.set("questions", paperQuestions(store, r.user, paper, null));
        data.put("eleftTime", leftSeconds(paper, sitting));
        data.put("euId", sitting.get("euId").asInt());
        return Reply.json(Reply.data(data));
    }

    /** Seconds left of the paper's time limit (timeLimit, s) since the sitting started. */
    private static int leftSeconds(JsonNode paper, JsonNode sitting) {
        long elapsed = (System.currentTimeMillis() - sitting.get("startedAt").asLong()) / 1000;
        return (int) Math.max(0, paper.path("timeLimit").asLong() - elapsed);
    }

    private static ObjectNode sitting(Store store, Request r) {
        int euId = intParam(r, "euId", -1);
        for (JsonNode sitting : store.list("examSittings")) {
            if (sitting.get("euId").asInt() == euId && mine(sitting, r)) {
                return (ObjectNode) sitting;
            }
        }
        return null;
    }

    /** overFlag 1 once the sitting is handed in, stopped by the invigilator, or out of time. */
    private static Reply monitor(Store store, Request r) {
        ObjectNode sitting = sitting(store, r);
        if (sitting == null) {
            return Reply.json(Reply.failure("考试不存在"));
        }
        JsonNode paper = findById(store.list("examPapers"), sitting.get("paperId").asInt());
        boolean over = sitting.path("submitted").asBoolean() || sitting.path("overFlag").asInt() == 1
                || (paper.path("timeLimit").asLong() > 0 && leftSeconds(paper, sitting) == 0);
        ObjectNode data = Reply.JSON.createObjectNode();
        data.put("overFlag", over ? 1 : 0);
        return Reply.json(Reply.data(data));
    }

    // ---- grading

    /** Grades answerStr against the paper and stores the attempt; the stored attempt or null. */
    private static ObjectNode grade(Store store, Request r, JsonNode paper, String... scope) throws Exception {
        JsonNode submitted = Reply.JSON.readTree(r.params.getOrDefault("answerStr", "[]"));
        if (!submitted.isArray()) {
            return null;
        }
        boolean partial = "test".equals(paper.path("kind").asText());
        ObjectNode attempt = Reply.JSON.createObjectNode();
        attempt.put("userId", r.user.get("userId").asLong());
        attempt.put("paperId", paper.get("id").asInt());
        for (String name : scope) {
            attempt.put(name, r.param(name));
        }
        attempt.put("takeTime", intParam(r, "takeTime", 0));
        attempt.put("time", now());
        ArrayNode answers = attempt.putArray("answers");
        double userScore = 0;
        double totalScore = 0;
        for (JsonNode item : paper.path("questions")) {
            ObjectNode question = question(store, item.get("quId").asText());
            if (question == null) {
                continue;
            }
            double score = item.get("score").asDouble();
            String given = "";
            for (JsonNode answer : submitted) {
                if (answer.path("id").asInt() == question.get("id").asInt()) {
                    given = answer.path("userAnswerContent").asText("");
                }
            }
            double got = points(question, given, score, partial);
            ObjectNode answer = answers.addObject();
            answer.put("id", question.get("id").asInt());
            answer.put("userAnswerContent", given);
            answer.put("isRight", got > 0 ? 1 : 0);
            answer.put("getScore", got);
            answer.put("score", score);
            userScore += got;
            totalScore += score;
            if (got < score && partial) {
                addMistake(store, r, question, given);
            }
        }
        attempt.put("userScore", userScore);
        attempt.put("totalScore", totalScore);
        store.list("examAttempts").add(attempt);
        return attempt;
    }

    /**
     * Single choice and judge: the chosen option id must be the right one. Multiple choice
     * ("[id,id]"): the chosen set must be the right set; with partial credit a non-empty subset of
     * the right options earns score * chosen / right, rounded up to 2 decimals. Other types hold no
     * options here and earn nothing.
     */
    static double points(JsonNode question, String given, double score, boolean partial) {
        Set<String> right = new TreeSet<>();
        for (JsonNode option : question.path("answers")) {
            if (option.path("isRight").asInt() == 1) {
                right.add(option.get("id").asText());
            }
        }
        Set<String> chosen = new TreeSet<>();
        for (String id : given.replace("[", "").replace("]", "").split(",")) {
            if (!id.trim().isEmpty()) {
                chosen.add(id.trim());
            }
        }
        if (right.isEmpty() || chosen.isEmpty()) {
            return 0;
        }
        if (chosen.equals(right)) {
            return score;
        }
        if (partial && question.get("questionType").asInt() == 1 && right.containsAll(chosen)) {
            return new BigDecimal(score * chosen.size() / right.size()).setScale(2, RoundingMode.UP).doubleValue();
        }
        return 0;
    }

    private static Reply submit(Store store, Request r, ObjectNode paper, String... scope) throws Exception {
        if (paper == null) {
            return Reply.json(Reply.failure("试卷不存在"));
        }
        ObjectNode attempt = grade(store, r, paper, scope);
        if (attempt == null) {
            return Reply.json(Reply.failure("答案格式不正确"));
        }
        return Reply.json(Reply.result(true, "提交成功，得分" + attempt.get("userScore").asDouble(), null));
    }

    private static Reply submitSitting(Store store, Request r) throws Exception {
        ObjectNode sitting = sitting(store, r);
        if (sitting == null) {
            return Reply.json(Reply.failure("考试不存在"));
        }
        if (sitting.path("submitted").asBoolean()) {
            return Reply.json(Reply.failure("本次考试已交卷"));
        }
        ObjectNode paper = findById(store.list("examPapers"), sitting.get("paperId").asInt());
        ObjectNode attempt = grade(store, r, paper);
        if (attempt == null) {
            return Reply.json(Reply.failure("答案格式不正确"));
        }
        attempt.put("euId", sitting.get("euId").asInt());
        sitting.put("submitted", true);
        return Reply.json(Reply.result(true, "交卷成功，得分" + attempt.get("userScore").asDouble(), null));
    }

    /** {success, message, data: MoniSubmitResult{isPass, time, userScore, maxScore}} */
    private static Reply submitTest(Store store, Request r) throws Exception {
        ObjectNode paper = paper(store, "test", "id", r.param("paperId"));
        ObjectNode result = Reply.JSON.createObjectNode();
        if (paper == null) {
            return Reply.json(Reply.result(false, "试卷不存在", result));
        }
        List<JsonNode> before = attempts(store, r, paper);
        int allowTimes = paper.path("allowTimes").asInt();
        if (paper.path("subType").asInt() == 1 && before.size() >= allowTimes) {
            return Reply.json(Reply.result(false, "已无考试次数", result));
        }
        ObjectNode attempt = grade(store, r, paper);
        if (attempt == null) {
            return Reply.json(Reply.result(false, "答案格式不正确", result));
        }
        double userScore = attempt.get("userScore").asDouble();
        result.put("isPass", userScore >= paper.path("passScore").asDouble() ? 1 : 0);
        result.put("time", attempt.get("takeTime").asInt());
        result.put("userScore", userScore);
        result.put("maxScore", bestScore(attempts(store, r, paper)));
        return Reply.json(Reply.result(true, "提交成功", result));
    }

    private static Reply history(Store store, Request r, ObjectNode paper, String... scope) {
        if (paper == null) {
            return Reply.json(Reply.failure("试卷不存在"));
        }
        JsonNode last = null;
        for (JsonNode attempt : attempts(store, r, paper)) {
            boolean sameScope = true;
            for (String name : scope) {
                String asked = r.param(name);
                sameScope &= asked == null || asked.equals(attempt.path(name).asText(null));
            }
            if (sameScope) {
                last = attempt;
            }
        }
        ArrayNode questions = last == null ? Reply.JSON.createArrayNode() : paperQuestions(store, r.user, paper, last);
        ObjectNode data = Reply.JSON.createObjectNode();
        data.set("questions", questions);
        data.set("quList", questions);
        return Reply.json(Reply.data(data));
    }

    /** The user's submitted attempts at the paper; the in-person class lists read them too. */
    static List<JsonNode> attempts(Store store, Request r, JsonNode paper) {
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode attempt : store.list("examAttempts")) {
            if (mine(attempt, r) && attempt.get("paperId").asInt() == paper.get("id").asInt()) {
                list.add(attempt);
            }
        }
        return list;
    }

    private static double bestScore(List<JsonNode> attempts) {
        double best = -1;
        for (JsonNode attempt : attempts) {
            best = Math.max(best, attempt.get("userScore").asDouble());
        }
        return best;
    }

    // ---- mock tests

    /** {"data": [MoniExercise{id, name, timeLength, count, maxScore (-1 untaken), passScore}]} */
    private static Reply paperList(Store store, Request r) {
        int subType = intParam(r, "subType", 0);
        int lastId = intParam(r, "lastId", 0);
        int pageSize = intParam(r, "pageSize", 10);
        ArrayNode list = Reply.JSON.createArrayNode();
        for (JsonNode paper : store.list("examPapers")) {
            if ("test".equals(paper.path("kind").asText()) && paper.path("subType").asInt() == subType
                    && paper.get("id").asInt() > lastId && list.size() < pageSize) {
                ObjectNode item = list.addObject();
                item.put("id", paper.get("id").asInt());
                item.put("name", paper.path("name").asText());
                item.put("timeLength", paper.path("timeLength").asInt());
                item.put("count", paper.path("questions").size());
                item.put("maxScore", bestScore(attempts(store, r, paper)));
                item.put("passScore", paper.path("passScore").asInt());
            }
        }
        return Reply.json(Reply.data(list));
    }

    /** {"data": MoniExerciseResult{subType, testTimes, allowTimes, leaveTimes, memo, score, time (min)}} */
    private static Reply lastTestResult(Store store, Request r) {
        ObjectNode paper = paper(store, "test", "id", r.param("paperId"));
        if (paper == null) {
            return Reply.json(Reply.failure("试卷不存在"));
        }
        List<JsonNode> attempts = attempts(store, r, paper);
        JsonNode last = attempts.isEmpty() ? null : attempts.get(attempts.size() - 1);
        ObjectNode data = Reply.JSON.createObjectNode();
        data.put("subType", paper.path("subType").asInt());
        data.put("testTimes", attempts.size());
        data.put("allowTimes", paper.path("allowTimes").asInt());
        data.put("leaveTimes", paper.path("leaveTimes").asInt());
        data.put("memo", paper.path("memo").asText(""));
        data.put("score", last == null ? 0 : last.get("userScore").asDouble());
        data.put("time", last == null ? 0 : (last.get("takeTime").asInt() + 59) / 60);
        return Reply.json(Reply.data(data));
    }

    /** {"data": ExamRecords{score (best, -1 none), leftTimes, useTime, recordList[{score, leftTimes, time}]}} */
    private static Reply records(Store store, Request r) {
        ObjectNode paper = paper(store, "test", "id", r.param("paperId"));
        if (paper == null) {
            return Reply.json(Reply.failure("试卷不存在"));
        }
        List<JsonNode> attempts = attempts(store, r, paper);
        int allowTimes = paper.path("allowTimes").asInt();
        ObjectNode data = Reply.JSON.createObjectNode();
        data.put("score", bestScore(attempts));
        data.put("leftTimes", Math.max(0, allowTimes - attempts.size()));
        int used = 0;
        for (JsonNode attempt : attempts) {
            used += attempt.get("takeTime").asInt();
        }
        data.put("useTime", hms(used));
        ArrayNode list = data.putArray("recordList");
        int n = 0;
        for (JsonNode attempt : attempts) {
            n++;
            ObjectNode item = list.addObject();
            item.put("score", attempt.get("userScore").asDouble());
            item.put("leftTimes", Math.max(0, allowTimes - n));
            item.put("time", attempt.get("time").asText());
        }
        return Reply.json(Reply.data(data));
    }

    // ---- practice

    /** {"data": [Exercise{id, name, count, multiHide}]}: the children of parentId, after lastId. */
    private static Reply sortList(Store store, Request r) {
        int parentId = intParam(r, "parentId", 0);
        int lastId = intParam(r, "lastId", 0);
        int pageSize = intParam(r, "pageSize", 10);
        ArrayNode list = Reply.JSON.createArrayNode();
        for (JsonNode sort : store.list("examSorts")) {
            if (sort.path("parentId").asInt() == parentId && sort.get("id").asInt() > lastId && list.size() < pageSize) {
                list.add(exercise(sort, sortQuestions(store, sort.get("id").asInt()).size()));
            }
        }
        return Reply.json(Reply.data(list));
    }

    private static ObjectNode exercise(JsonNode sort, int count) {
        ObjectNode item = Reply.JSON.createObjectNode();
        item.put("id", sort.get("id").asInt());
        item.put("name", sort.path("name").asText());
        item.put("count", count);
        item.put("multiHide", sort.path("multiHide").asInt());
        return item;
    }

    /** The questions of a category and of the categories under it. */
    private static List<ObjectNode> sortQuestions(Store store, int sortId) {
        Set<Integer> sorts = new HashSet<>();
        sorts.add(sortId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonNode sort : store.list("examSorts")) {
                if (sorts.contains(sort.path("parentId").asInt()) && sorts.add(sort.get("id").asInt())) {
                    grew = true;
                }
            }
        }
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode question : store.list("examQuestions")) {
            if (sorts.contains(question.path("sortId").asInt())) {
                list.add((ObjectNode) question);
            }
        }
        return list;
    }

    /** sortId, qType (-1 any), qLevel (-1 any), qCount -> the first qCount matching questions. */
    private static Reply practice(Store store, Request r) {
        int qType = intParam(r, "qType", -1);
        int qLevel = intParam(r, "qLevel", -1);
        int qCount = intParam(r, "qCount", 10);
        ArrayNode list = Reply.JSON.createArrayNode();
        for (ObjectNode question : sortQuestions(store, intParam(r, "sortId", 0))) {
            if ((qType < 0 || question.get("questionType").asInt() == qType)
                    && (qLevel < 0 || question.path("qLevel").asInt() == qLevel) && list.size() < qCount) {
                list.add(questionOut(store, r.user, question, list.size() + 1, null));
            }
        }
        return Reply.json(Reply.data(list));
    }

    /**
     * quId, isTure, answer, doFlag. The answer is checked here against the right options: a wrong
     * practice answer goes into the user's mistakes (with the answer given), a right answer while
     * redoing mistakes (doFlag=1) takes the question out of them.
     */
    private static Reply submitQuResult(Store store, Request r) {
        ObjectNode question = question(store, r.param("quId"));
        if (question == null) {
            return Reply.json(Reply.failure("试题不存在"));
        }
        String answer = r.params.getOrDefault("answer", "");
        boolean right = points(question, answer, 1, false) > 0;
        if (!right) {
            addMistake(store, r, question, answer);
        } else if ("1".equals(r.param("doFlag"))) {
            ArrayNode mistakes = store.list("examMistakes");
            for (int i = mistakes.size() - 1; i >= 0; i--) {
                if (mine(mistakes.get(i), r) && mistakes.get(i).get("quId").asInt() == question.get("id").asInt()) {
                    mistakes.remove(i);
                }
            }
        }
        return Reply.json(Reply.result(true, right ? "回答正确" : "回答错误", null));
    }

    private static void addMistake(Store store, Request r, ObjectNode question, String answer) {
        for (JsonNode mistake : store.list("examMistakes")) {
            if (mine(mistake, r) && mistake.get("quId").asInt() == question.get("id").asInt()) {
                ((ObjectNode) mistake).put("answer", answer);
                return;
            }
        }
        ObjectNode mistake = store.list("examMistakes").addObject();
        mistake.put("userId", r.user.get("userId").asLong());
        mistake.put("quId", question.get("id").asInt());
        mistake.put("sortId", question.path("sortId").asInt());
        mistake.put("answer", answer);
    }

    /** {"data": [Exercise]}: the categories holding the user's mistakes, with their counts. */
    private static Reply mistakeSorts(Store store, Request r) {
        int lastId = intParam(r, "lastId", 0);
        int pageSize = intParam(r, "pageSize", 10);
        ArrayNode list = Reply.JSON.createArrayNode();
        for (JsonNode sort : store.list("examSorts")) {
            int count = 0;
            for (JsonNode mistake : store.list("examMistakes")) {
                count += mine(mistake, r) && mistake.get("sortId").asInt() == sort.get("id").asInt() ? 1 : 0;
            }
            if (count > 0 && sort.get("id").asInt() > lastId && list.size() < pageSize) {
                list.add(exercise(sort, count));
            }
        }
        return Reply.json(Reply.data(list));
    }

    // ---- collection

    private static Reply collect(Store store, Request r, boolean on) {
        ObjectNode question = question(store, r.param("quId"));
        if (question == null) {
            return Reply.json(Reply.failure("试题不存在"));
        }
        int quId = question.get("id").asInt();
        boolean was = collected(store, r.user, quId);
        if (on && !was) {
            ObjectNode collect = store.list("examCollects").addObject();
            collect.put("userId", r.user.get("userId").asLong());
            collect.put("quId", quId);
        } else if (!on && was) {
            ArrayNode collects = store.list("examCollects");
            for (int i = collects.size() - 1; i >= 0; i--) {
                if (mine(collects.get(i), r) && collects.get(i).get("quId").asInt() == quId) {
                    collects.remove(i);
                }
            }
        } else {
            return Reply.json(Reply.failure(on ? "已收藏" : "未收藏"));
        }
        return Reply.json(Reply.result(true, on ? "收藏成功" : "取消收藏成功", null));
    }

    private static boolean collected(Store store, ObjectNode user, int quId) {
        for (JsonNode collect : store.list("examCollects")) {
            if (collect.get("userId").asLong() == user.get("userId").asLong() && collect.get("quId").asInt() == quId) {
                return true;
            }
        }
        return false;
    }

    // ---- helpers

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

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String hms(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
