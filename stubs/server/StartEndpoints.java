// A stand-in of the app's REST server: the calls of the app's start (kraken flag, discovery feed, push token).
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

final class StartEndpoints {

    static void register(StubServer server) {
        server.on("shell/mobile/initial/", StartEndpoints::kraken);
        server.on("shell/mobile/stories/", StartEndpoints::discovery);
        server.on("shell/registerDevice/", StartEndpoints::registerDevice);
    }

    /** The server's switch that diverts every start to the kraken screen: {"data":{"RELEASE_THE_MOBILE_KRAKEN":b}}. */
    static JsonNode kraken(Request request) {
        ObjectNode answer = request.store.object();
        answer.putObject("data").put("RELEASE_THE_MOBILE_KRAKEN",
                request.store.settings().path("RELEASE_THE_MOBILE_KRAKEN").asBoolean(false));
        return answer;
    }

    /**
     * The discover feed, in the caller's content language (the user's "language", else the server's): featured
     * stories, new releases (all, then per category), stories the user may like (others' stories in the user's
     * favourite categories, most liked first) and the contests.
     */
    static JsonNode discovery(Request request) {
        Store store = request.store;
        ObjectNode user = request.user();
        String language = user != null && user.hasNonNull("language") ? user.get("language").asText()
                : store.settings().path("language").asText("en");
        List<ObjectNode> stories = store.findAll("stories", "language", language);
        stories.sort((a, b) -> b.path("published_date").asText().compareTo(a.path("published_date").asText()));

        ObjectNode data = store.object();
        data.put("user_is_premium", user != null && user.path("premium").asBoolean());
        data.put("LANGUAGE_CODE", language);
        data.put("cur_language", language);

        ArrayNode featured = data.putArray("featured_stories");
        for (ObjectNode story : stories) {
            if (story.path("featured_story").asBoolean()) featured.add(featuredStory(store, story));
        }

        ArrayNode timeline = data.putArray("timeline_stories");
        timeline.add(timelineStory(store, 0, "", stories));
        for (JsonNode category : store.all("categories")) {
            List<ObjectNode> inCategory = new ArrayList<>();
            for (ObjectNode story : stories) {
                if (inCategory(story, category.path("id").asLong())) inCategory.add(story);
            }
            if (!inCategory.isEmpty()) {
                timeline.add(timelineStory(store, category.path("id").asInt(), category.path("name").asText(), inCategory));
            }
        }

        JsonNode favourites = user == null ? store.object() : user.path("favorite_categories");
        List<ObjectNode> mayLike = new ArrayList<>();
        for (ObjectNode story : stories) {
            if (user != null && story.path("author_id").asLong() == user.path("id").asLong()) continue;
            boolean favourite = favourites.size() == 0;
            for (JsonNode id : favourites) favourite |= inCategory(story, id.asLong());
            if (favourite) mayLike.add(story);
        }
        mayLike.sort((a, b) -> b.path("likes").size() - a.path("likes").size());
        ArrayNode mayLikeNodes = data.putArray("stories_you_may_like");
        for (ObjectNode story : mayLike) mayLikeNodes.add(story(store, story));

        ArrayNode contests = data.putArray("contests");
        for (JsonNode contest : store.all("contests")) contests.add(contest.deepCopy());
        return StubServer.ok(data);
    }

    /** Records the caller's push token ("registration_id") for the logged-in user, once per token. */
    static JsonNode registerDevice(Request request) {
        ObjectNode user = request.user();
        String token = request.field("registration_id");
        if (user == null) return StubServer.error("not logged in");
        if (token == null || token.isEmpty()) return StubServer.error("registration_id is required");
        ObjectNode device = request.store.find("devices", "registration_id", token);
        if (device == null) {
            device = request.store.insert("devices", request.store.object().put("registration_id", token));
        }
        device.put("user_id", user.path("id").asLong());
        device.put("type", request.field("type"));
        return StubServer.ok(device);
    }

    private static boolean inCategory(JsonNode story, long categoryId) {
        for (JsonNode id : story.path("categories")) {
            if (id.asLong() == categoryId) return true;
        }
        return false;
    }

    private static ArrayNode categories(Store store, JsonNode story) {
        ArrayNode categories = store.mapper.createArrayNode();
        for (JsonNode id : story.path("categories")) {
            ObjectNode category = store.find("categories", "id", id.asText());
            if (category != null) categories.addObject().put("id", id.asInt()).put("name", category.path("name").asText());
        }
        return categories;
    }

    /** A story's chapters, in reading order. */
    private static List<ObjectNode> chapters(Store store, JsonNode story) {
        List<ObjectNode> chapters = store.findAll("chapters", "story_id", story.path("id").asText());
        chapters.sort((a, b) -> a.path("number").asInt() - b.path("number").asInt());
        return chapters;
    }

    /** data.models.discovery.FeaturedStory */
    private static ObjectNode featuredStory(Store store, ObjectNode story) {
        long reviews = 0;
        List<ObjectNode> ratings = store.findAll("reviews", "story_id", story.path("id").asText());
        for (ObjectNode review : ratings) reviews += review.path("rating").asLong();
        ObjectNode node = store.object();
        node.put("id", story.path("id").asLong());
        node.put("title", story.path("title").asText());
        node.put("description", story.path("description").asText());
        node.put("cover", story.path("cover_picture").asText());
        node.set("categories", categories(store, story));
        node.put("chapters", chapters(store, story).size());
        node.put("likes_count", story.path("likes").size());
        node.put("number_views", story.path("views").asLong());
        node.put("story_average_reviews", ratings.isEmpty() ? 0 : Math.round((double) reviews / ratings.size()));
        return node;
    }

    /** data.models.discovery.TimelineStory: category id 0 is the row of all new stories. */
    private static ObjectNode timelineStory(Store store, int categoryId, String categoryName, List<ObjectNode> stories) {
        ObjectNode node = store.object();
        node.put("category_id", categoryId);
        node.put("category_name", categoryName);
        ArrayNode list = node.putArray("stories");
        for (ObjectNode story : stories) list.add(story(store, story));
        return node;
    }

    /** data.models.discovery.Story, with the story's latest chapter. */
    private static ObjectNode story(Store store, ObjectNode story) {
        ObjectNode author = store.find("users", "id", story.path("author_id").asText());
        List<ObjectNode> chapters = chapters(store, story);
        ObjectNode node = store.object();
        node.put("story_id", story.path("id").asInt());
        node.put("story_title", story.path("title").asText());
        node.put("story_description", story.path("description").asText());
        node.put("story_cover", story.path("cover_picture").asText());
        node.put("status_id", story.path("status_id").asInt());
        node.put("story_type_id", story.path("type_id").asInt());
        if (author != null) {
            node.put("author_username", author.path("username").asText());
            node.put("author_firstname", author.path("first_name").asText());
            node.put("author_lastname", author.path("last_name").asText());
            node.put("author_fullname", (author.path("first_name").asText() + " " + author.path("last_name").asText()).trim());
        }
        node.set("categories", categories(store, story));
        node.put("number_chapter", chapters.size());
        if (!chapters.isEmpty()) {
            ObjectNode latest = chapters.get(chapters.size() - 1);
            node.put("chapter_id", latest.path("id").asInt());
            node.put("chapter_title", latest.path("title").asText());
        }
        return node;
    }
}
