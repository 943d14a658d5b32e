// A stand-in of the app's REST server: the calls of the main screen's browsing (news banner, search, the lists of a
// category, subcategory or hashtag).
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class BrowseEndpoints {

    /** Items of each kind (stories, microfictions) on one page of a filtered list. */
    static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        server.on("shell/mobile/news/get/", BrowseEndpoints::news);
        server.on("shell/mobile/news/read/", BrowseEndpoints::readNews);
        server.on("shell/search/neur/", BrowseEndpoints::search);
        server.on("shell/mobile/stories/contentLanguages/get/", BrowseEndpoints::contentLanguages);
        server.on("shell/mobile/filter/category/", BrowseEndpoints::filterCategory);
        server.on("shell/mobile/filter/hashtag/", BrowseEndpoints::filterHashtag);
    }

    /** The newest news item the caller has not read yet, as data.models.news.News: {"data": item or null}. */
    static JsonNode news(Request request) {
        ObjectNode user = request.user();
        ObjectNode newest = null;
        for (JsonNode item : request.store.all("news")) {
            if (user != null && Store.contains(item.path("read_by"), user.path("id").asLong())) continue;
            if (newest == null || item.path("date").asText().compareTo(newest.path("date").asText()) > 0) {
                newest = (ObjectNode) item;
            }
        }
        if (newest == null) return StubServer.ok(null);
        ObjectNode data = request.store.object();
        data.put("id", newest.path("id").asInt());
        data.put("mobile_message", newest.path("mobile_message").asText());
        data.put("url", newest.path("url").asText());
        return StubServer.ok(data);
    }

    /** Marks a news item ("news_id") read by the caller, noting where it was read ("location"). */
    static JsonNode readNews(Request request) {
        ObjectNode user = request.user();
        ObjectNode item = request.store.find("news", "id", request.field("news_id"));
        if (user == null) return StubServer.error("not logged in");
        if (item == null) return StubServer.error("no such news");
        if (!Store.contains(item.path("read_by"), user.path("id").asLong())) {
            item.withArray("read_by").add(user.path("id").asLong());
        }
        item.with("read_locations").put(user.path("id").asText(), request.field("location"));
        return StubServer.ok(item.deepCopy());
    }

    /**
     * data.models.results.SearchResults: the stories (title, description), microfictions (title, text), users
     * (username, name) and hashtags (name) whose text holds the query "q", ignoring case.
     */
    static JsonNode search(Request request) {
        Store store = request.store;
        String q = String.valueOf(request.field("q")).trim().toLowerCase(Locale.ROOT);
        ObjectNode results = store.object();
        ArrayNode stories = results.putArray("list_stories");
        ArrayNode micros = results.putArray("list_microfictions");
        ArrayNode users = results.putArray("list_user");
        ArrayNode hashtags = results.putArray("list_hash");
        if (!q.isEmpty()) {
            for (JsonNode story : store.all("stories")) {
                if (matches(q, story, "title", "description")) stories.add(searchStory(store, story));
            }
            for (JsonNode micro : store.all("microfictions")) {
                if (published(micro) && matches(q, micro, "title", "text")) micros.add(microfiction(store, micro, true));
            }
            for (JsonNode user : store.all("users")) {
                if (matches(q, user, "username", "first_name", "last_name")) {
                    users.addObject().put("user_id", user.path("id").asLong()).put("full_name", Store.fullName(user))
                            .put("picture", user.path("picture").asText());
                }
            }
            for (JsonNode hashtag : store.all("hashtags")) {
                if (matches(q, hashtag, "name")) {
                    hashtags.addObject().put("id_hash", hashtag.path("id").asLong()).put("name", hashtag.path("name").asText());
                }
            }
        }
        ObjectNode answer = store.object();
        answer.put("error", false);
        answer.put("msg", "");
        answer.set("results", results);
        return answer;
    }

    /** data.models.languages.Languages: the languages stories are written in. */
    static JsonNode contentLanguages(Request request) {
        ObjectNode answer = request.store.object();
        answer.put("error", false);
        answer.set("content_languages", request.store.all("languages").deepCopy());
        return answer;
    }

    /** A category's ("category_id") or a subcategory's ("sub_category_id") stories and microfictions. */
    static JsonNode filterCategory(Request request) {
        String sub = request.field("sub_category_id");
        String id = sub != null ? sub : request.field("category_id");
        List<JsonNode> stories = new ArrayList<>();
        for (JsonNode story : request.store.all("stories")) {
            if (Store.contains(story.path(sub != null ? "sub_categories" : "categories"), Long.parseLong(id))) stories.add(story);
        }
        List<JsonNode> micros = new ArrayList<>();
        for (JsonNode micro : request.store.all("microfictions")) {
            if (sub == null && published(micro) && micro.path("category").asText().equals(id)) micros.add(micro);
        }
        return filtered(request, stories, micros);
    }

    /** A hashtag's ("hash_id") stories (as the hashtag lists them) and microfictions (that list the hashtag). */
    static JsonNode filterHashtag(Request request) {
        ObjectNode hashtag = request.store.find("hashtags", "id", request.field("hash_id"));
        if (hashtag == null) return StubServer.error("no such hashtag");
        List<JsonNode> stories = new ArrayList<>();
        for (JsonNode story : request.store.all("stories")) {
            if (Store.contains(hashtag.path("stories"), story.path("id").asLong())) stories.add(story);
        }
        List<JsonNode> micros = new ArrayList<>();
        for (JsonNode micro : request.store.all("microfictions")) {
            if (published(micro) && Store.contains(micro.path("hashtags"), hashtag.path("id").asLong())) micros.add(micro);
        }
        return filtered(request, stories, micros);
    }

    /**
     * data.models.filter.Filtered: one page ("page", from 0) of the stories and microfictions in the content language
     * "language_id" (0: all), stories in the order "sort_by" names.
     */
    private static JsonNode filtered(Request request, List<JsonNode> stories, List<JsonNode> micros) {
        Store store = request.store;
        int languageId = Integer.parseInt(request.field("language_id"));
        ObjectNode language = store.find("languages", "id", languageId);
        String code = language == null ? null : language.path("language_code").asText();
        if (languageId != 0) {
            stories.removeIf(story -> !story.path("language").asText().equals(code));
            micros.removeIf(micro -> !micro.path("language").asText().equals(code));
        }
        stories.sort(order(store, String.valueOf(request.field("sort_by"))));
        micros.sort(Comparator.comparing((JsonNode micro) -> micro.path("published_date").asText()).reversed());
        int page = Integer.parseInt(request.field("page"));
        ObjectNode answer = store.object();
        answer.put("error", false);
        ArrayNode storyNodes = answer.putArray("stories");
        for (JsonNode story : page(stories, page)) storyNodes.add(filteredStory(store, story));
        ArrayNode microNodes = answer.putArray("microfictions");
        for (JsonNode micro : page(micros, page)) microNodes.add(microfiction(store, micro, false));
        return answer;
    }

    /** new_additions: newest first; popularity: most viewed; recent_updates: latest update; review_rating: best rated. */
    private static Comparator<JsonNode> order(Store store, String sortBy) {
        switch (sortBy) {
            case "new_additions":
                return Comparator.comparing((JsonNode s) -> s.path("published_date").asText()).reversed();
            case "popularity":
                return Comparator.comparingLong((JsonNode s) -> s.path("views").asLong()).reversed();
            case "recent_updates":
                return Comparator.comparing((JsonNode s) -> s.path("updated_date").asText(s.path("published_date").asText())).reversed();
            case "review_rating":
                return Comparator.comparingDouble((JsonNode s) -> rating(store, s)).reversed();
            default:
                return Comparator.comparingLong((JsonNode s) -> s.path("id").asLong());
        }
    }

    private static List<JsonNode> page(List<JsonNode> items, int page) {
        int from = Math.min(items.size(), page * PAGE_SIZE);
        return items.subList(from, Math.min(items.size(), from + PAGE_SIZE));
    }

    /** data.models.filter.Story */
    private static ObjectNode filteredStory(Store store, JsonNode story) {
        ObjectNode node = store.object();
        node.put("story_id", story.path("id").asLong());
        node.put("title", story.path("title").asText());
        node.put("cover_thumbnail", story.path("cover_picture").asText());
        ObjectNode info = node.putObject("information");
        info.put("description", story.path("description").asText());
        info.put("number_likes", story.path("likes").size());
        info.put("views", story.path("views").asInt());
        info.put("number_chapters", store.findAll("chapters", "story_id", story.path("id").asText()).size());
        info.put("number_followers", story.path("followers").size());
        info.put("status", status(story));
        info.put("story_average_reviews", rating(store, story));
        return node;
    }

    /** data.models.results.ListStory */
    private static ObjectNode searchStory(Store store, JsonNode story) {
        ObjectNode node = store.object();
        node.put("story_id", story.path("id").asInt());
        node.put("story_name", story.path("title").asText());
        node.put("story_description", story.path("description").asText());
        node.put("story_picture", story.path("cover_picture").asText());
        node.put("story_picture_thumbnail", story.path("cover_picture").asText());
        node.put("story_likes", story.path("likes").size());
        node.put("story_views", story.path("views").asInt());
        node.put("type", story.path("type_id").asInt());
        ObjectNode info = node.putObject("information");
        info.put("number_chapters", store.findAll("chapters", "story_id", story.path("id").asText()).size());
        info.put("number_followers", story.path("followers").size());
        info.put("status", status(story));
        info.put("story_average_reviews", rating(store, story));
        return node;
    }

    /** data.models.filter.Microfiction, or (withLikes) data.models.results.ListMicrofiction. */
    private static ObjectNode microfiction(Store store, JsonNode micro, boolean withLikes) {
        ObjectNode node = store.object();
        ObjectNode info = node.putObject("information");
        info.put("id", micro.path("id").asLong());
        info.put("title", micro.path("title").asText());
        info.put("comments_count", store.findAll("microfiction_comments", "microstory_id", micro.path("id").asText()).size());
        if (withLikes) {
            info.put("likes_count", micro.path("likes").size());
        } else {
            ArrayNode hashtags = info.putArray("hashtags");
            for (JsonNode id : micro.path("hashtags")) {
                ObjectNode hashtag = store.find("hashtags", "id", id.asText());
                if (hashtag != null) hashtags.addObject().put("name", hashtag.path("name").asText());
            }
        }
        node.putArray("content").addObject().put("text", micro.path("text").asText());
        ObjectNode author = store.find("users", "id", micro.path("author_id").asText());
        node.putObject("author_profile").put("user_id", micro.path("author_id").asLong())
                .put("full_name", author == null ? "" : Store.fullName(author));
        return node;
    }

    /** "Completed" or "In progress", as the app compares it. */
    private static String status(JsonNode story) {
        return story.path("status_id").asInt() == 2 ? "Completed" : "In progress";
    }

    private static double rating(Store store, JsonNode story) {
        List<ObjectNode> reviews = store.findAll("reviews", "story_id", story.path("id").asText());
        double sum = 0;
        for (ObjectNode review : reviews) sum += review.path("rating").asDouble();
        return reviews.isEmpty() ? 0 : sum / reviews.size();
    }

    /** A microfiction shows to readers once published; a record without a status is. */
    private static boolean published(JsonNode micro) {
        return micro.path("status").asText("Published").equals("Published");
    }

    private static boolean matches(String q, JsonNode record, String... fields) {
        for (String field : fields) {
            if (record.path(field).asText().toLowerCase(Locale.ROOT).contains(q)) return true;
        }
        return false;
    }

}
