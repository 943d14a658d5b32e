/*
 * Summary of a microfiction post read from JSON: id, title, status, publish date, like count and
 * hashtags. It overlaps the feed Datum but has no text, author or comment fields, and keeps its id
 * as an int where Datum uses a long.
 */
package com.zenvatia.inkspired.data.models.microfiction.single;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenvatia.inkspired.data.models.microfiction.Hashtag;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Information {

    /**
     * Stays 0 when id is missing.
     */
    @JsonProperty("id")
    private int id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("status")
    private String status;
    @JsonProperty("published_date")
    private String publishedDate;
    /**
     * Defaults to 0 when absent, and has no setter, so it stays as received.
     */
    @JsonProperty("likes_count")
    private int likesCount;
    /**
     * Null rather than empty when hashtags is absent.
     */
    @JsonProperty("hashtags")
    private List<Hashtag> hashtags;

    @JsonProperty("id")
    public int getId() {
        return id;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("published_date")
    public String getPublishedDate() {
        return publishedDate;
    }

    @JsonProperty("likes_count")
    public int getLikesCount() {
        return likesCount;
    }

    @JsonProperty("hashtags")
    public List<Hashtag> getHashtags() {
        return hashtags;
    }
}
