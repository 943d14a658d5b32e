/*
 * Story figures from JSON: id, title and the comment and like counts, each filled straight into
 * its annotated field.
 */
package com.zenvatia.inkspired.data.models.results;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Information {

    /**
     * A long; 0 if absent.
     */
    @JsonProperty("id")
    private long id;
    @JsonProperty("title")
    private String title;
    /**
     * The counts are ints and read as 0 when their keys are missing, so a missing count looks the
     * same as none.
     */
    @JsonProperty("comments_count")
    private int commentsCount;
    @JsonProperty("likes_count")
    private int likesCount;

    @JsonProperty("id")
    public long getId() {
        return id;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("comments_count")
    public int getCommentsCount() {
        return commentsCount;
    }

    @JsonProperty("likes_count")
    public int getLikesCount() {
        return likesCount;
    }
}
