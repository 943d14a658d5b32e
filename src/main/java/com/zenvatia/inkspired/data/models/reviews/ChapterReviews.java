/*
 * Wraps the reviews array, each element parsed as a Review.
 */
package com.zenvatia.inkspired.data.models.reviews;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ChapterReviews {

    /**
     * Null when the key is absent, empty for an empty array.
     */
    @JsonProperty("reviews")
    private List<Review> reviews;

    @JsonProperty("reviews")
    public List<Review> getReviews() {
        return reviews;
    }
}
