// A stand-in of the app's REST server: profiles, following users, the lists of a profile and announcements.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Records: "users" (bio, city, country, verified, rewards_credits, "followers": the ids of the users who follow
 * them), stories' "likes" and "followers" (user ids), "announcements" (user_id, message, story_id, date),
 * "contest_entries" (contest_id, user_id), "communities" ("members": user ids), "microfictions" (author_id, title,
 * status, published_date). The user a call is about is the form field "user_access_id", else the caller.
 */
final class ProfileEndpoints {

    static void register(StubServer s) {
        s.on("shell/profile/", ProfileEndpoints::profile);
        s.on("shell/dofollowUser/", r -> follow(r, true));
        s.on("shell/undofollowUser/", r -> follow(r, false));
        s.on("shell/followersUser/", r -> users(r, "list_followers", followers(r.store, subject(r))));
        s.on("shell/followingUser/", r -> users(r, "list_following", followings(r.store, subject(r))));
        s.on("shell/mobile/profile/followed_stories/", r -> stories(r, "followed_stories", followedStories(r.store, subject(r))));
        s.on("shell/mobile/profile/liked_stories/", r -> stories(r, "liked_stories", likedStories(r.store, subject(r))));
        s.on("shell/mobile/profile/last_activity/", ProfileEndpoints::lastActivity);
        s.on("shell/mobile/profile/announcements/", ProfileEndpoints::announcements);
        s.on("shell/mobile/profile/announcements/post/", ProfileEndpoints::postAnnouncement);
        s.on("shell/mobile/profile/contests_participating/", ProfileEndpoints::contests);
        s.on("shell/mobile/profile/communities_joined/", ProfileEndpoints::communities);
    }

    /** The user the call is about: "user_access_id", else the signed-in caller. */
    static ObjectNode subject(Request r) {
        String id = r.field("user_access_id");
        return id == null || id.isEmpty() ? r.user() : r.store.find("users", "id", id);
    }

    /** data.models.profile.UserProfile: the profile, its counters, stories and latest activity. */
    static JsonNode profile(Request r) {
        Store store = r.store;
        ObjectNode user = subject(r);
        if (user == null) return StubServer.error("No such user");
        long id = user.path("id").asLong();
        ObjectNode caller = r.user();
        List<ObjectNode> stories = store.findAll("stories", "author_id", id);

        ObjectNode data = store.object();
        ObjectNode profile = userNode(store, user);
        profile.put("username", user.path("username").asText());
        profile.put("bio", user.path("bio").asText(""));
        profile.put("city", user.path("city").asText(""));
        profile.put("country", user.path("country").asText(""));
        profile.putObject("followers").put("count", followers(store, user).size());
        profile.putObject("followings").put("count", followings(store, user).size());
        data.set("profile", profile);
        data.put("picture", user.path("picture").asText(""));
        data.put("verified", user.path("verified").asBoolean());
        data.put("rewards_credits", user.path("rewards_credits").asInt());
        data.put("followers", followers(store, user).size());
        data.put("followings", followings(store, user).size());
        data.put("is_follow_it", caller != null && following(caller.path("id").asLong(), user));
        data.put("number_stories", stories.size());
        data.put("counter_liked_stories", likedStories(store, user).size());
        data.put("counter_followed_stories", followedStories(store, user).size());
        data.put("counter_announcements", store.findAll("announcements", "user_id", id).size());
        data.put("counter_contests", store.findAll("contest_entries", "user_id", id).size());
        data.put("counter_communities", joinedCommunities(store, id).size());
        int microfictions = 0;
        for (ObjectNode micro : store.findAll("microfictions", "author_id", id)) {
            boolean own = caller != null && caller.path("id").asLong() == id;
            if (own || "published".equalsIgnoreCase(micro.path("status").asText("Published"))) microfictions++;
        }
        data.put("counter_my_microfictions", microfictions);

        ObjectNode mystories = data.putObject("mystories");
        mystories.put("number_stories", stories.size());
        ArrayNode list = mystories.putArray("stories");
        for (ObjectNode story : stories) {
            ObjectNode node = list.addObject();
            node.put("id", story.path("id").asLong());
            node.put("title", story.path("title").asText());
            node.put("description", story.path("description").asText());
            node.put("cover", story.path("cover_picture").asText());
            node.put("status", story.path("status_id").asInt() == 2 ? "Completed" : "Ongoing");
            node.put("update_frequency", story.path("update_frequency").asText(""));
            node.set("categories", categories(store, story));
        }
        ArrayNode followed = data.putArray("followed");
        for (ObjectNode story : followedStories(store, user)) followed.add(storyInformation(store, story));
        ArrayNode updates = data.putArray("stories_updates");
        for (ObjectNode activity : activity(store, user)) updates.add(activity);
        return StubServer.ok(data);
    }

    /** The caller follows or unfollows the user "follow_user_id"; answers the user's follower count. */
    static JsonNode follow(Request r, boolean follow) {
        Store store = r.store;
        ObjectNode caller = r.user();
        if (caller == null) return StubServer.error("Log in to follow users");
        ObjectNode other = store.find("users", "id", String.valueOf(r.field("follow_user_id")));
        if (other == null) return StubServer.error("No such user");
        long me = caller.path("id").asLong();
        if (me == other.path("id").asLong()) return StubServer.error("You can't follow yourself");
        ArrayNode followers = other.has("followers") ? (ArrayNode) other.get("followers") : other.putArray("followers");
        for (int i = followers.size() - 1; i >= 0; i--) {
            if (followers.get(i).asLong() == me) followers.remove(i);
        }
        if (follow) followers.add(me);
        return StubServer.ok(store.object().put("followers", followers.size()));
    }

    /**
     * data.models.followers.Followers: the users listed under key, each with "followingback" = the caller follows
     * them.
     */
    static JsonNode users(Request r, String key, List<ObjectNode> users) {
        ObjectNode caller = r.user();
        ObjectNode answer = r.store.object();
        ArrayNode list = answer.putArray(key);
        for (ObjectNode other : users) {
            ObjectNode row = list.addObject();
            row.put("id", other.path("id").asLong());
            row.put("followingback", caller != null && following(caller.path("id").asLong(), other));
            row.set("profile", userNode(r.store, other));
        }
        return answer;
    }

    /** data.models.profile.activity.ProfileMeta with one list of {"story_information": ...}. */
    static JsonNode stories(Request r, String key, List<ObjectNode> stories) {
        ObjectNode answer = r.store.object();
        ArrayNode list = answer.putArray(key);
        for (ObjectNode story : stories) list.addObject().set("story_information", storyInformation(r.store, story));
        return answer;
    }

    static JsonNode lastActivity(Request r) {
        ObjectNode user = subject(r);
        if (user == null) return StubServer.error("No such user");
        ObjectNode answer = r.store.object();
        answer.putArray("last_activity").addAll(activity(r.store, user));
        return answer;
    }

    /** The subject's announcements, newest first (data.models.profile.activity.LastUpdate). */
    static JsonNode announcements(Request r) {
        Store store = r.store;
        ObjectNode user = subject(r);
        if (user == null) return StubServer.error("No such user");
        List<ObjectNode> posts = store.findAll("announcements", "user_id", user.path("id").asText());
        posts.sort((a, b) -> b.path("date").asText().compareTo(a.path("date").asText()));
        ObjectNode answer = store.object();
        ArrayNode list = answer.putArray("last_updates");
        for (ObjectNode post : posts) {
            ObjectNode row = list.addObject();
            ObjectNode story = store.find("stories", "id", post.path("story_id").asText());
            if (story != null) row.set("story", storyInformation(store, story));
            row.set("user_profile", userNode(store, user));
            row.put("message", post.path("message").asText());
            row.put("data_creation", post.path("date").asText());
        }
        return answer;
    }

    /** The caller announces "message-shareupdate", about one of their own stories ("story_id_share") or none. */
    static JsonNode postAnnouncement(Request r) {
        Store store = r.store;
        ObjectNode caller = r.user();
        if (caller == null) return StubServer.error("Log in to post announcements");
        String message = r.field("message-shareupdate");
        if (message == null || message.trim().isEmpty()) return StubServer.error("Write your announcement");
        if (message.length() > 300) return StubServer.error("An announcement has at most 300 characters");
        ObjectNode post = store.object().put("user_id", caller.path("id").asLong()).put("message", message);
        String storyId = r.field("story_id_share");
        if (storyId != null && !storyId.isEmpty()) {
            ObjectNode story = store.find("stories", "id", storyId);
            if (story == null || story.path("author_id").asLong() != caller.path("id").asLong()) {
                return StubServer.error("Announce one of your own stories");
            }
            post.put("story_id", story.path("id").asLong());
        }
        post.put("date", Store.now());
        return StubServer.ok(store.insert("announcements", post));
    }

    /** data.models.profile.activity.Contest: the contests the subject entered. */
    static JsonNode contests(Request r) {
        Store store = r.store;
        ObjectNode user = subject(r);
        if (user == null) return StubServer.error("No such user");
        ObjectNode answer = store.object();
        ArrayNode list = answer.putArray("contests_participating");
        for (ObjectNode entry : store.findAll("contest_entries", "user_id", user.path("id").asText())) {
            ObjectNode contest = store.find("contests", "id", entry.path("contest_id").asText());
            if (contest == null) continue;
            list.addObject().put("name", contest.path("name").asText())
                    .put("cover_art", contest.path("cover_art").asText(""))
                    .put("url", contest.path("url").asText());
        }
        return answer;
    }

    /** data.models.profile.activity.CommunitiesJoined: the communities the subject is a member of. */
    static JsonNode communities(Request r) {
        Store store = r.store;
        ObjectNode user = subject(r);
        if (user == null) return StubServer.error("No such user");
        ObjectNode caller = r.user();
        ObjectNode answer = store.object();
        ArrayNode list = answer.putArray("communities_joined");
        for (JsonNode community : joinedCommunities(store, user.path("id").asLong())) {
            list.addObject().put("id", community.path("id").asLong())
                    .put("name", community.path("name").asText())
                    .put("description", community.path("description").asText())
                    .put("image", community.path("image").asText(""))
                    .put("joined", caller != null && Store.contains(community.path("members"), caller.path("id").asLong()));
        }
        return answer;
    }






    /**
     * What the user did, newest first, as data.models.profile.StoriesUpdate / activity.LastActivity: the stories
     * and microfictions they published (a microfiction's row names its author) and their announcements.
     */
    static List<ObjectNode> activity(Store store, ObjectNode user) {
        String name = Store.fullName(user);
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode story : store.findAll("stories", "author_id", user.path("id").asText())) {
            ObjectNode row = store.object();
            row.set("story_information", storyInformation(store, story));
            row.put("description", name + " published " + story.path("title").asText());
            row.put("type_update", 1);
            row.put("date_update", story.path("published_date").asText());
            rows.add(row);
        }
        for (ObjectNode micro : store.findAll("microfictions", "author_id", user.path("id").asText())) {
            if (!"published".equalsIgnoreCase(micro.path("status").asText("Published"))) continue;
            ObjectNode row = store.object();
            row.set("user", userNode(store, user));
            row.put("description", name + " published the microfiction " + micro.path("title").asText());
            row.put("type_update", 2);
            row.put("date_update", micro.path("published_date").asText());
            rows.add(row);
        }
        for (ObjectNode post : store.findAll("announcements", "user_id", user.path("id").asText())) {
            ObjectNode story = store.find("stories", "id", post.path("story_id").asText());
            ObjectNode row = store.object();
            if (story != null) row.set("story_information", storyInformation(store, story));
            row.set("user", userNode(store, user));
            row.put("description", name + " announced: " + post.path("message").asText());
            row.put("type_update", 3);
            row.put("date_update", post.path("date").asText());
            rows.add(row);
        }
        rows.sort((a, b) -> b.path("date_update").asText().compareTo(a.path("date_update").asText()));
        return rows;
    }

    static List<ObjectNode> likedStories(Store store, ObjectNode user) {
        List<ObjectNode> liked = new ArrayList<>();
        if (user == null) return liked;
        for (JsonNode story : store.all("stories")) {
            if (Store.contains(story.path("likes"), user.path("id").asLong())) liked.add((ObjectNode) story);
        }
        return liked;
    }

    static List<ObjectNode> followedStories(Store store, ObjectNode user) {
        List<ObjectNode> followed = new ArrayList<>();
        if (user == null) return followed;
        for (JsonNode story : store.all("stories")) {
            if (Store.contains(story.path("followers"), user.path("id").asLong())) followed.add((ObjectNode) story);
        }
        return followed;
    }

    static List<JsonNode> joinedCommunities(Store store, long userId) {
        List<JsonNode> joined = new ArrayList<>();
        for (JsonNode community : store.all("communities")) {
            if (Store.contains(community.path("members"), userId)) joined.add(community);
        }
        return joined;
    }

    /** Whether the user of id userId follows the user other. */
    static boolean following(long userId, JsonNode other) {
        return Store.contains(other.path("followers"), userId);
    }

    /** The users who follow the user. */
    static List<ObjectNode> followers(Store store, ObjectNode user) {
        List<ObjectNode> followers = new ArrayList<>();
        for (JsonNode id : user == null ? store.mapper.createArrayNode() : user.path("followers")) {
            ObjectNode follower = store.find("users", "id", id.asText());
            if (follower != null) followers.add(follower);
        }
        return followers;
    }

    /** The users the user follows. */
    static List<ObjectNode> followings(Store store, ObjectNode user) {
        List<ObjectNode> followings = new ArrayList<>();
        for (JsonNode other : store.all("users")) {
            if (user != null && following(user.path("id").asLong(), other)) followings.add((ObjectNode) other);
        }
        return followings;
    }

    /** data.models.profile.StoryInformation (also read as profile.Followed). */
    static ObjectNode storyInformation(Store store, JsonNode story) {
        ObjectNode author = store.find("users", "id", story.path("author_id").asText());
        ObjectNode node = store.object();
        node.put("id", story.path("id").asLong());
        node.put("title", story.path("title").asText());
        node.put("description", story.path("description").asText());
        node.put("cover", story.path("cover_picture").asText());
        node.put("author", author == null ? "" : Store.fullName(author));
        node.put("status", story.path("status").asText());
        node.put("type_id", story.path("type_id").asLong());
        node.put("subtype", story.path("subtype").asLong());
        node.put("views", story.path("views").asLong());
        node.put("number_likes", story.path("likes").size());
        node.put("number_chapters", store.findAll("chapters", "story_id", story.path("id").asText()).size());
        node.set("categories", categories(store, story));
        return node;
    }

    /** {"user_id", "full_name", "picture"}: the shape of every small user object of the API. */
    static ObjectNode userNode(Store store, JsonNode user) {
        return store.object().put("user_id", user.path("id").asLong()).put("full_name", Store.fullName(user))
                .put("picture", user.path("picture").asText(""));
    }

    static ArrayNode categories(Store store, JsonNode story) {
        ArrayNode categories = store.mapper.createArrayNode();
        for (JsonNode id : story.path("categories")) {
            ObjectNode category = store.find("categories", "id", id.asText());
            if (category != null) categories.addObject().put("id", id.asInt()).put("name", category.path("name").asText());
        }
        return categories;
    }

}
