/*
 * A featured story in discovery results, holding what a story card shows: id, texts, cover,
 * categories and counters. Jackson fills the private fields from snake_case keys and ignores the
 * rest. The class has only getters, so the object is read-only after parsing.
 */
package com.zenvatia.inkspired.data.models.discovery;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FeaturedStory {

    @JsonProperty("id")
    private long id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("description")
    private String description;
    @JsonProperty("cover")
    private String cover;
    /**
     * Categories parse as discovery Category entries. The list is null, not empty, when the key is
     * missing.
     */
    @JsonProperty("categories")
    private List<Category> categories;
    /**
     * The counters are primitives, so a missing value reads as 0. number_views is a long, while
     * likes_count and chapters are ints.
     */
    @JsonProperty("chapters")
    private int chapters;
    @JsonProperty("likes_count")
    private int likesCount;
    @JsonProperty("number_views")
    private long numberViews;
    /**
     * Average review score as a double, which reads 0.0 when absent.
     */
    @JsonProperty("story_average_reviews")
    private double storyAverageReviews;

    @JsonProperty("id")
    public long getId() {
        return id;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("cover")
    public String getCover() {
        return cover;
    }

    @JsonProperty("categories")
    public List<Category> getCategories() {
        return categories;
    }

    @JsonProperty("chapters")
    public int getChapters() {
        return chapters;
    }

    @JsonProperty("likes_count")
    public int getLikesCount() {
        return likesCount;
    }

    @JsonProperty("number_views")
    public long getNumberViews() {
        return numberViews;
    }

    @JsonProperty("story_average_reviews")
    public double getStoryAverageReviews() {
        return storyAverageReviews;
    }
}
