/*
 * Binds one story entry for Jackson: its name, description, identifier, view and like counts,
 * picture and thumbnail strings, a type code, the user profile, its categories and an Information_
 * block. On read, Jackson fills the fields by their snake-case keys and stores any other key in
 * additionalProperties. On write, it emits the known keys in the order set by @JsonPropertyOrder,
 * along with the extra entries. Null strings, objects and lists are left out on write, while the
 * int fields are always written. Each with method updates this object and returns it for chaining.
 */
package com.zenvatia.inkspired.data.models.results;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixes only the output key order; on read the keys may arrive in any order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "story_picture_thumbnail",
        "user_profile",
        "categories",
        "information",
        "story_description",
        "story_id",
        "story_views",
        "story_likes",
        "story_picture",
        "story_name",
        "type"
})
public class ListStory {

    @JsonProperty("story_picture_thumbnail")
    private String storyPictureThumbnail;
    @JsonProperty("user_profile")
    private UserProfile userProfile;
    // Null when "categories" is absent and an empty list when the JSON array is empty, so the two
    // cases stay distinguishable.
    @JsonProperty("categories")
    private java.util.List<Category> categories = null;
    // Typed as Information_, a separate class from the Information used by ListMicrofiction in
    // this package, so the two blocks are bound independently.
    @JsonProperty("information")
    private Information_ information;
    @JsonProperty("story_description")
    private String storyDescription;
    // A missing "story_id" leaves 0, which cannot be told apart from an explicit 0. Under
    // Jackson's default settings, a JSON null for a primitive int also reads as 0.
    @JsonProperty("story_id")
    private int storyId;
    // Views and likes are ints, so a count above 2147483647 in the JSON does not fit here, and
    // Jackson reports it as an out-of-range error.
    @JsonProperty("story_views")
    private int storyViews;
    @JsonProperty("story_likes")
    private int storyLikes;
    @JsonProperty("story_picture")
    private String storyPicture;
    @JsonProperty("story_name")
    private String storyName;
    @JsonProperty("type")
    private int type;
    // Collects keys that no annotated field matches; because the map is ignored as a property, it
    // never appears as a key, only its entries do.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public ListStory() {
    }

    @JsonProperty("story_picture_thumbnail")
    public String getStoryPictureThumbnail() {
        return storyPictureThumbnail;
    }

    @JsonProperty("story_picture_thumbnail")
    public void setStoryPictureThumbnail(String storyPictureThumbnail) {
        this.storyPictureThumbnail = storyPictureThumbnail;
    }

    // Chaining example: new ListStory().withStoryId(7).withStoryName("A") sets both fields on one
    // object and writes story_id 7, story_views 0, story_likes 0, story_name "A" and type 0 in
    // declared order, leaving out the null strings, profile, categories and information.
    public ListStory withStoryPictureThumbnail(String storyPictureThumbnail) {
        this.storyPictureThumbnail = storyPictureThumbnail;
        return this;
    }

    @JsonProperty("user_profile")
    public UserProfile getUserProfile() {
        return userProfile;
    }

    @JsonProperty("user_profile")
    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public ListStory withUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
        return this;
    }

    @JsonProperty("categories")
    public java.util.List<Category> getCategories() {
        return categories;
    }

    @JsonProperty("categories")
    public void setCategories(java.util.List<Category> categories) {
        this.categories = categories;
    }

    public ListStory withCategories(java.util.List<Category> categories) {
        this.categories = categories;
        return this;
    }

    @JsonProperty("information")
    public Information_ getInformation() {
        return information;
    }

    @JsonProperty("information")
    public void setInformation(Information_ information) {
        this.information = information;
    }

    public ListStory withInformation(Information_ information) {
        this.information = information;
        return this;
    }

    @JsonProperty("story_description")
    public String getStoryDescription() {
        return storyDescription;
    }

    @JsonProperty("story_description")
    public void setStoryDescription(String storyDescription) {
        this.storyDescription = storyDescription;
    }

    public ListStory withStoryDescription(String storyDescription) {
        this.storyDescription = storyDescription;
        return this;
    }

    @JsonProperty("story_id")
    public int getStoryId() {
        return storyId;
    }

    @JsonProperty("story_id")
    public void setStoryId(int storyId) {
        this.storyId = storyId;
    }

    public ListStory withStoryId(int storyId) {
        this.storyId = storyId;
        return this;
    }

    @JsonProperty("story_views")
    public int getStoryViews() {
        return storyViews;
    }

    @JsonProperty("story_views")
    public void setStoryViews(int storyViews) {
        this.storyViews = storyViews;
    }

    public ListStory withStoryViews(int storyViews) {
        this.storyViews = storyViews;
        return this;
    }

    @JsonProperty("story_likes")
    public int getStoryLikes() {
        return storyLikes;
    }

    @JsonProperty("story_likes")
    public void setStoryLikes(int storyLikes) {
        this.storyLikes = storyLikes;
    }

    public ListStory withStoryLikes(int storyLikes) {
        this.storyLikes = storyLikes;
        return this;
    }

    @JsonProperty("story_picture")
    public String getStoryPicture() {
        return storyPicture;
    }

    @JsonProperty("story_picture")
    public void setStoryPicture(String storyPicture) {
        this.storyPicture = storyPicture;
    }

    public ListStory withStoryPicture(String storyPicture) {
        this.storyPicture = storyPicture;
        return this;
    }

    @JsonProperty("story_name")
    public String getStoryName() {
        return storyName;
    }

    @JsonProperty("story_name")
    public void setStoryName(String storyName) {
        this.storyName = storyName;
    }

    public ListStory withStoryName(String storyName) {
        this.storyName = storyName;
        return this;
    }

    @JsonProperty("type")
    public int getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(int type) {
        this.type = type;
    }

    public ListStory withType(int type) {
        this.type = type;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Called once for each unmatched key during reading; a repeated key replaces the earlier
    // value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public ListStory withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
