package standin;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Iterator;

/**
 * Stand-in for the app's backend server: its plain web pages (policy.html, statement.html, ...),
 * built as simple HTML from the "pages" of the data: {"policy.html": {"title": ..., "paragraphs":
 * [...]}}.
 */
final class PageCalls {

    static void register(Routes routes, Store store) {
        Iterator<String> names = store.data.path("pages").fieldNames();
        while (names.hasNext()) {
            String name = names.next();
            routes.open("GET", name, request -> Reply.html(page(store.data.path("pages").path(name))));
        }
    }

    private static String page(JsonNode page) {
        String title = escape(page.path("title").asText());
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title
                + "</title></head>\n<body>\n<h1>" + title + "</h1>\n");
        for (JsonNode paragraph : page.path("paragraphs")) {
            html.append("<p>").append(escape(paragraph.asText())).append("</p>\n");
        }
        return html.append("</body></html>\n").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
