/*
 * Models a full story record read from and written to JSON with Jackson, holding scalar details,
 * an author profile and lists of chapters, categories, hashtags, reviews, followers, related
 * stories and update dates. Each JSON key binds through the same @JsonProperty name on a field,
 * its getter and its setter, while JsonPropertyOrder fixes the order in which keys are written,
 * whatever order the fields are declared in. Extra keys are skipped on read. Each property also
 * has a with-method that sets the value on this instance and returns it, so a Story can be built
 * by chaining calls.
 */
package com.zenvatia.inkspired.data.models.stories;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * ignoreUnknown lets a payload carry keys that have no matching property without failing the read;
 * those extra values are dropped and cannot be read back from this object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "status",
        "rating",
        "more_stories",
        "published_date",
        "reading_time",
        "description",
        "type_id",
        "cover_picture",
        "creation_date",
        "related_stories",
        "last_updates",
        "update_frequency",
        "story_reviews",
        "verified",
        "publisher_name",
        "id",
        "categories",
        "number_followers",
        "chapter",
        "status_id",
        "hashtags",
        "following_story",
        "copyright",
        "language",
        "title",
        "goal",
        "views",
        "number_views",
        "sub_categories",
        "number_likes",
        "number_chapters",
        "subtype",
        "followers",
        "author_profile",
        "featured_story",
        "error",
        "secondary_categories",
        "agerating",
        "type",
        "expected_chapters_number",
        "website_url",
        "published",
        "msg"
})
public class Story {

    // Free text, bound separately from the int at status_id; nothing in this class keeps the two
    // in step.
    @JsonProperty("status")
    private String status;
    // Held as a double, so a fractional JSON number such as 4.5 binds directly; an absent key
    // leaves 0.0.
    @JsonProperty("rating")
    private double rating;
    // Starts as null rather than an empty list, so with NON_NULL a story whose more_stories was
    // never set writes no key at all, while one given an empty list writes an empty array.
    @JsonProperty("more_stories")
    private List<SubStory> moreStories = null;
    // Published and creation dates stay as the raw strings received, with no parsing or format
    // check.
    @JsonProperty("published_date")
    private String publishedDate;
    // Reading time as raw text, as in Chapter, not a numeric duration.
    @JsonProperty("reading_time")
    private String readingTime;
    @JsonProperty("description")
    private String description;
    // Numeric type code, independent of the string field bound to the type key further down.
    @JsonProperty("type_id")
    private int typeId;
    @JsonProperty("cover_picture")
    private String coverPicture;
    @JsonProperty("creation_date")
    private String creationDate;
    @JsonProperty("related_stories")
    private List<SubStory> relatedStories = null;
    // Each element wraps one date_update string, and the list keeps the order of the JSON array.
    @JsonProperty("last_updates")
    private List<LastUpdate> lastUpdates = null;
    @JsonProperty("update_frequency")
    private String updateFrequency;
    @JsonProperty("story_reviews")
    private List<StoryReview> storyReviews = null;
    // Primitive boolean, so a missing key and an explicit false read back the same after binding.
    @JsonProperty("verified")
    private boolean verified;
    @JsonProperty("publisher_name")
    private String publisherName;
    @JsonProperty("id")
    private int id;
    @JsonProperty("categories")
    private List<Category> categories = null;
    // Count bound from its own key; it is not computed from the followers list below, so the two
    // can disagree.
    @JsonProperty("number_followers")
    private int numberFollowers;
    // List of Chapter objects under the singular key chapter; its size is not tied to
    // number_chapters or expected_chapters_number, which are read as separate ints.
    @JsonProperty("chapter")
    private List<Chapter> chapter = null;
    @JsonProperty("status_id")
    private int statusId;
    // Hashtag objects in JSON array order, or null when the key is absent.
    @JsonProperty("hashtags")
    private List<Hashtag> hashtags = null;
    @JsonProperty("following_story")
    private boolean followingStory;
    @JsonProperty("copyright")
    private String copyright;
    @JsonProperty("language")
    private String language;
    @JsonProperty("title")
    private String title;
    @JsonProperty("goal")
    private int goal;
    // views and number_views are two separate ints from different keys; neither is derived from
    // the other.
    @JsonProperty("views")
    private int views;
    @JsonProperty("number_views")
    private int numberViews;
    // sub_categories, categories and secondary_categories all hold Category items but bind from
    // their own keys into separate lists.
    @JsonProperty("sub_categories")
    private List<Category> subCategories = null;
    @JsonProperty("number_likes")
    private int numberLikes;
    @JsonProperty("number_chapters")
    private int numberChapters;
    // Numeric subtype code held as an int beside typeId and type, with no check linking the three.
    @JsonProperty("subtype")
    private int subtype;
    @JsonProperty("followers")
    private List<Follower> followers = null;
    // Single nested object, null when the key is absent and then left out of written JSON.
    @JsonProperty("author_profile")
    private AuthorProfile authorProfile;
    @JsonProperty("featured_story")
    private String featuredStory;
    // error and msg are stored like any other field; nothing in this class reads them, throws on
    // them or clears other fields when error is true.
    @JsonProperty("error")
    private boolean error;
    @JsonProperty("secondary_categories")
    private List<Category> secondaryCategories = null;
    @JsonProperty("agerating")
    private String agerating;
    @JsonProperty("type")
    private String type;
    // A missing key leaves 0, which cannot be told apart from an explicit 0 in the payload.
    @JsonProperty("expected_chapters_number")
    private int expectedChaptersNumber;
    // Kept as a plain string, with no URL parsing or check here.
    @JsonProperty("website_url")
    private String websiteUrl;
    @JsonProperty("published")
    private String published;
    @JsonProperty("msg")
    private String msg;

    @JsonProperty("msg")
    public String getMsg() {
        return msg;
    }

    @JsonProperty("msg")
    public void setMsg(String msg) {
        this.msg = msg;
    }

    // Like every with-method here, this writes to the current instance and returns it rather than
    // a copy, so chained calls all land on one object and any other reference to it sees the
    // change.
    public Story withMsg(String msg) {
        this.msg = msg;
        return this;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    public Story withStatus(String status) {
        this.status = status;
        return this;
    }

    @JsonProperty("rating")
    public double getRating() {
        return rating;
    }

    @JsonProperty("rating")
    public void setRating(double rating) {
        this.rating = rating;
    }

    public Story withRating(double rating) {
        this.rating = rating;
        return this;
    }

    // Returns the stored list itself, not a copy, so adding to the returned list changes this
    // story; it is null until set or filled from JSON.
    @JsonProperty("more_stories")
    public List<SubStory> getMoreStories() {
        return moreStories;
    }

    @JsonProperty("more_stories")
    public void setMoreStories(List<SubStory> moreStories) {
        this.moreStories = moreStories;
    }

    // Keeps the caller's list reference, so later edits to that list show up in this story.
    public Story withMoreStories(List<SubStory> moreStories) {
        this.moreStories = moreStories;
        return this;
    }

    @JsonProperty("published_date")
    public String getPublishedDate() {
        return publishedDate;
    }

    @JsonProperty("published_date")
    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public Story withPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
        return this;
    }

    @JsonProperty("reading_time")
    public String getReadingTime() {
        return readingTime;
    }

    @JsonProperty("reading_time")
    public void setReadingTime(String readingTime) {
        this.readingTime = readingTime;
    }

    public Story withReadingTime(String readingTime) {
        this.readingTime = readingTime;
        return this;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    public Story withDescription(String description) {
        this.description = description;
        return this;
    }

    @JsonProperty("type_id")
    public int getTypeId() {
        return typeId;
    }

    @JsonProperty("type_id")
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public Story withTypeId(int typeId) {
        this.typeId = typeId;
        return this;
    }

    @JsonProperty("cover_picture")
    public String getCoverPicture() {
        return coverPicture;
    }

    @JsonProperty("cover_picture")
    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public Story withCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
        return this;
    }

    @JsonProperty("creation_date")
    public String getCreationDate() {
        return creationDate;
    }

    @JsonProperty("creation_date")
    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public Story withCreationDate(String creationDate) {
        this.creationDate = creationDate;
        return this;
    }

    @JsonProperty("related_stories")
    public List<SubStory> getRelatedStories() {
        return relatedStories;
    }

    @JsonProperty("related_stories")
    public void setRelatedStories(List<SubStory> relatedStories) {
        this.relatedStories = relatedStories;
    }

    // Shares the list passed in; related_stories and more_stories stay separate lists even though
    // both hold SubStory items.
    public Story withRelatedStories(List<SubStory> relatedStories) {
        this.relatedStories = relatedStories;
        return this;
    }

    @JsonProperty("last_updates")
    public List<LastUpdate> getLastUpdates() {
        return lastUpdates;
    }

    @JsonProperty("last_updates")
    public void setLastUpdates(List<LastUpdate> lastUpdates) {
        this.lastUpdates = lastUpdates;
    }

    public Story withLastUpdates(List<LastUpdate> lastUpdates) {
        this.lastUpdates = lastUpdates;
        return this;
    }

    @JsonProperty("update_frequency")
    public String getUpdateFrequency() {
        return updateFrequency;
    }

    @JsonProperty("update_frequency")
    public void setUpdateFrequency(String updateFrequency) {
        this.updateFrequency = updateFrequency;
    }

    public Story withUpdateFrequency(String updateFrequency) {
        this.updateFrequency = updateFrequency;
        return this;
    }

    @JsonProperty("story_reviews")
    public List<StoryReview> getStoryReviews() {
        return storyReviews;
    }

    @JsonProperty("story_reviews")
    public void setStoryReviews(List<StoryReview> storyReviews) {
        this.storyReviews = storyReviews;
    }

    // Passing null removes story_reviews from written JSON, while an empty list keeps the key as
    // an empty array.
    public Story withStoryReviews(List<StoryReview> storyReviews) {
        this.storyReviews = storyReviews;
        return this;
    }

    // Boolean getters use the is prefix; the @JsonProperty on each still pins the key to verified
    // rather than a name derived from the method.
    @JsonProperty("verified")
    public boolean isVerified() {
        return verified;
    }

    @JsonProperty("verified")
    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public Story withVerified(boolean verified) {
        this.verified = verified;
        return this;
    }

    @JsonProperty("publisher_name")
    public String getPublisherName() {
        return publisherName;
    }

    @JsonProperty("publisher_name")
    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public Story withPublisherName(String publisherName) {
        this.publisherName = publisherName;
        return this;
    }

    @JsonProperty("id")
    public int getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(int id) {
        this.id = id;
    }

    // Sets id on this object only; no nested object, such as a chapter, is updated to match.
    public Story withId(int id) {
        this.id = id;
        return this;
    }

    @JsonProperty("categories")
    public List<Category> getCategories() {
        return categories;
    }

    @JsonProperty("categories")
    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public Story withCategories(List<Category> categories) {
        this.categories = categories;
        return this;
    }

    @JsonProperty("number_followers")
    public int getNumberFollowers() {
        return numberFollowers;
    }

    @JsonProperty("number_followers")
    public void setNumberFollowers(int numberFollowers) {
        this.numberFollowers = numberFollowers;
    }

    public Story withNumberFollowers(int numberFollowers) {
        this.numberFollowers = numberFollowers;
        return this;
    }

    // Returns the chapter list itself, or null when the story was read without a chapter key.
    @JsonProperty("chapter")
    public List<Chapter> getChapter() {
        return chapter;
    }

    @JsonProperty("chapter")
    public void setChapter(List<Chapter> chapter) {
        this.chapter = chapter;
    }

    // Replaces the whole chapter list in one step; there is no method here to add a single
    // chapter.
    public Story withChapter(List<Chapter> chapter) {
        this.chapter = chapter;
        return this;
    }

    @JsonProperty("status_id")
    public int getStatusId() {
        return statusId;
    }

    @JsonProperty("status_id")
    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    // Changes only status_id; the status text keeps its old value.
    public Story withStatusId(int statusId) {
        this.statusId = statusId;
        return this;
    }

    @JsonProperty("hashtags")
    public List<Hashtag> getHashtags() {
        return hashtags;
    }

    @JsonProperty("hashtags")
    public void setHashtags(List<Hashtag> hashtags) {
        this.hashtags = hashtags;
    }

    public Story withHashtags(List<Hashtag> hashtags) {
        this.hashtags = hashtags;
        return this;
    }

    @JsonProperty("following_story")
    public boolean isFollowingStory() {
        return followingStory;
    }

    @JsonProperty("following_story")
    public void setFollowingStory(boolean followingStory) {
        this.followingStory = followingStory;
    }

    public Story withFollowingStory(boolean followingStory) {
        this.followingStory = followingStory;
        return this;
    }

    @JsonProperty("copyright")
    public String getCopyright() {
        return copyright;
    }

    @JsonProperty("copyright")
    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public Story withCopyright(String copyright) {
        this.copyright = copyright;
        return this;
    }

    @JsonProperty("language")
    public String getLanguage() {
        return language;
    }

    @JsonProperty("language")
    public void setLanguage(String language) {
        this.language = language;
    }

    public Story withLanguage(String language) {
        this.language = language;
        return this;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    public Story withTitle(String title) {
        this.title = title;
        return this;
    }

    @JsonProperty("goal")
    public int getGoal() {
        return goal;
    }

    @JsonProperty("goal")
    public void setGoal(int goal) {
        this.goal = goal;
    }

    public Story withGoal(int goal) {
        this.goal = goal;
        return this;
    }

    @JsonProperty("views")
    public int getViews() {
        return views;
    }

    @JsonProperty("views")
    public void setViews(int views) {
        this.views = views;
    }

    public Story withViews(int views) {
        this.views = views;
        return this;
    }

    @JsonProperty("number_views")
    public int getNumberViews() {
        return numberViews;
    }

    @JsonProperty("number_views")
    public void setNumberViews(int numberViews) {
        this.numberViews = numberViews;
    }

    public Story withNumberViews(int numberViews) {
        this.numberViews = numberViews;
        return this;
    }

    @JsonProperty("sub_categories")
    public List<Category> getSubCategories() {
        return subCategories;
    }

    @JsonProperty("sub_categories")
    public void setSubCategories(List<Category> subCategories) {
        this.subCategories = subCategories;
    }

    public Story withSubCategories(List<Category> subCategories) {
        this.subCategories = subCategories;
        return this;
    }

    @JsonProperty("number_likes")
    public int getNumberLikes() {
        return numberLikes;
    }

    @JsonProperty("number_likes")
    public void setNumberLikes(int numberLikes) {
        this.numberLikes = numberLikes;
    }

    public Story withNumberLikes(int numberLikes) {
        this.numberLikes = numberLikes;
        return this;
    }

    @JsonProperty("number_chapters")
    public int getNumberChapters() {
        return numberChapters;
    }

    @JsonProperty("number_chapters")
    public void setNumberChapters(int numberChapters) {
        this.numberChapters = numberChapters;
    }

    // Changes only the count; the chapter list is left as it is, so the two may now disagree.
    public Story withNumberChapters(int numberChapters) {
        this.numberChapters = numberChapters;
        return this;
    }

    @JsonProperty("subtype")
    public int getSubtype() {
        return subtype;
    }

    @JsonProperty("subtype")
    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public Story withSubtype(int subtype) {
        this.subtype = subtype;
        return this;
    }

    // Returns the followers list as stored; its size is not kept in step with getNumberFollowers.
    @JsonProperty("followers")
    public List<Follower> getFollowers() {
        return followers;
    }

    @JsonProperty("followers")
    public void setFollowers(List<Follower> followers) {
        this.followers = followers;
    }

    public Story withFollowers(List<Follower> followers) {
        this.followers = followers;
        return this;
    }

    @JsonProperty("author_profile")
    public AuthorProfile getAuthorProfile() {
        return authorProfile;
    }

    @JsonProperty("author_profile")
    public void setAuthorProfile(AuthorProfile authorProfile) {
        this.authorProfile = authorProfile;
    }

    // Stores the given profile reference without copying; passing null clears it, and NON_NULL
    // then omits author_profile from output.
    public Story withAuthorProfile(AuthorProfile authorProfile) {
        this.authorProfile = authorProfile;
        return this;
    }

    @JsonProperty("featured_story")
    public String getFeaturedStory() {
        return featuredStory;
    }

    @JsonProperty("featured_story")
    public void setFeaturedStory(String featuredStory) {
        this.featuredStory = featuredStory;
    }

    public Story withFeaturedStory(String featuredStory) {
        this.featuredStory = featuredStory;
        return this;
    }

    // Reports the error flag as bound, which is false when the key was absent because the field is
    // a primitive.
    @JsonProperty("error")
    public boolean isError() {
        return error;
    }

    @JsonProperty("error")
    public void setError(boolean error) {
        this.error = error;
    }

    public Story withError(boolean error) {
        this.error = error;
        return this;
    }

    @JsonProperty("secondary_categories")
    public List<Category> getSecondaryCategories() {
        return secondaryCategories;
    }

    @JsonProperty("secondary_categories")
    public void setSecondaryCategories(List<Category> secondaryCategories) {
        this.secondaryCategories = secondaryCategories;
    }

    public Story withSecondaryCategories(List<Category> secondaryCategories) {
        this.secondaryCategories = secondaryCategories;
        return this;
    }

    @JsonProperty("agerating")
    public String getAgerating() {
        return agerating;
    }

    @JsonProperty("agerating")
    public void setAgerating(String agerating) {
        this.agerating = agerating;
    }

    public Story withAgerating(String agerating) {
        this.agerating = agerating;
        return this;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    public Story withType(String type) {
        this.type = type;
        return this;
    }

    @JsonProperty("expected_chapters_number")
    public int getExpectedChaptersNumber() {
        return expectedChaptersNumber;
    }

    @JsonProperty("expected_chapters_number")
    public void setExpectedChaptersNumber(int expectedChaptersNumber) {
        this.expectedChaptersNumber = expectedChaptersNumber;
    }

    public Story withExpectedChaptersNumber(int expectedChaptersNumber) {
        this.expectedChaptersNumber = expectedChaptersNumber;
        return this;
    }

    @JsonProperty("website_url")
    public String getWebsiteUrl() {
        return websiteUrl;
    }

    @JsonProperty("website_url")
    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public Story withWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
        return this;
    }

    @JsonProperty("published")
    public String getPublished() {
        return published;
    }

    @JsonProperty("published")
    public void setPublished(String published) {
        this.published = published;
    }

    // published is a string key separate from published_date; setting one leaves the other
    // unchanged.
    public Story withPublished(String published) {
        this.published = published;
        return this;
    }

}
