/*
 * Further story figures: chapter count, follower count, status and average review score, read into
 * fields by Jackson.
 */
package com.zenvatia.inkspired.data.models.results;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Information_ {

    /**
     * A boxed Integer, so a missing key gives null rather than 0; unboxing that null into an int
     * throws a NullPointerException.
     */
    @JsonProperty("number_chapters")
    private Integer numberChapters;
    @JsonProperty("number_followers")
    private int numberFollowers;
    @JsonProperty("status")
    private String status;
    /**
     * A double, so an average such as 4.5 keeps its fraction.
     */
    @JsonProperty("story_average_reviews")
    private double storyAverageReviews;

    @JsonProperty("number_chapters")
    public Integer getNumberChapters() {
        return numberChapters;
    }

    @JsonProperty("number_followers")
    public int getNumberFollowers() {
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
