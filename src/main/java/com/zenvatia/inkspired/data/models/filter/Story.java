/*
 * Holds one story read from JSON: story_id, title, cover_thumbnail and a nested information object
 * are bound to private fields and exposed through getters only. Unknown keys are skipped rather
 * than failing the read, and when the object is written back, null fields are left out.
 */
package com.zenvatia.inkspired.data.models.filter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Story {

    /**
     * A missing story_id leaves this primitive at 0, so an absent id cannot be told apart from an
     * id of 0.
     */
    @JsonProperty("story_id")
    private long storyId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("cover_thumbnail")
    private String coverThumbnail;
    @JsonProperty("information")
    private Information_ information;

    @JsonProperty("story_id")
    public long getStoryId() {
        return storyId;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("cover_thumbnail")
    public String getCoverThumbnail() {
        return coverThumbnail;
    }

    @JsonProperty("information")
    public Information_ getInformation() {
        return information;
    }
}
