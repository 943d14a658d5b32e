/*
 * One row of a category timeline: the category's id and name and the stories under it. Stories
 * parse into this package's Story type. The list is null when its key is absent, and category_id
 * reads 0 when missing.
 */
package com.zenvatia.inkspired.data.models.discovery;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TimelineStory {

    @JsonProperty("category_id")
    private int categoryId;
    @JsonProperty("category_name")
    private String categoryName;
    @JsonProperty("stories")
    private List<Story> stories;

    @JsonProperty("category_id")
    public int getCategoryId() {
        return categoryId;
    }

    @JsonProperty("category_name")
    public String getCategoryName() {
        return categoryName;
    }

    @JsonProperty("stories")
    public List<Story> getStories() {
        return stories;
    }
}
