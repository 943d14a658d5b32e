/*
 * Wraps a single Story under the "story" key, matching the shape of each entry in a community's
 * latest_stories array. The story is null when that key is missing.
 */
package com.zenvatia.inkspired.data.models.communities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LatestStories {

    @JsonProperty("story")
    private Story story;

    @JsonProperty("story")
    public Story getStory() {
        return story;
    }
}
