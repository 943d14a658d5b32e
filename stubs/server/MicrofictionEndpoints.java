// A stand-in of the app's REST server: microfictions (feed, one microfiction, like, write and edit, comments, a
// user's list, delete) and the language list the writer picks from.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Records: "microfictions" {id, author_id, title, text, language (code), status ("Published", "Draft",
 * "Unpublished"; none is "Published"), category, hashtags: [hashtag ids], likes: [user ids], published_date}, "hashtags" {id, name},
 * "microfiction_comments" {id, microstory_id, user_id, text, comment (the parent comment's id, 0 at the top),
 * date_creation}, "languages" {id, name, language_code, translation_available}; a user's "followers" are the ids
 * of the users who follow them.
 */
final class MicrofictionEndpoints {

    /** One quoted tag of the writer's list, e.g. 'sea' in "['sea','night',]". */
    private static final Pattern TAG = Pattern.compile("'([^']*)'");

    static void register(StubServer server) {
        server.on("shell/mobile/microfiction/feed/", MicrofictionEndpoints::feed);
        server.on("shell/mobile/microfiction/story/", MicrofictionEndpoints::single);
        server.on("shell/mobile/microfiction/like/", MicrofictionEndpoints::like);
        server.on("shell/mobile/microfiction/create/", MicrofictionEndpoints::create);
        server.on("shell/mobile/microfiction/update/", MicrofictionEndpoints::update);
        server.on("shell/mobile/microfiction/comments/list/", MicrofictionEndpoints::comments);
        server.on("shell/mobile/microfiction/comments/post/", MicrofictionEndpoints::postComment);
        server.on("shell/mobile/microfiction/me/", MicrofictionEndpoints::userList);
        server.on("shell/mobile/microfiction/delete/", MicrofictionEndpoints::delete);
        server.on("shell/mobile/languages/get/", MicrofictionEndpoints::languages);
    }

    /**
     * Published microfictions, newest first: feed "all" from everyone, "following" from the users the caller
     * follows; language_id keeps one language (a code), exclude_language_id drops one, category_id keeps a category.
     */
    static JsonNode feed(Request request) {
        Store store = request.store;
        ObjectNode user = request.user();
        if (user == null) return StubServer.error("not logged in");
        boolean following = "following".equals(request.field("feed"));
        String language = request.field("language_id");
        String excluded = request.field("exclude_language_id");
        String category = request.field("category_id");
        List<ObjectNode> found = new ArrayList<>();
        for (JsonNode record : store.all("microfictions")) {
            ObjectNode micro = (ObjectNode) record;
            if (!"Published".equals(status(micro))) continue;
            if (following && !follows(store, user, micro.path("author_id").asText())) continue;
            if (language != null && !language.equals(micro.path("language").asText())) continue;
            if (excluded != null && excluded.equals(micro.path("language").asText())) continue;
            if (category != null && !category.equals(micro.path("category").asText())) continue;
            found.add(micro);
        }
        return StubServer.ok(datums(store, user, found));
    }

    /** One microfiction as its page shows it (microfiction.single.Single). */
    static JsonNode single(Request request) {
        Store store = request.store;
        ObjectNode micro = store.find("microfictions", "id", request.field("microstory_id"));
        if (micro == null) return StubServer.error("This microfiction does not exist.");
        ObjectNode data = store.object();
        data.set("content", content(store, micro));
        ObjectNode information = data.putObject("information");
        information.put("id", micro.path("id").asLong());
        information.put("title", micro.path("title").asText());
        information.put("status", status(micro));
        information.put("published_date", micro.path("published_date").asText());
        information.put("likes_count", micro.path("likes").size());
        information.set("hashtags", hashtags(store, micro));
        data.set("author_profile", author(store, micro));
        data.put("liked_by_me", likedBy(micro, request.user()));
        return StubServer.ok(data);
    }

    /** Adds the caller's like, or takes it back when it is there already. */
    static JsonNode like(Request request) {
        ObjectNode user = request.user();
        ObjectNode micro = request.store.find("microfictions", "id", request.field("microstory_id"));
        if (user == null) return StubServer.error("not logged in");
        if (micro == null) return StubServer.error("This microfiction does not exist.");
        ArrayNode likes = micro.withArray("likes");
        boolean liked = likedBy(micro, user);
        if (liked) {
            for (Iterator<JsonNode> it = likes.elements(); it.hasNext(); ) {
                if (it.next().asLong() == user.path("id").asLong()) it.remove();
            }
        } else {
            likes.add(user.path("id").asLong());
        }
        ObjectNode data = request.store.object();
        data.put("liked_by_me", !liked);
        data.put("likes_count", likes.size());
        return StubServer.ok(data);
    }

    /** A new microfiction of the caller: text, title and language are required. */
    static JsonNode create(Request request) {
        ObjectNode user = request.user();
        if (user == null) return StubServer.error("not logged in");
        String missing = missing(request);
        if (missing != null) return StubServer.error(missing);
        ObjectNode micro = request.store.object();
        micro.put("author_id", user.path("id").asLong());
        micro.putArray("likes");
        micro.put("published_date", Store.now());
        write(request, micro, "Published");
        request.store.insert("microfictions", micro);
        return generic("Microfiction created");
    }

    /** The author's changes to a microfiction; a hashtag list that is not sent keeps the tags it had. */
    static JsonNode update(Request request) {
        ObjectNode user = request.user();
        ObjectNode micro = request.store.find("microfictions", "id", request.field("microstory_id"));
        if (user == null) return StubServer.error("not logged in");
        if (micro == null) return StubServer.error("This microfiction does not exist.");
        if (micro.path("author_id").asLong() != user.path("id").asLong()) {
            return StubServer.error("Only its author can edit a microfiction.");
        }
        String missing = missing(request);
        if (missing != null) return StubServer.error(missing);
        write(request, micro, status(micro));
        return generic("Microfiction updated");
    }

    /** Every comment of a microfiction, oldest first; a reply names its parent in "comment". */
    static JsonNode comments(Request request) {
        Store store = request.store;
        if (store.find("microfictions", "id", request.field("microstory_id")) == null) {
            return StubServer.error("This microfiction does not exist.");
        }
        ObjectNode answer = store.object().put("error", false);
        ArrayNode list = answer.putArray("comments");
        for (ObjectNode comment : store.findAll("microfiction_comments", "microstory_id", request.field("microstory_id"))) {
            ObjectNode author = store.find("users", "id", comment.path("user_id").asText());
            ObjectNode node = list.addObject();
            node.put("id", comment.path("id").asLong());
            node.put("comment", comment.path("comment").asLong());
            node.put("text", comment.path("text").asText());
            node.put("date_creation", comment.path("date_creation").asText());
            node.put("user_avatar", author == null ? "" : author.path("picture").asText());
            node.putObject("user").put("full_name", author == null ? "" : Store.fullName(author));
        }
        return answer;
    }

    /** The caller's comment on a microfiction, or with comment_id a reply to one of its comments. */
    static JsonNode postComment(Request request) {
        Store store = request.store;
        ObjectNode user = request.user();
        String id = request.field("microstory_id");
        if (user == null) return StubServer.error("not logged in");
        if (store.find("microfictions", "id", id) == null) return StubServer.error("This microfiction does not exist.");
        String text = request.field("comment_text");
        if (text == null || text.trim().isEmpty()) return StubServer.error("The comment is empty.");
        long parent = 0;
        if (request.field("comment_id") != null) {
            ObjectNode comment = store.find("microfiction_comments", "id", request.field("comment_id"));
            if (comment == null || !comment.path("microstory_id").asText().equals(id)) {
                return StubServer.error("This comment does not exist.");
            }
            parent = comment.path("id").asLong();
        }
        ObjectNode comment = store.object();
        comment.put("microstory_id", Long.parseLong(id));
        comment.put("user_id", user.path("id").asLong());
        comment.put("text", text);
        comment.put("comment", parent);
        comment.put("date_creation", Store.now());
        return StubServer.ok(store.insert("microfiction_comments", comment));
    }

    /**
     * A user's microfictions, newest first: with user_access_id that user's published ones, without it all the
     * caller's own, drafts included.
     */
    static JsonNode userList(Request request) {
        Store store = request.store;
        ObjectNode user = request.user();
        String other = request.field("user_access_id");
        if (other == null && user == null) return StubServer.error("not logged in");
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode micro : store.findAll("microfictions", "author_id", other != null ? other : user.path("id").asText())) {
            if (other == null || "Published".equals(status(micro))) found.add(micro);
        }
        return StubServer.ok(datums(store, user, found));
    }

    /** The author deletes a microfiction, and its comments with it. */
    static JsonNode delete(Request request) {
        Store store = request.store;
        ObjectNode user = request.user();
        ObjectNode micro = store.find("microfictions", "id", request.field("microstory_id"));
        if (user == null) return StubServer.error("not logged in");
        if (micro == null) return StubServer.error("This microfiction does not exist.");
        if (micro.path("author_id").asLong() != user.path("id").asLong()) {
            return StubServer.error("Only its author can delete a microfiction.");
        }
        remove(store.all("microfictions"), micro);
        for (ObjectNode comment : store.findAll("microfiction_comments", "microstory_id", micro.path("id").asText())) {
            remove(store.all("microfiction_comments"), comment);
        }
        return generic("Microfiction deleted");
    }

    /** The languages a microfiction can be written in (filter "all"). */
    static JsonNode languages(Request request) {
        ObjectNode answer = StubServer.ok(null);
        answer.remove("data");
        answer.set("languages", request.store.all("languages").deepCopy());
        return answer;
    }

    private static String missing(Request request) {
        if (isEmpty(request.field("text"))) return "The text is required.";
        if (isEmpty(request.field("title"))) return "The title is required.";
        if (isEmpty(request.field("language"))) return "The language is required.";
        return null;
    }

    /** Sets the fields a create or an update sends on the record; an unsent status keeps the given one. */
    private static void write(Request request, ObjectNode micro, String status) {
        micro.put("title", request.field("title"));
        micro.put("text", request.field("text"));
        micro.put("language", request.field("language"));
        micro.put("status", isEmpty(request.field("status")) ? status : request.field("status"));
        if (request.field("category") != null) micro.put("category", request.field("category"));
        if (request.field("hashtags") != null) {
            ArrayNode ids = micro.putArray("hashtags");
            Matcher tag = TAG.matcher(request.field("hashtags"));
            while (tag.find()) {
                String name = tag.group(1).trim().replaceFirst("^#", "");
                if (name.isEmpty()) continue;
                ObjectNode hashtag = request.store.find("hashtags", "name", name);
                if (hashtag == null) {
                    hashtag = request.store.insert("hashtags", request.store.object().put("name", name));
                }
                ids.add(hashtag.path("id").asLong());
            }
        }
    }

    /** microfiction.Datum for each record, newest first. */
    private static ArrayNode datums(Store store, ObjectNode user, List<ObjectNode> micros) {
        micros.sort((a, b) -> b.path("published_date").asText().compareTo(a.path("published_date").asText()));
        ArrayNode list = store.mapper.createArrayNode();
        for (ObjectNode micro : micros) {
            ObjectNode node = list.addObject();
            node.put("id", micro.path("id").asLong());
            node.put("title", micro.path("title").asText());
            node.put("status", status(micro));
            node.put("published_date", micro.path("published_date").asText());
            node.put("text_content", micro.path("text").asText());
            node.put("text_language", micro.path("language").asText());
            node.set("content", content(store, micro));
            node.set("hashtags", hashtags(store, micro));
            node.put("comment_count", store.findAll("microfiction_comments", "microstory_id", micro.path("id").asText()).size());
            node.put("likes_count", micro.path("likes").size());
            node.put("liked_by_me", likedBy(micro, user));
            node.set("author", author(store, micro));
        }
        return list;
    }

    private static ArrayNode content(Store store, ObjectNode micro) {
        ArrayNode content = store.mapper.createArrayNode();
        content.addObject().put("text", micro.path("text").asText()).put("language", micro.path("language").asText());
        return content;
    }

    private static ArrayNode hashtags(Store store, ObjectNode micro) {
        ArrayNode list = store.mapper.createArrayNode();
        for (JsonNode id : micro.path("hashtags")) {
            ObjectNode hashtag = store.find("hashtags", "id", id.asText());
            if (hashtag != null) list.addObject().put("id", hashtag.path("id").asLong()).put("name", hashtag.path("name").asText());
        }
        return list;
    }

    /** microfiction.single.AuthorProfile */
    private static ObjectNode author(Store store, ObjectNode micro) {
        ObjectNode author = store.find("users", "id", micro.path("author_id").asText());
        ObjectNode node = store.object();
        node.put("user_id", micro.path("author_id").asLong());
        node.put("full_name", author == null ? "" : Store.fullName(author));
        node.put("picture", author == null ? "" : author.path("picture").asText());
        return node;
    }

    private static boolean follows(Store store, ObjectNode user, String followedId) {
        ObjectNode followed = store.find("users", "id", followedId);
        if (followed == null) return false;
        for (JsonNode id : followed.path("followers")) {
            if (id.asLong() == user.path("id").asLong()) return true;
        }
        return false;
    }

    /** A record that names no status is published. */
    private static String status(JsonNode micro) {
        return micro.path("status").asText("Published");
    }

    private static boolean likedBy(ObjectNode micro, ObjectNode user) {
        if (user == null) return false;
        for (JsonNode id : micro.path("likes")) {
            if (id.asLong() == user.path("id").asLong()) return true;
        }
        return false;
    }

    private static ObjectNode generic(String msg) {
        ObjectNode answer = StubServer.ok(null);
        answer.remove("data");
        answer.put("msg", msg);
        return answer;
    }

    private static void remove(ArrayNode records, JsonNode record) {
        for (Iterator<JsonNode> it = records.elements(); it.hasNext(); ) {
            if (it.next() == record) it.remove();
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

}
