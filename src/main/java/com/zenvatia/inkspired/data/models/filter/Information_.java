/*
 * Extra story details for filter results: description, status, review average and counters.
 * Jackson fills the private fields from snake_case keys and leaves absent keys at their defaults.
 */
package com.zenvatia.inkspired.data.models.filter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The counters are boxed: the list hides likes, views and chapters when they are absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Information_ {

    @JsonProperty("description")
    private String description;
    /**
     * A missing number_likes gives null, while {"number_likes": 0} gives 0, so the two cases stay
     * apart. The same holds for views, number_chapters and number_followers.
     */
    @JsonProperty("number_likes")
    private Integer numberLikes;
    @JsonProperty("views")
    private Integer views;
    @JsonProperty("number_chapters")
    private Integer numberChapters;
    @JsonProperty("number_followers")
    private Integer numberFollowers;
    @JsonProperty("status")
    private String status;
    /**
     * Unlike the counters, this is a primitive double, so an absent average reads 0.0 and cannot
     * be told apart from a real zero.
     */
    @JsonProperty("story_average_reviews")
    private double storyAverageReviews;

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("number_likes")
    public Integer getNumberLikes() {
        return numberLikes;
    }

    @JsonProperty("views")
    public Integer getViews() {
        return views;
    }

    @JsonProperty("number_chapters")
    public Integer getNumberChapters() {
        return numberChapters;
    }

    @JsonProperty("number_followers")
    public Integer getNumberFollowers() {
        return numberFollowers;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("story_average_reviews")
    public double getStoryAverageReviews() {
        return storyAverageReviews;
    }
}
