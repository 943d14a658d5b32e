/*
 * One review: chapter id, comment text, rating and the reviewer's Profile from this package,
 * filled straight into the fields.
 */
package com.zenvatia.inkspired.data.models.reviews;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Review {

    /**
     * An int here, while the pocket library holds chapter_id as a long.
     */
    @JsonProperty("chapter_id")
    private int chapterId;
    @JsonProperty("comment")
    private String comment;
    /**
     * A double, so a rating like 3.5 keeps its half.
     */
    @JsonProperty("rating")
    private double rating;
    @JsonProperty("profile")
    private Profile profile;

    @JsonProperty("chapter_id")
    public int getChapterId() {
        return chapterId;
    }

    @JsonProperty("comment")
    public String getComment() {
        return comment;
    }

    @JsonProperty("rating")
    public double getRating() {
        return rating;
    }

    @JsonProperty("profile")
    public Profile getProfile() {
        return profile;
    }
}
