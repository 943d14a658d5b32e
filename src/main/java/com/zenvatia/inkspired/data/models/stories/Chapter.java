/*
 * Holds one chapter entry as a plain Jackson data object that Story keeps in its chapter list.
 * Each JSON key binds through the same @JsonProperty name on a field, its getter and its setter.
 * Dates and reading time stay as raw strings, and the counts are primitive ints. Every property
 * can be set with a void setter or with a with-method that changes this same object and returns
 * it, so calls can be chained while building one.
 */
package com.zenvatia.inkspired.data.models.stories;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Null strings are dropped when writing JSON, but the int fields are primitives and are always
 * written, as 0 when never set. Unlike Story, no annotation here tells Jackson to skip unknown
 * keys, so whether an extra key fails a read depends on the mapper's own settings.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "status",
    "reading_time",
    "views",
    "creation_date",
    "likes",
    "id",
    "title_chapter",
    "number_comments",
    "last_update",
    "reviews",
    "number_chapter"
})
public class Chapter {

    // Field, getter and setter all name the same key, so renaming a JSON key means changing all
    // three and its entry in JsonPropertyOrder.
    @JsonProperty("status")
    private String status;
    // Kept as the raw text received, with no parsing into a numeric duration.
    @JsonProperty("reading_time")
    private String readingTime;
    @JsonProperty("views")
    private int views;
    // Dates are held as strings, and no format is checked here.
    @JsonProperty("creation_date")
    private String creationDate;
    @JsonProperty("likes")
    private int likes;
    // A missing id key leaves 0, which reads the same as an explicit id of 0.
    @JsonProperty("id")
    private int id;
    @JsonProperty("title_chapter")
    private String titleChapter;
    @JsonProperty("number_comments")
    private int numberComments;
    @JsonProperty("last_update")
    private String lastUpdate;
    @JsonProperty("reviews")
    private int reviews;
    // Bound from its own key, separately from id; nothing here ties the two together or checks the
    // order between chapters.
    @JsonProperty("number_chapter")
    private int numberChapter;

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    // Writes to this instance and returns it rather than a copy, so a chain such as
    // withStatus(s).withViews(3) leaves both values on the one object.
    public Chapter withStatus(String status) {
        this.status = status;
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

    public Chapter withReadingTime(String readingTime) {
        this.readingTime = readingTime;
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

    public Chapter withViews(int views) {
        this.views = views;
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

    public Chapter withCreationDate(String creationDate) {
        this.creationDate = creationDate;
        return this;
    }

    @JsonProperty("likes")
    public int getLikes() {
        return likes;
    }

    @JsonProperty("likes")
    public void setLikes(int likes) {
        this.likes = likes;
    }

    public Chapter withLikes(int likes) {
        this.likes = likes;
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

    public Chapter withId(int id) {
        this.id = id;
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

    public Chapter withTitleChapter(String titleChapter) {
        this.titleChapter = titleChapter;
        return this;
    }

    @JsonProperty("number_comments")
    public int getNumberComments() {
        return numberComments;
    }

    @JsonProperty("number_comments")
    public void setNumberComments(int numberComments) {
        this.numberComments = numberComments;
    }

    public Chapter withNumberComments(int numberComments) {
        this.numberComments = numberComments;
        return this;
    }

    @JsonProperty("last_update")
    public String getLastUpdate() {
        return lastUpdate;
    }

    @JsonProperty("last_update")
    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public Chapter withLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    @JsonProperty("reviews")
    public int getReviews() {
        return reviews;
    }

    @JsonProperty("reviews")
    public void setReviews(int reviews) {
        this.reviews = reviews;
    }

    public Chapter withReviews(int reviews) {
        this.reviews = reviews;
        return this;
    }

    @JsonProperty("number_chapter")
    public int getNumberChapter() {
        return numberChapter;
    }

    @JsonProperty("number_chapter")
    public void setNumberChapter(int numberChapter) {
        this.numberChapter = numberChapter;
    }

    // Last of the chained setters; like the others it returns the same object it changed, so any
    // other reference to it sees the new value.
    public Chapter withNumberChapter(int numberChapter) {
        this.numberChapter = numberChapter;
        return this;
    }

}
