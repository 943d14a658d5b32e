/*
 * Holds one microfiction post from a feed, read from JSON: title, status, publish date, text with
 * its language, a list of Content entries, hashtags, comment and like counts, the liked-by-me flag
 * and an AuthorProfile. Content and AuthorProfile come from the single package, so feed items and
 * single-post types share them. Only likedByMe has a setter, so the like state can be toggled
 * locally after reading while every other value stays as received.
 */
package com.zenvatia.inkspired.data.models.microfiction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenvatia.inkspired.data.models.microfiction.single.AuthorProfile;
import com.zenvatia.inkspired.data.models.microfiction.single.Content;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Datum {

    @JsonProperty("id")
    private long id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("status")
    private String status;
    @JsonProperty("published_date")
    private String publishedDate;
    /**
     * textContent and the content list come from separate keys, so either may be filled while the
     * other is null.
     */
    @JsonProperty("text_content")
    private String textContent;
    @JsonProperty("text_language")
    private String textLanguage;
    @JsonProperty("content")
    private List<Content> content;
    @JsonProperty("hashtags")
    private List<Hashtag> hashtags;
    /**
     * Both counts default to 0 when their keys are missing.
     */
    @JsonProperty("comment_count")
    private int commentCount;
    @JsonProperty("likes_count")
    private int likesCount;
    @JsonProperty("liked_by_me")
    private boolean likedByMe;
    @JsonProperty("author")
    private AuthorProfile author;

    @JsonProperty("id")
    public long getId() {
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

    @JsonProperty("text_content")
    public String getTextContent() {
        return textContent;
    }

    @JsonProperty("text_language")
    public String getTextLanguage() {
        return textLanguage;
    }

    @JsonProperty("content")
    public List<Content> getContent() {
        return content;
    }

    @JsonProperty("hashtags")
    public List<Hashtag> getHashtags() {
        return hashtags;
    }

    @JsonProperty("comment_count")
    public int getCommentCount() {
        return commentCount;
    }

    @JsonProperty("likes_count")
    public int getLikesCount() {
        return likesCount;
    }

    @JsonProperty("liked_by_me")
    public boolean isLikedByMe() {
        return likedByMe;
    }

    /**
     * Only the flag changes here; likesCount has no setter and is not touched, so a shown count
     * stays at the value received. For example, liking a post read with 4 likes still reports 4.
     */
    @JsonProperty("liked_by_me")
    public void setLikedByMe(boolean likedByMe) {
        this.likedByMe = likedByMe;
    }

    @JsonProperty("author")
    public AuthorProfile getAuthor() {
        return author;
    }
}
