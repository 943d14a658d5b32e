/*
 * Holds one JSON response for the pocket library. Jackson reads each snake_case key into a private
 * field through the annotated setters and writes it back through the annotated getters. Five
 * collections of story entries sit beside an error flag with its message and the caching details.
 * Every with method assigns the same field as its setter and returns this, so calls can be chained
 * on one instance. Nothing here copies the lists or checks them against each other.
 */
package com.zenvatia.inkspired.data.models.pocketlibrary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * Unknown JSON properties are skipped instead of failing the read, so extra keys in a response do
 * not break parsing. When writing, NON_NULL drops any null list or string, while error and
 * is_cached are primitives and are always written, false included. The order annotation fixes the
 * output key order, so pocket is written first and new_stories last.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "pocket",
    "is_cached",
    "love_stories",
    "cache_key",
    "error",
    "msg",
    "new_updates",
    "recently_seen",
    "followed_stories",
    "new_stories"
})
public class PocketLibrary {

    // Null until a pocket array is read or set. An absent key leaves it null rather than empty, so
    // callers must check for null before iterating.
    @JsonProperty("pocket")
    private List<Pocket> pocket = null;
    @JsonProperty("love_stories")
    private List<LoveStory> loveStories = null;
    // Primitive, so a response with no error key reads as false, the same as an explicit false.
    @JsonProperty("error")
    private boolean error;
    @JsonProperty("msg")
    private String msg;
    // Holds NewStory elements, the same element type as newStories below.
    @JsonProperty("recently_seen")
    private List<NewStory> recentlySeen = null;
    // Primitive like error, so it stays false when the key is missing.
    @JsonProperty("is_cached")
    private boolean isCached;
    @JsonProperty("cache_key")
    private String cacheKey;
    @JsonProperty("followed_stories")
    private List<FollowedStory> followedStories = null;
    @JsonProperty("new_updates")
    private List<NewUpdate> newUpdates = null;
    @JsonProperty("new_stories")
    private List<NewStory> newStories = null;

    /**
     *
     * @return
     * The newUpdates
     */
    @JsonProperty("new_updates")
    public List<NewUpdate> getNewUpdates() {
        return newUpdates;
    }

    /**
     *
     * @param newUpdates
     * The new_updates
     */
    @JsonProperty("new_updates")
    public void setNewUpdates(List<NewUpdate> newUpdates) {
        this.newUpdates = newUpdates;
    }

    // Changes this instance rather than building a new one, so withNewUpdates(a).withNewStories(b)
    // alters the object the chain started from.
    public PocketLibrary withNewUpdates(List<NewUpdate> newUpdates) {
        this.newUpdates = newUpdates;
        return this;
    }

    @JsonProperty("new_stories")
    public List<NewStory> getNewStories() {
        return newStories;
    }

    @JsonProperty("new_stories")
    public void setNewStories(List<NewStory> newStories) {
        this.newStories = newStories;
    }

    public PocketLibrary withNewStories(List<NewStory> newStories) {
        this.newStories = newStories;
        return this;
    }


    /**
     *
     * @return
     * The pocket
     */
    @JsonProperty("pocket")
    public List<Pocket> getPocket() {
        return pocket;
    }

    /**
     *
     * @param pocket
     * The pocket
     */
    @JsonProperty("pocket")
    public void setPocket(List<Pocket> pocket) {
        this.pocket = pocket;
    }

    // Stores the caller's list reference as given, so later changes to that list show through
    // getPocket.
    public PocketLibrary withPocket(List<Pocket> pocket) {
        this.pocket = pocket;
        return this;
    }

    /**
     *
     * @return
     * The msg
     */
    @JsonProperty("msg")
    public String getMsg() {
        return msg;
    }

    /**
     *
     * @param msg
     * The msg
     */
    @JsonProperty("msg")
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PocketLibrary withMsg(String msg) {
        this.msg = msg;
        return this;
    }

    /**
     *
     * @return
     * The loveStories
     */
    @JsonProperty("love_stories")
    public List<LoveStory> getLoveStories() {
        return loveStories;
    }

    /**
     *
     * @param loveStories
     * The love_stories
     */
    @JsonProperty("love_stories")
    public void setLoveStories(List<LoveStory> loveStories) {
        this.loveStories = loveStories;
    }

    public PocketLibrary withLoveStories(List<LoveStory> loveStories) {
        this.loveStories = loveStories;
        return this;
    }

    /**
     *
     * @return
     * The error
     */
    @JsonProperty("error")
    public boolean isError() {
        return error;
    }

    /**
     *
     * @param error
     * The error
     */
    @JsonProperty("error")
    public void setError(boolean error) {
        this.error = error;
    }

    public PocketLibrary withError(boolean error) {
        this.error = error;
        return this;
    }

    /**
     *
     * @return
     * The recentlySeen
     */
    @JsonProperty("recently_seen")
    public List<NewStory> getRecentlySeen() {
        return recentlySeen;
    }

    /**
     *
     * @param recentlySeen
     * The recently_seen
     */
    @JsonProperty("recently_seen")
    public void setRecentlySeen(List<NewStory> recentlySeen) {
        this.recentlySeen = recentlySeen;
    }

    public PocketLibrary withRecentlySeen(List<NewStory> recentlySeen) {
        this.recentlySeen = recentlySeen;
        return this;
    }

    /**
     *
     * @return
     * The isCached
     */
    @JsonProperty("is_cached")
    public boolean isIsCached() {
        // The annotation on this accessor, not its doubled is prefix, is what ties it to the
        // is_cached key for Jackson.
        return isCached;
    }

    /**
     *
     * @param isCached
     * The is_cached
     */
    @JsonProperty("is_cached")
    public void setIsCached(boolean isCached) {
        this.isCached = isCached;
    }

    public PocketLibrary withIsCached(boolean isCached) {
        this.isCached = isCached;
        return this;
    }

    /**
     *
     * @return
     * The cacheKey
     */
    @JsonProperty("cache_key")
    public String getCacheKey() {
        return cacheKey;
    }

    /**
     *
     * @param cacheKey
     * The cache_key
     */
    @JsonProperty("cache_key")
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public PocketLibrary withCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    /**
     *
     * @return
     * The followedStories
     */
    @JsonProperty("followed_stories")
    public List<FollowedStory> getFollowedStories() {
        return followedStories;
    }

    /**
     *
     * @param followedStories
     * The followed_stories
     */
    @JsonProperty("followed_stories")
    public void setFollowedStories(List<FollowedStory> followedStories) {
        this.followedStories = followedStories;
    }

    public PocketLibrary withFollowedStories(List<FollowedStory> followedStories) {
        this.followedStories = followedStories;
        return this;
    }

}
