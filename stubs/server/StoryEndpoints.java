// A stand-in of the app's REST server: a story's page, following a story, and the users' reading lists.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

final class StoryEndpoints {

    static void register(StubServer server) {
        server.on("shell/mobile/story/", StoryEndpoints::story);
        server.on("shell/story/follow/", r -> follow(r, true));
        server.on("shell/story/unfollow/", r -> follow(r, false));
        server.on("shell/mobile/profile/readinglist/list/", StoryEndpoints::readingLists);
        server.on("shell/mobile/story/readinglist/add_remove/", StoryEndpoints::toggleReadingList);
        server.on("shell/mobile/profile/readinglist/view/", StoryEndpoints::readingListStories);
    }

    /**
     * data.models.stories.Story, unwrapped: the story with its author, categories, chapters, hashtags, followers,
     * reviews and rating, related stories (sharing a category) and more stories (by the same author).
     */
    static JsonNode story(Request request) {
        Store store = request.store;
        ObjectNode story = store.find("stories", "id", request.field("story_id"));
        if (story == null) return StubServer.error("This story does not exist.");
        long id = story.path("id").asLong();
        ObjectNode user = request.user();
        ObjectNode node = store.object();
        node.put("id", id);
        node.put("title", story.path("title").asText());
        node.put("description", story.path("description").asText());
        node.put("cover_picture", story.path("cover_picture").asText());
        node.put("type_id", story.path("type_id").asInt());
        node.put("subtype", story.path("subtype").asInt());
        node.put("status_id", story.path("status_id").asInt());
        node.put("status", story.path("status_id").asInt() == 2 ? "Completed" : "In progress");
        node.put("language", story.path("language").asText());
        node.put("published_date", story.path("published_date").asText());
        if (story.hasNonNull("update_frequency")) node.put("update_frequency", story.get("update_frequency").asText());
        node.put("verified", story.path("verified").asBoolean());
        node.put("views", story.path("views").asInt());
        node.put("number_views", story.path("views").asInt());
        node.put("number_likes", story.path("likes").size());
        node.put("number_followers", story.path("followers").size());
        node.put("following_story", user != null && Store.contains(story.path("followers"), user.path("id").asLong()));

        ArrayNode categories = node.putArray("categories");
        for (JsonNode categoryId : story.path("categories")) {
            ObjectNode category = store.find("categories", "id", categoryId.asText());
            if (category != null) categories.addObject().put("id", categoryId.asInt()).put("name", category.path("name").asText());
        }
        ArrayNode subCategories = node.putArray("sub_categories");
        for (JsonNode subId : story.path("sub_categories")) {
            ObjectNode sub = store.find("subcategories", "id", subId.asText());
            if (sub != null) subCategories.addObject().put("id", subId.asInt()).put("name", sub.path("name").asText());
        }

        ObjectNode author = store.find("users", "id", story.path("author_id").asText());
        if (author != null) node.set("author_profile", authorProfile(store, author));

        List<ObjectNode> chapters = ReadingEndpoints.chapters(store, id);
        ArrayNode chapterNodes = node.putArray("chapter");
        ArrayNode lastUpdates = node.putArray("last_updates");
        int minutes = 0;
        for (ObjectNode chapter : chapters) {
            ObjectNode c = chapterNodes.addObject();
            c.put("id", chapter.path("id").asInt());
            c.put("title_chapter", chapter.path("title").asText());
            c.put("number_chapter", chapter.path("number").asInt());
            c.put("likes", chapter.path("likes").size());
            c.put("number_comments", store.findAll("chapter_comments", "chapter_id", chapter.path("id").asText()).size());
            c.put("last_update", ReadingEndpoints.lastUpdate(store, chapter));
            c.put("reading_time", ReadingEndpoints.readingMinutes(chapter) + " min");
            minutes += ReadingEndpoints.readingMinutes(chapter);
            lastUpdates.addObject().put("date_update", chapter.path("title").asText() + ", " + c.get("last_update").asText());
        }
        node.put("number_chapters", chapters.size());
        node.put("reading_time", minutes + " min");

        ArrayNode hashtags = node.putArray("hashtags");
        for (JsonNode hashtag : store.all("hashtags")) {
            if (Store.contains(hashtag.path("stories"), id)) hashtags.addObject().put("id", hashtag.path("id").asInt()).put("name", hashtag.path("name").asText());
        }

        List<ObjectNode> reviews = store.findAll("reviews", "story_id", id);
        ArrayNode storyReviews = node.putArray("story_reviews");
        double total = 0;
        for (ObjectNode review : reviews) {
            total += review.path("rating").asDouble();
            storyReviews.addObject().put("id", review.path("id").asLong()).put("rating", review.path("rating").asLong())
                    .put("comment", review.path("text").asText()).put("chapter_id", review.path("chapter_id").asLong());
        }
        node.put("rating", reviews.isEmpty() ? 0 : total / reviews.size());

        ArrayNode related = node.putArray("related_stories");
        ArrayNode more = node.putArray("more_stories");
        for (JsonNode other : store.all("stories")) {
            if (other.path("id").asLong() == id) continue;
            boolean sharesCategory = false;
            for (JsonNode categoryId : story.path("categories")) sharesCategory |= Store.contains(other.path("categories"), categoryId.asLong());
            if (sharesCategory) related.add(subStory(store, other));
            if (other.path("author_id").asLong() == story.path("author_id").asLong()) more.add(subStory(store, other));
        }
        return node;
    }

    /** Adds or removes the caller among the story's followers. */
    static JsonNode follow(Request request, boolean follow) {
        ObjectNode user = request.user();
        if (user == null) return StubServer.error("Log in to follow stories.");
        ObjectNode story = request.store.find("stories", "id", request.field("story_id"));
        if (story == null) return StubServer.error("This story does not exist.");
        ArrayNode followers = story.has("followers") ? (ArrayNode) story.get("followers") : story.putArray("followers");
        long userId = user.path("id").asLong();
        remove(followers, userId);
        if (follow) followers.add(userId);
        return StubServer.ok(request.store.object().put("following", follow).put("followers", followers.size()));
    }

    /**
     * data.models.profile.ReadingList: the owner's lists (the private ones only to the owner), each saying whether
     * it holds the story "story_id".
     */
    static JsonNode readingLists(Request request) {
        Store store = request.store;
        ObjectNode user = request.user();
        String ownerId = request.field("owner_user_id");
        long storyId = Long.parseLong(request.field("story_id"));
        boolean owner = user != null && user.path("id").asText().equals(ownerId);
        ObjectNode owning = store.find("users", "id", ownerId);
        ObjectNode answer = store.object();
        ArrayNode lists = answer.putArray("data");
        for (ObjectNode list : store.findAll("reading_lists", "owner_id", ownerId)) {
            if (list.path("private").asBoolean() && !owner) continue;
            lists.addObject()
                    .put("id", list.path("id").asInt())
                    .put("list_name", list.path("name").asText())
                    .put("list_description", list.path("description").asText())
                    .put("owner_id", list.path("owner_id").asInt())
                    .put("owner_username", owning == null ? "" : owning.path("username").asText())
                    .put("is_private", list.path("private").asBoolean())
                    .put("is_story_added", Store.contains(list.path("stories"), storyId));
        }
        return answer;
    }

    /** Puts the story into the caller's reading list, or takes it out when it is there. */
    static JsonNode toggleReadingList(Request request) {
        ObjectNode user = request.user();
        ObjectNode list = request.store.find("reading_lists", "id", request.field("readinglist_id"));
        if (user == null || list == null || list.path("owner_id").asLong() != user.path("id").asLong()) {
            return StubServer.error("This reading list is not yours.");
        }
        long storyId = Long.parseLong(request.field("story_id"));
        if (request.store.find("stories", "id", storyId) == null) return StubServer.error("This story does not exist.");
        ArrayNode stories = list.has("stories") ? (ArrayNode) list.get("stories") : list.putArray("stories");
        boolean added = !remove(stories, storyId);
        if (added) stories.add(storyId);
        return StubServer.ok(request.store.object().put("is_story_added", added));
    }

    /** data.models.profile.ReadingListData: one list of the user "usuario", with its stories. */
    static JsonNode readingListStories(Request request) {
        Store store = request.store;
        ObjectNode owner = store.find("users", "username", request.field("usuario"));
        ObjectNode list = store.find("reading_lists", "id", request.field("id_readinglist"));
        ObjectNode user = request.user();
        if (owner == null || list == null || list.path("owner_id").asLong() != owner.path("id").asLong()
                || list.path("private").asBoolean() && (user == null || user.path("id").asLong() != owner.path("id").asLong())) {
            return StubServer.error("This reading list does not exist.");
        }
        ObjectNode details = store.object();
        details.put("readinglist_id", list.path("id").asInt());
        details.put("readinglist_name", list.path("name").asText());
        details.put("readinglist_description", list.path("description").asText());
        details.put("readinglist_votes_counter", list.path("votes").size());
        details.put("did_i_vote", user != null && Store.contains(list.path("votes"), user.path("id").asLong()));
        details.set("user", authorProfile(store, owner));
        ArrayNode stories = details.putArray("stories");
        for (JsonNode storyId : list.path("stories")) {
            ObjectNode story = store.find("stories", "id", storyId.asText());
            if (story == null) continue;
            stories.addObject().put("id", story.path("id").asLong()).put("title", story.path("title").asText())
                    .put("description", story.path("description").asText()).put("cover", story.path("cover_picture").asText());
        }
        ObjectNode answer = store.object();
        answer.set("data", details);
        return answer;
    }

    /** {user_id, full_name, picture}, the shape of the app's author and reviewer profiles. */
    static ObjectNode authorProfile(Store store, JsonNode user) {
        return store.object().put("user_id", user.path("id").asInt())
                .put("full_name", (user.path("first_name").asText() + " " + user.path("last_name").asText()).trim())
                .put("picture", user.path("picture").asText());
    }

    private static ObjectNode subStory(Store store, JsonNode story) {
        return store.object().put("id", story.path("id").asLong()).put("title", story.path("title").asText())
                .put("cover", story.path("cover_picture").asText());
    }

    /** Removes the id from the array; says whether it was there. */
    static boolean remove(ArrayNode ids, long id) {
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).asLong() == id) {
                ids.remove(i);
                return true;
            }
        }
        return false;
    }
}
