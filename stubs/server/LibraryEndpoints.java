// A stand-in of the app's REST server: the pocket library (followed, recently seen, new stories, new updates, the
// chapters saved for offline reading) and the reading lists of a user.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Records read: a story's "followers" and "likes" (user ids), a user's "followers" (user ids), "reads" (user_id,
 * story_id, chapter_id, date: a chapter the user opened), "pocket" (user_id, chapter_id, date: a chapter saved for
 * offline reading) and "reading_lists" (user_id, name, description, private, stories).
 */
final class LibraryEndpoints {

    static void register(StubServer server) {
        server.on("shell/getpocketlibrary/", LibraryEndpoints::pocketLibrary);
        server.on("shell/pocketLibrary/offlineReading/", LibraryEndpoints::offlineChapters);
        server.on("shell/mobile/profile/readinglist/list/", LibraryEndpoints::readingLists);
    }

    /**
     * data.models.pocketlibrary.PocketLibrary for the caller: the stories they follow; the stories they read, last
     * read first; the stories of the authors they follow that they neither follow nor read; the followed stories
     * whose newest chapter they have not read though they read an earlier one; the stories they liked; the chapters
     * they saved for offline reading.
     */
    static JsonNode pocketLibrary(Request request) {
        Store store = request.store;
        ObjectNode user = request.user();
        if (user == null) return StubServer.error("not logged in");
        long userId = user.path("id").asLong();

        List<ObjectNode> reads = store.findAll("reads", "user_id", userId);
        reads.sort((a, b) -> b.path("date").asText().compareTo(a.path("date").asText()));
        List<Long> seen = new ArrayList<>();
        for (ObjectNode read : reads) {
            if (!seen.contains(read.path("story_id").asLong())) seen.add(read.path("story_id").asLong());
        }

        ObjectNode library = store.object();
        library.put("error", false);
        library.put("msg", "");
        library.put("is_cached", false);
        library.put("cache_key", "pocketlibrary/" + userId);
        ArrayNode followed = library.putArray("followed_stories");
        ArrayNode updates = library.putArray("new_updates");
        ArrayNode newStories = library.putArray("new_stories");
        ArrayNode liked = library.putArray("love_stories");
        for (JsonNode story : store.all("stories")) {
            boolean follows = contains(story.path("followers"), userId);
            if (follows) {
                followed.add(item(store, story));
                List<ObjectNode> chapters = store.findAll("chapters", "story_id", story.path("id").asText());
                chapters.sort((a, b) -> b.path("number").asInt() - a.path("number").asInt());
                boolean readNewest = false;
                for (ObjectNode read : reads) {
                    readNewest |= !chapters.isEmpty() && read.path("chapter_id").asLong() == chapters.get(0).path("id").asLong();
                }
                if (seen.contains(story.path("id").asLong()) && !readNewest) updates.add(item(store, story));
            } else if (!seen.contains(story.path("id").asLong())) {
                ObjectNode author = store.find("users", "id", story.path("author_id").asText());
                if (author != null && contains(author.path("followers"), userId)) newStories.add(item(store, story));
            }
            if (contains(story.path("likes"), userId)) liked.add(item(store, story));
        }
        ArrayNode recent = library.putArray("recently_seen");
        for (Long id : seen) {
            ObjectNode story = store.find("stories", "id", id);
            if (story != null) recent.add(item(store, story));
        }
        ArrayNode pocket = library.putArray("pocket");
        for (ObjectNode saved : saved(store, userId)) {
            ObjectNode chapter = store.find("chapters", "id", saved.path("chapter_id").asText());
            ObjectNode story = store.find("stories", "id", chapter.path("story_id").asText());
            ObjectNode author = store.find("users", "id", story.path("author_id").asText());
            ObjectNode node = item(store, story);
            node.put("chapter_id", chapter.path("id").asLong());
            node.put("chapter_title", chapter.path("title").asText());
            node.put("type", story.path("type_id").asInt());
            node.putObject("author").put("user_id", author.path("id").asLong()).put("picture", author.path("picture").asText());
            pocket.add(node);
        }
        return library;
    }

    /** data.models.offline.OfflineChapters: the caller's saved chapters with their text, for the device's copy. */
    static JsonNode offlineChapters(Request request) {
        Store store = request.store;
        ObjectNode user = request.user();
        if (user == null) return StubServer.error("not logged in");
        ObjectNode answer = store.object();
        answer.put("error", false);
        ArrayNode chapters = answer.putArray("chapters");
        for (ObjectNode saved : saved(store, user.path("id").asLong())) {
            ObjectNode chapter = store.find("chapters", "id", saved.path("chapter_id").asText());
            ObjectNode story = store.find("stories", "id", chapter.path("story_id").asText());
            ObjectNode author = store.find("users", "id", story.path("author_id").asText());
            ObjectNode node = chapters.addObject();
            node.put("story_id", story.path("id").asLong());
            node.put("story_title_name", story.path("title").asText());
            node.put("cover", story.path("cover_picture").asText());
            node.put("author", (author.path("first_name").asText() + " " + author.path("last_name").asText()).trim());
            String text = chapter.path("text").asText();
            ObjectNode info = node.putObject("info_chapter");
            info.put("id", chapter.path("id").asInt());
            info.put("title_chapter", chapter.path("title").asText());
            info.put("number_chapter", chapter.path("number").asInt());
            info.put("content", text);
            info.put("last_update", saved.path("date").asText());
            info.put("reading_time", Math.max(1, text.split("\\s+").length / 200) + " min");
            info.put("likes", chapter.path("likes").size());
            info.put("story_type_id", story.path("type_id").asInt());
        }
        return answer;
    }

    /**
     * data.models.profile.ReadingList: the reading lists of owner_user_id (private ones only to their owner), each
     * telling whether story_id is in it.
     */
    static JsonNode readingLists(Request request) {
        Store store = request.store;
        ObjectNode caller = request.user();
        ObjectNode owner = store.find("users", "id", request.field("owner_user_id"));
        if (owner == null) return StubServer.error("no such user");
        boolean own = caller != null && caller.path("id").asLong() == owner.path("id").asLong();
        long storyId = Long.parseLong(String.valueOf(request.field("story_id")));
        ObjectNode answer = store.object();
        ArrayNode lists = answer.putArray("data");
        for (ObjectNode list : store.findAll("reading_lists", "user_id", owner.path("id").asText())) {
            if (list.path("private").asBoolean() && !own) continue;
            lists.addObject()
                    .put("id", list.path("id").asInt())
                    .put("list_name", list.path("name").asText())
                    .put("list_description", list.path("description").asText())
                    .put("owner_id", owner.path("id").asInt())
                    .put("owner_username", owner.path("username").asText())
                    .put("is_private", list.path("private").asBoolean())
                    .put("is_story_added", contains(list.path("stories"), storyId));
        }
        return answer;
    }

    /** The chapters the user saved for offline reading, last saved first. */
    private static List<ObjectNode> saved(Store store, long userId) {
        List<ObjectNode> saved = store.findAll("pocket", "user_id", userId);
        saved.sort((a, b) -> b.path("date").asText().compareTo(a.path("date").asText()));
        return saved;
    }

    /** A story as the pocket library lists it (FollowedStory, NewStory, NewUpdate, LoveStory, Pocket). */
    private static ObjectNode item(Store store, JsonNode story) {
        ObjectNode node = store.object();
        node.put("id", story.path("id").asLong());
        node.put("title", story.path("title").asText());
        node.put("description", story.path("description").asText());
        node.put("cover", story.path("cover_picture").asText());
        return node;
    }

    private static boolean contains(JsonNode ids, long id) {
        for (JsonNode each : ids) {
            if (each.asLong() == id) return true;
        }
        return false;
    }
}
