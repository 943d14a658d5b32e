// A stand-in of the app's REST server: communities (list, page, join/leave), their discussions and comments, and the
// two calls the community screens make besides (the user's content language, the user's published stories).
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Records: "communities" (language code, "members" and "moderators" as user ids, a subgroup has "parent_id"),
 * "discussions" (community_id, user_id, title, text, optional story_id), "discussion_comments" (discussion_id,
 * user_id, text, "comment" = the id of the comment it replies to, 0 for a top-level one) and "languages".
 */
final class CommunityEndpoints {

    static void register(StubServer server) {
        server.on("shell/getLanguage/", CommunityEndpoints::language);
        server.on("shell/communities/", CommunityEndpoints::communities);
        server.on("shell/communities/group/", CommunityEndpoints::community);
        server.on("shell/communities/group/join/", r -> membership(r, r.field("join_community_id"), true));
        server.on("shell/communities/group/unjoin/", r -> membership(r, r.field("unjoin_community_id"), false));
        server.on("shell/communities/group/discussion/", CommunityEndpoints::discussion);
        server.on("shell/communities/group/discussion/comment/", CommunityEndpoints::comment);
        server.on("shell/communities/group/post/", CommunityEndpoints::startDiscussion);
        server.on("shell/mobile/mystories/published/", CommunityEndpoints::publishedStories);
    }

    /** data.models.languages.SingleLanguage: the caller's content language (the user's, else the server's). */
    static JsonNode language(Request request) {
        ObjectNode user = request.user();
        if (user == null) return StubServer.error("not logged in");
        ObjectNode language = request.store.find("languages", "language_code",
                user.path("language").asText(request.store.settings().path("language").asText("en")));
        if (language == null) return StubServer.error("no such language");
        ObjectNode answer = request.store.object().put("error", false);
        answer.set("language", language.deepCopy());
        return answer;
    }

    /** data.models.communities.CommunityGroup: every community that is not a subgroup, as the caller sees it. */
    static JsonNode communities(Request request) {
        ObjectNode user = request.user();
        ObjectNode answer = request.store.object().put("error", false);
        ArrayNode list = answer.putArray("list");
        for (JsonNode community : request.store.all("communities")) {
            if (!community.hasNonNull("parent_id")) list.add(community(request.store, community, user));
        }
        return answer;
    }

    /**
     * data.models.communities.CommunityInfo: the community, its discussions (newest first), its subgroups, the
     * stories its discussions share (newest first, once each) and its moderators.
     */
    static JsonNode community(Request request) {
        Store store = request.store;
        ObjectNode user = request.user();
        ObjectNode community = store.find("communities", "id", request.field("id_community"));
        if (community == null) return StubServer.error("no such community");
        ObjectNode answer = store.object().put("error", false);
        answer.set("community_info", community(store, community, user));
        ArrayNode discussions = answer.putArray("discussions");
        ArrayNode stories = answer.putArray("latest_stories");
        List<String> shared = new ArrayList<>();
        for (ObjectNode discussion : discussions(store, community)) {
            discussions.add(discussion(store, discussion));
            String storyId = discussion.path("story_id").asText();
            if (discussion.hasNonNull("story_id") && !shared.contains(storyId)) {
                shared.add(storyId);
                ObjectNode story = story(store, storyId);
                if (story != null) stories.addObject().set("story", story);
            }
        }
        ArrayNode subgroups = answer.putArray("subgroups");
        for (ObjectNode subgroup : store.findAll("communities", "parent_id", community.path("id").asText())) {
            ObjectNode node = community(store, subgroup, user);
            node.remove("language_name");
            subgroups.add(node);
        }
        ArrayNode moderators = answer.putArray("moderators");
        for (JsonNode id : community.path("moderators")) {
            ObjectNode moderator = store.find("users", "id", id.asText());
            if (moderator != null) moderators.addObject().set("moderator", user(moderator));
        }
        return answer;
    }

    /** Join (adds the caller to the members) or leave (takes the caller out). */
    static JsonNode membership(Request request, String communityId, boolean join) {
        ObjectNode user = request.user();
        if (user == null) return StubServer.error("not logged in");
        ObjectNode community = request.store.find("communities", "id", communityId);
        if (community == null) return StubServer.error("no such community");
        ArrayNode members = community.withArray("members");
        long id = user.path("id").asLong();
        boolean member = false;
        for (Iterator<JsonNode> it = members.elements(); it.hasNext(); ) {
            if (it.next().asLong() == id) {
                member = true;
                if (!join) it.remove();
            }
        }
        if (join && !member) members.add(id);
        return StubServer.ok(community(request.store, community, user));
    }

    /**
     * data.models.communities.DiscussionInfo: a discussion of the community, its comments in the order they were
     * written (replies carry the id of their comment in "comment"), and the community as the caller sees it.
     */
    static JsonNode discussion(Request request) {
        Store store = request.store;
        ObjectNode discussion = store.find("discussions", "id", request.field("id_post"));
        if (discussion == null || !discussion.path("community_id").asText().equals(request.field("id_community"))) {
            return StubServer.error("no such discussion in this community");
        }
        ObjectNode answer = store.object().put("error", false);
        answer.set("discussion_info", discussion(store, discussion));
        ArrayNode comments = answer.putArray("comments");
        for (ObjectNode comment : store.findAll("discussion_comments", "discussion_id", discussion.path("id").asText())) {
            ObjectNode node = store.object();
            node.put("id", comment.path("id").asInt());
            node.put("comment", comment.path("comment").asInt());
            node.put("text", comment.path("text").asText());
            node.put("date_created", comment.path("date_created").asText());
            node.set("user", user(store.find("users", "id", comment.path("user_id").asText())));
            comments.add(node);
        }
        answer.set("community_info", community(store,
                store.find("communities", "id", discussion.path("community_id").asText()), request.user()));
        return answer;
    }

    /**
     * A member's comment on a discussion. Without "comment_id" it is a top-level comment; with it, a reply to that
     * comment of the same discussion.
     */
    static JsonNode comment(Request request) {
        Store store = request.store;
        ObjectNode user = request.user();
        if (user == null) return StubServer.error("not logged in");
        ObjectNode discussion = store.find("discussions", "id", request.field("id_post"));
        if (discussion == null) return StubServer.error("no such discussion");
        if (!isMember(store.find("communities", "id", discussion.path("community_id").asText()), user)) {
            return StubServer.error("only members can comment");
        }
        String text = request.field("text");
        if (text == null || text.trim().isEmpty()) return StubServer.error("text is required");
        String parentId = request.field("comment_id");
        if (parentId != null) {
            ObjectNode parent = store.find("discussion_comments", "id", parentId);
            if (parent == null || !parent.path("discussion_id").asText().equals(discussion.path("id").asText())) {
                return StubServer.error("no such comment to reply to");
            }
        }
        ObjectNode comment = store.object();
        comment.put("discussion_id", discussion.path("id").asLong());
        comment.put("user_id", user.path("id").asLong());
        comment.put("comment", parentId == null ? 0 : Long.parseLong(parentId));
        comment.put("text", text);
        comment.put("date_created", Store.now());
        return StubServer.ok(store.insert("discussion_comments", comment));
    }

    /** A member starts a discussion with a title and a message, optionally sharing one of the member's stories. */
    static JsonNode startDiscussion(Request request) {
        Store store = request.store;
        ObjectNode user = request.user();
        if (user == null) return StubServer.error("not logged in");
        ObjectNode community = store.find("communities", "id", request.field("id_community"));
        if (community == null) return StubServer.error("no such community");
        if (!isMember(community, user)) return StubServer.error("only members can start a discussion");
        String title = request.field("discussion-title");
        String text = request.field("discussion-message");
        if (title == null || title.trim().isEmpty() || text == null || text.trim().isEmpty()) {
            return StubServer.error("a title and a message are required");
        }
        ObjectNode discussion = store.object();
        discussion.put("community_id", community.path("id").asLong());
        discussion.put("user_id", user.path("id").asLong());
        discussion.put("title", title);
        discussion.put("text", text);
        String storyId = request.field("id_story");
        if (storyId != null && !storyId.isEmpty()) {
            ObjectNode story = store.find("stories", "id", storyId);
            if (story == null || story.path("author_id").asLong() != user.path("id").asLong()) {
                return StubServer.error("only your own stories can be shared");
            }
            discussion.put("story_id", story.path("id").asLong());
        }
        discussion.put("date_created", Store.now());
        return StubServer.ok(store.insert("discussions", discussion));
    }

    /** data.models.communities.DataStories: the caller's own stories. */
    static JsonNode publishedStories(Request request) {
        ObjectNode user = request.user();
        if (user == null) return StubServer.error("not logged in");
        ObjectNode answer = request.store.object().put("error", false);
        ArrayNode stories = answer.putArray("stories");
        for (ObjectNode story : request.store.findAll("stories", "author_id", user.path("id").asText())) {
            stories.addObject().put("id", story.path("id").asLong()).put("title", story.path("title").asText());
        }
        return answer;
    }

    private static boolean isMember(JsonNode community, ObjectNode user) {
        return user != null && community != null && Store.contains(community.path("members"), user.path("id").asLong());
    }

    /** data.models.communities.Community, as the caller sees it (joined, moderator). */
    private static ObjectNode community(Store store, JsonNode community, ObjectNode user) {
        ObjectNode node = store.object();
        node.put("id", community.path("id").asLong());
        node.put("name", community.path("name").asText());
        node.put("description", community.path("description").asText());
        node.put("image", community.path("image").asText());
        node.put("joined", isMember(community, user));
        node.put("moderator", user != null && Store.contains(community.path("moderators"), user.path("id").asLong()));
        node.put("num_members", community.path("members").size());
        ObjectNode language = store.find("languages", "language_code", community.path("language").asText());
        if (language != null) node.put("language_name", language.path("name").asText());
        return node;
    }

    /** A community's discussions, newest first. */
    private static List<ObjectNode> discussions(Store store, JsonNode community) {
        List<ObjectNode> discussions = store.findAll("discussions", "community_id", community.path("id").asText());
        discussions.sort((a, b) -> b.path("date_created").asText().compareTo(a.path("date_created").asText()));
        return discussions;
    }

    /** data.models.communities.Discussion */
    private static ObjectNode discussion(Store store, ObjectNode discussion) {
        ObjectNode node = store.object();
        node.put("id", discussion.path("id").asLong());
        node.put("title", discussion.path("title").asText());
        node.put("text", discussion.path("text").asText());
        node.put("comments_count", store.findAll("discussion_comments", "discussion_id", discussion.path("id").asText()).size());
        node.put("date_created", discussion.path("date_created").asText());
        node.set("user", user(store.find("users", "id", discussion.path("user_id").asText())));
        ObjectNode story = discussion.hasNonNull("story_id") ? story(store, discussion.path("story_id").asText()) : null;
        if (story != null) node.set("story", story);
        return node;
    }

    /** data.models.communities.Story, or null. */
    private static ObjectNode story(Store store, String id) {
        ObjectNode story = store.find("stories", "id", id);
        if (story == null) return null;
        ObjectNode node = store.object();
        node.put("id", story.path("id").asLong());
        node.put("title", story.path("title").asText());
        node.put("description", story.path("description").asText());
        node.put("cover", story.path("cover_picture").asText());
        return node;
    }

    /** data.models.communities.User */
    private static ObjectNode user(ObjectNode user) {
        ObjectNode node = JsonNodeFactory.instance.objectNode();
        String first = user.path("first_name").asText();
        String last = user.path("last_name").asText();
        node.put("user_id", user.path("id").asText());
        node.put("picture", user.path("picture").asText());
        node.put("full_name", (first + " " + last).trim());
        node.put("first_name", first);
        node.put("last_name", last);
        return node;
    }

}
