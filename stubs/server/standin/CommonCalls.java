package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Stand-in for the app's backend server: the calls of the common parts (campaign pages, push, photos, downloads).
 * Campaign pages are built from the "campaigns" of the data; their buttons call the app through the
 * JSToNative object that common.activity.activitiesFragment hands to its WebView. The practice a
 * page starts (JSToNative.commonPractice) reads the "campaignQuestions" of the data. Photos and
 * downloads are the file server's files (FileCalls); push messages come from the push stand-in in
 * the app, not from this server.
 */
final class CommonCalls {

    static void register(Routes routes, Store store) {
        // campaign/<name> -> the page of the campaign of that name, 404 for an unknown one.
        routes.open("GET", "campaign/*", request -> {
            String name = request.path.substring("campaign/".length());
            for (JsonNode campaign : store.list("campaigns")) {
                if (name.equals(campaign.path("name").asText())) {
                    return Reply.html(campaignPage(campaign));
                }
            }
            return Reply.json(404, Reply.failure("no campaign " + name));
        });

        // sortId -> {"data": [ResQuestion]}: the questions of that sort, numbered in order.
        routes.signedIn("GET", "client/common/getPracticeQuestionList", request -> {
            ArrayNode questions = Reply.JSON.createArrayNode();
            for (JsonNode question : store.list("campaignQuestions")) {
                if (question.path("sortId").asText().equals(request.param("sortId"))) {
                    questions.add(question(question, questions.size() + 1));
                }
            }
            return Reply.json(Reply.data(questions));
        });
    }

    /** A question as exam.bean.ResQuestion reads it; the answer fields stay empty for a practice. */
    private static ObjectNode question(JsonNode question, int orderIndex) {
        ObjectNode out = Reply.JSON.createObjectNode();
        out.put("id", question.path("id").asInt());
        out.put("questionType", question.path("questionType").asInt());
        out.put("questionTypeStr", question.path("questionTypeStr").asText());
        out.put("text", question.path("text").asText());
        ArrayNode answers = out.putArray("answers");
        for (JsonNode option : question.path("answers")) {
            ObjectNode answer = answers.addObject();
            answer.put("id", option.path("id").asInt());
            answer.put("text", option.path("text").asText());
            answer.put("isRight", option.path("isRight").asInt());
        }
        out.put("orderIndex", orderIndex);
        out.set("score", question.hasNonNull("score") ? question.get("score") : NullNode.getInstance());
        out.putNull("getScore");
        out.putNull("isRight");
        out.putNull("userAnswerContent");
        out.put("analysisContent", question.path("analysisContent").asText(""));
        out.putNull("quFromType");
        out.put("isCollect", 0);
        return out;
    }

    /**
     * Title, paragraphs and one button per action; an action {"label", "call", "arg"} calls
     * JSToNative.call(arg), where arg is a number or, for commonGoTo, the JSON text it parses.
     */
    private static String campaignPage(JsonNode campaign) {
        String title = escape(campaign.path("title").asText());
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title
                + "</title></head>\n<body>\n<h1>" + title + "</h1>\n");
        for (JsonNode paragraph : campaign.path("paragraphs")) {
            html.append("<p>").append(escape(paragraph.asText())).append("</p>\n");
        }
        for (JsonNode action : campaign.path("actions")) {
            JsonNode arg = action.path("arg");
            String argument = arg.isNumber() ? arg.asText() : Reply.JSON.valueToTree(arg.toString()).toString();
            html.append("<p><button onclick=\"window.JSToNative.")
                    .append(action.path("call").asText().replaceAll("[^A-Za-z]", ""))
                    .append("(").append(escape(argument)).append(")\">")
                    .append(escape(action.path("label").asText())).append("</button></p>\n");
        }
        return html.append("</body></html>\n").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
