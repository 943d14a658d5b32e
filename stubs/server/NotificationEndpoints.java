// A stand-in of the app's REST server: the notification feeds of a user (account, communities, my stories).
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

/**
 * Records read: "notifications" (user_id: who is told, tab: "account" | "communities" | "mystories", type: the app's
 * notification type, from_user_id: who did it, text: what they did, date, and the ids it is about: story_id,
 * chapter_id, community_id, discussion_id, microstory_id).
 */
final class NotificationEndpoints {

    static void register(StubServer server) {
        server.on("shell/getNotifications/", NotificationEndpoints::notifications);
    }

    /** data.models.notifications.Notifications: the caller's notifications of one tab, newest first. */
    static JsonNode notifications(Request request) {
        Store store = request.store;
        ObjectNode user = request.user();
        if (user == null) return StubServer.error("not logged in");
        String tab = request.field("notification_tab");
        List<ObjectNode> records = store.findAll("notifications", "user_id", user.path("id").asLong());
        records.removeIf(record -> !record.path("tab").asText().equals(tab));
        records.sort((a, b) -> b.path("date").asText().compareTo(a.path("date").asText()));

        ObjectNode answer = store.object();
        answer.put("error", false);
        ArrayNode list = answer.putArray("notifications");
        for (ObjectNode record : records) {
            ObjectNode from = store.find("users", "id", record.path("from_user_id").asText());
            String name = from == null ? ""
                    : (from.path("first_name").asText() + " " + from.path("last_name").asText()).trim();
            ObjectNode node = list.addObject();
            node.put("id", record.path("id").asLong());
            node.put("type", record.path("type").asInt());
            node.put("text", (name + " " + record.path("text").asText()).trim());
            node.put("date_created", record.path("date").asText());
            node.put("date_creation", record.path("date").asText());
            node.put("chapter", record.path("chapter_id").asInt());
            node.put("community", record.path("community_id").asInt());
            node.put("discussion", record.path("discussion_id").asInt());
            node.put("microstory", record.path("microstory_id").asInt());
            ObjectNode about = node.putObject("user");
            about.put("user_id", from == null ? 0 : from.path("id").asLong());
            about.put("picture", from == null ? "" : from.path("picture").asText());
            about.put("full_name", name);
            ObjectNode story = store.find("stories", "id", record.path("story_id").asText());
            if (story != null) {
                node.putObject("story")
                        .put("id", story.path("id").asLong())
                        .put("title", story.path("title").asText())
                        .put("cover", story.path("cover_picture").asText())
                        .put("type", story.path("type_id").asInt());
            }
        }
        return answer;
    }
}
