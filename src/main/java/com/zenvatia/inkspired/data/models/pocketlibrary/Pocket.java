/*
 * Maps one pocket-library JSON entry onto a plain object through Jackson: reading fills each field
 * by its snake_case key and skips keys the class does not declare, instead of failing the parse.
 * When the object is written back out, null reference fields are left out, while the long and int
 * fields are always written, as 0 if they were never set.
 */
package com.zenvatia.inkspired.data.models.pocketlibrary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A chapter saved in the pocket library; id is the story's id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Pocket {

    /**
     * Read as a long, so a missing id key leaves 0.
     */
    @JsonProperty("id")
    private long id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("description")
    private String description;
    @JsonProperty("cover")
    private String cover;
    @JsonProperty("chapter_title")
    private String chapterTitle;
    @JsonProperty("chapter_id")
    private long chapterId;
    /**
     * The raw int from the type key, kept without any mapping; 0 when the key is absent.
     */
    @JsonProperty("type")
    private int type;
    @JsonProperty("author")
    private Author author;

    @JsonProperty("id")
    public long getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(long id) {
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

    /**
     * There is no matching setter, so Jackson fills description straight into the annotated field.
     */
    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("cover")
    public String getCover() {
        return cover;
    }

    @JsonProperty("cover")
    public void setCover(String cover) {
        this.cover = cover;
    }

    @JsonProperty("chapter_title")
    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    @JsonProperty("chapter_id")
    public long getChapterId() {
        return chapterId;
    }

    @JsonProperty("chapter_id")
    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    @JsonProperty("type")
    public int getType() {
        return type;
    }

    @JsonProperty("author")
    public Author getAuthor() {
        return author;
    }
}
