// A stand-in of the app's REST server: the pocket library of a user (followed, recently seen, new stories, new updates,
// liked, the chapters saved for offline reading).
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Records read: a story's "followers" and "likes" (user ids), a user's "favorite_categories", "reads" (user_id,
 * story_id, chapter_id, date: a chapter the user opened) and "pocket" (user_id, chapter_id: a chapter saved for offline
 * reading, see ReadingEndpoints).
 */
final class LibraryEndpoints {

    static void register(StubServer server) {
        server.on("shell/getpocketlibrary/", LibraryEndpoints::pocketLibrary);
    }

    /**
     * data.models.pocketlibrary.PocketLibrary for the caller: the stories they follow; the stories they read, last
     * read first; the others' stories in their favourite categories that they neither follow nor read; the followed
     * stories whose newest chapter they have not read though they read an earlier one; the stories they liked; the
     * chapters they saved for offline reading.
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
            boolean follows = Store.contains(story.path("followers"), userId);
            if (follows) {
                followed.add(item(store, story));
                List<ObjectNode> chapters = store.findAll("chapters", "story_id", story.path("id").asText());
                chapters.sort((a, b) -> b.path("number").asInt() - a.path("number").asInt());
                long newest = chapters.isEmpty() ? 0 : chapters.get(0).path("id").asLong();
                boolean readNewest = false;
                for (ObjectNode read : reads) readNewest |= read.path("chapter_id").asLong() == newest;
                if (seen.contains(story.path("id").asLong()) && !readNewest) updates.add(item(store, story));
            } else if (!seen.contains(story.path("id").asLong()) && story.path("author_id").asLong() != userId) {
                boolean favourite = false;
                for (JsonNode category : user.path("favorite_categories")) {
                    favourite |= Store.contains(story.path("categories"), category.asLong());
                }
                if (favourite) newStories.add(item(store, story));
            }
            if (Store.contains(story.path("likes"), userId)) liked.add(item(store, story));
        }
        ArrayNode recent = library.putArray("recently_seen");
        for (Long id : seen) {
            ObjectNode story = store.find("stories", "id", id);
            if (story != null) recent.add(item(store, story));
        }
        ArrayNode pocket = library.putArray("pocket");
        for (ObjectNode saved : store.findAll("pocket", "user_id", userId)) {
            ObjectNode chapter = store.find("chapters", "id", saved.path("chapter_id").asText());
            ObjectNode story = chapter == null ? null : store.find("stories", "id", chapter.path("story_id").asText());
            if (story == null) continue;
            ObjectNode author = store.find("users", "id", story.path("author_id").asText());
            ObjectNode node = item(store, story);
            node.put("chapter_id", chapter.path("id").asLong());
            node.put("chapter_title", chapter.path("title").asText());
            node.put("type", story.path("type_id").asInt());
            node.putObject("author").put("user_id", author.path("id").asLong())
                    .put("picture", author.path("picture").asText());
            pocket.add(node);
        }
        return library;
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

}
