// A stand-in of the app's REST server: finding people to follow (recommended users, search by e-mail, Facebook friends).
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Users carry their Facebook user id as "fbuid" and the ids of the users who follow them as "followers". */
final class FriendsEndpoints {

    static void register(StubServer s) {
        s.on("shell/recommendedFriendship/", FriendsEndpoints::recommended);
        s.on("shell/searchUser/", FriendsEndpoints::searchByEmail);
        s.on("shell/followingUser/fb/", FriendsEndpoints::facebookFriends);
    }

    /** data.models.search.Users: the users the caller does not follow yet, the most followed first. */
    static JsonNode recommended(Request r) {
        Store store = r.store;
        ObjectNode caller = r.user();
        if (caller == null) return StubServer.error("Log in to find friends");
        long me = caller.path("id").asLong();
        List<ObjectNode> users = new ArrayList<>();
        for (JsonNode user : store.all("users")) {
            long id = user.path("id").asLong();
            if (id != me && !ProfileEndpoints.following(me, user)) users.add((ObjectNode) user);
        }
        users.sort((a, b) -> b.path("followers").size() - a.path("followers").size());
        return users(store, caller, users);
    }

    /** data.models.search.Users: the user whose e-mail is "q" (letter case aside). */
    static JsonNode searchByEmail(Request r) {
        Store store = r.store;
        String q = r.field("q") == null ? "" : r.field("q").trim();
        if (q.isEmpty()) return StubServer.error("Write the e-mail of the person you are looking for");
        List<ObjectNode> found = new ArrayList<>();
        for (JsonNode user : store.all("users")) {
            if (user.path("email").asText().equalsIgnoreCase(q)) found.add((ObjectNode) user);
        }
        return users(store, r.user(), found);
    }

    /** data.models.friends.Friends: which of the Facebook ids in "fbUID_array" ("[id1,id2]") use the app. */
    static JsonNode facebookFriends(Request r) {
        Store store = r.store;
        ObjectNode caller = r.user();
        if (caller == null) return StubServer.error("Log in to find friends");
        String ids = String.valueOf(r.field("fbUID_array")).replaceAll("[\\[\\]\"\\s]", "");
        List<String> fbIds = Arrays.asList(ids.split(","));
        ObjectNode answer = StubServer.ok(null);
        ArrayNode data = answer.putArray("data");
        for (JsonNode user : store.all("users")) {
            if (!user.hasNonNull("fbuid") || !fbIds.contains(user.get("fbuid").asText())) continue;
            data.addObject().put("user_id", user.path("id").asLong())
                    .put("username", user.path("username").asText())
                    .put("profile_pic", user.path("picture").asText(""))
                    .put("following", ProfileEndpoints.following(caller.path("id").asLong(), user));
        }
        return answer;
    }

    private static JsonNode users(Store store, ObjectNode caller, List<ObjectNode> users) {
        ObjectNode answer = store.object().put("error", false).put("msg", "");
        ArrayNode list = answer.putArray("list");
        for (ObjectNode user : users) {
            list.addObject().put("follow", caller != null
                            && ProfileEndpoints.following(caller.path("id").asLong(), user))
                    .set("profile", ProfileEndpoints.userNode(store, user));
        }
        return answer;
    }
}
