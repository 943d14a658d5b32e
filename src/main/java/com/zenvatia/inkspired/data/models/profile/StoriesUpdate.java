/*
 * Carries one story-update record as a Jackson-bound bean: a nested StoryInformation, a nested
 * User, and chapter, description, numeric type and date fields, each mapped to a snake_case JSON
 * key. Jackson reads and writes through the annotated getters and setters. The with* methods set
 * the same fields and return this, so calls chain on one instance without copying it.
 */
package com.zenvatia.inkspired.data.models.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Keys in incoming JSON that match no property are skipped instead of failing deserialization. On
 * output, null reference fields are left out, but typeUpdate is a primitive int and so is always
 * written, as 0 when never set.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "story_information",
    "chapter_udpate",
    "description",
    "type_update",
    "date_update"
})
public class StoriesUpdate {

    @JsonProperty("story_information")
    private StoryInformation storyInformation;
    @JsonProperty("chapter_udpate")
    private String chapterUdpate;
    @JsonProperty("user")
    private User user;
    @JsonProperty("description")
    private String description;
    @JsonProperty("type_update")
    private int typeUpdate;
    @JsonProperty("date_update")
    private String dateUpdate;

    /**
     * 
     * @return
     *     The storyInformation
     */
    @JsonProperty("story_information")
    public StoryInformation getStoryInformation() {
        return storyInformation;
    }

    /**
     * 
     * @param storyInformation
     *     The story_information
     */
    @JsonProperty("story_information")
    public void setStoryInformation(StoryInformation storyInformation) {
        this.storyInformation = storyInformation;
    }

    // Mutates this instance and returns it instead of building a new object, so every holder of
    // the reference sees the change; e.g. new StoriesUpdate().withTypeUpdate(2).withDescription(d)
    // yields one object with both fields set.
    public StoriesUpdate withStoryInformation(StoryInformation storyInformation) {
        this.storyInformation = storyInformation;
        return this;
    }

    /**
     * 
     * @return
     *     The chapterUdpate
     */
    @JsonProperty("chapter_udpate")
    public String getChapterUdpate() {
        return chapterUdpate;
    }

    /**
     * 
     * @param chapterUdpate
     *     The chapter_udpate
     */
    @JsonProperty("chapter_udpate")
    public void setChapterUdpate(String chapterUdpate) {
        this.chapterUdpate = chapterUdpate;
    }

    public StoriesUpdate withChapterUdpate(String chapterUdpate) {
        this.chapterUdpate = chapterUdpate;
        return this;
    }

    /**
     * 
     * @return
     *     The user
     */
    @JsonProperty("user")
    public User getUser() {
        return user;
    }

    /**
     * 
     * @param user
     *     The user
     */
    @JsonProperty("user")
    public void setUser(User user) {
        this.user = user;
    }

    // Stores the given User reference as is; a null here drops the "user" key from output under
    // NON_NULL.
    public StoriesUpdate withUser(User user) {
        this.user = user;
        return this;
    }

    /**
     * 
     * @return
     *     The description
     */
    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    public StoriesUpdate withDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * 
     * @return
     *     The typeUpdate
     */
    @JsonProperty("type_update")
    public int getTypeUpdate() {
        return typeUpdate;
    }

    /**
     * 
     * @param typeUpdate
     *     The type_update
     */
    @JsonProperty("type_update")
    public void setTypeUpdate(int typeUpdate) {
        this.typeUpdate = typeUpdate;
    }

    public StoriesUpdate withTypeUpdate(int typeUpdate) {
        this.typeUpdate = typeUpdate;
        return this;
    }

    /**
     * 
     * @return
     *     The dateUpdate
     */
    @JsonProperty("date_update")
    public String getDateUpdate() {
        return dateUpdate;
    }

    /**
     * 
     * @param dateUpdate
     *     The date_update
     */
    @JsonProperty("date_update")
    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    // Like the other with* methods, order in a chain does not matter, since each touches only its
    // own field.
    public StoriesUpdate withDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
        return this;
    }

}
