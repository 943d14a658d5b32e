/*
 * Binds one JSON object to Java and back through Jackson, mapping each snake_case or upper-case
 * key to a field through matching @JsonProperty names on the field, getter and setter. Its list
 * fields hold element types from this and other packages, and storiesYouMayLike holds the Story
 * type defined alongside it, while two keys are kept as untyped Object. Values arrive either
 * through Jackson's setters or through the chaining with-methods, which write the same fields, so
 * both routes share state and the last write wins.
 */
package com.zenvatia.inkspired.data.models.discovery;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.zenvatia.inkspired.data.models.profile.activity.Contest;

import java.util.List;

/**
 * Unknown keys in incoming JSON are skipped instead of failing the read, and null fields are left
 * out on write. The order list fixes the key order of written JSON regardless of field order, so
 * author_phrase is written third even though its field is declared later. For example, an instance
 * holding only userIsPremium true and curLanguage "en" writes as
 * {"user_is_premium":true,"cur_language":"en"}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "user_is_premium",
    "LANGUAGE_CODE",
    "author_phrase",
    "timeline_stories",
    "stories_you_may_like",
    "cur_language",
    "featured_stories",
    "facebook_id",
    "communities",
    "contests"
})
public class Data {

    // A primitive, so it is never null and is always written; a missing key leaves it false.
    @JsonProperty("user_is_premium")
    private boolean userIsPremium;
    // The annotation binds the upper-case key LANGUAGE_CODE, which differs from both the field
    // name and the accessor names.
    @JsonProperty("LANGUAGE_CODE")
    private String lANGUAGECODE;
    // The lists start null, not empty, so a response without this key leaves the getter returning
    // null and the key omitted on write; callers must check for null before iterating.
    @JsonProperty("timeline_stories")
    private List<TimelineStory> timelineStories = null;
    @JsonProperty("stories_you_may_like")
    private List<Story> storiesYouMayLike = null;
    @JsonProperty("cur_language")
    private String curLanguage;
    @JsonProperty("featured_stories")
    private List<FeaturedStory> featuredStories = null;
    @JsonProperty("author_phrase")
    private String authorPhrase;
    // Declared as Object, so Jackson stores whatever JSON type arrives, such as a Map for an
    // object or a List for an array, and callers must test the runtime type before casting.
    @JsonProperty("facebook_id")
    private Object facebookId;
    @JsonProperty("communities")
    private Object communities;
    @JsonProperty("contests")
    private List<Contest> contests = null;

    @JsonProperty("user_is_premium")
    public boolean getUserIsPremium() {
        return userIsPremium;
    }

    @JsonProperty("user_is_premium")
    public void setUserIsPremium(boolean userIsPremium) {
        this.userIsPremium = userIsPremium;
    }

    // Sets the field and returns this same instance rather than a copy, so calls chain as new
    // Data().withUserIsPremium(true).withCurLanguage("en").
    public Data withUserIsPremium(boolean userIsPremium) {
        this.userIsPremium = userIsPremium;
        return this;
    }

    // Returns the stored list itself, so changes made through it show up in this object and in any
    // later serialization.
    @JsonProperty("contests")
    public List<Contest> getContests() {
        return contests;
    }

    @JsonProperty("contests")
    public void setContests(List<Contest> contests) {
        this.contests = contests;
    }

    public Data withContests(List<Contest> contests) {
        this.contests = contests;
        return this;
    }

    @JsonProperty("featured_stories")
    public List<FeaturedStory> getFeaturedStories() {
        return featuredStories;
    }

    @JsonProperty("featured_stories")
    public void setFeaturedStories(List<FeaturedStory> featuredStories) {
        this.featuredStories = featuredStories;
    }

    public Data withFeaturedStories(List<FeaturedStory> featuredStories) {
        this.featuredStories = featuredStories;
        return this;
    }

    @JsonProperty("author_phrase")
    public String getAuthorPhrase() {
        return authorPhrase;
    }

    @JsonProperty("author_phrase")
    public void setAuthorPhrase(String authorPhrase) {
        this.authorPhrase = authorPhrase;
    }

    public Data withAuthorPhrase(String authorPhrase) {
        this.authorPhrase = authorPhrase;
        return this;
    }

    @JsonProperty("LANGUAGE_CODE")
    public String getLANGUAGECODE() {
        return lANGUAGECODE;
    }

    @JsonProperty("LANGUAGE_CODE")
    public void setLANGUAGECODE(String lANGUAGECODE) {
        this.lANGUAGECODE = lANGUAGECODE;
    }

    public Data withLANGUAGECODE(String lANGUAGECODE) {
        this.lANGUAGECODE = lANGUAGECODE;
        return this;
    }

    @JsonProperty("communities")
    public Object getCommunities() {
        return communities;
    }

    @JsonProperty("communities")
    public void setCommunities(Object communities) {
        this.communities = communities;
    }

    public Data withCommunities(Object communities) {
        this.communities = communities;
        return this;
    }

    @JsonProperty("stories_you_may_like")
    public List<Story> getStoriesYouMayLike() {
        return storiesYouMayLike;
    }

    @JsonProperty("stories_you_may_like")
    public void setStoriesYouMayLike(List<Story> storiesYouMayLike) {
        this.storiesYouMayLike = storiesYouMayLike;
    }

    public Data withStoriesYouMayLike(List<Story> storiesYouMayLike) {
        this.storiesYouMayLike = storiesYouMayLike;
        return this;
    }

    @JsonProperty("facebook_id")
    public Object getFacebookId() {
        return facebookId;
    }

    @JsonProperty("facebook_id")
    public void setFacebookId(Object facebookId) {
        this.facebookId = facebookId;
    }

    public Data withFacebookId(Object facebookId) {
        this.facebookId = facebookId;
        return this;
    }

    @JsonProperty("timeline_stories")
    public List<TimelineStory> getTimelineStories() {
        return timelineStories;
    }

    @JsonProperty("timeline_stories")
    public void setTimelineStories(List<TimelineStory> timelineStories) {
        this.timelineStories = timelineStories;
    }

    public Data withTimelineStories(List<TimelineStory> timelineStories) {
        this.timelineStories = timelineStories;
        return this;
    }

    @JsonProperty("cur_language")
    public String getCurLanguage() {
        return curLanguage;
    }

    @JsonProperty("cur_language")
    public void setCurLanguage(String curLanguage) {
        this.curLanguage = curLanguage;
    }

    public Data withCurLanguage(String curLanguage) {
        this.curLanguage = curLanguage;
        return this;
    }

}
