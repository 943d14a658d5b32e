/*
 * One community discussion as Jackson parses it: its text and counters, the author as a User, and
 * an optional linked Story. Nested objects are parsed with their own models and stay null when the
 * JSON leaves them out.
 */
package com.zenvatia.inkspired.data.models.communities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Discussion {

    @JsonProperty("id")
    private long id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("text")
    private String text;
    @JsonProperty("comments_count")
    private int commentsCount;
    /**
     * The creation date is kept as the raw string from the server; no parsing or time-zone
     * handling happens here.
     */
    @JsonProperty("date_created")
    private String dateCreated;
    @JsonProperty("user")
    private User user;
    @JsonProperty("story")
    private Story story;

    @JsonProperty("id")
    public long getId() {
        return id;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("text")
    public String getText() {
        return text;
    }

    @JsonProperty("comments_count")
    public int getCommentsCount() {
        return commentsCount;
    }

    @JsonProperty("date_created")
    public String getDateCreated() {
        return dateCreated;
    }

    @JsonProperty("user")
    public User getUser() {
        return user;
    }

    @JsonProperty("story")
    public Story getStory() {
        return story;
    }
}
