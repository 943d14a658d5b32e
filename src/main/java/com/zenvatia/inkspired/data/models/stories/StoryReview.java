/*
 * Holds one story review as mapped by Jackson. Each field is bound to a snake_case JSON key. Each
 * property has a getter and setter for Jackson, plus a with-method that sets the field on the same
 * instance and returns it, so calls can be chained when building a review in code. On output, the
 * keys follow the fixed order of the property list.
 */
package com.zenvatia.inkspired.data.models.stories;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * NON_NULL drops only null references (comment, userProfile, titleChapter, chapter, creationDate).
 * The four long fields are primitives, so they are always written, as 0 when never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "comment",
    "rating",
    "number_chapter",
    "user_profile",
    "title_chapter",
    "chapter_id",
    "id",
    "chapter",
    "creation_date"
})
public class StoryReview {

    @JsonProperty("comment")
    private String comment;
    // A missing rating key deserializes to 0, so an absent rating cannot be told apart from an
    // explicit 0; the same holds for numberChapter, chapterId and id.
    @JsonProperty("rating")
    private long rating;
    @JsonProperty("number_chapter")
    private long numberChapter;
    @JsonProperty("user_profile")
    private UserProfile userProfile;
    @JsonProperty("title_chapter")
    private String titleChapter;
    @JsonProperty("chapter_id")
    private long chapterId;
    @JsonProperty("id")
    private long id;
    // Declared as Object, so Jackson fills it with whatever JSON value arrives. With default
    // settings an object becomes a LinkedHashMap, an array an ArrayList, and strings and numbers
    // their boxed types, so callers must check the type before use.
    @JsonProperty("chapter")
    private Object chapter;
    // Kept as the raw string from the JSON; no date parsing or checking happens here.
    @JsonProperty("creation_date")
    private String creationDate;

    @JsonProperty("comment")
    public String getComment() {
        return comment;
    }

    @JsonProperty("comment")
    public void setComment(String comment) {
        this.comment = comment;
    }

    // The with-methods change and return this rather than a copy, so a chained call changes every
    // reference to the same review.
    public StoryReview withComment(String comment) {
        this.comment = comment;
        return this;
    }

    @JsonProperty("rating")
    public long getRating() {
        return rating;
    }

    @JsonProperty("rating")
    public void setRating(long rating) {
        this.rating = rating;
    }

    public StoryReview withRating(long rating) {
        this.rating = rating;
        return this;
    }

    @JsonProperty("number_chapter")
    public long getNumberChapter() {
        return numberChapter;
    }

    @JsonProperty("number_chapter")
    public void setNumberChapter(long numberChapter) {
        this.numberChapter = numberChapter;
    }

    public StoryReview withNumberChapter(long numberChapter) {
        this.numberChapter = numberChapter;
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

    public StoryReview withUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
        return this;
    }

    @JsonProperty("title_chapter")
    public String getTitleChapter() {
        return titleChapter;
    }

    @JsonProperty("title_chapter")
    public void setTitleChapter(String titleChapter) {
        this.titleChapter = titleChapter;
    }

    public StoryReview withTitleChapter(String titleChapter) {
        this.titleChapter = titleChapter;
        return this;
    }

    @JsonProperty("chapter_id")
    public long getChapterId() {
        return chapterId;
    }

    @JsonProperty("chapter_id")
    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public StoryReview withChapterId(long chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    @JsonProperty("id")
    public long getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(long id) {
        this.id = id;
    }

    public StoryReview withId(long id) {
        this.id = id;
        return this;
    }

    @JsonProperty("chapter")
    public Object getChapter() {
        return chapter;
    }

    @JsonProperty("chapter")
    public void setChapter(Object chapter) {
        this.chapter = chapter;
    }

    public StoryReview withChapter(Object chapter) {
        this.chapter = chapter;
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

    public StoryReview withCreationDate(String creationDate) {
        this.creationDate = creationDate;
        return this;
    }

}
