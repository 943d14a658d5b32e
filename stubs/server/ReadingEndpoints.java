// A stand-in of the app's REST server: reading a chapter, loving it, its comments and reviews, and the offline pocket.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class ReadingEndpoints {

    /** How many chapters a user without premium may keep for offline reading. */
    static final int FREE_POCKET_CHAPTERS = 3;

    static void register(StubServer server) {
        server.on("shell/story/reading/syncro/neur/", ReadingEndpoints::chapterText);
        server.on("shell/loveChapter/do/", r -> love(r, true));
        server.on("shell/unloveChapter/do/", r -> love(r, false));
        server.on("shell/story/comment/", ReadingEndpoints::comment);
        server.on("shell/listReviews/", ReadingEndpoints::reviews);
        server.on("shell/story/chapter/reviews/do/", ReadingEndpoints::sendReview);
        server.on("shell/pocketLibrary/", ReadingEndpoints::savePocket);
        server.on("shell/pocketLibrary/remove/", ReadingEndpoints::removePocket);
        server.on("shell/pocketLibrary/offlineReading/", ReadingEndpoints::offlineChapters);
    }

    /** data.models.offline.ChapterText: the chapter, whether the caller loves it, and its comments, oldest first. */
    static JsonNode chapterText(Request request) {
        Store store = request.store;
        ObjectNode chapter = store.find("chapters", "id", request.field("chapter_id"));
        if (chapter == null) return StubServer.error("This chapter does not exist.");
        ObjectNode user = request.user();
        ObjectNode data = store.object();
        data.put("userlikes", user != null && Store.contains(chapter.path("likes"), user.path("id").asLong()));
        ArrayNode comments = data.putArray("comments");
        for (ObjectNode comment : store.findAll("chapter_comments", "chapter_id", chapter.path("id").asText())) {
            ObjectNode author = store.find("users", "id", comment.path("user_id").asText());
            comments.addObject().put("id", comment.path("id").asInt()).put("comment", comment.path("comment").asInt())
                    .put("text", comment.path("text").asText()).put("date_creation", comment.path("date_creation").asText())
                    .put("user_avatar", author == null ? "" : author.path("picture").asText());
        }
        data.set("info_chapter", infoChapter(store, chapter));
        ObjectNode answer = store.object();
        answer.put("error", false);
        answer.set("data", data);
        return answer;
    }

    /** Adds or removes the caller among the chapter's likes. */
    static JsonNode love(Request request, boolean love) {
        ObjectNode user = request.user();
        if (user == null) return StubServer.error("Log in to love chapters.");
        ObjectNode chapter = request.store.find("chapters", "id", request.field("chapter_id"));
        if (chapter == null) return StubServer.error("This chapter does not exist.");
        ArrayNode likes = chapter.has("likes") ? (ArrayNode) chapter.get("likes") : chapter.putArray("likes");
        StoryEndpoints.remove(likes, user.path("id").asLong());
        if (love) likes.add(user.path("id").asLong());
        return StubServer.ok(request.store.object().put("likes", likes.size()));
    }

    /** Stores a comment on a chapter, or a reply ("comment_id") to one of its comments. */
    static JsonNode comment(Request request) {
        Store store = request.store;
        ObjectNode user = request.user();
        if (user == null) return StubServer.error("Log in to comment.");
        ObjectNode chapter = store.find("chapters", "id", request.field("comment_chapter_id"));
        if (chapter == null) return StubServer.error("This chapter does not exist.");
        String text = request.field("comment_text");
        if (text == null || text.trim().isEmpty()) return StubServer.error("Write a comment first.");
        long parent = 0;
        if (request.field("comment_id") != null) {
            ObjectNode replied = store.find("chapter_comments", "id", request.field("comment_id"));
            if (replied == null || replied.path("chapter_id").asLong() != chapter.path("id").asLong()) {
                return StubServer.error("This comment does not exist.");
            }
            parent = replied.path("id").asLong();
        }
        ObjectNode comment = store.object().put("chapter_id", chapter.path("id").asLong()).put("user_id", user.path("id").asLong())
                .put("comment", parent).put("text", text).put("date_creation", Store.now());
        return StubServer.ok(store.insert("chapter_comments", comment));
    }

    /** data.models.reviews.ChapterReviews: a story's reviews (or one chapter's), newest first, at most "limite". */
    static JsonNode reviews(Request request) {
        Store store = request.store;
        String chapterId = request.field("chapter_id");
        int limit = Integer.parseInt(request.field("limite"));
        List<ObjectNode> reviews = store.findAll("reviews", "story_id", request.field("story_id"));
        ObjectNode answer = store.object();
        ArrayNode list = answer.putArray("reviews");
        for (int i = reviews.size() - 1; i >= 0 && list.size() < limit; i--) {
            ObjectNode review = reviews.get(i);
            if (chapterId != null && !chapterId.isEmpty() && !review.path("chapter_id").asText().equals(chapterId)) continue;
            ObjectNode author = store.find("users", "id", review.path("user_id").asText());
            ObjectNode node = list.addObject().put("chapter_id", review.path("chapter_id").asInt())
                    .put("comment", review.path("text").asText()).put("rating", review.path("rating").asDouble());
            if (author != null) node.set("profile", StoryEndpoints.authorProfile(store, author));
        }
        return answer;
    }

    /** Stores the caller's review of a chapter: a rating from 1 to 5 and a comment; a second one replaces the first. */
    static JsonNode sendReview(Request request) {
        Store store = request.store;
        ObjectNode user = request.user();
        if (user == null) return StubServer.error("Log in to review.");
        ObjectNode chapter = store.find("chapters", "id", request.field("chapter_id"));
        if (chapter == null) return StubServer.error("Choose a chapter to review.");
        int rating = Integer.parseInt(request.field("rating_id"));
        String text = request.field("comment");
        if (rating < 1 || rating > 5) return StubServer.error("Choose a rating from 1 to 5.");
        if (text == null || text.isEmpty()) return StubServer.error("Write a review first.");
        ObjectNode review = null;
        for (ObjectNode mine : store.findAll("reviews", "user_id", user.path("id").asText())) {
            if (mine.path("chapter_id").asLong() == chapter.path("id").asLong()) review = mine;
        }
        if (review == null) {
            review = store.insert("reviews", store.object().put("story_id", chapter.path("story_id").asLong())
                    .put("chapter_id", chapter.path("id").asLong()).put("user_id", user.path("id").asLong()));
        }
        review.put("rating", rating).put("text", text);
        return StubServer.ok(review);
    }

    /**
     * Saves a chapter in the caller's pocket for offline reading, as the raw JSON {"can_save":b,"msg":...} the app
     * reads. Users without premium keep at most {@link #FREE_POCKET_CHAPTERS} chapters.
     */
    static JsonNode savePocket(Request request) {
        Store store = request.store;
        ObjectNode user = request.user();
        ObjectNode chapter = store.find("chapters", "id", request.field("chapter_id"));
        ObjectNode answer = store.object().put("can_save", false);
        if (user == null) return answer.put("msg", "Log in to save chapters.");
        if (chapter == null) return answer.put("msg", "This chapter does not exist.");
        ObjectNode saved = pocketEntry(store, user, chapter.path("id").asLong());
        if (saved == null) {
            if (!user.path("premium").asBoolean()
                    && store.findAll("pocket", "user_id", user.path("id").asText()).size() >= FREE_POCKET_CHAPTERS) {
                return answer.put("msg", "Your pocket library is full: without premium it keeps " + FREE_POCKET_CHAPTERS
                        + " chapters. Remove one, or go premium for more.");
            }
            saved = store.insert("pocket", store.object().put("user_id", user.path("id").asLong())
                    .put("chapter_id", chapter.path("id").asLong()));
        }
        saved.put("date_last_update", request.field("date_last_update"));
        return answer.put("can_save", true).put("msg", "");
    }

    /** Takes a chapter out of the caller's pocket. */
    static JsonNode removePocket(Request request) {
        ObjectNode user = request.user();
        if (user == null) return StubServer.error("Log in first.");
        ObjectNode saved = pocketEntry(request.store, user, Long.parseLong(request.field("chapter_id")));
        if (saved == null) return StubServer.error("This chapter is not in your pocket library.");
        ArrayNode pocket = request.store.all("pocket");
        for (int i = 0; i < pocket.size(); i++) {
            if (pocket.get(i) == saved) pocket.remove(i);
        }
        return StubServer.ok(saved);
    }

    /** data.models.offline.OfflineChapters: the chapters in the caller's pocket, with their text. */
    static JsonNode offlineChapters(Request request) {
        Store store = request.store;
        ObjectNode user = request.user();
        if (user == null) return StubServer.error("Log in first.");
        ObjectNode answer = store.object().put("error", false);
        ArrayNode chapters = answer.putArray("chapters");
        for (ObjectNode saved : store.findAll("pocket", "user_id", user.path("id").asText())) {
            ObjectNode chapter = store.find("chapters", "id", saved.path("chapter_id").asText());
            ObjectNode story = chapter == null ? null : store.find("stories", "id", chapter.path("story_id").asText());
            if (story == null) continue;
            ObjectNode author = store.find("users", "id", story.path("author_id").asText());
            ObjectNode node = chapters.addObject().put("story_id", story.path("id").asLong())
                    .put("story_title_name", story.path("title").asText()).put("cover", story.path("cover_picture").asText())
                    .put("author", author == null ? "" : StoryEndpoints.authorProfile(store, author).path("full_name").asText());
            node.set("info_chapter", infoChapter(store, chapter));
        }
        return answer;
    }

    private static ObjectNode pocketEntry(Store store, ObjectNode user, long chapterId) {
        for (ObjectNode saved : store.findAll("pocket", "user_id", user.path("id").asText())) {
            if (saved.path("chapter_id").asLong() == chapterId) return saved;
        }
        return null;
    }

    /** data.models.offline.InfoChapter */
    private static ObjectNode infoChapter(Store store, ObjectNode chapter) {
        ObjectNode story = store.find("stories", "id", chapter.path("story_id").asText());
        List<ObjectNode> reviews = store.findAll("reviews", "chapter_id", chapter.path("id").asText());
        double total = 0;
        for (ObjectNode review : reviews) total += review.path("rating").asDouble();
        ObjectNode info = store.object();
        info.put("id", chapter.path("id").asInt());
        info.put("title_chapter", chapter.path("title").asText());
        info.put("number_chapter", chapter.path("number").asInt());
        info.put("content", chapter.path("text").asText());
        info.put("last_update", lastUpdate(store, chapter));
        info.put("reading_time", readingMinutes(chapter) + " min");
        info.put("likes", chapter.path("likes").size());
        info.put("number_comments", store.findAll("chapter_comments", "chapter_id", chapter.path("id").asText()).size());
        info.put("number_reviews", reviews.size());
        info.put("reviews_average", reviews.isEmpty() ? 0 : (int) Math.round(total / reviews.size()));
        info.put("story_type_id", story == null ? 0 : story.path("type_id").asInt());
        ArrayNode gallery = info.putArray("gallery");
        for (JsonNode page : chapter.path("gallery")) gallery.add(page.deepCopy());
        return info;
    }

    /** A story's chapters, in reading order. */
    static List<ObjectNode> chapters(Store store, long storyId) {
        List<ObjectNode> chapters = store.findAll("chapters", "story_id", storyId);
        chapters.sort((a, b) -> a.path("number").asInt() - b.path("number").asInt());
        return chapters;
    }

    /** One minute per 200 words, at least one. */
    static int readingMinutes(JsonNode chapter) {
        return Math.max(1, chapter.path("text").asText().split("\\s+").length / 200);
    }

    /**
     * When the chapter was last changed ("updated", else its story's publication), as "MMMM dd, yyyy. hh:mma" in
     * UTC, the form the app's reader parses.
     */
    static String lastUpdate(Store store, JsonNode chapter) {
        String date = chapter.path("updated").asText(null);
        if (date == null) {
            date = store.find("stories", "id", chapter.path("story_id").asText()).path("published_date").asText();
        }
        try {
            Date parsed = utc("yyyy-MM-dd HH:mm:ss").parse(date);
            return utc("MMMM dd, yyyy. hh:mma").format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
