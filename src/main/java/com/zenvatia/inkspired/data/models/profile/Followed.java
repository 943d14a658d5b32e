/*
 * Carries one followed story from a profile response. Jackson fills it by key through the
 * annotated setters, so every field can be set, but only id, title, description, cover and
 * categories have getters to read them back. The categories array is parsed element by element
 * into profile Category objects, and keys not declared here are skipped.
 */
package com.zenvatia.inkspired.data.models.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Followed {

    /**
     * An int here, while Story and ReadingListStory in this package hold the id as a long.
     */
    @JsonProperty("id")
    private int id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("description")
    private String description;
    @JsonProperty("cover")
    private String cover;
    /**
     * A plain string here, not a nested author object.
     */
    @JsonProperty("author")
    private String author;
    @JsonProperty("agerating")
    private String agerating;
    @JsonProperty("status")
    private String status;
    /**
     * The text type and the numeric type_id are both kept, the number in typeId.
     */
    @JsonProperty("type")
    private String type;
    @JsonProperty("type_id")
    private int typeId;
    @JsonProperty("subtype")
    private int subtype;
    @JsonProperty("views")
    private int views;
    @JsonProperty("number_likes")
    private int numberLikes;
    @JsonProperty("number_chapters")
    private int numberChapters;
    /**
     * Held as a whole number; under Jackson's default coercion a fractional average such as 4.7
     * arrives as 4.
     */
    @JsonProperty("story_average_reviews")
    private long storyAverageReviews;
    /**
     * Null when the key is missing and an empty list when the array is empty; a null list is left
     * out when the object is written back to JSON.
     */
    @JsonProperty("categories")
    private List<Category> categories;

    @JsonProperty("id")
    public int getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(int id) {
        this.id = id;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("cover")
    public String getCover() {
        return cover;
    }

    @JsonProperty("cover")
    public void setCover(String cover) {
        this.cover = cover;
    }

    @JsonProperty("author")
    public void setAuthor(String author) {
        this.author = author;
    }

    @JsonProperty("agerating")
    public void setAgerating(String agerating) {
        this.agerating = agerating;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("type_id")
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @JsonProperty("subtype")
    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    @JsonProperty("views")
    public void setViews(int views) {
        this.views = views;
    }

    @JsonProperty("number_likes")
    public void setNumberLikes(int numberLikes) {
        this.numberLikes = numberLikes;
    }

    @JsonProperty("number_chapters")
    public void setNumberChapters(int numberChapters) {
        this.numberChapters = numberChapters;
    }

    @JsonProperty("story_average_reviews")
    public void setStoryAverageReviews(long storyAverageReviews) {
        this.storyAverageReviews = storyAverageReviews;
    }

    @JsonProperty("categories")
    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getCategories.
     */
    @JsonProperty("categories")
    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }
}
