/*
 * Short story reference of id, title and cover, each filled directly by Jackson; other keys are
 * ignored.
 */
package com.zenvatia.inkspired.data.models.stories;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SubStory {

    /**
     * A long, 0 when the key is missing.
     */
    @JsonProperty("id")
    private long id;
    @JsonProperty("title")
    private String title;
    /**
     * Null when no cover is sent; the field is then left out if the object is written back to
     * JSON.
     */
    @JsonProperty("cover")
    private String cover;

    @JsonProperty("id")
    public long getId() {
        return id;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("cover")
    public String getCover() {
        return cover;
    }
}
