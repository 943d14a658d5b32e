/*
 * Describes a single story as a Jackson-mapped bean: counters and ids held as primitive longs,
 * text such as title, status and cover held as strings, and a list of Category objects.
 * StoriesUpdate carries it under the story_information key. It is filled either by Jackson through
 * the annotated setters or by chaining the with* methods, which mutate and return the same
 * instance. No field is validated or derived; each accessor stores or returns exactly the value it
 * is given.
 */
package com.zenvatia.inkspired.data.models.profile;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * Only null references are skipped on output, so all seven long fields are always written, as 0
 * when unset. Unlike StoriesUpdate there is no ignoreUnknown here, so an unrecognized key is
 * handled by the ObjectMapper's own setting, which by default fails deserialization.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "story_average_reviews",
    "status",
    "author",
    "type_id",
    "id",
    "categories",
    "description",
    "title",
    "views",
    "cover",
    "number_likes",
    "number_chapters",
    "subtype",
    "type",
    "agerating"
})
public class StoryInformation {

    // Stored as a whole number, so a fractional average such as 4.5 cannot be held exactly in this
    // long.
    @JsonProperty("story_average_reviews")
    private long storyAverageReviews;
    @JsonProperty("status")
    private String status;
    @JsonProperty("author")
    private String author;
    // typeId, subtype and type are three independent fields; nothing here keeps them consistent,
    // and setting one leaves the others untouched.
    @JsonProperty("type_id")
    private long typeId;
    // Primitive, so a story deserialized without an id key gets 0 rather than null, and a missing
    // id cannot be detected from this field alone.
    @JsonProperty("id")
    private long id;
    // Starts null, not empty, so a story with no categories is omitted from output and
    // getCategories returns null; callers must null-check before iterating.
    @JsonProperty("categories")
    private List<Category> categories = null;
    @JsonProperty("description")
    private String description;
    @JsonProperty("title")
    private String title;
    // views, numberLikes and numberChapters are plain counters copied from the JSON; nothing here
    // keeps them non-negative or changes them.
    @JsonProperty("views")
    private long views;
    // Stored as given, with no check that it names a valid image or path.
    @JsonProperty("cover")
    private String cover;
    @JsonProperty("number_likes")
    private long numberLikes;
    @JsonProperty("number_chapters")
    private long numberChapters;
    @JsonProperty("subtype")
    private long subtype;
    @JsonProperty("type")
    private String type;
    // Free-form string; no set of allowed ratings is enforced in this class.
    @JsonProperty("agerating")
    private String agerating;

    /**
     * 
     * @return
     *     The storyAverageReviews
     */
    @JsonProperty("story_average_reviews")
    public long getStoryAverageReviews() {
        return storyAverageReviews;
    }

    /**
     * 
     * @param storyAverageReviews
     *     The story_average_reviews
     */
    @JsonProperty("story_average_reviews")
    public void setStoryAverageReviews(long storyAverageReviews) {
        this.storyAverageReviews = storyAverageReviews;
    }

    // Like every with* method here, it assigns the field and returns this, so new
    // StoryInformation().withId(7).withTitle(t) configures one object in place.
    public StoryInformation withStoryAverageReviews(long storyAverageReviews) {
        this.storyAverageReviews = storyAverageReviews;
        return this;
    }

    /**
     * 
     * @return
     *     The status
     */
    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    public StoryInformation withStatus(String status) {
        this.status = status;
        return this;
    }

    /**
     * 
     * @return
     *     The author
     */
    @JsonProperty("author")
    public String getAuthor() {
        return author;
    }

    /**
     * 
     * @param author
     *     The author
     */
    @JsonProperty("author")
    public void setAuthor(String author) {
        this.author = author;
    }

    public StoryInformation withAuthor(String author) {
        this.author = author;
        return this;
    }

    /**
     * 
     * @return
     *     The typeId
     */
    @JsonProperty("type_id")
    public long getTypeId() {
        return typeId;
    }

    /**
     * 
     * @param typeId
     *     The type_id
     */
    @JsonProperty("type_id")
    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public StoryInformation withTypeId(long typeId) {
        this.typeId = typeId;
        return this;
    }

    /**
     * 
     * @return
     *     The id
     */
    @JsonProperty("id")
    public long getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    @JsonProperty("id")
    public void setId(long id) {
        this.id = id;
    }

    public StoryInformation withId(long id) {
        this.id = id;
        return this;
    }

    /**
     * 
     * @return
     *     The categories
     */
    @JsonProperty("categories")
    public List<Category> getCategories() {
        // Returns the stored list itself, so changes made through it alter this object and what it
        // later serializes.
        return categories;
    }

    /**
     * 
     * @param categories
     *     The categories
     */
    @JsonProperty("categories")
    public void setCategories(List<Category> categories) {
        // Keeps the caller's list reference without copying, so later edits to that list show up
        // here.
        this.categories = categories;
    }

    public StoryInformation withCategories(List<Category> categories) {
        this.categories = categories;
        return this;
    }

    /**
     * 
     * @return
     *     The description
     */
    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    public StoryInformation withDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * 
     * @return
     *     The title
     */
    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    public StoryInformation withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 
     * @return
     *     The views
     */
    @JsonProperty("views")
    public long getViews() {
        return views;
    }

    /**
     * 
     * @param views
     *     The views
     */
    @JsonProperty("views")
    public void setViews(long views) {
        this.views = views;
    }

    public StoryInformation withViews(long views) {
        this.views = views;
        return this;
    }

    /**
     * 
     * @return
     *     The cover
     */
    @JsonProperty("cover")
    public String getCover() {
        return cover;
    }

    /**
     * 
     * @param cover
     *     The cover
     */
    @JsonProperty("cover")
    public void setCover(String cover) {
        this.cover = cover;
    }

    public StoryInformation withCover(String cover) {
        this.cover = cover;
        return this;
    }

    /**
     * 
     * @return
     *     The numberLikes
     */
    @JsonProperty("number_likes")
    public long getNumberLikes() {
        return numberLikes;
    }

    /**
     * 
     * @param numberLikes
     *     The number_likes
     */
    @JsonProperty("number_likes")
    public void setNumberLikes(long numberLikes) {
        this.numberLikes = numberLikes;
    }

    public StoryInformation withNumberLikes(long numberLikes) {
        this.numberLikes = numberLikes;
        return this;
    }

    /**
     * 
     * @return
     *     The numberChapters
     */
    @JsonProperty("number_chapters")
    public long getNumberChapters() {
        return numberChapters;
    }

    /**
     * 
     * @param numberChapters
     *     The number_chapters
     */
    @JsonProperty("number_chapters")
    public void setNumberChapters(long numberChapters) {
        this.numberChapters = numberChapters;
    }

    public StoryInformation withNumberChapters(long numberChapters) {
        this.numberChapters = numberChapters;
        return this;
    }

    /**
     * 
     * @return
     *     The subtype
     */
    @JsonProperty("subtype")
    public long getSubtype() {
        return subtype;
    }

    /**
     * 
     * @param subtype
     *     The subtype
     */
    @JsonProperty("subtype")
    public void setSubtype(long subtype) {
        this.subtype = subtype;
    }

    public StoryInformation withSubtype(long subtype) {
        this.subtype = subtype;
        return this;
    }

    /**
     * 
     * @return
     *     The type
     */
    @JsonProperty("type")
    public String getType() {
        return type;
    }

    /**
     * 
     * @param type
     *     The type
     */
    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    public StoryInformation withType(String type) {
        this.type = type;
        return this;
    }

    /**
     * 
     * @return
     *     The agerating
     */
    @JsonProperty("agerating")
    public String getAgerating() {
        return agerating;
    }

    /**
     * 
     * @param agerating
     *     The agerating
     */
    @JsonProperty("agerating")
    public void setAgerating(String agerating) {
        this.agerating = agerating;
    }

    // The last fluent setter; chain order does not matter, since each with* method touches a
    // single field.
    public StoryInformation withAgerating(String agerating) {
        this.agerating = agerating;
        return this;
    }

}
