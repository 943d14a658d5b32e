/*
 * Gathers a profile's activity lists (liked, followed, recent activity, recent updates, contests,
 * communities) into one Jackson-bound bean, and keeps any other JSON keys in a side map. On
 * deserialization Jackson routes each known key to its annotated setter and passes every remaining
 * key to setAdditionalProperty. On serialization the declared lists are written first, and the
 * map's entries are written back out as top-level keys beside them. All list fields start null, so
 * callers see an absent key and an absent list the same way.
 */
package com.zenvatia.inkspired.data.models.profile.activity;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "liked_stories",
    "last_activity",
    "last_updates",
    "contests_participating",
    "followed_stories"
})
public class ProfileMeta {

    // Each list stays null until set; under NON_NULL a null list is left out of the JSON, while an
    // empty list is written as [].
    @JsonProperty("liked_stories")
    private List<LikedStory> likedStories = null;
    @JsonProperty("followed_stories")
    private List<FollowedStory> followedStories = null;
    @JsonProperty("last_activity")
    private List<LastActivity> lastActivity = null;
    @JsonProperty("last_updates")
    private List<LastUpdate> lastUpdates = null;
    @JsonProperty("contests_participating")
    private List<Contest> contestsParticipating = null;
    @JsonProperty("communities_joined")
    private List<CommunitiesJoined> communitiesJoined = null;
    // @JsonIgnore keeps the map from being written as a nested property; its contents reach the
    // JSON only through the any-getter and any-setter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The likedStories
     */
    @JsonProperty("liked_stories")
    public List<LikedStory> getLikedStories() {
        return likedStories;
    }

    /**
     * 
     * @param likedStories
     *     The liked_stories
     */
    @JsonProperty("liked_stories")
    public void setLikedStories(List<LikedStory> likedStories) {
        this.likedStories = likedStories;
    }

    public ProfileMeta withLikedStories(List<LikedStory> likedStories) {
        this.likedStories = likedStories;
        return this;
    }

    /**
     * 
     * @return
     *     The followedStories
     */
    @JsonProperty("followed_stories")
    public List<FollowedStory> getFollowedStories() {
        return followedStories;
    }

    /**
     * 
     * @param followedStories
     *     The followed_stories
     */
    @JsonProperty("followed_stories")
    public void setFollowedStories(List<FollowedStory> followedStories) {
        this.followedStories = followedStories;
    }

    public ProfileMeta withFollowedStories(List<FollowedStory> followedStories) {
        this.followedStories = followedStories;
        return this;
    }

    /**
     * 
     * @return
     *     The lastActivity
     */
    @JsonProperty("last_activity")
    public List<LastActivity> getLastActivity() {
        return lastActivity;
    }

    /**
     * 
     * @param lastActivity
     *     The last_activity
     */
    @JsonProperty("last_activity")
    public void setLastActivity(List<LastActivity> lastActivity) {
        this.lastActivity = lastActivity;
    }

    public ProfileMeta withLastActivity(List<LastActivity> lastActivity) {
        this.lastActivity = lastActivity;
        return this;
    }

    /**
     * 
     * @return
     *     The lastUpdates
     */
    @JsonProperty("last_updates")
    public List<LastUpdate> getLastUpdates() {
        return lastUpdates;
    }

    /**
     * 
     * @param lastUpdates
     *     The last_updates
     */
    @JsonProperty("last_updates")
    public void setLastUpdates(List<LastUpdate> lastUpdates) {
        this.lastUpdates = lastUpdates;
    }

    public ProfileMeta withLastUpdates(List<LastUpdate> lastUpdates) {
        this.lastUpdates = lastUpdates;
        return this;
    }

    /**
     * 
     * @return
     *     The contestsParticipating
     */
    @JsonProperty("contests_participating")
    public List<Contest> getContestsParticipating() {
        return contestsParticipating;
    }

    /**
     * 
     * @param contestsParticipating
     *     The contests_participating
     */
    @JsonProperty("contests_participating")
    public void setContestsParticipating(List<Contest> contestsParticipating) {
        this.contestsParticipating = contestsParticipating;
    }

    public ProfileMeta withContestsParticipating(List<Contest> contestsParticipating) {
        this.contestsParticipating = contestsParticipating;
        return this;
    }

    @JsonProperty("communities_joined")
    public List<CommunitiesJoined> getCommunitiesJoined() {
        return communitiesJoined;
    }

    @JsonProperty("communities_joined")
    public void setCommunitiesJoined(List<CommunitiesJoined> communitiesJoined) {
        this.communitiesJoined = communitiesJoined;
    }

    public ProfileMeta withCommunitiesJoined(List<CommunitiesJoined> communitiesJoined) {
        this.communitiesJoined = communitiesJoined;
        return this;
    }


    // Returns the live map, so entries added or removed through it change what this object later
    // serializes.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once per unmatched key; a repeated key replaces the earlier value,
    // because HashMap.put overwrites.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Does the same insertion as setAdditionalProperty but returns this for chaining; e.g.
    // withAdditionalProperty("x", 1) then serializes as an extra top-level x key.
    public ProfileMeta withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
