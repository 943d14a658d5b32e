/*
 * Maps a chapter record with a story id, title, cover, a nested InfoChapter and an author, and
 * keeps any other JSON keys instead of dropping or rejecting them. Jackson sends each unmatched
 * key to setAdditionalProperty. On output, getAdditionalProperties writes those entries back as
 * top-level keys after the declared ones, so unnamed fields survive a read and write. Null strings
 * and a null info_chapter are left out.
 */
package com.zenvatia.inkspired.data.models.offline;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "story_id",
    "story_title_name",
    "cover",
    "info_chapter",
    "author"
})
public class Chapter {

    // A long, so ids beyond the int range still parse; a missing key leaves 0.
    @JsonProperty("story_id")
    private long storyId;
    @JsonProperty("story_title_name")
    private String storyTitleName;
    @JsonProperty("cover")
    private String cover;
    // Parsed into InfoChapter, which ignores its own unknown keys, so extra keys nested inside
    // info_chapter are not kept in this class's map.
    @JsonProperty("info_chapter")
    private InfoChapter infoChapter;
    @JsonProperty("author")
    private String author;
    // Marked ignored so the map is not written as a property named additionalProperties; its
    // entries are exposed through the any-getter instead. Because it is a HashMap, the extra keys
    // come out in no fixed order.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("story_id")
    public long getStoryId() {
        return storyId;
    }

    @JsonProperty("story_id")
    public void setStoryId(long storyId) {
        this.storyId = storyId;
    }

    public Chapter withStoryId(long storyId) {
        this.storyId = storyId;
        return this;
    }

    @JsonProperty("story_title_name")
    public String getStoryTitleName() {
        return storyTitleName;
    }

    @JsonProperty("story_title_name")
    public void setStoryTitleName(String storyTitleName) {
        this.storyTitleName = storyTitleName;
    }

    public Chapter withStoryTitleName(String storyTitleName) {
        this.storyTitleName = storyTitleName;
        return this;
    }

    @JsonProperty("cover")
    public String getCover() {
        return cover;
    }

    @JsonProperty("cover")
    public void setCover(String cover) {
        this.cover = cover;
    }

    public Chapter withCover(String cover) {
        this.cover = cover;
        return this;
    }

    @JsonProperty("info_chapter")
    public InfoChapter getInfoChapter() {
        return infoChapter;
    }

    @JsonProperty("info_chapter")
    public void setInfoChapter(InfoChapter infoChapter) {
        this.infoChapter = infoChapter;
    }

    public Chapter withInfoChapter(InfoChapter infoChapter) {
        this.infoChapter = infoChapter;
        return this;
    }

    @JsonProperty("author")
    public String getAuthor() {
        return author;
    }

    @JsonProperty("author")
    public void setAuthor(String author) {
        this.author = author;
    }

    public Chapter withAuthor(String author) {
        this.author = author;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated name overwrites the earlier value, so only the last occurrence of a
        // duplicated unknown key is kept.
        this.additionalProperties.put(name, value);
    }

    public Chapter withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
