/*
 * Story summary from a profile response; Jackson writes each annotated field directly since there
 * are no setters, and undeclared keys are ignored. Status and update frequency stay the raw
 * strings sent, with no parsing into enums or dates.
 */
package com.zenvatia.inkspired.data.models.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Story {

    /**
     * 0 when the id key is missing.
     */
    @JsonProperty("id")
    private long id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("description")
    private String description;
    @JsonProperty("cover")
    private String cover;
    @JsonProperty("status")
    private String status;
    @JsonProperty("update_frequency")
    private String updateFrequency;
    /**
     * Elements are parsed into this package's Category; null when the key is absent, empty when
     * the array is empty.
     */
    @JsonProperty("categories")
    private List<Category> categories;

    @JsonProperty("id")
    public long getId() {
        return id;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("cover")
    public String getCover() {
        return cover;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("update_frequency")
    public String getUpdateFrequency() {
        return updateFrequency;
    }

    @JsonProperty("categories")
    public List<Category> getCategories() {
        return categories;
    }
}
