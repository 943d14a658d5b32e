/*
 * Maps a user profile response. Jackson reads each snake_case key into the matching private field
 * through the annotated setters and writes it back through the annotated getters. It combines a
 * nested Profile and Mystories object, lists of followed entries, story updates and contributions,
 * and a set of integer counters and boolean flags. Each with method sets the same field as its
 * setter and returns this, so a caller can build or adjust an instance in one chained expression.
 * Nothing here validates values or keeps the counters in step with the lists.
 */
package com.zenvatia.inkspired.data.models.profile;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * NON_NULL leaves out null references when writing, so profile, picture, socialLogin, mystories
 * and the three lists vanish from the output when unset, while every int and boolean is written
 * even at 0 or false. The order lists all nineteen properties, so output starts with profile and
 * ends with followings. There is no ignoreUnknown setting here, so under Jackson's default
 * configuration an unrecognised key in the response makes the read fail.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "profile",
    "picture",
    "verified",
    "counter_liked_stories",
    "followed",
    "number_stories",
    "counter_contests",
    "counter_followed_stories",
    "counter_announcements",
    "rewards_credits",
    "social_login",
    "contributed",
    "followers",
    "counter_communities",
    "stories_updates",
    "is_follow_it",
    "counter_my_microfictions",
    "mystories",
    "followings"
})
public class Data {

    // Nested object read from its own JSON object. It stays null when the key is absent.
    @JsonProperty("profile")
    private Profile profile;
    @JsonProperty("picture")
    private String picture;
    // Primitive, so a missing verified key reads as false.
    @JsonProperty("verified")
    private boolean verified;
    // The counters are primitive ints, so a missing key leaves 0. With Jackson's default settings,
    // a value outside the int range makes the read fail rather than wrap.
    @JsonProperty("counter_liked_stories")
    private int counterLikedStories;
    @JsonProperty("followed")
    private List<Followed> followed = null;
    // Kept apart from Mystories.number_stories. Nothing here keeps the two counts equal.
    @JsonProperty("number_stories")
    private int numberStories;
    @JsonProperty("counter_contests")
    private int counterContests;
    @JsonProperty("counter_followed_stories")
    private int counterFollowedStories;
    @JsonProperty("counter_announcements")
    private int counterAnnouncements;
    @JsonProperty("rewards_credits")
    private int rewardsCredits;
    // Declared as Object, so Jackson fills it with whatever shape the JSON holds: a Map for an
    // object, a List for an array, or a String, number, Boolean or null.
    @JsonProperty("social_login")
    private Object socialLogin;
    // The elements are untyped, so each one becomes a Map, List, String, number or Boolean as
    // read, and callers must cast.
    @JsonProperty("contributed")
    private List<Object> contributed = null;
    // followers and followings are plain counts; the followed list holds its entries separately.
    @JsonProperty("followers")
    private int followers;
    @JsonProperty("counter_communities")
    private int counterCommunities;
    @JsonProperty("stories_updates")
    private List<StoriesUpdate> storiesUpdates = null;
    // Primitive, so a missing is_follow_it key reads as false.
    @JsonProperty("is_follow_it")
    private boolean isFollowIt;
    @JsonProperty("counter_my_microfictions")
    private int counterMyMicrofictions;
    // Carries its own story count and story list, read from the nested mystories object.
    @JsonProperty("mystories")
    private Mystories mystories;
    @JsonProperty("followings")
    private int followings;

    /**
     * 
     * @return
     *     The profile
     */
    @JsonProperty("profile")
    public Profile getProfile() {
        return profile;
    }

    /**
     * 
     * @param profile
     *     The profile
     */
    @JsonProperty("profile")
    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    // Mutates this object and returns it, so new Data().withProfile(p).withFollowers(3) yields a
    // single instance with both fields set.
    public Data withProfile(Profile profile) {
        this.profile = profile;
        return this;
    }

    /**
     * 
     * @return
     *     The picture
     */
    @JsonProperty("picture")
    public String getPicture() {
        return picture;
    }

    /**
     * 
     * @param picture
     *     The picture
     */
    @JsonProperty("picture")
    public void setPicture(String picture) {
        this.picture = picture;
    }

    public Data withPicture(String picture) {
        this.picture = picture;
        return this;
    }

    /**
     * 
     * @return
     *     The verified
     */
    @JsonProperty("verified")
    public boolean isVerified() {
        return verified;
    }

    /**
     * 
     * @param verified
     *     The verified
     */
    @JsonProperty("verified")
    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public Data withVerified(boolean verified) {
        this.verified = verified;
        return this;
    }

    /**
     * 
     * @return
     *     The counterLikedStories
     */
    @JsonProperty("counter_liked_stories")
    public int getCounterLikedStories() {
        return counterLikedStories;
    }

    /**
     * 
     * @param counterLikedStories
     *     The counter_liked_stories
     */
    @JsonProperty("counter_liked_stories")
    public void setCounterLikedStories(int counterLikedStories) {
        this.counterLikedStories = counterLikedStories;
    }

    public Data withCounterLikedStories(int counterLikedStories) {
        this.counterLikedStories = counterLikedStories;
        return this;
    }

    /**
     * 
     * @return
     *     The followed
     */
    @JsonProperty("followed")
    public List<Followed> getFollowed() {
        return followed;
    }

    /**
     * 
     * @param followed
     *     The followed
     */
    @JsonProperty("followed")
    public void setFollowed(List<Followed> followed) {
        // Stores the list reference as passed, so later changes to that list show through
        // getFollowed.
        this.followed = followed;
    }

    public Data withFollowed(List<Followed> followed) {
        this.followed = followed;
        return this;
    }

    /**
     * 
     * @return
     *     The numberStories
     */
    @JsonProperty("number_stories")
    public int getNumberStories() {
        return numberStories;
    }

    /**
     * 
     * @param numberStories
     *     The number_stories
     */
    @JsonProperty("number_stories")
    public void setNumberStories(int numberStories) {
        this.numberStories = numberStories;
    }

    public Data withNumberStories(int numberStories) {
        this.numberStories = numberStories;
        return this;
    }

    /**
     * 
     * @return
     *     The counterContests
     */
    @JsonProperty("counter_contests")
    public int getCounterContests() {
        return counterContests;
    }

    /**
     * 
     * @param counterContests
     *     The counter_contests
     */
    @JsonProperty("counter_contests")
    public void setCounterContests(int counterContests) {
        this.counterContests = counterContests;
    }

    public Data withCounterContests(int counterContests) {
        this.counterContests = counterContests;
        return this;
    }

    /**
     * 
     * @return
     *     The counterFollowedStories
     */
    @JsonProperty("counter_followed_stories")
    public int getCounterFollowedStories() {
        return counterFollowedStories;
    }

    /**
     * 
     * @param counterFollowedStories
     *     The counter_followed_stories
     */
    @JsonProperty("counter_followed_stories")
    public void setCounterFollowedStories(int counterFollowedStories) {
        this.counterFollowedStories = counterFollowedStories;
    }

    public Data withCounterFollowedStories(int counterFollowedStories) {
        this.counterFollowedStories = counterFollowedStories;
        return this;
    }

    /**
     * 
     * @return
     *     The counterAnnouncements
     */
    @JsonProperty("counter_announcements")
    public int getCounterAnnouncements() {
        return counterAnnouncements;
    }

    /**
     * 
     * @param counterAnnouncements
     *     The counter_announcements
     */
    @JsonProperty("counter_announcements")
    public void setCounterAnnouncements(int counterAnnouncements) {
        this.counterAnnouncements = counterAnnouncements;
    }

    public Data withCounterAnnouncements(int counterAnnouncements) {
        this.counterAnnouncements = counterAnnouncements;
        return this;
    }

    /**
     * 
     * @return
     *     The rewardsCredits
     */
    @JsonProperty("rewards_credits")
    public int getRewardsCredits() {
        return rewardsCredits;
    }

    /**
     * 
     * @param rewardsCredits
     *     The rewards_credits
     */
    @JsonProperty("rewards_credits")
    public void setRewardsCredits(int rewardsCredits) {
        this.rewardsCredits = rewardsCredits;
    }

    public Data withRewardsCredits(int rewardsCredits) {
        this.rewardsCredits = rewardsCredits;
        return this;
    }

    /**
     * 
     * @return
     *     The socialLogin
     */
    @JsonProperty("social_login")
    public Object getSocialLogin() {
        // Returns the raw parsed value, so callers must test its runtime type before casting.
        return socialLogin;
    }

    /**
     * 
     * @param socialLogin
     *     The social_login
     */
    @JsonProperty("social_login")
    public void setSocialLogin(Object socialLogin) {
        this.socialLogin = socialLogin;
    }

    public Data withSocialLogin(Object socialLogin) {
        this.socialLogin = socialLogin;
        return this;
    }

    /**
     * 
     * @return
     *     The contributed
     */
    @JsonProperty("contributed")
    public List<Object> getContributed() {
        return contributed;
    }

    /**
     * 
     * @param contributed
     *     The contributed
     */
    @JsonProperty("contributed")
    public void setContributed(List<Object> contributed) {
        this.contributed = contributed;
    }

    public Data withContributed(List<Object> contributed) {
        this.contributed = contributed;
        return this;
    }

    /**
     * 
     * @return
     *     The followers
     */
    @JsonProperty("followers")
    public int getFollowers() {
        return followers;
    }

    /**
     * 
     * @param followers
     *     The followers
     */
    @JsonProperty("followers")
    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public Data withFollowers(int followers) {
        this.followers = followers;
        return this;
    }

    /**
     * 
     * @return
     *     The counterCommunities
     */
    @JsonProperty("counter_communities")
    public int getCounterCommunities() {
        return counterCommunities;
    }

    /**
     * 
     * @param counterCommunities
     *     The counter_communities
     */
    @JsonProperty("counter_communities")
    public void setCounterCommunities(int counterCommunities) {
        this.counterCommunities = counterCommunities;
    }

    public Data withCounterCommunities(int counterCommunities) {
        this.counterCommunities = counterCommunities;
        return this;
    }

    /**
     * 
     * @return
     *     The storiesUpdates
     */
    @JsonProperty("stories_updates")
    public List<StoriesUpdate> getStoriesUpdates() {
        return storiesUpdates;
    }

    /**
     * 
     * @param storiesUpdates
     *     The stories_updates
     */
    @JsonProperty("stories_updates")
    public void setStoriesUpdates(List<StoriesUpdate> storiesUpdates) {
        // Stores the reference directly. A null argument makes NON_NULL omit stories_updates on
        // the next write.
        this.storiesUpdates = storiesUpdates;
    }

    public Data withStoriesUpdates(List<StoriesUpdate> storiesUpdates) {
        this.storiesUpdates = storiesUpdates;
        return this;
    }

    /**
     * 
     * @return
     *     The isFollowIt
     */
    @JsonProperty("is_follow_it")
    public boolean isIsFollowIt() {
        // The doubled is prefix comes from the field name isFollowIt; the annotation is what binds
        // this accessor to is_follow_it.
        return isFollowIt;
    }

    /**
     * 
     * @param isFollowIt
     *     The is_follow_it
     */
    @JsonProperty("is_follow_it")
    public void setIsFollowIt(boolean isFollowIt) {
        this.isFollowIt = isFollowIt;
    }

    public Data withIsFollowIt(boolean isFollowIt) {
        this.isFollowIt = isFollowIt;
        return this;
    }

    /**
     * 
     * @return
     *     The counterMyMicrofictions
     */
    @JsonProperty("counter_my_microfictions")
    public int getCounterMyMicrofictions() {
        return counterMyMicrofictions;
    }

    /**
     * 
     * @param counterMyMicrofictions
     *     The counter_my_microfictions
     */
    @JsonProperty("counter_my_microfictions")
    public void setCounterMyMicrofictions(int counterMyMicrofictions) {
        this.counterMyMicrofictions = counterMyMicrofictions;
    }

    public Data withCounterMyMicrofictions(int counterMyMicrofictions) {
        this.counterMyMicrofictions = counterMyMicrofictions;
        return this;
    }

    /**
     * 
     * @return
     *     The mystories
     */
    @JsonProperty("mystories")
    public Mystories getMystories() {
        return mystories;
    }

    /**
     * 
     * @param mystories
     *     The mystories
     */
    @JsonProperty("mystories")
    public void setMystories(Mystories mystories) {
        this.mystories = mystories;
    }

    // Replaces the whole nested object rather than merging into the existing one.
    public Data withMystories(Mystories mystories) {
        this.mystories = mystories;
        return this;
    }

    /**
     * 
     * @return
     *     The followings
     */
    @JsonProperty("followings")
    public int getFollowings() {
        return followings;
    }

    /**
     * 
     * @param followings
     *     The followings
     */
    @JsonProperty("followings")
    public void setFollowings(int followings) {
        this.followings = followings;
    }

    // Primitive count, so it is always written, even when it is 0.
    public Data withFollowings(int followings) {
        this.followings = followings;
        return this;
    }

}
